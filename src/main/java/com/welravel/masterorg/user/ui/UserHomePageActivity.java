/*
 * Shows a user's home page: a header, a pull-to-refresh course list and an experience panel,
 * filled by a presenter that calls back into this view. onCreate injects the views, creates the
 * presenter with this activity as its view and wires the listeners. It then writes the mobile
 * intent extra into the title and phone fields and requests info and experience. setData and
 * setExp are the presenter's callbacks. One onClick serves both the screen and the class-type
 * dialog, and isCourseTab decides whether a chosen class type reloads the list.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacher.bean.SimpleTeacherBean;
import com.welravel.masterorg.user.ipresenter.IUserHomePagePresenter;
import com.welravel.masterorg.user.ipresenterimpl.UserHomePagePresenterImpl;
import com.welravel.masterorg.user.iview.IUserHomePageView;
import com.welravel.masterorg.widget.BaseImageView;
import com.welravel.masterorg.widget.CircularImage;
import com.welravel.masterorg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserHomePageActivity extends Activity implements IUserHomePageView, XListView.IXListViewListener, View.OnClickListener {

    @InjectView(R.id.userComment_institutions_txt)
    TextView mLayoutCourseTitle;
    @InjectView(R.id.userComment_teacher)
    TextView mLayoutExperienceTitle;
    @InjectView(R.id.rl_empty)
    RelativeLayout mEmptyView;
    @InjectView(R.id.home_page_title)
    TextView mTitle;
    @InjectView(R.id.tv_share)
    TextView mShare;
    @InjectView(R.id.btn_back)
    BaseImageView mBack;
    @InjectView(R.id.home_page_top_image_icon)
    CircularImage mPhoto;
    @InjectView(R.id.home_page_phone)
    TextView mPhone;
    @InjectView(R.id.home_page_auth)
    TextView mAuth;
    @InjectView(R.id.home_page_comment)
    TextView mComment;
    @InjectView(R.id.home_page_layout_course)
    LinearLayout mCourse;
    @InjectView(R.id.home_page_layout_experience)
    LinearLayout mExperience;
    @InjectView(R.id.lv_list)
    XListView mXListView;
    @InjectView(R.id.home_page_class_type)
    TextView mClassType;
    @InjectView(R.id.rel_teacher_detail_two)
    LinearLayout mRightCommentContainer;
    @InjectView(R.id.teacher_detail_people_num)
    TextView mStudentCount;
    @InjectView(R.id.teacher_detail_hour_num)
    TextView mHourNum;
    @InjectView(R.id.teacher_detail_percentage_num)
    TextView mPercentNum;
    private IUserHomePagePresenter mPresenter;
    /**
     * Starts true, so a class type picked before any tab is tapped still refreshes the list.
     * refreshCourseByClassType ignores selections while this is false.
     */
    private boolean isCourseTab = true;
    /**
     * Created on the first class-type tap and reused afterwards; its content view is replaced
     * every time it is shown.
     */
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_page);
        ButterKnife.inject(this);
        mPresenter = new UserHomePagePresenterImpl(this);
        initListener();
        String mobile = getIntent().getStringExtra("mobile");
        mTitle.setText(mobile);
        mPhone.setText(mobile);
        // Info and experience are requested together, with 0 passed to the presenter unchanged.
        // The empty view's click case issues the same pair again as a retry.
        mPresenter.getInfo(0);
        mPresenter.getExp();
    }

    private void initListener() {
        // The empty view is visible from the start and only setData hides it, so it stays tappable
        // for a retry until info arrives.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        // Pull-up loading is switched off while pull-to-refresh stays on. Both gestures reach this
        // activity through setXListViewListener.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        mCourse.setOnClickListener(this);
        mExperience.setOnClickListener(this);
        mClassType.setOnClickListener(this);
    }


    @Override
    public void setData(SimpleTeacherBean bean) {
        mEmptyView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(bean.avatar, mPhoto);
        // %s formats any type, so an authenNum of 3 gives "3项认证 | ", and a null field prints as
        // "null".
        mAuth.setText(String.format("%s项认证 | ", bean.authenNum));
        mComment.setText(String.format("%s个评价", bean.commentTotalNum));
    }

    @Override
    public void setExp(SimpleTeacherBean bean) {
        mHourNum.setText(bean.teachingHours);
        mStudentCount.setText(bean.studentNum);
        // Appends a percent sign to the raw value without rounding or a range check, so 98 shows
        // as 98%.
        mPercentNum.setText(bean.commentPositivePercent + "%");
    }

    @Override
    public XListView getListView() {
        return mXListView;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        mPresenter.onRefresh();
    }

    @Override
    public void onLoadMore() {
        mPresenter.onLoadMore();
    }

    /**
     * Dispatches on the clicked view's id. The dialog's four class-type options also arrive here,
     * because showSelectClassTypeDialog registers this activity as their listener. Only the
     * dialog's cancel option has its own listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_empty:
                mPresenter.getInfo(0);
                mPresenter.getExp();
                break;
            case R.id.tv_share:
                mPresenter.share();
                break;
            // The course and experience cases mirror each other: each shows its own panel, hides
            // the other one and moves the highlight colour to its own title.
            case R.id.home_page_layout_course:
                isCourseTab = true;
                mXListView.setVisibility(View.VISIBLE);
                mLayoutCourseTitle
                        .setTextColor(getResources().getColor(R.color.course_btn));
                mRightCommentContainer.setVisibility(View.GONE);
                mLayoutExperienceTitle.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.home_page_layout_experience:
                isCourseTab = false;
                mRightCommentContainer.setVisibility(View.VISIBLE);
                mLayoutExperienceTitle.setTextColor(getResources().getColor(
                        R.color.course_btn));
                mXListView.setVisibility(View.GONE);
                mLayoutCourseTitle
                        .setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.home_page_class_type:
                showSelectClassTypeDialog();
                break;
            // Each option passes a numeric class type and the label to show on the class-type
            // view.
            case R.id.tv_exp:
                refreshCourseByClassType(-6, "体验课");
                break;
            case R.id.tv_min_class:
                refreshCourseByClassType(-10, "小班");
                break;
            case R.id.tv_one_class:
                refreshCourseByClassType(-1, "一对一");
                break;
            case R.id.tv_max_class:
                refreshCourseByClassType(-20, "大班");
                break;
            default:
                break;
        }
    }

    /**
     * Always closes the dialog. Only on the course tab does it store the type, reload through
     * onRefresh and update the label; on the experience tab the choice is dropped. setClassType
     * runs before onRefresh so that the reload uses the new type.
     */
    private void refreshCourseByClassType(int classType, String typeMsg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (isCourseTab) {
            mPresenter.setClassType(classType);
            mPresenter.onRefresh();
            mClassType.setText(typeMsg);
        }
    }

    /**
     * 显示选择课程的对话框.
     */
    private void showSelectClassTypeDialog() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
        }
        // A fresh view is inflated on each call, so its listeners are attached again and nothing
        // carries over from the previous showing.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_page_course_type, null);
        view.findViewById(R.id.tv_exp).setOnClickListener(this);
        view.findViewById(R.id.tv_min_class).setOnClickListener(this);
        view.findViewById(R.id.tv_max_class).setOnClickListener(this);
        view.findViewById(R.id.tv_one_class).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // The content is set after show because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier. The gravity call then pins the
        // dialog to the bottom of the window.
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
