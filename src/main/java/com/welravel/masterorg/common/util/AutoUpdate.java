/*
 * Checks connectivity, asks the user about an update, and downloads and installs a new APK
 * described by an AppVersionVo. The constructor copies the version name, number and Android
 * download URL from that object. check() then shows either the update dialog or a toast saying the
 * app is already current. The dialog's download button opens a progress dialog and calls
 * download(), which enqueues the file with the system DownloadManager and registers a content
 * observer; every change the observer sees runs queryDownloadStatus(), which updates the shared
 * progress dialog, launches the installer on success and removes the entry on failure. destroy()
 * dismisses the dialog, removes the tracked download and unregisters the observer.
 */
package com.welravel.masterorg.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.AppVersionVo;
import com.welravel.masterorg.user.ipresenterimpl.UserMePresenterImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/*****
 * 功能描述：APP应用版本检测更新，只适用于APP应用在自己的后台自动更新的情况。
 */
public class AutoUpdate {
    private final static String TAG = "AutoUpdate";
    /**
     * The observer is registered on this URI with descendants included, so a change to any
     * download row below it, including the one enqueued here, triggers onChange.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    public Activity activity = null;

    public static double versionCode = 0;
    public String versionName = "";
    private ProgressDialog dialog;

    private String currentFilePath = "";
    /**
     * Absolute path of the file written by doDownloadTheFile; delFile deletes whatever this points
     * to.
     */
    private String currentTempFilePath = "";
    /**
     * fileExtension and fileName are derived from strURL by getFileNameAndExtension and together
     * name the saved file as fileName.fileExtension.
     */
    private String fileExtension = "";
    private String fileName = "";
    private String strURL = "";

    private AlertDialog builder;
    private Button alert_no;
    private Button alert_yes;
    private TextView alert_title;
    private TextView alert_content;
    private RelativeLayout linear01;
    private RelativeLayout linear02;

    private UserMePresenterImpl presenter;
    private LayoutInflater mInflater;

    /**
     * The only constructor replaces this default with the caller's object; showUpdateDialog reads
     * its description.
     */
    private AppVersionVo version = new AppVersionVo();

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.Logd(TAG, "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        }
    };

    /**
     * appVersion must be non-null, since its getters are called at once; the URL stored in strURL
     * later drives both the saved file name and the download request.
     */
    public AutoUpdate(Activity context, UserMePresenterImpl presenter, AppVersionVo appVersion) {
        this.activity = context;
        this.presenter = presenter;
        this.mInflater = LayoutInflater.from(context);
        this.version = appVersion;
        this.versionName = appVersion.getName();
        this.versionCode = appVersion.getVersion();
        this.strURL = appVersion.getApp_android_url();
        LogUtil.Loge("dbg===========", versionName);
    }

    public String getStrURL() {
        return strURL;
    }

    /**
     * The new URL takes effect on the next download(), because the file name and extension are
     * recomputed from strURL on each call.
     */
    public void setStrURL(String strURL) {
        this.strURL = strURL;
    }

    /***
     * 手动检查版本(不管是否是最新都将提示)
     */
    public void check(boolean isShowDialog) {
        // When offline nothing is shown at all; otherwise true opens the update dialog and false
        // only shows the "already latest" toast.
        if (isNetworkAvailable(activity)) {
            if (isShowDialog) {
                showUpdateDialog();
            } else {
                openOptionsDialog(activity);
            }
        }
    }

