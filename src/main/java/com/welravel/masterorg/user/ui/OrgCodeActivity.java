/*
 * Shows one certification document (title, review status and any image already uploaded) and lets
 * the user capture and send a new image. Tapping the frame opens a bottom dialog that starts the
 * camera (request 2) or the gallery (request 1). Either result goes to the crop screen (request
 * 3). The cropped bitmap is written to /sdcard/myHead/code.jpg, and that path goes to the
 * presenter's saveOrgAuth. The submit and resubmit buttons call submitOrgAuth with a type number
 * chosen from the title. fileName, photo and builder are shared across these callbacks.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.ipresenter.IOrgCodePresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgCodePresenterImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class OrgCodeActivity extends Activity {
    @InjectView(R.id.org_photo)
    ImageView org_photo;

    @InjectView(R.id.auth_title)
    TextView auth_title;

    @InjectView(R.id.status_txt)
    TextView status_txt;

    @InjectView(R.id.submit_photo)
    Button submit_photo;

    @InjectView(R.id.resubmit)
    TextView resubmit;

    private String url;               //机构代码图片地址
    private TextView picture_txt; //照片
    private TextView photo_txt; //相册
    private TextView cancel_txt; //取消
    private LayoutInflater mInflater;
    /**
     * Created on the first showPhoto call and reused afterwards; the result handlers dismiss it
     * once a pick ends.
     */
    private AlertDialog builder;
    /**
     * The last cropped bitmap, taken from the crop result's "data" extra.
     */
    private Bitmap photo;
    private IOrgCodePresenter presenter;
    //用户审核状态（0、进入实名认证提交信息；1、已经提交，等待审核；2、审核通过；3、审核未通过。）
    private int status;
    /**
     * Entry i is the text for status i, so status must stay within 0 to 3; for example status 1
     * shows "待审核".
     */
    private String[] statusTexts = {"确认信息正确后,请提交审核", "待审核", "审核通过", "审核未通过"};
    /**
     * Folder for the cropped image; setPicToView appends "code.jpg" to it.
     */
    private static String path = "/sdcard/myHead/";//sd路径
    /**
     * Path passed to saveOrgAuth; an empty value stops the upload in the crop result.
     */
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_business);
        // Must run after setContentView so the bound ids can be found, and before any field below
        // is used.
        ButterKnife.inject(this);
        presenter = new OrgCodePresenterImpl(this);
        mInflater = LayoutInflater.from(this);
        url = getIntent().getStringExtra("url");
        auth_title.setText(getIntent().getStringExtra("title"));
        // Defaults to 0 when the extra is absent, which picks the first status text.
        status = getIntent().getIntExtra("status", 0);
        status_txt.setText(statusTexts[status]);
        // A non-empty url means an image already exists, so it is shown and resubmit replaces
        // submit. Both branches set all three visibilities, so the layout's defaults never decide
        // the result.
        if (!TextUtils.isEmpty(url)) {
            org_photo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, org_photo);
            resubmit.setVisibility(View.VISIBLE);
            submit_photo.setVisibility(View.GONE);
        } else {
            submit_photo.setVisibility(View.VISIBLE);
            resubmit.setVisibility(View.GONE);
            org_photo.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.btn_back,
            R.id.frame_photo,
            R.id.submit_photo,
            R.id.resubmit,

    })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.frame_photo:
                showPhoto();
                break;
            case R.id.btn_back:
                finish();
                break;
            // The type number comes from an exact match on the title extra: 1, 2, 4, 5 or 6. A
            // title that matches none of these sends nothing.
            case R.id.submit_photo:
                //提交营业执照认证
                if (getIntent().getStringExtra("title").equals("营业执照认证")) {
                    presenter.submitOrgAuth(1);
                }
                //提交机构代码认证
                if (getIntent().getStringExtra("title").equals("机构代码认证")) {
                    presenter.submitOrgAuth(2);
                }
                //提交教师证件认证
                if (getIntent().getStringExtra("title").equals("教师证认证")) {
                    presenter.submitOrgAuth(4);
                }
                //提交学历认证
                if (getIntent().getStringExtra("title").equals("学历认证")) {
                    presenter.submitOrgAuth(5);
                }
                //提交专业资质认证
                if (getIntent().getStringExtra("title").equals("专业资质认证")) {
                    presenter.submitOrgAuth(6);
                }
                break;
            // Resubmitting uses the same title-to-type mapping as the first submit.
            case R.id.resubmit:
                //提交营业执照认证
                if (getIntent().getStringExtra("title").equals("营业执照认证")) {
                    presenter.submitOrgAuth(1);
                }
                //提交机构代码认证
                if (getIntent().getStringExtra("title").equals("机构代码认证")) {
                    presenter.submitOrgAuth(2);
                }
                //提交教师证件认证
                if (getIntent().getStringExtra("title").equals("教师证认证")) {
                    presenter.submitOrgAuth(4);
                }
                //提交学历认证
                if (getIntent().getStringExtra("title").equals("学历认证")) {
                    presenter.submitOrgAuth(5);
                }
                //提交专业资质认证
                if (getIntent().getStringExtra("title").equals("专业资质认证")) {
                    presenter.submitOrgAuth(6);
                }
                break;
        }
    }

    public void showPhoto() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        // Shown before its content is set, so the dialog's own content is already installed when
        // the inflated view replaces it.
        builder.show();
        Window window = builder.getWindow();
        // A new view is inflated on every call, so the three text fields and their listeners are
        // rebuilt each time the dialog opens.
        View view = mInflater.inflate(R.layout.alert_photo_view, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        picture_txt = (TextView) view.findViewById(R.id.pictures_txt);
        photo_txt = (TextView) view.findViewById(R.id.photo_txt);
        cancel_txt = (TextView) view.findViewById(R.id.cancel_txt);
        picture_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes its full image to code.jpg in the external storage root; case
                // 2 of onActivityResult rebuilds that same path.
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "code.jpg")));
                startActivityForResult(intent2, 2);// 采用ForResult打开
            }
        });
        photo_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick: the chosen image's address comes back in data.getData() under
                // request code 1.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 1);
            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Loge("点击中了", "关闭对话框");
                // Closes the dialog without starting anything, so no result arrives.
                builder.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the gallery, 2 the camera and 3 the crop; any other code is ignored.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picked image goes straight to cropping. A cancelled pick only closes the
                    // dialog.
                    cropPhoto(data.getData());
                } else if (builder != null) {
                    builder.dismiss();
                }
                break;
            // 如果是调用相机拍照时
            case 2:
                if (resultCode == RESULT_OK) {
                    // Same file the camera intent wrote to. fileName is set to it after the crop
                    // starts, and the crop result then overwrites it.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/code.jpg");
                    cropPhoto(Uri.fromFile(temp));
                    fileName = temp.toString();
                } else if (builder != null) {
                    builder.dismiss();
                }
                break;
            // 取得裁剪后的图片
            case 3:
                // 取消裁剪时data为空，需要判空
                // Its extras are null when the crop hands back only the picture's address.
                if (data != null && data.getExtras() != null) {
                    // The crop returns the bitmap itself under "data" because cropPhoto asks for
                    // return-data.
                    photo = data.getExtras().getParcelable("data");
                    if (photo != null) {
                        // This runs before saveOrgAuth so fileName points at
                        // /sdcard/myHead/code.jpg. If storage is not mounted, fileName keeps its
                        // earlier value: the camera file path, or "" after an album pick. It is ""
                        // too when the file cannot be opened, and then nothing is sent.
                        setPicToView(photo);//保存在SD卡中
                        // With no saved file, the user gets a toast and neither the presenter nor
                        // the preview is updated.
                        if (TextUtils.isEmpty(fileName)) {
                            ToastUtil.showToast(this, "上传失败！");
                            break;
                        }
                        presenter.saveOrgAuth(fileName);
                        // The preview is updated only after the path has been handed to
                        // saveOrgAuth.
                        org_photo.setImageBitmap(photo);//用ImageView显示出来
                        org_photo.setVisibility(View.VISIBLE);
                        // builder is null when the screen was recreated while the crop was in front.
                        if (builder != null) {
                            builder.dismiss();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    public void cropPhoto(Uri uri) {
        // Asks the crop screen for a 1:1 square scaled to 150 by 150 pixels and returned as a
        // bitmap in the result extras; the result arrives under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param bitmap
     */
    private void setPicToView(Bitmap bitmap) {
        // Writes only when external storage is mounted; otherwise nothing is saved and fileName is
        // left unchanged. If the file cannot be opened, fileName is emptied.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream out = null;
            File file = new File(path);
            // The result of mkdirs is not checked. If the folder is still missing, opening the
            // stream throws FileNotFoundException and fileName is emptied.
            file.mkdirs();// 创建文件夹
            // Set before the file is opened, so this path stays in fileName whenever opening
            // succeeds.
            fileName = path + "code.jpg";
            try {
                out = new FileOutputStream(fileName);
                // Quality 100 keeps the JPEG at its highest quality setting; the bitmap is already
                // only 150 by 150.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                fileName = "";
            } finally {
                // out is null only when opening failed, so there is nothing to flush or close;
                // otherwise the data is flushed and closed even if compress throws.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
