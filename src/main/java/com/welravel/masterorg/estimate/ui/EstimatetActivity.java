/*
 * Shows user comments for an institution or a teacher: an average rating and three aspect ratings,
 * counts of good, middling and poor comments, and a paged list. onCreate injects the views and
 * creates an EstimatePresenter with this activity as its view. The presenter loads the data and
 * calls back into setData, setTeac and setNum. Two fields steer every request: type, where 1 is
 * institution and 2 is teacher, and show, the filter code. OnClick changes both, and onRefresh and
 * onLoadMore pass them on. The flags set by the callbacks decide which list a pull or a load-more
 * gesture reloads.
 */
package com.welravel.masterorg.estimate.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.estimate.adapter.EstimateListAdapter;
import com.welravel.masterorg.estimate.bean.EstimateAllBean;
import com.welravel.masterorg.estimate.ipresenter.EstimatePresenter;
import com.welravel.masterorg.estimate.iview.IEstimateView;
import com.welravel.masterorg.estimate.presonterimpl.EstimatePresenterImpl;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.widget.XListView;

/**
 * Description:用户评论页面
 */
public class EstimatetActivity extends Activity implements IEstimateView, XListView.IXListViewListener {

    private static final String TAG = EstimatetActivity.class.getSimpleName();
    @InjectView(R.id.rel_all_comment)
    RelativeLayout rel_all;

    @InjectView(R.id.userComment_institutions_txt)
    TextView mOrgTxt;

    @InjectView(R.id.userComment_teacher)
    TextView mTeacTxt;

    @InjectView(R.id.all_comment_sourse)
    TextView mAllSource;            //总评分标签

    @InjectView(R.id.comment_source_img)
    RatingBar mAllRatin;

    @InjectView(R.id.ratingbar_consistent)
    RatingBar mConsisient;

    @InjectView(R.id.consistent_sourse)
    TextView mConsisientTxt;

    @InjectView(R.id.ratingbar_attitude)
    RatingBar mAttitude;

    @InjectView(R.id.attitude_source)
    TextView mAttitudeTxt;

    @InjectView(R.id.ratingbar_professional)
    RatingBar mProfessional;

    @InjectView(R.id.professional_source)
    TextView mProfessionalTxt;

    @InjectView(R.id.professional_txt)
    TextView mProfessionLabel;

    @InjectView(R.id.all_comment_all_txt)
    TextView mAllTxt;           //全部

    @InjectView(R.id.all_comment_good_txt)
    TextView mGoodTxt;          //好评

    @InjectView(R.id.all_comment_general_txt)
    TextView mGeneralTxt;       //中评

    @InjectView(R.id.all_comment_poor_txt)
    TextView mPoorTxt;          //差评

    @InjectView(R.id.lay_comment_sel)
    LinearLayout lay_comment_sel;

    @InjectView(R.id.comment_good_num)
    TextView mGoodNum;          //好评数量

    @InjectView(R.id.comment_general_num)
    TextView mGeneralNum;       //中评数量

    @InjectView(R.id.comment_poor_num)
    TextView mPoorNum;          //差评数量

    @InjectView(R.id.all_comment_xlv)
    XListView mXlv;

    @InjectView(R.id.comment_title)
    TextView title; //标题

    /**
     * show stays null until a filter or tab is tapped, so the first request made in onCreate sends
     * null. After that it holds "", "p", "m" or "n".
     */
    private String show = null;
    private int type = 1; //1机构2老师
    @InjectView(R.id.layout_select)
    LinearLayout layout_select;
    private TeacherListAdapter teacAdapter;
    private EstimateListAdapter estimateAdapter;

