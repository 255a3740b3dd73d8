/*
 * Second step of the organisation profile: the screen shows the introduction, teaching staff,
 * traffic guide, banner and album values, lets the user edit each one, and submits them through
 * the presenter. onCreate binds the views, builds the presenter and asks it to load data, which
 * comes back through the setOrg... callbacks; the getOrg... methods let the presenter read the
 * current text when submitting. Introduction and staff are edited in OrgDataTwoAnActivity and
 * pictures in OrgPicsActivity, each started for a result, and onActivityResult uses the request
 * code to pick the field to update. The traffic guide is edited in place, with a clear button that
 * the text watcher reveals.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.user.ipresenter.OrgDataTwoIPresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgDataTwoPresenterImpl;
import com.welravel.masterorg.user.ipresenterimpl.OrgPicsActicityPresenterImpl;
import com.welravel.masterorg.user.iview.OrgDataTwoIView;

/**
 * 机构信息--第二个页面
 */
public class OrgDataTwoActivity extends Activity implements OrgDataTwoIView {

    @InjectView(R.id.org_introduce_txt)//机构介绍文本
    TextView org_introduce_txt;
    @InjectView(R.id.org_teac_num_txt)//机构师资力量文本
    TextView org_teac_num_txt;
    @InjectView(R.id.rel_org_traffic_txt)////交通指南文本
    EditText mTraffic_txt;
    @InjectView(R.id.rel_org_traffic_img)////删除交通指南按钮
    RelativeLayout mTraffic_rel;
    @InjectView(R.id.rel_org_banner)//机构宣传图布局
    RelativeLayout relBanner;
    @InjectView(R.id.rel_org_banner_txt)////机构宣传图文本
    TextView rel_org_banner_txt;
    @InjectView(R.id.rel_org_atlas)//视频相册布局
    RelativeLayout relAtlas;
    @InjectView(R.id.rel_org_atlas_txt)////视频相册文本
            TextView rel_org_atlas_txt;
    private OrgDataTwoIPresenter presenter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_two);


        // Binding must follow setContentView because every view is required. It must also come
        // before the presenter is created, so the presenter's callbacks find the fields already
        // set.
        ButterKnife.inject(this);
        presenter = new OrgDataTwoPresenterImpl(this);
        //获取值
        presenter.getData();
        // The clear button starts hidden. Hiding it after getData() also undoes a reveal by the
        // text watcher if the traffic text was filled in synchronously.
        mTraffic_rel.setVisibility(View.GONE);
        // One Intent to the text editor is reused for both introduction and staff; putExtra
        // replaces title and content each time, so nothing carries over between the two.
        intent = new Intent();
        intent.setClass(this, OrgDataTwoAnActivity.class);
    }

    @OnTextChanged(R.id.rel_org_traffic_txt)
    void onTextChangedTraffic(CharSequence s) {
        // This only shows the clear button; emptying the field by typing leaves it as it is, and
        // it is hidden again by the clear, introduction and staff branches of onClick.
        if (s.length() > 0) {
            mTraffic_rel.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.txt_back, R.id.rel_org_introduce, R.id.rel_org_teachers, R.id.rel_org_traffic_img,
                    R.id.rel_org_banner, R.id.rel_org_atlas, R.id.btn_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.rel_org_introduce:
                // The child activity maps this title to result code 1, which matches request code
                // 1 in onActivityResult.
                intent.putExtra("title", "机构介绍");
                intent.putExtra("content", org_introduce_txt.getText().toString());
                startActivityForResult(intent, 1);
                mTraffic_rel.setVisibility(View.GONE);
                break;
            case R.id.rel_org_teachers:
                // Title 师资力量 maps to result code 2 in the child, so both the request code and the
                // result code are 2 when this round trip succeeds.
                intent.putExtra("title", "师资力量");
                intent.putExtra("content", org_teac_num_txt.getText().toString());
                startActivityForResult(intent, 2);
                mTraffic_rel.setVisibility(View.GONE);
                break;
            case R.id.rel_org_traffic_img:
                mTraffic_txt.setText("");
                mTraffic_rel.setVisibility(View.GONE);
                break;
            case R.id.rel_org_banner:
                Intent bannerIntent = new Intent(OrgDataTwoActivity.this, OrgPicsActivity.class);
                // Banner pictures pass the BANNER mode under "isvideo"; the album launch below
                // passes no mode extra.
                bannerIntent.putExtra("isvideo", OrgPicsActicityPresenterImpl.BANNER);
                startActivityForResult(bannerIntent, 4);
                break;
            case R.id.rel_org_atlas:
                Intent atlasIntent = new Intent(OrgDataTwoActivity.this, OrgPicsActivity.class);
                startActivityForResult(atlasIntent, 5);
                break;
            case R.id.btn_submit:
                presenter.submitTwoData();
                // After submitting, the application object is asked to remove its entry keyed by
                // OrgDataOneActivity's simple class name.
                MasterOrgApplication.newInstance().removeActicity(OrgDataOneActivity.class.getSimpleName());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data means the child finished without a result intent, for example through its
        // back button, so nothing is updated. Example: a staff edit returns request 2, result 2
        // and content "10 teachers", which lands in org_teac_num_txt.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    if (resultCode == 1) {
                        org_introduce_txt.setText(data.getStringExtra("content"));
                    }
                    break;
                case 2:
                    if (resultCode == 2) {
                        org_teac_num_txt.setText(data.getStringExtra("content"));
                    }
                    break;
                case 4:
                    if (resultCode == 1) {
                        // If size is "3", the banner label becomes 已上传3张图片.
                        LogUtil.Loge("bj============", data.getStringExtra("size") + "张图片");
                        rel_org_banner_txt.setText("已上传" + data.getStringExtra("size") + "张图片");
                    }
                    break;
                case 5:
                    if (resultCode == 1) {
                        LogUtil.Loge("bj============", data.getStringExtra("size") + "张图片");
                        rel_org_atlas_txt.setText("已上传" + data.getStringExtra("size") + "张图片");
                    }
                    break;

            }
        }
    }

    //获取值成功
    @Override
    public void setOrgIntroduce(String org_introduce) {
        org_introduce_txt.setText(org_introduce);
    }

    @Override
    public void setOrgTeachers(String org_teachers) {
        org_teac_num_txt.setText(org_teachers);
    }

    @Override
    public void setOrgAddress(OrgDataBean bean) {

    }

    @Override
    public void setOrgTraffic(String org_traffic) {
        mTraffic_txt.setText(org_traffic);
    }

    @Override
    public void setOrgBanner(String org_banner) {
        rel_org_banner_txt.setText(org_banner);
    }

    @Override
    public void setOrgAtlas(String org_atlas) {
        rel_org_atlas_txt.setText(org_atlas);
    }

    //填写值提交
    @Override
    public String getOrgIntroduce() {
        return org_introduce_txt.getText().toString();
    }

    @Override
    public String getOrgTeachers() {
        return org_teac_num_txt.getText().toString();
    }

    @Override
    public String getOrgAddress() {
        return null;
    }

    @Override
    public String getOrgTraffic() {
        return mTraffic_txt.getText().toString();
    }

    @Override
    public String getOrgBanner() {
        // Returns the label text, which after an upload is the 已上传N张图片 summary rather than any
        // picture data.
        return rel_org_banner_txt.getText().toString();
    }

    @Override
    public String getOrgAtlas() {
        return rel_org_atlas_txt.getText().toString();
    }
}
