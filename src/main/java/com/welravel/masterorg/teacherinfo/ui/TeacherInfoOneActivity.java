/*
 * Shows and edits the first page of a teacher's profile, then moves to a second page once the
 * profile is saved. onCreate binds the views and asks the presenter for the stored profile, which
 * comes back through setTeacherInfo. Taps arrive at OnClick, which opens bottom dialogs for
 * avatar, sex and birthday, opens the degree screen, or submits the fields through the presenter.
 * Results return through onActivityResult by request code: 1 is the gallery and 2 the camera, both
 * leading to a crop with code 3, whose bitmap is saved to storage and sent with saveHead; 4 is the
 * degree pick. A true result reported through setSaved opens TeacherInfoTwoActivity.
 */
package com.welravel.masterorg.teacherinfo.ui;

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
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacherInfoPresenter;
import com.welravel.masterorg.teacherinfo.iview.ITeacherInfoView;
import com.welravel.masterorg.teacherinfo.presenterimpl.TeacherInfoPresenterImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 老师信息 第一页
 */

public class TeacherInfoOneActivity extends Activity implements ITeacherInfoView{

    @InjectView(R.id.real_name_txt)
    EditText real_name_txt; //真实姓名

    @InjectView(R.id.nick_name_txt)
    EditText nick_name_txt; //昵称

    @InjectView(R.id.teac_sex_txt)
    TextView teac_sex_txt; //性别

    @InjectView(R.id.teac_birthday_txt)
    TextView teac_birthday_txt; //生日

    @InjectView(R.id.teac_region_txt)
    TextView teac_degree_txt; //学位

    @InjectView(R.id.teac_school_txt)
    EditText teac_school_txt; //学校

    @InjectView(R.id.teac_icon)
    ImageView teacHead; //头像

    /**
     * Shared by the photo and sex dialogs; each show replaces its content view and listeners, so
     * only the most recently opened one is live.
     */
    private AlertDialog builder;
    private AlertDialog dateDialog;

    private LayoutInflater mInflater;
    public static final String TAG = TeacherInfoOneActivity.class.getSimpleName();

    private ITeacherInfoPresenter presenter;
    /**
     * One Intent is reused for both the degree screen and the next page, so extras put for one,
     * such as type, stay on it for the other.
     */
    private Intent intent = new Intent();


    private TextView picture_txt; //拍照
    private TextView photo_txt; //相册
    private TextView cancel_txt; //取消

    /**
     * Holds the last date chosen in the picker; submission reads the birthday text view instead,
     * which may also carry the loaded value.
     */
    private String date; //选择的生日
    /**
     * Null until the sex dialog is used or btn_go takes the loaded sex. "0" means male and "1" means female.
     */
    private String mSex;


