/*
 * Shows the review status of three organization certification items: the business licence, the
 * organization code and the legal-person photo. onResume asks the presenter for the data each time
 * the screen is shown. The data comes back through the IOrgAuthView callback setAuthData, which
 * stores the bean, fills the status texts and shows the icons. Tapping a row opens a detail screen
 * with the bean's url, title and, for two of the rows, status as intent extras.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrgAuthBean;
import com.welravel.masterorg.user.ipresenter.IOrgAuthPresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgAuthPresenterImpl;
import com.welravel.masterorg.user.iview.IOrgAuthView;

/**
 *
 * 机构认证
 *
 **/
public class OrgCertificationActivity extends Activity implements IOrgAuthView {
    private IOrgAuthPresenter presenter;

    @InjectView(R.id.is_certifi_txt)
    TextView is_certifi_txt;

    @InjectView(R.id.is_code_txt)
    TextView is_code_txt;
    @InjectView(R.id.is_ren_txt)
    TextView is_ren_txt;
    @InjectView(R.id.is_certifi_img)
    ImageView is_certifi_img;
    @InjectView(R.id.is_code_img)
    ImageView is_code_img;
    @InjectView(R.id.is_ren_img)
    ImageView is_ren_img;

    /**
     * Status codes index this array: 0 not certified, 1 pending review, 2 approved, 3 rejected. A
     * code outside 0–3 throws ArrayIndexOutOfBoundsException in setAuthData.
     */
    private String[] statusTexts={"尚未认证","待审核","审核通过","审核未通过"};
    /**
     * Set only in setAuthData; the rows below open nothing until that data has arrived.
     */
    private OrgAuthBean orgAuthBean; //已认证信息返回实体
    /**
     * A new Intent is built into this field on each row click.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_certification);
        ButterKnife.inject(this);
        presenter = new OrgAuthPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is in onResume, so the statuses reload after returning from a detail screen.
        presenter.getAuthData();
    }

    @OnClick({R.id.btn_back, R.id.rel_certifi, R.id.rel_code, R.id.rel_photo})
    void OnClick(View v) {
        // Until data arrives, the three rows ignore taps. The back button still works.
        if (orgAuthBean == null && v.getId() != R.id.btn_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rel_certifi:
                intent=new Intent();
                intent.putExtra("url",orgAuthBean.getBusiness_url());
                intent.putExtra("status",orgAuthBean.getBusiness_status());
                intent.putExtra("title","营业执照认证");
                // The business licence and organization code rows open the same OrgCodeActivity
                // and differ only in the url, status and title extras.
                intent.setClass(this,OrgCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_code:
                intent=new Intent();
                intent.putExtra("url",orgAuthBean.getOrgganization_url());
                intent.putExtra("status",orgAuthBean.getOrgganization_status());
                intent.putExtra("title","机构代码认证");
                intent.setClass(this,OrgCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_photo:
                intent=new Intent();
                // OrgPersonActivity receives the url and the 法人照片 title, which submits the
                // legal-person photo.
                intent.putExtra("url",orgAuthBean.getLegal_url());
                intent.putExtra("title","法人照片");
                // This row sends no status extra, unlike the other two.
                intent.setClass(this,OrgPersonActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAuthData(OrgAuthBean orgAuthBean) {
       // The bean is stored before the views are filled, so the rows can open once this method has
       // run.
       this.orgAuthBean=orgAuthBean;
       is_certifi_txt.setText(statusTexts[orgAuthBean.getBusiness_status()]);
        is_code_txt.setText(statusTexts[orgAuthBean.getOrgganization_status()]);
        is_ren_txt.setText(statusTexts[orgAuthBean.getLegal_status()]);
       // Status 2 only makes the icon visible, using whatever image the layout gives it. Nothing
       // here hides an icon for status 0 or 3.
       if(orgAuthBean.getBusiness_status()==2){
           is_certifi_img.setVisibility(View.VISIBLE);
       }
        if(orgAuthBean.getOrgganization_status()==2){
            is_code_img.setVisibility(View.VISIBLE);
        }
        if(orgAuthBean.getLegal_status()==2){
            is_ren_img.setVisibility(View.VISIBLE);
        }

        // Status 1 swaps the icon to icon_certification before showing it. For example, a business
        // status of 1 shows the pending label and this icon, while 2 shows the approved label and
        // the layout's icon.
        if(orgAuthBean.getBusiness_status()==1){
            is_certifi_img.setBackgroundResource(R.drawable.icon_certification);
            is_certifi_img.setVisibility(View.VISIBLE);
        }
        if(orgAuthBean.getOrgganization_status()==1){
            is_code_img.setBackgroundResource(R.drawable.icon_certification);
            is_code_img.setVisibility(View.VISIBLE);
        }
        if(orgAuthBean.getLegal_status()==1){
            is_ren_img.setBackgroundResource(R.drawable.icon_certification);
            is_ren_img.setVisibility(View.VISIBLE);
        }
    }
}
