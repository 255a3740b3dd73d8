/*
 * Drives the first organization-data screen, an OrgDataOneActivity that also serves as its view.
 * getData and submitData show a progress dialog and call OrgDataController. Their results, like
 * those of submitHead and getAddress, come back on a Handler that holds the presenter weakly and
 * are dispatched by what code. A head photo goes from showPhoto's camera or gallery choice
 * (request codes 2 and 1), through cropPhoto (code 3) and saveSd, which writes the bitmap to a
 * fixed file, to submitHead, which uploads that file. The caller must chain these steps from its
 * activity results. Loaded organization data fills the view, and parsed region tables are stored
 * on the application object.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.OrgDataOneIPresenter;
import com.welravel.masterorg.user.iview.OrgDataOneIView;
import com.welravel.masterorg.user.ui.OrgDataOneActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class OrgDataOnePresenterImpl implements OrgDataOneIPresenter {

    private OrgDataOneIView    orgDataOneIView;
    private OrgDataOneActivity mOneActivity;
    /**
     * Built from the activity; the photo dialog takes its context from this inflater.
     */
    private LayoutInflater     mInflater;

    private OrgDataController controller;

    /**
     * Set only when organization data loads successfully.
     */
    private OrgDataBean orgDataBean;

    private TextView picture_txt;

    private TextView photo_txt;

    private AlertDialog builder;

    private TextView cancel_txt;

    /**
     * Path of the last saved head image. It stays null until saveSd writes with external storage
     * mounted, so submitHead needs saveSd first: new File with a null path throws
     * NullPointerException.
     */
    private String fileName;
    // 头像保存到sdCard中的目录
    private static String path = "/sdcard/myHead/";

    private CustomProgressDialog progressDialog;
    private MyHandler             mHandler = new MyHandler(this);

    public OrgDataOnePresenterImpl(OrgDataOneIView orgDataOneIView) {
        this.orgDataOneIView = orgDataOneIView;
        mOneActivity = (OrgDataOneActivity) orgDataOneIView;
        mInflater = LayoutInflater.from(mOneActivity);
        controller = new OrgDataController(mOneActivity,mHandler);
    }

    @Override
    public void getData() {
        // Skipped when a dialog is already up, so one dialog covers overlapping requests until the
        // next result message dismisses it.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mOneActivity, "正在加载中...");
            progressDialog.show();
        }
        controller.getOrgInfo();
    }

    @Override
    public void submitData(String lat, String lng) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mOneActivity, "正在加载中...");
            progressDialog.show();
        }

        // Each text field is read from the view at submit time. The coordinates come from the
        // caller, not from the loaded bean.
        RequestParams params = new RequestParams();
        params.add("name", orgDataOneIView.getOrgName());
        params.add("brandName", orgDataOneIView.getBrandName());
        params.add("email", orgDataOneIView.getOrgEmail());
        params.add("phone", orgDataOneIView.getPhone());
        params.add("region", orgDataOneIView.getRegion());
        params.add("address", orgDataOneIView.getAddress());
        params.add("longitude", lng);
        params.add("latitude", lat);
        LogUtil.Loge("bj===============", "name" + orgDataOneIView.getOrgName() +
                "brandName" + orgDataOneIView.getBrandName());
        LogUtil.Loge("bj===============", "email" + orgDataOneIView.getOrgEmail() +
                "phone" + orgDataOneIView.getPhone());
        LogUtil.Loge("bj===============", "region" + orgDataOneIView.getRegion() +
                "address" + orgDataOneIView.getAddress());
        LogUtil.Loge("bj===============", "longitude" + lng + "latitude" + lat);
        controller.submitOneData(params);
    }

    @Override
    public void submitHead() {
        // Unlike getData and submitData, no dialog is shown here, though the handler still
        // dismisses any dialog left open when the upload result arrives.
        RequestParams params = new RequestParams();
        // On FileNotFoundException the trace is printed and saveHead is still called with params
        // that lack the avatar part.
        try {
            params.put("avatar", new File(fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.Loge("avatar", fileName);
        controller.saveHead(params);
    }

    @Override
    public void showPhoto() {
        // The dialog is built once and reused. Each call shows it again and inflates a fresh
        // layout, rebinding the three text views and their listeners.
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        builder.show();
        // The custom layout replaces the shown dialog's window content and is anchored to the
        // bottom.
        Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.alert_photo_view, null);
        window.setContentView(addView);

        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        picture_txt = (TextView) addView.findViewById(R.id.pictures_txt);
        photo_txt = (TextView) addView.findViewById(R.id.photo_txt);
        cancel_txt = (TextView) addView.findViewById(R.id.cancel_txt);

        picture_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The camera writes its full image to head.jpg at the external storage root, and
                // the result returns with request code 2.
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"head.jpg")));
                mOneActivity.startActivityForResult(intent2, 2);// 采用ForResult打开
            }

        });

        photo_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Picks any image type from the gallery, and the result returns with request code
                // 1.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                mOneActivity.startActivityForResult(intent1, 1);

            }
        });

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtil.Loge("点击中了","关闭对话框");
                // Choosing camera or gallery leaves the dialog open; only this button and cancel()
                // close it.
                builder.cancel();
            }
        });
    }

    /***
     * 剪切图片
     */
    @Override
    public void cropPhoto(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks a camera-app crop activity for a square 150 by 150 crop, with return-data
        // requesting the bitmap in the result intent under request code 3, for the caller to hand
        // to saveSd.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        mOneActivity.startActivityForResult(intent, 3);
    }

    /***
     * 保存到sdCard中
     */
    @Override
    public void saveSd(Bitmap bitmap) {
        FileOutputStream fos = null;
        // When external storage isn't mounted nothing is written and fileName keeps its earlier
        // value, which may be null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir=new File(path);
            // The mkdirs result is ignored; an existing directory is fine.
            dir.mkdirs();// 创建文件夹
            // With the fixed directory this is always /sdcard/myHead/head.jpg, so each save
            // overwrites the previous head image.
            fileName = path + "head.jpg";
            try {
                fos = new FileOutputStream(fileName);
                // Quality runs from 0 to 100, so 100 asks for the least lossy JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // fos stays null if opening failed, so flush and close run only on a stream that
                // was opened.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void cancel() {
        // showPhoto must have run first, since builder is null until then.
        builder.cancel();
    }

    @Override
    public void getAddress() {
        controller.getAddress();
    }


    public static class MyHandler extends Handler {
        WeakReference<OrgDataOneIPresenter> presenter;
        public MyHandler(OrgDataOneIPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                // The cast requires the weakly held presenter to be this implementation.
                OrgDataOnePresenterImpl p = (OrgDataOnePresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg) {
        if (msg.what == OrgDataBusiness.STATE_DATA_ONE_SUCCESS) {
            LogUtil.Loge("第一步成功", msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_DATA_ONE_ERROR) {
            LogUtil.Loge("第一步成功", msg.obj.toString());
        }

        // 头像上传结果
        if (msg.what == OrgDataBusiness.STATE_DATE_SAVEHEAD_SUCCESS) {
            LogUtil.Loge("头像上传成功", msg.obj.toString());
            // A String event for subscribers that refresh the home page after the new avatar is
            // stored.
            EventBus.getDefault().post("刷新首页");
        }
        if (msg.what == OrgDataBusiness.STATE_DATE_SAVEHEAD_ERROR) {
            LogUtil.Loge("头像上传失败", msg.obj.toString());
        }

        // 机构资料获取结果
        if (msg.what == OrgDataBusiness.STATE_GET_DATA_SUCCESS) {
            // msg.obj must be an OrgDataBean here; its fields are pushed into the view one by one.
            orgDataBean = (OrgDataBean)msg.obj;



            orgDataOneIView.setAddress(orgDataBean.getRegion_id(),orgDataBean.getRegion(),orgDataBean.getAddress());

            orgDataOneIView.setHeadUrl(orgDataBean.getAvatar());

            orgDataOneIView.setOrgName(orgDataBean.getName());

            orgDataOneIView.setBrandName(orgDataBean.getBrandName());

            orgDataOneIView.setOrgEmail(orgDataBean.getEmail());

            orgDataOneIView.setPhone(orgDataBean.getPhone());

            // setGeographic takes latitude before longitude.
            orgDataOneIView.setGeographic(orgDataBean.getLatituduce(),orgDataBean.getLongitude());

            LogUtil.Loge("获取机构头像资料成功!",orgDataBean.getAvatar() + "头像路径为空");
            LogUtil.Loge("获取机构资料成功!",msg.obj.toString());
        }

        if (msg.what == OrgDataBusiness.STATE_GET_DATA_ERROR) {
            LogUtil.Loge("获取机构资料失败!",msg.obj.toString());
        }

        // 所在地区数据解析结果
        if (msg.what == OrgDataBusiness.STATE_ADDRESS_DATA_SUCCESS) {
            LogUtil.Loge("bj------------------","所在地区数据解析完毕");
            // Copies the controller's parsed province, city and district tables into the
            // application singleton and marks the address data ready. It then posts an empty
            // OrgDataBean as a signal to subscribers.
            MasterOrgApplication.newInstance().setmProvinceDatas(controller.mProvinceDatas);
            MasterOrgApplication.newInstance().setmCitisDatasMap(controller.mCitisDatasMap);
            MasterOrgApplication.newInstance().setmDistrictDatasMap(controller.mDistrictDatasMap);
            MasterOrgApplication.newInstance().setmDistrictDatasMapId(controller.mDistrictDatasMapId);
            MasterOrgApplication.newInstance().setIsAddress(true);
            EventBus.getDefault().post(new OrgDataBean());
        }

        if (msg.what == OrgDataBusiness.STATE_ADDRESS_DATA_ERROR) {
            LogUtil.Loge("bj------------------","所在地区数据解析错误");
            // Failure only clears the ready flag; tables stored earlier are left as they were.
            MasterOrgApplication.newInstance().setIsAddress(false);
        }

        // Runs for every message, including ones no branch handled, so any reply closes the
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null ;
    }
}