    private static String path = "/sdcard/myHead/";// sd路径
    private Bitmap head;// 头像Bitmap
    /**
     * Id of the picked degree; it stays null until request 4 returns one, in which case btn_go
     * takes the loaded profile's id.
     */
    private String degree_id;
    private TeacherInfo teacherInfo;
    private boolean saved;
    /**
     * Path that saveHead sends. The camera result sets it to the captured file, and saveSd then
     * replaces it with path + "head.jpg", or with null when that file could not be written.
     */
    private String fileName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info_one);
        // Views must be bound before the presenter can push data into them through setTeacherInfo.
        ButterKnife.inject(this);
        // An empty profile gives the degree screen and btn_go an object to read before the stored
        // one arrives.
        teacherInfo = new TeacherInfo();
        presenter = new TeacherInfoPresenterImpl(this);

        mInflater = LayoutInflater.from(this);
        presenter.getTeacherInfo();

        // Registered with the application by instance; onDestroy removes it by the class's simple
        // name.
        MasterOrgApplication.newInstance().addActivity(this);

        // 请求地址
        if(!MasterOrgApplication.newInstance().isAddress()){
            presenter.getAddress();
        }
    }

    /**
     * One handler for every bound click, dispatched on view id; the injector wires each of these
     * six ids to it.
     */
    @OnClick({R.id.btn_back,R.id.teac_icon_rel,R.id.rel_region,R.id.btn_go,R.id.rel_sex,R.id.rel_birthday})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.teac_icon_rel: // 显示拍照对话框
                showPhoto();
                break;
            case R.id.rel_region: // 选择学位
                // Opens the degree screen with request code 4 and the current profile; the choice
                // comes back in onActivityResult.
                intent.setClass(TeacherInfoOneActivity.this,TeacherInfoDegreeActivity.class);
                intent.putExtra("teacherInfo",teacherInfo);
                intent.putExtra("type",1);
                startActivityForResult(intent,4);
                break;
            case R.id.btn_go: // 提交信息
                // A degree that was not re-picked falls back to the loaded profile's id.
                if(TextUtils.isEmpty(degree_id)){
                    degree_id = teacherInfo.getDegree_id();
                }
                // A sex that was not re-picked falls back to the loaded one, as its code.
                if(TextUtils.isEmpty(mSex)){
                    mSex = "男".equals(teacherInfo.getSex()) ? "0" : "女".equals(teacherInfo.getSex()) ? "1" : null;
                }
                // The birthday is sent as the text shown, so it is either the loaded value or the
                // picker's year-month-day string.
                presenter.submitOne(real_name_txt.getText().toString(),
                        nick_name_txt.getText().toString(),mSex,
                        teac_birthday_txt.getText().toString(),
                        degree_id,teac_school_txt.getText().toString());
                break;
            case R.id.rel_sex:
                showSex();
                break;
            case R.id.rel_birthday:
                showTime();
                break;
        }

    }

    @Override
    public void setTeacherInfo(TeacherInfo info) {
        teacherInfo = info;

        ImageLoader.getInstance().displayImage(info.getAvatar(),teacHead);
        real_name_txt.setText(info.getName());
        nick_name_txt.setText(info.getNickname());
        // The sex label is shown as stored; btn_go later maps 男 to 0 and 女 to 1 when mSex was
        // never set.
        teac_sex_txt.setText(info.getSex());
        teac_birthday_txt.setText(info.getBirthday());
        teac_degree_txt.setText(info.getDegree());
        teac_school_txt.setText(info.getCollege());
    }

    @Override
    public void setSaved(boolean success) {
        // Only a true result moves on, and it passes along the teacherInfo held here.
        saved = success;
        LogUtil.Loge(TAG,"success = "+success);
        if(saved){
            intent.setClass(TeacherInfoOneActivity.this,TeacherInfoTwoActivity.class);
            intent.putExtra("teacherInfo",teacherInfo);
            startActivity(intent);
        }

    }


    //拍照对话框
    private void showPhoto(){

        // The dialog is created once and reused; show runs first so that its window's content can
        // then be replaced with the inflated layout.
        if(builder == null){
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        builder.show();

        Window window = builder.getWindow();

        View view_show = mInflater.inflate(R.layout.alert_photo_view,null);
        window.setContentView(view_show);
        window.setGravity(Gravity.BOTTOM);

        picture_txt = (TextView) view_show.findViewById(R.id.pictures_txt);
        photo_txt = (TextView) view_show.findViewById(R.id.photo_txt);
        cancel_txt = (TextView) view_show.findViewById(R.id.cancel_txt);


        //点击 照相
        picture_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes its full image to head.jpg at the storage root, which request
                // 2 reads back for cropping.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(intent, 2);
            }
        });

        //点击 从相册选择图片
        photo_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 1 asks the gallery for any image; the returned Uri is cropped in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, 1);
            }
        });

        //点击取消
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Loge("点击中了","关闭对话框");
                builder.cancel();
            }
        });

    }


    //性别对话框
    private void showSex(){
        if(builder == null){
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        builder.show();

        Window window = builder.getWindow();

        View view_show = mInflater.inflate(R.layout.activity_add_teacher_sex_view,null);
        window.setContentView(view_show);
        window.setGravity(Gravity.BOTTOM);

        TextView teac_add_boy = (TextView) view_show.findViewById(R.id.teac_add_boy);
        TextView teac_add_girl = (TextView) view_show.findViewById(R.id.teac_add_girl);
        TextView teac_add_cancel = (TextView) view_show.findViewById(R.id.teac_add_cancel);

        teac_add_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code 0 or 1 is what submitOne sends; the text view only shows the label.
                mSex = "0";
                teac_sex_txt.setText("男");
                builder.dismiss();
            }
        });

        teac_add_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = "1";
                teac_sex_txt.setText("女");
                builder.dismiss();
            }
        });

        teac_add_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

            }
        });
    }


    private void showTime(){
        if (dateDialog == null) {
            // Created once with the add_dialog style; the picker and save listener are rebuilt on
            // every show, so the picker restarts at today.
            dateDialog = new AlertDialog.Builder(mInflater.getContext(),R.style.add_dialog).create();
        }
        dateDialog.show();

        Window window = dateDialog.getWindow();
        View view_show = mInflater.inflate(R.layout.date_picker_dialog, null);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(view_show);

        TextView save = (TextView) view_show.findViewById(R.id.save_tme);

        final DatePicker dp_birth = (DatePicker) view_show
                .findViewById(R.id.dp_birth); // 获得时间对象

        // Formats the current time and parses it back only to seed the picker; the day part
        // survives the round trip, so the picker opens on today's date.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss");
        Date mBirth = new Date(System.currentTimeMillis()); // 将当前的时间赋值给日期类
        String signTime = formatter.format(mBirth); // 时间格式化
        try {
            mBirth = formatter.parse(signTime); // 将格式化后的字符串解析回日期赋值给mBirth
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar ca = Calendar.getInstance(); // 获得日历
        ca.setTime(mBirth); // 将mBirth时间传入日历
        dp_birth.init(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
                ca.get(Calendar.DAY_OF_MONTH), null);//指定日期控件初始化日期

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DatePicker months run from 0, hence the +1; the parts are not zero padded, so 5
                // March 2020 (month 2) becomes 2020-3-5.
                date = dp_birth.getYear() + "-" + (dp_birth.getMonth()+1) + "-"
                        + dp_birth.getDayOfMonth();
                teac_birthday_txt.setText(date);
                dateDialog.dismiss();
            }
        });

    }



    /**
     * 裁剪
     *
     * @param uri
     */
    private void cropPhoto(Uri uri) {
        // 裁剪
        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
        // Asks the system crop activity for a square 150 by 150 crop, returned as a bitmap in the
        // result extras under data, which request 3 reads.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        //裁剪的宽度和高度
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true); // 裁剪后直接返回图片数据
        startActivityForResult(intent, 3);
    }

    /**
     * 保存到本地
     *
     * @param bitmap 头像
     */
    private void saveSd(Bitmap bitmap) {
        // 判断内存卡是否可用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Files go under /sdcard/myHead/, and each save overwrites head.jpg there; when
            // storage is not mounted nothing is written and fileName keeps its previous value.
            File dirFile = new File(path);
            // 如果不存在则建立此文件夹
            dirFile.mkdirs();
            FileOutputStream outStream = null;
            fileName = path+"head.jpg";
            try {
                outStream = new FileOutputStream(fileName);
                // Quality 100 is the highest JPEG setting, the least compressed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                // Nothing was written, so there is no crop for saveHead to send.
                fileName = null;
                ToastUtil.showToast(this, "头像上传失败");
            }finally {
                // The stream is null only when opening the file failed, so there is nothing to
                // flush.
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 图库
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());// 裁剪图片
                    LogUtil.Loge("data.getData()",data.getData()+"");
                }else {
                    // A cancelled gallery pick closes the photo dialog; builder is set because
                    // showPhoto created it before either request could start.
                    builder.dismiss();
                }
                break;
            case 2: // 照相机
                if (resultCode == RESULT_OK) {
                    // 取出拍照保存在本地的图片进行裁剪
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                    LogUtil.Loge("File temp",temp+"");
                    fileName = temp.toString();
                }else {
                    builder.dismiss();
                }
                break;
            case 3: // 返回的头像
                // data is null when the crop is cancelled, which leaves the avatar and the dialog
                // as they were.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        saveSd(head);
                        // saveSd must run first, because it sets fileName to the saved crop, or
                        // to null when the crop could not be written.
                        if (fileName != null) {
                            presenter.saveHead(fileName);
                        }
                        // The crop bitmap is shown right away, whether or not its upload was sent.
                        teacHead.setImageBitmap(head);// 用ImageView显示出来
                        builder.dismiss();
                    }
                }
                break;
            case 4:
                // Without a returned Intent the earlier degree choice is kept; the result code is
                // not checked.
                if(data != null){
                    degree_id = data.getStringExtra("degree_id");
                    teac_degree_txt.setText(data.getStringExtra("degree"));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        MasterOrgApplication.newInstance().removeActicity(TeacherInfoOneActivity.class.getSimpleName());
        super.onDestroy();
    }
}
