/*
 * Shows one classmate's profile. onCreate inflates the layout, binds the views, reads the
 * "matesId" extra set by the list screen and asks ClassMatesDetailPresenterImpl to fetch that
 * record. The presenter later calls setData, which fills each view from the bean. Two rows open
 * CourseListActivity for this student, and the "ever" extra tells them apart.
 */
package com.welravel.masterorg.classmates.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.classmates.bean.ClassMatesDetailBean;
import com.welravel.masterorg.classmates.ipresenter.IClassMatesDetailPresenter;
import com.welravel.masterorg.classmates.iview.IMatesDetailView;
import com.welravel.masterorg.classmates.presenterimpl.ClassMatesDetailPresenterImpl;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MatesDetailActivity extends Activity implements IMatesDetailView {
    private IClassMatesDetailPresenter presenter;
    private String id;
    /**
     * The last bean passed to setData; null until the first successful reply.
     */
    private ClassMatesDetailBean matesDetailBean;

    @InjectView(R.id.mates_detail_head)
    CircularImage mates_detail_head;
    @InjectView(R.id.mates_detail_name)
    TextView mates_detail_name;
    @InjectView(R.id.mates_detail_nickName)
    TextView mates_detail_nickName;
    @InjectView(R.id.mates_detail_sex)
    TextView mates_detail_sex;
    @InjectView(R.id.mates_detail_birthday)
    TextView mates_detail_birthday;
    @InjectView(R.id.mates_detail_level)
    TextView mates_detail_level;
    @InjectView(R.id.mates_detail_phone)
    TextView mates_detail_phone;
    @InjectView(R.id.mates_detail_subject)
    TextView mates_detail_subject;
    @InjectView(R.id.mates_detail_is_sub)
    TextView mates_detail_is_sub;
    @InjectView(R.id.mates_detail_before_sub)
    TextView mates_detail_before_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mates_detail);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.inject(this);
        // A missing extra yields null, which is passed to the presenter unchanged.
        id = getIntent().getStringExtra("matesId");
        // Created after binding, so when the presenter's reply calls setData, the view fields are
        // already assigned.
        presenter = new ClassMatesDetailPresenterImpl(this);
        presenter.getClassMatesDetail(id);
    }

    @OnClick({R.id.btn_back, R.id.layout_subject, R.id.layout_is_subject, R.id.layout_before_subject})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_is_subject:
                Intent isSubjectIntent = new Intent();
                isSubjectIntent.setClass(this, CourseListActivity.class);
                // Type 1 with ever 0 belongs to the row showing getNo_ever_count. The
                // before-subject row below sends ever 1 and shows getEver_count.
                isSubjectIntent.putExtra("type", 1);
                isSubjectIntent.putExtra("ever", 0);
                isSubjectIntent.putExtra("stu_id", id);
                startActivity(isSubjectIntent);
                break;
            case R.id.layout_before_subject:
                Intent beforeSubjectIntent = new Intent();
                beforeSubjectIntent.setClass(this, CourseListActivity.class);
                beforeSubjectIntent.putExtra("type", 1);
                beforeSubjectIntent.putExtra("ever", 1);
                beforeSubjectIntent.putExtra("stu_id", id);
                startActivity(beforeSubjectIntent);
        }
    }

    @Override
    public void setData(ClassMatesDetailBean matesDetailBean) {
        this.matesDetailBean = matesDetailBean;
        ImageLoader.getInstance().displayImage(matesDetailBean.getAvatar(), mates_detail_head);
        mates_detail_name.setText(matesDetailBean.getName());
        mates_detail_nickName.setText(matesDetailBean.getNickname());
        mates_detail_sex.setText(matesDetailBean.getSex());
        mates_detail_birthday.setText(matesDetailBean.getBirthday());
        mates_detail_level.setText(matesDetailBean.getDegree());
        mates_detail_phone.setText(matesDetailBean.getMobile());
        mates_detail_subject.setText(matesDetailBean.getInterested_subjects());
        // Each count is concatenated with a fixed suffix; for example, 3 becomes "3门课程".
        mates_detail_is_sub.setText(matesDetailBean.getNo_ever_count() + "门课程");
        mates_detail_before_sub.setText(matesDetailBean.getEver_count() + "门课程");
    }
}
