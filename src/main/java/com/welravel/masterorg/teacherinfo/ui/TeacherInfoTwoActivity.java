/*
 * Shows and edits a teacher's basic profile. The views are filled from a TeacherInfo passed in the
 * launching intent, and each row opens a picker screen with startActivityForResult. Returned
 * values go either into the views or into the pending id and location fields, and on submit the
 * view texts and those ids go to the presenter. Request codes link each launch to its branch in
 * onActivityResult: 1 introduction, 2 teaching traits, 3 region and address, 4 map location, 5
 * seniority.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.info.ui.MapGeoActivity;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacherInfoTwoPresenter;
import com.welravel.masterorg.teacherinfo.presenterimpl.TeacherInfoTwoPresenterImpl;
import com.welravel.masterorg.user.ui.OrgDataAddressActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;

/**
 * **************************************************
 * 类描述：
 * 老师基本信息页面
 * **************************************************
 */

public class TeacherInfoTwoActivity extends Activity {

    @InjectView(R.id.teac_introduce_txt)
    TextView teac_introduce;                  //自我介绍

    @InjectView(R.id.teac_firstnum_txt)
    TextView teac_firstnum_txt;              //已教学年数

    @InjectView(R.id.teac_trait_txt)
    TextView teac_trait_txt;              //授课特点

    @InjectView(R.id.teac_unit_txt)
    EditText teac_unit_txt;                 //单位

    @InjectView(R.id.teac_address_txt)
    TextView teac_address_txt;                   //地址

    @InjectView(R.id.teac_ares_txt)
    TextView teac_ares_txt;                 //授课指定地点

    @InjectView(R.id.teac_photo_txt)
    TextView teac_photo_txt;               //照片

    /**
     * One Intent is reused for every picker launch. setClass swaps the target, but extras from
     * earlier clicks stay on it: if the introduction row was opened first, the address picker also
     * receives "title" and "content".
     */
    private Intent intent;

    private ITeacherInfoTwoPresenter presenter;

