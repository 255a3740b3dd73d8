/*
 * Lets the user supply a photo for an organisation authentication item, either taken with the
 * camera or picked from the gallery, then cropped, saved and submitted. The screen's title and an
 * optional existing image address arrive as intent extras. A bottom dialog starts the camera as
 * request 2 or the gallery as request 1, and both results go to cropPhoto. The crop result,
 * request 3, is saved by setPicToView into fileName and then passed to the presenter. The builder
 * and fileName fields carry state across these separate activity results.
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

public class OrgPersonActivity extends Activity {


    @InjectView(R.id.sample_photo)
    ImageView sample_photo;
    @InjectView(R.id.title)
    TextView tv_title;

    private TextView picture_txt;
    private TextView photo_txt;
    private TextView cancel_txt;
    private LayoutInflater mInflater;
    private AlertDialog builder;
    private IOrgCodePresenter presenter;
    private Bitmap photo;

    /**
     * This is the folder setPicToView writes the cropped picture to. The file inside is always
     * legal.jpg, so each new save overwrites the last one.
     */
    private static String path = "/sdcard/myHead/";
    /**
     * Holds the path of the saved picture that is sent to the presenter; empty means there is
     * nothing to upload.
     */
    private String fileName = "";
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_person);
        ButterKnife.inject(this);
        presenter = new OrgCodePresenterImpl(this);
        mInflater=LayoutInflater.from(this);
        // The same title extra is shown in the header and kept in title, which later picks the
        // authentication code sent on upload.
        url=getIntent().getStringExtra("url");
        tv_title.setText(getIntent().getStringExtra("title"));
        title=getIntent().getStringExtra("title");
        // An existing image address shows the current picture; without one, the image view keeps
        // the visibility set by its layout.
        if(!TextUtils.isEmpty(url)){
            sample_photo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url
                    ,sample_photo);
        }
    }

    @OnClick({R.id.btn_back, R.id.lay_sample
    }) void OnClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.lay_sample:
                showPhoto();
                break;


        }
    }
    public void showPhoto() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        // The dialog is shown before its content is set because AlertDialog installs its own
        // content when shown, which setContentView then replaces. Bottom gravity anchors the
        // dialog to the lower edge of the screen.
        builder.show();
        final Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.alert_photo_view, null);
        window.setContentView(addView);
        window.setGravity(Gravity.BOTTOM);
        picture_txt = (TextView) addView.findViewById(R.id.pictures_txt);
        photo_txt = (TextView) addView.findViewById(R.id.photo_txt);
        cancel_txt = (TextView) addView.findViewById(R.id.cancel_txt);
        picture_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The camera is told to write the full picture to legal.jpg at the root of
                // external storage, the same path that case 2 of onActivityResult reads back.
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intentFromCapture.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "legal.jpg")));

                startActivityForResult(intentFromCapture,
                        2);
            }
        });
        photo_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The gallery pick returns the chosen image's content address in the result data,
                // which is handled as request 1.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                        null);
                intentFromGallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intentFromGallery, 1);
            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtil.Loge("点击中了","关闭对话框");
                // cancel closes the dialog without starting either request.
                builder.cancel();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 and 2 both lead into the crop step as request 3; a failed or cancelled pick
        // or capture closes the dialog instead.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(data.getData());
                } else if (builder != null) {
                    builder.dismiss();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    File temp = new File(Environment
                            .getExternalStorageDirectory()
                            + "/legal.jpg");
                    cropPhoto(Uri.fromFile(temp));
                    // fileName is set to the camera file here, but a successful crop replaces it
                    // in setPicToView with the copy under path.
                    fileName = temp.toString();
                } else if (builder != null) {
                    builder.dismiss();
                }
                break;
            case 3:
                // Data is null when the crop is cancelled, and its extras are null when the crop
                // hands back only the picture's address; then the dialog stays open.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    photo = extras.getParcelable("data");
                    if (photo != null) {
                        setPicToView(photo);
                        // An empty fileName means the picture could not be saved: nothing is sent.
                        if (TextUtils.isEmpty(fileName)) {
                            ToastUtil.showToast(this, "上传失败！");
                            break;
                        }
                        // The title decides the code passed to submitPersonAuth: 3 when it equals
                        // 法人照片, and 7 for any other title.
                        if(title.equals("法人照片")){
                            presenter.submitPersonAuth(3);
                        }else {
                            presenter.submitPersonAuth(7);
                        }
                        // Both presenter calls run before the preview is updated. The saved file
                        // path, not the bitmap, is what goes to saveOrgAuth.
                        presenter.saveOrgAuth(fileName);
                        sample_photo.setImageBitmap(photo);
                        sample_photo.setVisibility(View.VISIBLE);
                        // builder is null when the screen was recreated while the crop was in front.
                        if (builder != null) {
                            builder.dismiss();
                        }
                    }
                }
                break;
        }
    }

    // 裁剪照片
    public void cropPhoto(Uri uri) {
        // The crop is fixed to a 1:1 ratio at 150 by 150 pixels. return-data asks for the bitmap
        // itself in the result extras under data, which case 3 reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Returns without writing when external storage is not mounted. In that case fileName keeps
     * its previous value. When the file cannot be opened, fileName is emptied.
     */
    private void setPicToView(Bitmap bitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        FileOutputStream out = null;
        File file = new File(path);
        // mkdirs creates the folder when it is missing. If the folder cannot be created, opening
        // the file below throws and fileName is emptied.
        file.mkdirs();
        fileName = path + "legal.jpg";
        try {
            out = new FileOutputStream(fileName);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileName = "";
        } finally {
            // flush and close run whether or not the write succeeded, but only when the stream was
            // opened.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
