/*
 * Form screen for entering a new teacher. onCreate inflates the layout, injects the views and
 * hides every clear row. Each of the five watched text fields then shows only its own clear row
 * once it holds text, and tapping that row empties the field. OnClick also finishes the screen on
 * back and opens a bottom dialog for the sex field, whose choice is written into teac_sex_txt and
 * mSex.
 */
package com.welravel.masterorg.teacher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welravel.masterorg.R;

/**
 * 添加老师
 */
public class AddTeacherActivity extends Activity {

    @InjectView(R.id.layout_back)
    LinearLayout mLayouBack;
    @InjectView(R.id.teac_icon_rel)
    RelativeLayout mTeacIconRel;
    @InjectView(R.id.teac_icon)
    ImageView mTeacIconImg;
    @InjectView(R.id.real_name_txt)
    EditText real_name_txt;
    @InjectView(R.id.real_name_rel)
    RelativeLayout real_name_rel;
    @InjectView(R.id.nick_name_txt)
    EditText nick_name_txt;
    @InjectView(R.id.nick_name_rel)
    RelativeLayout nick_name_rel;
    @InjectView(R.id.teac_sex_txt)
    EditText teac_sex_txt;
    @InjectView(R.id.teac_birthday_txt)
    EditText teac_birthday_txt;
    @InjectView(R.id.teac_region_txt)
    EditText teac_region_txt;
    @InjectView(R.id.teac_school_txt)
    EditText teac_school_txt;
    @InjectView(R.id.teac_school_rel)
    RelativeLayout teac_school_rel;
    @InjectView(R.id.teac_phone_txt)
    EditText teac_phone_txt;
    @InjectView(R.id.teac_phone_rel)
    RelativeLayout teac_phone_rel;
    @InjectView(R.id.teac_introduction_txt)
    EditText teac_introduction_txt;
    @InjectView(R.id.teac_introduction_rel)
    RelativeLayout teac_introduction_rel;
    @InjectView(R.id.teac_photo_txt)
    EditText teac_photo_txt;

    private Dialog builder;
    private LayoutInflater mInflater;
    private TextView boyTxt, girlTxt, cancelTxt;

    private String mSex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_teacher);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout; passing the activity twice makes it both the holder of the fields and the source
        // of the views.
        ButterKnife.inject(this,this);

        // This runs after injection because it touches the injected *_rel fields, so the screen
        // starts with no clear row shown.
        GoneRelImg();

    }

    @OnTextChanged(R.id.real_name_txt)
    void OnTextChangedRealName(CharSequence text){
        // Empty text leaves visibility unchanged. Typing "A" hides every row and shows
        // real_name_rel, but deleting back to empty keeps that row visible. The empty text
        // produced by the clear row's setText("") is ignored here as well.
        if(text.length()>0){
            GoneRelImg();
            real_name_rel.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.nick_name_txt)
    void OnTextChangedNickName(CharSequence text){
        if(text.length()>0){
            GoneRelImg();
            nick_name_rel.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.teac_school_txt)
    void OnTextChangedTeacSchool(CharSequence text){
        if(text.length()>0){
            GoneRelImg();
            teac_school_rel.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.teac_phone_txt)
    void OnTextChangedTeacPhone(CharSequence text){
        if(text.length()>0){
            GoneRelImg();
            teac_phone_rel.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.teac_introduction_txt)
    void OnTextChangedTeacIntroduction(CharSequence text){
        if(text.length()>0){
            GoneRelImg();
            teac_introduction_rel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_back,R.id.real_name_rel,R.id.nick_name_rel,R.id.teac_school_rel,R.id.teac_phone_rel,R.id.teac_introduction_rel,
            R.id.teac_sex_txt,R.id.teac_photo_txt,R.id.teac_icon_rel,R.id.teac_birthday_txt,R.id.teac_region_txt})
    void OnClick(View v){
        // The id picks the action: back finishes the activity, each clear row empties its paired
        // field, and teac_sex_txt opens the sex dialog.
        switch (v.getId()){
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.real_name_rel:
                // setText("") fires OnTextChangedRealName with empty text, which does nothing, so
                // the rows are hidden explicitly afterwards.
                real_name_txt.setText("");
                GoneRelImg();
                break;
            case R.id.nick_name_rel:
                nick_name_txt.setText("");
                GoneRelImg();
                break;
            case R.id.teac_sex_txt:
                showSex();
                break;
            case R.id.teac_school_rel:
                teac_school_txt.setText("");
                GoneRelImg();
                break;
            case R.id.teac_phone_rel:
                teac_phone_txt.setText("");
                GoneRelImg();
                break;
            case R.id.teac_introduction_rel:
                teac_introduction_txt.setText("");
                GoneRelImg();
                break;
        }
    }

    /**
     * 把所有的差号全部设置为GONE
     */
    private void GoneRelImg(){
        real_name_rel.setVisibility(View.GONE);
        nick_name_rel.setVisibility(View.GONE);
        teac_school_rel.setVisibility(View.GONE);
        teac_phone_rel.setVisibility(View.GONE);
        teac_introduction_rel.setVisibility(View.GONE);
    }

    /**
     * 选择性别
     */
    private void showSex(){
        // The dialog is created on the first call only; later calls show the same instance again.
        if(builder==null){
            builder = new AlertDialog.Builder(this).create();
        }
        // show() comes before the window content is set because AlertDialog installs its own
        // content when first shown, which would replace content set earlier.
        builder.show();
        Window window = builder.getWindow();

        mInflater = LayoutInflater.from(this);
        // A fresh view is inflated on each call and the three TextView fields are rebound to it,
        // so the listeners always belong to the dialog's current content.
        View addView = mInflater.inflate(R.layout.activity_add_teacher_sex_view,null);
        window.setContentView(addView);
        // Gravity.BOTTOM places the dialog at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        boyTxt = (TextView)addView.findViewById(R.id.teac_add_boy);
        girlTxt = (TextView)addView.findViewById(R.id.teac_add_girl);
        cancelTxt = (TextView)addView.findViewById(R.id.teac_add_cancel);

        boyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The chosen label goes into mSex and the field before the dialog closes; cancel
                // only closes it and leaves both as they were.
                mSex = "男";
                teac_sex_txt.setText(mSex);
                builder.dismiss();
            }
        });

        girlTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mSex = "女";
                teac_sex_txt.setText(mSex);
                builder.dismiss();
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                builder.dismiss();
            }
        });
    }
}