    /**
     * These stay null until a picker returns, and btn_go then falls back to teacherInfo for each
     * of them.
     */
    private String region_id;              //区域id
    private String seniority_id;           //教龄id
    private String address;                //地址
    private String longitude;              //经度
    private String latitude;               //纬度
    /**
     * Read once in onCreate from the "teacherInfo" extra; setData, the address and seniority
     * launches and the btn_go fallbacks all read it.
     */
    private TeacherInfo teacherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info_two);
        ButterKnife.inject(this);
        presenter = new TeacherInfoTwoPresenterImpl(this);
        intent = new Intent();
        MasterOrgApplication.newInstance().addActivity(this);
        teacherInfo = (TeacherInfo) getIntent().getSerializableExtra("teacherInfo");
        // setData must follow ButterKnife.inject, since it writes into the injected views.
        setData();
    }

    @OnClick({R.id.back_txt, R.id.rel_teac_introduce, R.id.rel_teac_firstnum, R.id.rel_teac_trait,
            R.id.rel_teac_address,R.id.rel_teac_ares,R.id.rel_teac_phoot,R.id.btn_go})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_txt:
                finish();
                break;
            case R.id.rel_teac_introduce:
                // Title "自我介绍" makes the editor return its text under "introduce", which request 1
                // reads back; the current text is passed so editing starts from it.
                intent.setClass(this, TeacherInfoTwoAnActivity.class);
                intent.putExtra("title", "自我介绍");
                intent.putExtra("content", teac_introduce.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.rel_teac_firstnum:
                // Passes the whole TeacherInfo with type 2; the result under request 5 carries
                // "seniority" and "seniority_id".
                intent.setClass(this, TeacherInfoDegreeActivity.class);
                intent.putExtra("teacherInfo", teacherInfo);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 5);
                break;
            case R.id.rel_teac_trait:
                intent.setClass(this, TeacherInfoFoersActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.rel_teac_address:
                intent.setClass(this, OrgDataAddressActivity.class);
                intent.putExtra("region", teacherInfo.getRegion());
                intent.putExtra("region_id", teacherInfo.getRegion_id());
                intent.putExtra("address", teacherInfo.getAddress());
                startActivityForResult(intent, 3);
                break;
            case R.id.rel_teac_ares:
                intent.setClass(this, MapGeoActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.rel_teac_phoot:
                // Started without a request code, so the photo count label is not refreshed when
                // the user comes back.
                startActivity(new Intent(this, OrgPicsActivity.class));
                break;
            case R.id.btn_go:
                // TextUtils.isEmpty treats both null and "" as empty, so a picker that returns an
                // empty id also falls back to the loaded value.
                if (TextUtils.isEmpty(seniority_id))
                seniority_id = teacherInfo.getSeniority_id();
                // Latitude and longitude are replaced as a pair. If the map returned latitude
                // "31.2" but an empty longitude, both come from teacherInfo, never one from each
                // source.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    latitude = teacherInfo.getLatitude();
                    longitude = teacherInfo.getLongitude();
                }
                // region_id and address come back together from the address picker; without a
                // pick the loaded ones are sent.
                if (TextUtils.isEmpty(region_id)) {
                    region_id = teacherInfo.getRegion_id();
                    address = teacherInfo.getAddress();
                }
                // Introduction, traits and unit are read from the views at submit time, so results
                // 1 and 2 and typing in the unit EditText are all included; argument order must
                // match submitDataTwo.
                presenter.submitDataTwo(teac_introduce.getText().toString(), seniority_id,teac_trait_txt.getText().toString(),teac_unit_txt.getText().toString(),region_id,address,latitude,longitude);
                break;
            default:
                break;
        }
    }

    public void setData() {
        teac_introduce.setText(teacherInfo.getIntroduce());
        // Only the label is shown here; seniority_id stays null until request 5 sets it or btn_go
        // takes it from teacherInfo.
        teac_firstnum_txt.setText(teacherInfo.getSeniority());
        teac_trait_txt.setText(teacherInfo.getTeaching_fortes());
        teac_unit_txt.setText(teacherInfo.getUnit());
        // Shows the region name before the address, as a pick under request 3 does.
        teac_address_txt.setText(teacherInfo.getRegion() + teacherInfo.getAddress());
        teac_ares_txt.setText(teacherInfo.getTeaching_areas());
        // The count is spliced into a fixed sentence; a count of 3 shows "已上传3张照片".
        teac_photo_txt.setText("已上传" + teacherInfo.getShow_pictrue_count() + "张照片");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, only data. A picker that finishes without setResult, such as
        // the editor's back button, gives null data and leaves every view and field untouched.
        if (null != data) {
            switch (requestCode) {
                case 1:
                    teac_introduce.setText(data.getStringExtra("introduce"));
                    break;
                case 2:
                    teac_trait_txt.setText(data.getStringExtra("fortes"));
                    break;
                case 3:
                    // region is used only for display; region_id and address are kept for btn_go.
                    String region = data.getStringExtra("region");
                    region_id=data.getStringExtra("region_id");
                    address=data.getStringExtra("address");
                    teac_address_txt.setText(region + address);
                    break;
                case 4:
                    // Only the pending fields change; teac_ares_txt keeps the teaching areas text
                    // set by setData.
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    break;
                case 5:
                    // A returned seniority equal to the prompt text means nothing was chosen, so
                    // the label and seniority_id keep their earlier values.
                    if(!data.getStringExtra("seniority").equals("请选择教龄")){
                        teac_firstnum_txt.setText(data.getStringExtra("seniority"));
                        seniority_id=data.getStringExtra("seniority_id");
                    }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Deregisters by simple class name before the superclass teardown.
        MasterOrgApplication.newInstance().removeActicity(TeacherInfoTwoActivity.class.getSimpleName());
        super.onDestroy();
    }
}