    private EstimatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Injection has to follow setContentView, because the views are looked up in the content
        // view that call creates.
        ButterKnife.inject(this);
        // The summary and the filter bar start hidden and only appear once setData receives a
        // comment adapter.
        rel_all.setVisibility(View.GONE);
        lay_comment_sel.setVisibility(View.GONE);
        presenter = new EstimatePresenterImpl(this);
        // Registering this activity makes the list's refresh and load-more gestures call onRefresh
        // and onLoadMore below.
        mXlv.setXListViewListener(this);
        String teacherId = getIntent().getStringExtra("teacherId");
        // There are three cases. A non-empty teacherId extra selects teacher mode and hides the
        // tab switch. A user who is a teacher gets the same mode. Anyone else gets institution
        // comments. onCreate itself calls getCommentList only in the last case.
        if (!TextUtils.isEmpty(teacherId)) {
            title.setText("给老师的评价");
            layout_select.setVisibility(View.GONE);
            presenter.setTeac_id(teacherId);

            type = 2;
        } else if (MasterOrgApplication.newInstance().isTeacher()) {
            title.setText("给老师的评价");
            layout_select.setVisibility(View.GONE);
            presenter.setTeac_id(teacherId);
            type = 2;
        } else {
            // With no click yet, this first request is getCommentList(null, 1).
            presenter.getCommentList(show, type);
        }


    }

    /**
     * 点击事件：返回、切换机构/老师评论、按评价类型筛选
     */
    @OnClick({R.id.btn_back, R.id.layou_teacher_institutions, R.id.layou_teacher_comment, R.id.rel_all_comment_all,
            R.id.rel_all_comment_good, R.id.rel_all_comment_general, R.id.rel_all_comment_poor})
    void OnClick(View view) {
        // Tab cases change type and clear the filter. Filter cases keep type and change show. Each
        // case starts again from the first page.
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            // The institution tab sets type 1, clears the filter and goes back to page 1. It then
            // highlights its own label and moves the filter highlight back to All.
            case R.id.layou_teacher_institutions:
                type = 1;
                //选择点评老师或者机构
                show = "";
                presenter.setPage(1);
                presenter.getCommentList(show, type);
                mOrgTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                mTeacTxt.setTextColor(getResources().getColor(R.color.black));
                setTextColor();
                mAllTxt.setTextColor(getResources().getColor(R.color.course_btn));
                break;
            // The teacher tab asks for the teacher list instead of a comment list. It does not
            // call setPage here.
            case R.id.layou_teacher_comment:
                type = 2;
                show = "";
                presenter.getTeacList();
                mTeacTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                mOrgTxt.setTextColor(getResources().getColor(R.color.black));
                setTextColor();
                mAllTxt.setTextColor(getResources().getColor(R.color.course_btn));
                break;
            // Every filter case follows the same steps: reset to page 1 so the filtered list
            // starts from its first page, set the filter code, then request with the current type.
            // For example, tapping poor on the institution tab sends ("n", 1).
            case R.id.rel_all_comment_all://全部评论
                presenter.setPage(1);
                show = "";
                presenter.getCommentList(show, type);
                setTextColor();
                mAllTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                break;
            case R.id.rel_all_comment_good://好评
                presenter.setPage(1);
                show = "p";
                presenter.getCommentList(show, type);
                setTextColor();
                mGoodTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                break;
            case R.id.rel_all_comment_general://中评
                presenter.setPage(1);
                show = "m";
                presenter.getCommentList(show, type);
                setTextColor();
                mGeneralTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                break;
            case R.id.rel_all_comment_poor://差评
                presenter.setPage(1);
                show = "n";
                presenter.getCommentList(show, type);
                setTextColor();
                mPoorTxt.setTextColor(getResources().getColor(R.color.course_btn)); //改变文字颜色
                break;
        }
    }

    /**
     * Sets all four filter labels back to the neutral colour. Callers highlight one label after
     * calling this, and calling it after the highlight would undo it.
     */
    private void setTextColor() {
        mAllTxt.setTextColor(getResources().getColor(R.color.course_list_key_color)); //恢复文字颜色
        mGoodTxt.setTextColor(getResources().getColor(R.color.course_list_key_color));
        mGeneralTxt.setTextColor(getResources().getColor(R.color.course_list_key_color));
        mPoorTxt.setTextColor(getResources().getColor(R.color.course_list_key_color));
    }


    @Override
    public XListView getXlv() {
        return mXlv;
    }

    /**
     * Each flag is changed only by its own callback, so both can be true at once if setData and
     * setTeac have each been called with true.
     */
    private boolean estimateShown;
    private boolean teacherShown;

    @Override
    public void setData(EstimateListAdapter adapter, boolean isEstimate) {
        // The flag is stored even when isEstimate is false, but the adapter is attached only when it is
        // true. A false result leaves the previous adapter on screen.
        estimateShown = isEstimate;
        if (isEstimate) {
            rel_all.setVisibility(View.VISIBLE);
            lay_comment_sel.setVisibility(View.VISIBLE);
            mXlv.setAdapter(adapter);
        }
    }

    @Override
    public void setTeac(TeacherListAdapter adapter, boolean isTeacher) {
        // The teacher list has no rating summary or filters, so both are hidden. The flag is
        // stored even when isTeacher is false, but the adapter is attached only when it is true.
        teacherShown = isTeacher;
        if (isTeacher) {
            rel_all.setVisibility(View.GONE);
            lay_comment_sel.setVisibility(View.GONE);
            mXlv.setAdapter(adapter);
        }
    }

    @Override
    public void setNum(EstimateAllBean estimateAllBean) {
        // Prefixing "" turns each count into a string, so setText shows the value itself; an int
        // passed alone would be treated as a resource id.
        mGoodNum.setText("" + estimateAllBean.getPositive_num());
        mGeneralNum.setText("" + estimateAllBean.getModerate_num());
        mPoorNum.setText("" + estimateAllBean.getNagetive_num());
        mAllSource.setText("" + estimateAllBean.getMark_avg());

        mAllRatin.setRating(estimateAllBean.getMark_avg());
        // The aspect scores are shown with ".0分" appended, so a mark of 4 is shown as "4.0分" and
        // also drawn as four stars.
        mConsisientTxt.setText(estimateAllBean.getMark_identical() + ".0分");
        mConsisient.setRating(estimateAllBean.getMark_identical());
        mAttitudeTxt.setText(estimateAllBean.getMark_attitude() + ".0分");
        mAttitude.setRating(estimateAllBean.getMark_attitude());
        // setNum reads type as it is when the result arrives. Teacher data fills the third row
        // with the 专业水平 label and mark_professional, read as a field directly. Any other type
        // shows the 学习环境 label and the environment mark.
        if (type == 2) {
            mProfessionLabel.setText("专业水平");
            mProfessionalTxt.setText(estimateAllBean.mark_professional + ".0分");
            mProfessional.setRating(estimateAllBean.mark_professional);
        } else {
            mProfessionLabel.setText("学习环境");
            mProfessionalTxt.setText(estimateAllBean.getMark_environment() + ".0分");
            mProfessional.setRating(estimateAllBean.getMark_environment());
        }
    }


    @Override
    public void onRefresh() {
        // If both flags are set, both refresh requests are sent.
        if (estimateShown) {
            presenter.Refresh(show, type);
        }
        if (teacherShown) {
            presenter.teacRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (estimateShown) {
            // The current show and type are passed on, so the next page keeps the active tab and
            // filter.
            presenter.Load(show, type);
        }
        if (teacherShown) {
            presenter.teacLoad();
        }
    }
}