    /***
     * @Description 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        // Any exception while fetching the service or the network info leaves available false, so
        // a failure reads as offline.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A network that exists but is not yet connected also counts as unavailable.
            if (ni != null && ni.isConnected()) {
                available = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /***
     * 界面显示，提示是否需要更新
     */
    public void showUpdateDialog() {
        // The dialog object is created once and reused on later calls.
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        // show() runs before setContentView so the inflated layout replaces the content
        // AlertDialog installs while showing; the view is inflated afresh on each call and the
        // listeners below are bound to its new buttons.
        builder.show();
        Window window = builder.getWindow();
        View view = mInflater.inflate(R.layout.check_app, null);
        window.setContentView(view);
        alert_yes = (Button) view.findViewById(R.id.alert_yes);
        alert_no = (Button) view.findViewById(R.id.alert_no);
        alert_title = (TextView) view.findViewById(R.id.alert_title);
        alert_content = (TextView) view.findViewById(R.id.alert_content);
        linear01 = (RelativeLayout) view.findViewById(R.id.linear01);
        linear02 = (RelativeLayout) view.findViewById(R.id.linear02);
        alert_title.setText("更新提示");
        // With an empty description the layout's own default text stays in place.
        if (!TextUtils.isEmpty(version.getDesc())) {
            alert_content.setText(version.getDesc());
        }
        /***
         * 对话框点击事件
         */
        alert_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        // The progress dialog is shown before download() so that it already exists when
        // queryDownloadStatus first reports RUNNING progress; the prompt closes afterwards.
        alert_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                download();
                builder.cancel();
            }
        });
    }

    /***
     * 显示下载进度对话框
     */
    public void showWaitDialog() {
        // Created once and only re-shown later, so a second run starts with the bar values left
        // from the previous one.
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            //设置进度条风格
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //设置信息
            dialog.setMessage("正在下载更新，请稍后...");
            //设置是否可被取消
            dialog.setCancelable(false);
            //设置按钮
            dialog.setButton(ProgressDialog.BUTTON_POSITIVE, "后台下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This only hides the dialog; the DownloadManager transfer keeps going, and
                    // queryDownloadStatus updates the bar again only while the dialog is showing.
                    dialog.cancel();
                }
            });
        }
        dialog.show();
    }

    /***
     * 根据URL，开始下载更新文件。
     *
     * @param strPath
     */
    private void downloadTheFile(final String strPath) {
        LogUtil.Loge("dbg===============", strPath);
        // Name and extension are computed here, before the thread starts, so the worker can name
        // the temporary file.
        getFileNameAndExtension();
        try {
            this.currentFilePath = strPath;
            // Network I/O runs on a new thread; exceptions inside it are only logged, so the
            // caller never sees a failure.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        doDownloadTheFile(strPath);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                }
            });
            t.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * 拆分文件的扩展名和名字
     */
    private void getFileNameAndExtension() {
        this.fileExtension = strURL.substring(strURL.lastIndexOf(".") + 1, strURL.length()).toLowerCase();

        // If the last "." comes before the last "/", or there is no ".", substring throws and the
        // name falls back to "msb".
        try {
            this.fileName = strURL.substring(strURL.lastIndexOf("/") + 1, strURL.lastIndexOf("."));
        } catch (Exception ex) {
            this.fileName = "msb";
        }
    }

    /***
     * 下载文件
     *
     * @param strPath
     * @throws Exception
     */
    private void doDownloadTheFile(final String strPath) throws Exception {
        // setThreadPolicy applies only to the current thread, so this policy affects the worker
        // thread alone.
        StrictMode.ThreadPolicy newPolicy =
                new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .build();
        StrictMode.setThreadPolicy(newPolicy);
        Log.i(TAG, "getDataSource()");
        // 取回文件
        if (URLUtil.isNetworkUrl(strPath)) {
            URL myURL = new URL(strPath);
            URLConnection conn = myURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            // 建立一个临时文件
            File myTempFile = new File(Environment.getExternalStorageDirectory(), fileName + "." + fileExtension);
            this.currentTempFilePath = myTempFile.getAbsolutePath();

            // By this point currentTempFilePath already names the target file, so a leftover file
            // with the same name is removed before writing.
            delFile(); // 先删除以前的临时文件。
            int fileLength = conn.getContentLength();
            // The bar runs 0 to 100 as a percentage: for example 512 bytes of a 2048-byte body
            // gives 512 * 100 / 2048 = 25.
            dialog.setMax(100);
            FileOutputStream fos = new FileOutputStream(myTempFile);
            byte[] buf = new byte[1024];
            int len = 0;
            int total = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                total += len;
                dialog.setProgress(total * 100 / fileLength);
            }
            Log.i(TAG, "getDataSource() Download ok...");
            try {
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception ex) {
                Log.e(TAG, "getDataSource() error: " + ex.getMessage(), ex);
            }
            // The dialog closes only after the streams are closed, and the installer opens on the
            // finished file.
            dialog.cancel();
            openFile(myTempFile);
        } else {
            Log.i(TAG, "服务器地址错误！");
        }
    }

    /***
     * 安装APK文件
     *
     * @param f
     */
    private void openFile(File f) {
        // The MIME type comes from the file's extension and the URI from its path.
        String type = getMIMEType(f);
        openFile(Uri.fromFile(f), type);
    }

    /***
     * Android获得一个URI后，会查找并显示最适合该数据的应用程序的一个组件
     *
     * @param uri
     * @param type
     */
    private void openFile(Uri uri, String type) {
        // ACTION_VIEW with the given type lets the system pick a handler, which for the APK type
        // is the package installer; NEW_TASK starts it in its own task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        activity.startActivity(intent);
    }

    /***
     * 根据文件后缀名获得对应的MIME类型。
     *
     * @param f
     */
    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }

    /***
     * 删除临时文件。
     */
    public void delFile() {
        // The message is logged before the existence check, so it also appears when there was
        // nothing to delete.
        Log.i(TAG, "The TempFile(" + this.currentTempFilePath + ") was deleted.");
        File myFile = new File(this.currentTempFilePath);
        if (myFile.exists()) {
            myFile.delete();
        }
    }

    /***
     * @param context
     * @Description 手动检测时提示最新版本
     */
    public static void openOptionsDialog(Context context) {
        // Static so it can be called without an instance; the toast is centred on screen.
        Toast toast = Toast.makeText(context, "当前已是最新版本,无需更新!!!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the status query, the removal on failure and destroy() all act on
     * this one id.
     */
    private long lastDownloadId;
    private DownloadChangeObserver downloadChangeObserver;
    /**
     * Starts at -1 and then holds the last status read by queryDownloadStatus; download() refuses
     * to enqueue while it equals STATUS_RUNNING, so a tap during a running transfer does not start
     * a second one, while a paused, failed or finished status allows a new request.
     */
    private int mStatus = -1;

    /**
     * @see #lastDownloadId
     */
    public void download() {
        if (mStatus != DownloadManager.STATUS_RUNNING) {
            // Recomputed from the current strURL so the saved name follows any setStrURL change.
            getFileNameAndExtension();
            //获取系统下载管理器
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            //获取需要下载的路径
            Uri uri = Uri.parse(strURL);
            //获取文件保存位置
            File saveFile = Environment.
                    getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Creates the public Downloads directory if it is absent so the request has a place to
            // write; the result is ignored.
            saveFile.mkdirs();
            // The transfer is barred while roaming and shows no system notification; the explicit
            // APK MIME type is what queryDownloadStatus later reads back as the installer type.
            lastDownloadId = downloadManager.enqueue(new DownloadManager.Request(uri)
                    .setAllowedOverRoaming(false)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + "." + fileExtension));
            // 设置下载进度
            if (downloadChangeObserver != null) {
                // The previous observer is removed first so that only one observer runs queries,
                // and it follows the newest lastDownloadId.
                activity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
            }
            // With a null Handler, onChange is delivered on a binder thread rather than the UI
            // thread, which is why the success branch posts its UI work with runOnUiThread.
            downloadChangeObserver = new DownloadChangeObserver(null);
            activity.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadChangeObserver);
        }
    }

    public void destroy() {
        // Each step is guarded, so destroy() is harmless if download() or showWaitDialog() never
        // ran.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (downloadManager != null) {
            // remove() stops the transfer if it is still running and deletes the downloaded file,
            // partial or complete.
            downloadManager.remove(lastDownloadId);
        }
        if (downloadChangeObserver != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
        }
    }

    /**
     * 监听下载进度
     */
    private class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change under the downloads URI, including each progress write, triggers a full
            // query of the tracked row.
            queryDownloadStatus();
        }
    }

    /**
     * 查询进度
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Only the row for lastDownloadId is read; rows of other downloads are ignored.
        query.setFilterById(lastDownloadId);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            // After the row is removed (on failure or in destroy()) the cursor is empty and
            // nothing is updated.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // 下载进度
                final int totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                final int size = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                LogUtil.Logd("AutoUpdate", String.format("total->%d,size->%d", totalSize, size));
                // COLUMN_LOCAL_URI gives the saved file as a URI string, which is parsed and
                // handed to the installer on success.
                String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String type = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                //下载状态
                mStatus = status;
                // mStatus is stored before this switch, so download() sees the newest status even
                // for the cases that only log.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:

                        LogUtil.Logd("AutoUpdate", "DownloadManager.STATUS_PAUSED");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        LogUtil.Logd("AutoUpdate", "DownloadManager.STATUS_PENDING");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        LogUtil.Logd("AutoUpdate", "DownloadManager.STATUS_RUNNING");
                        if (dialog != null && dialog.isShowing()){
                            // Max and progress are in bytes; for example 3,145,728 of 10,485,760
                            // fills the bar to 30%, and the text shows both sizes formatted for
                            // the device locale.
                            dialog.setMax(totalSize);
                            dialog.setProgress(size);
                            dialog.setProgressNumberFormat(String.format("%s/%s", Formatter.formatFileSize(activity, size),Formatter.formatFileSize(activity, totalSize)));
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        LogUtil.Logd("AutoUpdate", "DownloadManager.STATUS_SUCCESSFUL");
                        //下载完成安装APK，只装一次
                        activity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
                        // The installer is started from the observer thread; only the toast and
                        // the dialog cancel are posted to the UI thread.
                        openFile(Uri.parse(path), type);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                ToastUtil.showToast(activity, "下载已完成，可在系统下载管理中查看");
                                if (dialog != null){
                                    dialog.cancel();
                                }
                            }
                        });

                        break;
                    // After removal the row no longer exists, so later changes find nothing;
                    // mStatus stays FAILED, which lets download() enqueue again.
                    case DownloadManager.STATUS_FAILED:
                        LogUtil.Logd("AutoUpdate", "DownloadManager.STATUS_FAILED");
                        //清除已下载的内容
                        downloadManager.remove(lastDownloadId);
                        break;
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    }
}
