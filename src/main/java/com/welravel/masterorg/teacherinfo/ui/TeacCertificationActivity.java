/*
 * Shows a teacher's certification status and opens a detail page for each kind of proof. onCreate
 * builds a presenter with this activity as its view. onResume asks that presenter for data each
 * time the screen comes back, and the presenter hands the result to setAuthData, the only place
 * the cached bean is set. OnClick reads that bean: four rows start OrgPersonActivity or
 * OrgCodeActivity with url and title extras, three of them also with a status. btn_go closes the
 * info flow only once identity is submitted or passed.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.IndexFragment;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherAuthBean;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacAuthPresenter;
import com.welravel.masterorg.teacherinfo.iview.ITeacherInfoAuthView;
import com.welravel.masterorg.teacherinfo.presenterimpl.TeacAuthPresenterImpl;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import de.greenrobot.event.EventBus;

/**
 * 老师认证界面
 */
public class TeacCertificationActivity extends Activity implements
        ITeacherInfoAuthView {

    private IndexFragment indexFragment;

    /**
     * Stays null until the presenter calls setAuthData. Every detail-page case checks for null first,
     * so taps before the data arrives do nothing.
     */
    private TeacherAuthBean teacherAuthBean;

    private ITeacAuthPresenter presenter;

    /**
     * Shared by every detail case. Each case replaces it with a fresh Intent before filling it, so
     * extras from an earlier tap never carry over.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_auth);
        ButterKnife.inject(this);
        // The presenter has to exist before getAuthData is called. It gets this activity as its
        // view and reports back through setAuthData.
        presenter = new TeacAuthPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取数据
        presenter.getAuthData();
    }

    /**
     * The generated injector binds all six ids to this method; the switch on getId picks the
     * action.
     */
    @OnClick({R.id.layout_identity, R.id.teacher_auth,
            R.id.layout_region_auth, R.id.layout_qualification, R.id.btn_go,
            R.id.back_txt})
    void OnClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.back_txt:
                TeacCertificationActivity.this.finish();
                break;
            // 身份证认证信息
            case R.id.layout_identity:
                if (teacherAuthBean != null) {
                    intent = new Intent();
                    // The identity page gets no status extra, unlike the other three, and it goes
                    // to OrgPersonActivity rather than OrgCodeActivity.
                    intent.putExtra("url",
                            teacherAuthBean.getIdentity_url());
                    intent.putExtra("title", "身份认证");
                    intent.setClass(TeacCertificationActivity.this,
                            OrgPersonActivity.class);
                    TeacCertificationActivity.this.startActivity(intent);
                }
                break;
            // 教师证认证信息
            case R.id.teacher_auth:
                if (teacherAuthBean != null) {
                    intent = new Intent();
                    intent.putExtra("url",
                            teacherAuthBean.getTeacher_url());
                    // The status extra carries the bean's result code for this certificate
                    // alongside its url. The degree and qualification cases below follow the same
                    // shape with their own fields.
                    intent.putExtra("status", teacherAuthBean.getTeacher_certificate_res());
                    intent.putExtra("title", "教师证认证");
                    intent.setClass(TeacCertificationActivity.this,
                            OrgCodeActivity.class);
                    TeacCertificationActivity.this.startActivity(intent);
                }
                break;
            // 学历认证信息
            case R.id.layout_region_auth:
                if (teacherAuthBean != null) {
                    intent = new Intent();
                    intent.putExtra("url",
                            teacherAuthBean.getDegree_url());
                    intent.putExtra("status", teacherAuthBean.getDegree_res());
                    intent.putExtra("title", "学历认证");
                    intent.setClass(TeacCertificationActivity.this,
                            OrgCodeActivity.class);
                    TeacCertificationActivity.this.startActivity(intent);
                }
                break;
            // 专业资质认证
            case R.id.layout_qualification:
                if (teacherAuthBean != null) {
                    intent = new Intent();
                    intent.putExtra("url",
                            teacherAuthBean.getIndustry_url());
                    intent.putExtra("status", teacherAuthBean.getIndustry_res());
                    intent.putExtra("title", "专业资质认证");
                    intent.setClass(TeacCertificationActivity.this,
                            OrgCodeActivity.class);
                    TeacCertificationActivity.this.startActivity(intent);
                }
                break;
            // 身份已认证时关闭信息完善页并通知刷新首页
            case R.id.btn_go:
                // identity_res 1 (submitted) or 2 (passed) counts as verified. A bean that has not
                // loaded yet also falls through to the toast.
                if (teacherAuthBean != null && (teacherAuthBean.getIdentity_res() == 1 || teacherAuthBean.getIdentity_res() == 2)) {
                    // Passes the simple class names of both earlier info screens to the
                    // application's removeActicity, then finishes this one before posting.
                    MasterOrgApplication.newInstance()
                            .removeActicity(
                                    TeacherInfoOneActivity.class
                                            .getSimpleName());
                    MasterOrgApplication.newInstance()
                            .removeActicity(
                                    TeacherInfoTwoActivity.class
                                            .getSimpleName());
                    TeacCertificationActivity.this.finish();
                    // Posts a plain String event on the default EventBus; only subscribers
                    // registered there for String receive it.
                    EventBus.getDefault().post("刷新首页");
                } else {
                    ToastUtil.showToast(this, "身份尚未认证,请先认证");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setAuthData(TeacherAuthBean teacherAuthBean) {
        // Replaces the earlier bean on every reply. A null argument would make the four detail
        // rows do nothing again.
        this.teacherAuthBean = teacherAuthBean;
    }
}
