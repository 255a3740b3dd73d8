/*
 * Shows one course's details and lets the user see and pick hour packages. onCreate inflates the
 * layout, injects the views, reads the course "id" extra and asks a CourseController to fetch the
 * detail. The result comes back as a Message through the static MyHandler, which passes it to the
 * activity's handleMessage only while the activity is still reachable. On success showData fills
 * every section from the CourseDetailBean, highlights the selected sub-course and the first hour
 * option, and prices that first option. On failure a toast appears, and the empty container shown
 * since onCreate stays visible as a tap-to-retry target.
 */
package com.welravel.masterorg.courses.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.bean.CourseDetailBean;
import com.welravel.masterorg.common.bean.CourseDetailPeriod;
import com.welravel.masterorg.common.bean.DisCountNv;
import com.welravel.masterorg.common.bean.ShareInfoVo;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ShareUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.courses.adapter.CourseDetailAdapter;
import com.welravel.masterorg.courses.business.CourseBusiness;
import com.welravel.masterorg.courses.controller.CourseController;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.widget.BaseImageView;
import com.welravel.masterorg.widget.CircularImage;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.welravel.masterorg.widget.MyScrollowView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页面
 */
public class CouseDetailActivity extends Activity {

    /**
     * Log tag for the error text of a failed load.
     */
    private static final String TAG = CouseDetailActivity.class.getSimpleName();
    @InjectView(R.id.course_detail_top_imageview)
    ImageView mTopImageView;

    @InjectView(R.id.course_head_icon)
    CircularImage mTeacherInfoImageView;
    @InjectView(R.id.course_detail_title_textview)
    TextView mTitleTextView;
    @InjectView(R.id.course_teac_sex)
    ImageView mTeacherInfoSex;
    @InjectView(R.id.is_school_teac)
    TextView mTeacherIsSchool;
    @InjectView(R.id.course_teac_name)
    TextView mTeacherInfoName;
    @InjectView(R.id.course_teac_dynamic)
    TextView mTeacherDynamic;
    @InjectView(R.id.course_teac_auth)
    TextView mTeacherAuth;
    @InjectView(R.id.course_teac_comment)
    TextView mTeacherComment;
    @InjectView(R.id.mAddCourseComment)
    TextView mAddCourseComment;

    @InjectView(R.id.course_discount)
    ImageView course_discount;
    @InjectView(R.id.mNegotiated)
    TextView mNegotiated;
    @InjectView(R.id.mSchoolHave)
    TextView mSchoolHave;
    @InjectView(R.id.course_hour_length)
    TextView course_hour_length;

    @InjectView(R.id.rel_comment)
    RelativeLayout rel_comment;
    @InjectView(R.id.course_comment_teac_time)
    TextView course_comment_teac_time;
    @InjectView(R.id.course_comment_teac_content)
    TextView course_comment_teac_content;
    @InjectView(R.id.mHowManyHour)
    TextView mHowManyHour;

    @InjectView(R.id.mAll_comment_source)
    TextView mAll_comment_source;
    @InjectView(R.id.mComment_num)
    TextView mComment_num;
    @InjectView(R.id.course_comment_teac_name)
    TextView course_comment_teac_name;
    @InjectView(R.id.course_comment_state)
    TextView course_comment_state;
    @InjectView(R.id.course_comment_img)
    ImageView course_comment_img;

    @InjectView(R.id.course_detail_item_course_name)
    TextView mCourseDetailName;
    @InjectView(R.id.course_detail_item_unit_price)
    TextView mCourseDetailUnitPrice;
    @InjectView(R.id.course_detail_item_total_price)
    TextView mCourseDetailTotalPrice;
    @InjectView(R.id.course_detail_item_min_register_people)
    TextView mCourseDetailMinPeople;
    @InjectView(R.id.course_detail_item_max_register_people)
    TextView mCourseDetailMaxPeople;
    @InjectView(R.id.course_detail_item_had_register_people)
    TextView mCourseDetailHadPeople;
    @InjectView(R.id.course_detail_item_book_time)
    TextView mCourseDetailTime;
    @InjectView(R.id.course_detail_item_address)
    TextView mCourseDetailAddress;

    @InjectView(R.id.course_detail_teacher_info_description)
    TextView mTeacherInfoDescription;

    @InjectView(R.id.mFree_txt)
    TextView mFree_txt;
    @InjectView(R.id.mSingle_txt)
    TextView mSingle_txt;
    @InjectView(R.id.mFive_class_txt)
    TextView mFive_class_txt;
    @InjectView(R.id.mTen_class_txt)
    TextView mTen_class_txt;

    @InjectView(R.id.course_detail_scrollview)
    MyScrollowView mScrollowView;

    @InjectView(R.id.course_detail_list_view)
    ListView mCourseTableListView;
    @InjectView(R.id.mLoad_listView)
    TextView mLoad_listView;
    @InjectView(R.id.layout_hour_one)
    LinearLayout layout_hour_one;
    @InjectView(R.id.layout_hour_two)
    LinearLayout layout_hour_two;
    @InjectView(R.id.course_hour_num)
    TextView course_hour_num;

    @InjectView(R.id.layout_course_shop_hour)
    LinearLayout layout_course_shop_hour;

    @InjectView(R.id.mOneHour)
    TextView mOneHour;
    @InjectView(R.id.mOneHourDis)
    TextView mOneHourDis;
    @InjectView(R.id.mOneRel)
    RelativeLayout mOneRel;
    @InjectView(R.id.mTenHour)
    TextView mTenHour;
    @InjectView(R.id.mTenHourDis)
    TextView mTenHourDis;
    @InjectView(R.id.mTenRel)
    RelativeLayout mTenRel;
    @InjectView(R.id.mCustom)
    TextView mCustom;
    @InjectView(R.id.mCustomDis)
    TextView mCustomDis;
    @InjectView(R.id.mCustomRel)
    RelativeLayout mCustomRel;

    @InjectView(R.id.mOneHourTwo)
    TextView mOneHourTwo;
    @InjectView(R.id.mOneHourDisTwo)
    TextView mOneHourDisTwo;
    @InjectView(R.id.mOneRelTwo)
    RelativeLayout mOneRelTwo;
    @InjectView(R.id.mTenHourTwo)
    TextView mTenHourTwo;
    @InjectView(R.id.mTenHourDisTwo)
    TextView mTenHourDisTwo;
    @InjectView(R.id.mTenRelTwo)
    RelativeLayout mTenRelTwo;
    @InjectView(R.id.course_share)
    BaseImageView mImgShare;
    @InjectView(R.id.ll_comment_container)
    LinearLayout mCommentContainer;
    @InjectView(R.id.rl_empty)
    RelativeLayout mEmptyContainer;


    /**
     * Created in onCreate with an empty message and dismissed after a successful load.
     */
    private CustomProgressDialog progressDialog;
    private CourseController controller;
    /**
     * Built while the activity is constructed, so it uses the main thread's looper. It is handed
     * to the controller, and load results arrive on the main thread as Messages.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Null until the success message arrives. showShareDialog tests for null; the comment-list
     * click reads it directly.
     */
    private CourseDetailBean mCourseDetail;
    /**
     * Type name of the first sub-course, set in showData. It stays "" when the course has no
     * sub-courses.
     */
    private String class_type = "";

    /**
     * Course id from the launching Intent's "id" extra. The same value is sent again on every
     * retry.
     */
    private String id;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<CourseDetailPeriod> mListPeriod;
    private List<DisCountNv> listDisCountNvs;
    private boolean mHasPeriods = true;
    private boolean mIsCustomHour = false;
    private int mHourNum;//课时
    public double unitPrice = 0;
    private int x, y;
    /**
     * The five hour-option containers in display order: three in the first row, then two in the
     * second. reductionRel resets them all by walking this array.
     */
    private RelativeLayout[] relHour;
    /**
     * Total for the first hour option: unit price times hours, scaled by the discount in tenths
     * when one is set.
     */
    private double money = 0;
    private double moneyCount;
    /**
     * Always two decimals and at least one integer digit, e.g. 800.0 gives "800.00" and 0.5 gives
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Discount of the first hour option, in tenths as the "折" labels show it; 0 means no discount.
     * Set only when the first option is custom or has a nonzero discount.
     */
    private int disCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail);
        // setContentView must come first because the injector looks up every view in the
        // activity's content.
        ButterKnife.inject(this);

        // getStringExtra returns null when the extra is absent, and that value is passed on
        // unchanged.
        id = getIntent().getStringExtra("id");
        progressDialog = new CustomProgressDialog(this, "");

        controller = new CourseController(this, handler);

        // Built only after inject. Before it, these fields are null, and reductionRel would fail
        // on them.
        relHour = new RelativeLayout[]{mOneRel, mTenRel, mCustomRel, mOneRelTwo, mTenRelTwo};
        // The empty container is shown before the request and hidden only on success, so a failed
        // load leaves something to tap for a retry.
        mEmptyContainer.setVisibility(View.VISIBLE);
        controller.getCourseDetail(id);

        mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // Before the first successful load there is no course to share, so only a toast appears.
        if (null == mCourseDetail) {
            ToastUtil.showToast(CouseDetailActivity.this, "当前无内容分享");
        } else {
            // The share link is the course page address with the course id added as the id
            // parameter.
            StringBuffer url = new StringBuffer("http://m.course-share.example/mobile/course/detail?id=");
            url.append(mCourseDetail.getCourse_id());

            ShareUtil share = new ShareUtil();
            ShareInfoVo vo = new ShareInfoVo();
            // The invite code comes from the application object. It is appended only when
            // non-empty, so the link never ends in an empty code parameter.
            String code = MasterOrgApplication.newInstance().inviteCode;
            if (!TextUtils.isEmpty(code)) {
                url.append("&code=" + code);
            }
            vo.setUrl(url.toString());
            vo.setTitle(mCourseDetail.getCourse_name());
            vo.setContent(mCourseDetail.getIntroduce());
            vo.setImgurl(mCourseDetail.getCourse_img());
            // The local image path comes from ImageLoader's disk cache and is looked up only when
            // the course has an image URL.
            if (!TextUtils.isEmpty(mCourseDetail.getCourse_img())) {
                vo.setImgFilePath(ImageLoader.getInstance().getDiscCache().get(mCourseDetail.getCourse_img()).getAbsolutePath());
            }
            share.showShare(vo, this);
        }
    }

    /**
     * MyHandler calls this on the main thread. msg.what picks success or failure, and msg.obj
     * carries either the CourseDetailBean or the error text.
     */
    public void handleMessage(Message msg) {
        if (msg.what == CourseBusiness.STATE_GETCOURSEDETAIL_SUCCESS) {//课程详情加载成功
            mEmptyContainer.setVisibility(View.GONE);
            // The bean is stored before showData runs, because showData reads every value from
            // mCourseDetail.
            mCourseDetail = (CourseDetailBean) msg.obj;
            showData();
            progressDialog.dismiss();

        } else if (msg.what == CourseBusiness.STATE_GETCOURSEDETAIL_ERROR) {//课程详情加载失败
            ToastUtil.showToast(this, "加载数据失败");
            // The error payload is cast to String, so a message carrying any other type would
            // throw here.
            LogUtil.Logd(TAG, (String) msg.obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler's weak reference, so a load result that arrives after destruction is
        // dropped instead of touching the views.
        handler.onDestroy();
    }

    /**
     * Fills the whole page from mCourseDetail, so it requires a loaded bean. It also sets
     * unitPrice, class_type, mListPeriod, listDisCountNvs, mHasPeriods, mHourNum, money and
     * disCount, which later code reads.
     */
    private void showData() {
        mScrollowView.setVisibility(View.VISIBLE);
        // unit_price arrives as text, e.g. "120" becomes 120.0, and it is the base of every
        // computed total. A non-numeric value throws NumberFormatException and stops showData
        // here.
        unitPrice = Double.parseDouble(mCourseDetail.getUnit_price());//单价
        imageLoader.displayImage(mCourseDetail.getCourse_img(), mTopImageView);
        imageLoader.displayImage(mCourseDetail.getAvatar_url(), mTeacherInfoImageView);
        mTitleTextView.setText(mCourseDetail.getCourse_name());
        // Sex "0" and "1" choose the boy and girl drawables. Any other value leaves the icon's
        // background as it was.
        if (mCourseDetail.getTeacher_sex().equals("0")) {
            mTeacherInfoSex.setBackgroundResource(R.drawable.teacher_detail_boy);
        }
        if (mCourseDetail.getTeacher_sex().equals("1")) {
            mTeacherInfoSex.setBackgroundResource(R.drawable.teacher_detail_girl);
        }
        if (mCourseDetail.isBelong_org()) {
            mTeacherIsSchool.setText("机构老师");
        } else {
            mTeacherIsSchool.setText("个人老师");
        }
        mTeacherInfoName.setText(mCourseDetail.getTeacher_name());
        mTeacherDynamic.setText(mCourseDetail.getIntroduce());
        mTeacherAuth.setText(mCourseDetail.getAuth_count() + "项认证");
        mTeacherComment.setText(mCourseDetail.getComment_count() + "条评价");
        // The add-comment entry shows only when comment_abled is exactly 1.
        if (mCourseDetail.getComment_abled() == 1) {//是否评课
            mAddCourseComment.setVisibility(View.VISIBLE);
        } else {
            mAddCourseComment.setVisibility(View.GONE);
        }

        // class_type "-6" gets the t_exe badge and keeps its visibility. Otherwise discount_type
        // "0" hides the badge, and any other discount_type shows the discount drawable.
        if (mCourseDetail.getClass_type().equals("-6")) {
            course_discount.setBackgroundResource(R.drawable.t_exe);
        } else if (mCourseDetail.getDiscount_type().equals("0") || mCourseDetail.getClass_type().equals("-6")) {
            course_discount.setVisibility(View.GONE);
        } else {
            course_discount.setBackgroundResource(R.drawable.course_discount);
        }

        // course_selecttwo_border is the highlighted border and course_select_border the plain
        // one. class_type "-1" highlights mNegotiated; every other type highlights mSchoolHave.
        if (mCourseDetail.getClass_type().equals("-1")) {
            mNegotiated.setBackgroundResource(R.drawable.course_selecttwo_border);
            mSchoolHave.setBackgroundResource(R.drawable.course_select_border);
        } else {
            mSchoolHave.setBackgroundResource(R.drawable.course_selecttwo_border);
            mNegotiated.setBackgroundResource(R.drawable.course_select_border);
        }
        course_hour_length.setText(mCourseDetail.getMinutes());

        // Only the first comment is shown. The comment value 好评, 中评 or 差评 picks the icon, and any
        // other value leaves the icon unchanged. With no comments, rel_comment's visibility is
        // left as it is.
        if (mCourseDetail.getCommment().size() > 0) {
            rel_comment.setVisibility(View.VISIBLE);
            course_comment_teac_time.setText(mCourseDetail.getCommment().get(0).getCreate_date());
            course_comment_teac_content.setText(mCourseDetail.getCommment().get(0).getContent());
            mHowManyHour.setText(mCourseDetail.getCommment().get(0).getCourse_period_name());
            course_comment_teac_name.setText(mCourseDetail.getCommment().get(0).getMobile());
            course_comment_state.setText(mCourseDetail.getCommment().get(0).getComemnt());
            if (mCourseDetail.getCommment().get(0).getComemnt().equals("好评")) {
                course_comment_img.setBackgroundResource(R.drawable.course_good_img);
            }
            if (mCourseDetail.getCommment().get(0).getComemnt().equals("中评")) {
                course_comment_img.setBackgroundResource(R.drawable.course_poor_img);
            }
            if (mCourseDetail.getCommment().get(0).getComemnt().equals("差评")) {
                course_comment_img.setBackgroundResource(R.drawable.e_wor);
            }
        }
        // Appending "" turns the average mark into text for setText.
        mAll_comment_source.setText(mCourseDetail.getMark_avg() + "");
        mComment_num.setText(mCourseDetail.getComment_count() + "条评论");
        mCourseDetailName.setText(mCourseDetail.getCourse_name());
        mCourseDetailUnitPrice.setText(mCourseDetail.getUnit_price());
        mCourseDetailMinPeople.setText(mCourseDetail.getMin_num());
        mCourseDetailMaxPeople.setText(mCourseDetail.getMax_num());
        mCourseDetailHadPeople.setText(mCourseDetail.getOrder_num());
        mCourseDetailTime.setText(mCourseDetail.getStart_date().getStart());
        mCourseDetailAddress.setText(mCourseDetail.getAddress());

        // One to four sub-courses fill that many of the four labels in order. With five or more,
        // no case matches and no label is filled. reduction resets all four borders before each
        // highlight, so if several entries are selected only the last one stays highlighted. For
        // example, entries 0 and 2 selected leaves mFive_class_txt highlighted.
        if (mCourseDetail.getSub_course().size() > 0) {
            int num = mCourseDetail.getSub_course().size();
            // Set from the first entry whatever the count, even when the switch below fills no
            // label.
            class_type = mCourseDetail.getSub_course().get(0).getType_name();
            switch (num) {
                case 1:
                    mFree_txt.setText(mCourseDetail.getSub_course().get(0).getType_name());
                    if (mCourseDetail.getSub_course().get(0).isIs_sel()) {
                        reduction();
                        mFree_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFree_txt.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mFree_txt.setText(mCourseDetail.getSub_course().get(0).getType_name());
                    if (mCourseDetail.getSub_course().get(0).isIs_sel()) {
                        reduction();
                        mFree_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mSingle_txt.setText(mCourseDetail.getSub_course().get(1).getType_name());
                    if (mCourseDetail.getSub_course().get(1).isIs_sel()) {
                        reduction();
                        mSingle_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFree_txt.setVisibility(View.VISIBLE);
                    mSingle_txt.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mFree_txt.setText(mCourseDetail.getSub_course().get(0).getType_name());
                    if (mCourseDetail.getSub_course().get(0).isIs_sel()) {
                        reduction();
                        mFree_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mSingle_txt.setText(mCourseDetail.getSub_course().get(1).getType_name());
                    if (mCourseDetail.getSub_course().get(1).isIs_sel()) {
                        reduction();
                        mSingle_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFive_class_txt.setText(mCourseDetail.getSub_course().get(2).getType_name());
                    if (mCourseDetail.getSub_course().get(2).isIs_sel()) {
                        reduction();
                        mFive_class_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFree_txt.setVisibility(View.VISIBLE);
                    mSingle_txt.setVisibility(View.VISIBLE);
                    mFive_class_txt.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mFree_txt.setText(mCourseDetail.getSub_course().get(0).getType_name());
                    if (mCourseDetail.getSub_course().get(0).isIs_sel()) {
                        reduction();
                        mFree_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mSingle_txt.setText(mCourseDetail.getSub_course().get(1).getType_name());
                    if (mCourseDetail.getSub_course().get(1).isIs_sel()) {
                        reduction();
                        mSingle_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFive_class_txt.setText(mCourseDetail.getSub_course().get(2).getType_name());
                    if (mCourseDetail.getSub_course().get(2).isIs_sel()) {
                        reduction();
                        mFive_class_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mTen_class_txt.setText(mCourseDetail.getSub_course().get(3).getType_name());
                    if (mCourseDetail.getSub_course().get(3).isIs_sel()) {
                        reduction();
                        mTen_class_txt.setBackgroundResource(R.drawable.course_selecttwo_border);
                    }
                    mFree_txt.setVisibility(View.VISIBLE);
                    mSingle_txt.setVisibility(View.VISIBLE);
                    mFive_class_txt.setVisibility(View.VISIBLE);
                    mTen_class_txt.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // With more than two periods only the first two are listed, and the "expand more" label
        // appears. With none, mHasPeriods is cleared and the same label shows the no-periods text
        // instead.
        if (mCourseDetail.getPeriod().size() > 0) {
            if (mCourseDetail.getPeriod().size() > 2) {
                // subList is a view backed by the bean's own period list, not a separate list; it
                // holds indices 0 and 1.
                mListPeriod = mCourseDetail.getPeriod().subList(0, 2);
                mCourseTableListView.setAdapter(new CourseDetailAdapter(this, mListPeriod));
                mLoad_listView.setText("展开更多");
                mLoad_listView.setVisibility(View.VISIBLE);
                CommonUtil.setListViewHeight(mCourseTableListView);
            } else {
                mLoad_listView.setVisibility(View.GONE);
                mCourseTableListView.setAdapter(new CourseDetailAdapter(this, mCourseDetail.getPeriod()));
                CommonUtil.setListViewHeight(mCourseTableListView);
            }
        } else {
            mHasPeriods = false;
            mLoad_listView.setText("暂无课时");
            mLoad_listView.setVisibility(View.VISIBLE);
        }

        // After this, listDisCountNvs is never null; an empty discount list becomes a new empty
        // list.
        if (mCourseDetail.getDiscount_list().size() > 0) {
            listDisCountNvs = mCourseDetail.getDiscount_list();
        } else {
            listDisCountNvs = new ArrayList<DisCountNv>();
        }

        // Only the first hour option is priced. Its count goes into mHourNum. A custom first
        // option takes its count from the stepper text instead and shows unit_price as the total,
        // with no "￥" prefix. With more than six options no case matches: row one shows, but no
        // slot is filled.
        if (mCourseDetail.getPeriod_select() != null && mCourseDetail.getPeriod_select().size() > 0) {
            mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();
            int hourSize = mCourseDetail.getPeriod_select().size();
            layout_hour_one.setVisibility(View.VISIBLE);
            // Every case prices the first option the same way; they differ only in the count
            // passed to getHourData, which decides how many slots are filled.
            switch (hourSize) {
                case 1:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        // Integer.parseInt throws NumberFormatException if the stepper text is not
                        // an integer.
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        // The discount is in tenths. For example, unit price 100, 10 hours and
                        // discount 8 give 100 × 10 × 8 × 0.1 = 800.0, displayed as "￥800.00".
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c =   mCourseDetail.getPeriod_select().get(0).getNum();
                            double a=  unitPrice * c;//底价*数量
                            money = a * (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                            disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            // With no discount the total is just hours times unit price, e.g. 10 ×
                            // 100 shows "￥1000.00".
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    // Fills the one option slot and highlights it, and hides the second row.
                    getHourData(1);
                    break;
                case 2:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c = mCourseDetail.getPeriod_select().get(0).getNum();
                            double a = unitPrice * c;//底价*数量
                            money = a * (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                             disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    getHourData(2);
                    break;
                case 3:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c =  mCourseDetail.getPeriod_select().get(0).getNum();
                            double a =  unitPrice * c;//底价*数量
                            money = a * (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                            disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    getHourData(3);
                    break;
                case 4:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c = mCourseDetail.getPeriod_select().get(0).getNum();
                            double a = unitPrice * c;//底价*数量
                            money = a * (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                            disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    getHourData(4);
                    break;
                case 5:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c =  mCourseDetail.getPeriod_select().get(0).getNum();
                            double a=  unitPrice * c;//底价*数量
                            money = a* (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                            disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    getHourData(5);
                    break;
                // Six options still use only the five slots; getHourData(6) reads indices 0 to 4,
                // so the sixth option is not shown.
                case 6:
                    if (mCourseDetail.getPeriod_select().get(0).getShowstr().equals("自定义课时")) {
                        mHourNum = Integer.parseInt(course_hour_num.getText().toString());
                        layout_course_shop_hour.setVisibility(View.VISIBLE);
                        mCourseDetailTotalPrice.setText(mCourseDetail.getUnit_price());
                        disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                    } else {
                        layout_course_shop_hour.setVisibility(View.GONE);
                        mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();//课时
                        if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                            double c =  mCourseDetail.getPeriod_select().get(0).getNum();
                            double a = unitPrice * c;//底价*数量
                            money = a* (mCourseDetail.getPeriod_select().get(0).getDiscount()) * 0.1;//总价
                           disCount = mCourseDetail.getPeriod_select().get(0).getDiscount();
                        } else {
                            money = mCourseDetail.getPeriod_select().get(0).getNum() * unitPrice;
                        }
                        mCourseDetailTotalPrice.setText("￥" + df.format(money));//总价
                    }
                    getHourData(6);
                    break;
            }
        } else {
            layout_hour_one.setVisibility(View.GONE);
            layout_hour_two.setVisibility(View.GONE);
            // Without period options both hour rows are hidden, and the total is the course's total_price.
            mCourseDetailTotalPrice.setText(mCourseDetail.getTotal_price());//总价
        }
        // This picks the final hour count. When mIsCustomHour is true it comes from the stepper text;
        // otherwise it comes from the first option's num. It overwrites whatever the switch above
        // stored in mHourNum.
        if (mIsCustomHour) {
            mHourNum = Integer.parseInt(course_hour_num.getText().toString());
        } else {
            if (mCourseDetail.getPeriod_select() != null && mCourseDetail.getPeriod_select().size() > 0) {
                mHourNum = mCourseDetail.getPeriod_select().get(0).getNum();
            }
        }
        // Posting defers the scroll until the new content has been laid out. It then scrolls to
        // vertical offset y.
        mScrollowView.post(new Runnable() {
            @Override
            public void run() {
                mScrollowView.scrollTo(0, y);
            }
        });

    }

    /**
     * type is the number of hour options, 1 to 6. Slots fill in relHour order: row one holds
     * options 0 to 2 and row two options 3 and 4. Each option's discount label shows only when its
     * discount is nonzero. reductionRel then resets all five borders and highlights mOneRel, so
     * the first option always starts selected. Unused slots in a shown row become INVISIBLE, so
     * the used slots keep their positions.
     */
    private void getHourData(int type) {
        switch (type) {
            case 1:
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    // A discount of 8 shows as "(8折)".
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.INVISIBLE);
                mTenRel.setVisibility(View.INVISIBLE);
                // With three or fewer options the second row is GONE, so it takes no space.
                layout_hour_two.setVisibility(View.GONE);
                break;
            case 2:
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                mTenHour.setText(mCourseDetail.getPeriod_select().get(1).getShowstr());
                if (mCourseDetail.getPeriod_select().get(1).getDiscount() != 0) {
                    mTenHourDis.setVisibility(View.VISIBLE);
                    mTenHourDis.setText("(" + mCourseDetail.getPeriod_select().get(1).getDiscount() + "折)");
                } else {
                    mTenHourDis.setVisibility(View.GONE);
                }

                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mTenRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.INVISIBLE);
                layout_hour_two.setVisibility(View.GONE);
                break;
            case 3:
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                mTenHour.setText(mCourseDetail.getPeriod_select().get(1).getShowstr());
                if (mCourseDetail.getPeriod_select().get(1).getDiscount() != 0) {
                    mTenHourDis.setVisibility(View.VISIBLE);
                    mTenHourDis.setText("(" + mCourseDetail.getPeriod_select().get(1).getDiscount() + "折)");
                } else {
                    mTenHourDis.setVisibility(View.GONE);
                }

                mCustom.setText(mCourseDetail.getPeriod_select().get(2).getShowstr());
                if (mCourseDetail.getPeriod_select().get(2).getDiscount() != 0) {
                    mCustomDis.setVisibility(View.VISIBLE);
                    mCustomDis.setText("(" + mCourseDetail.getPeriod_select().get(2).getDiscount() + "折)");
                } else {
                    mCustomDis.setVisibility(View.GONE);
                }

                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mTenRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.VISIBLE);
                layout_hour_two.setVisibility(View.GONE);
                break;
            case 4:
                // The second row becomes visible only from four options upward.
                layout_hour_two.setVisibility(View.VISIBLE);
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                mTenHour.setText(mCourseDetail.getPeriod_select().get(1).getShowstr());
                if (mCourseDetail.getPeriod_select().get(1).getDiscount() != 0) {
                    mTenHourDis.setVisibility(View.VISIBLE);
                    mTenHourDis.setText("(" + mCourseDetail.getPeriod_select().get(1).getDiscount() + "折)");
                } else {
                    mTenHourDis.setVisibility(View.GONE);
                }

                mCustom.setText(mCourseDetail.getPeriod_select().get(2).getShowstr());
                if (mCourseDetail.getPeriod_select().get(2).getDiscount() != 0) {
                    mCustomDis.setVisibility(View.VISIBLE);
                    mCustomDis.setText("(" + mCourseDetail.getPeriod_select().get(2).getDiscount() + "折)");
                } else {
                    mCustomDis.setVisibility(View.GONE);
                }

                mOneHourTwo.setText(mCourseDetail.getPeriod_select().get(3).getShowstr());
                if (mCourseDetail.getPeriod_select().get(3).getDiscount() != 0) {
                    mOneHourDisTwo.setVisibility(View.VISIBLE);
                    mOneHourDisTwo.setText("(" + mCourseDetail.getPeriod_select().get(3).getDiscount() + "折)");
                } else {
                    mOneHourDisTwo.setVisibility(View.GONE);
                }

                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mTenRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.VISIBLE);
                mOneRelTwo.setVisibility(View.VISIBLE);
                // With four options the fifth slot is hidden but still takes its space, so the
                // fourth option keeps its position in row two.
                mTenRelTwo.setVisibility(View.INVISIBLE);
                break;
            case 5:
                layout_hour_two.setVisibility(View.VISIBLE);
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                mTenHour.setText(mCourseDetail.getPeriod_select().get(1).getShowstr());
                if (mCourseDetail.getPeriod_select().get(1).getDiscount() != 0) {
                    mTenHourDis.setVisibility(View.VISIBLE);
                    mTenHourDis.setText("(" + mCourseDetail.getPeriod_select().get(1).getDiscount() + "折)");
                } else {
                    mTenHourDis.setVisibility(View.GONE);
                }

                mCustom.setText(mCourseDetail.getPeriod_select().get(2).getShowstr());
                if (mCourseDetail.getPeriod_select().get(2).getDiscount() != 0) {
                    mCustomDis.setVisibility(View.VISIBLE);
                    mCustomDis.setText("(" + mCourseDetail.getPeriod_select().get(2).getDiscount() + "折)");
                } else {
                    mCustomDis.setVisibility(View.GONE);
                }

                mOneHourTwo.setText(mCourseDetail.getPeriod_select().get(3).getShowstr());
                if (mCourseDetail.getPeriod_select().get(3).getDiscount() != 0) {
                    mOneHourDisTwo.setVisibility(View.VISIBLE);
                    mOneHourDisTwo.setText("(" + mCourseDetail.getPeriod_select().get(3).getDiscount() + "折)");
                } else {
                    mOneHourDisTwo.setVisibility(View.GONE);
                }

                mTenHourTwo.setText(mCourseDetail.getPeriod_select().get(4).getShowstr());
                if (mCourseDetail.getPeriod_select().get(4).getDiscount() != 0) {
                    mTenHourDisTwo.setVisibility(View.VISIBLE);
                    mTenHourDisTwo.setText("(" + mCourseDetail.getPeriod_select().get(4).getDiscount() + "折)");
                } else {
                    mTenHourDisTwo.setVisibility(View.GONE);
                }
                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mTenRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.VISIBLE);
                mOneRelTwo.setVisibility(View.VISIBLE);
                mTenRelTwo.setVisibility(View.VISIBLE);
                break;
            // Six options fill the same five slots as five options; index 5 is never read.
            case 6:
                layout_hour_two.setVisibility(View.VISIBLE);
                mOneHour.setText(mCourseDetail.getPeriod_select().get(0).getShowstr());
                if (mCourseDetail.getPeriod_select().get(0).getDiscount() != 0) {
                    mOneHourDis.setVisibility(View.VISIBLE);
                    mOneHourDis.setText("(" + mCourseDetail.getPeriod_select().get(0).getDiscount() + "折)");
                } else {
                    mOneHourDis.setVisibility(View.GONE);
                }

                mTenHour.setText(mCourseDetail.getPeriod_select().get(1).getShowstr());
                if (mCourseDetail.getPeriod_select().get(1).getDiscount() != 0) {
                    mTenHourDis.setText("(" + mCourseDetail.getPeriod_select().get(1).getDiscount() + "折)");
                } else {
                    mTenHourDis.setVisibility(View.GONE);
                }

                mCustom.setText(mCourseDetail.getPeriod_select().get(2).getShowstr());
                if (mCourseDetail.getPeriod_select().get(2).getDiscount() != 0) {
                    mCustomDis.setText("(" + mCourseDetail.getPeriod_select().get(2).getDiscount() + "折)");
                } else {
                    mCustomDis.setVisibility(View.GONE);
                }

                mOneHourTwo.setText(mCourseDetail.getPeriod_select().get(3).getShowstr());
                if (mCourseDetail.getPeriod_select().get(3).getDiscount() != 0) {
                    mOneHourDisTwo.setText("(" + mCourseDetail.getPeriod_select().get(3).getDiscount() + "折)");
                } else {
                    mOneHourDisTwo.setVisibility(View.GONE);
                }

                mTenHourTwo.setText(mCourseDetail.getPeriod_select().get(4).getShowstr());
                if (mCourseDetail.getPeriod_select().get(4).getDiscount() != 0) {
                    mTenHourDisTwo.setText("(" + mCourseDetail.getPeriod_select().get(4).getDiscount() + "折)");
                } else {
                    mTenHourDisTwo.setVisibility(View.GONE);
                }

                reductionRel();
                mOneRel.setBackgroundResource(R.drawable.course_selecttwo_border);
                mOneRel.setVisibility(View.VISIBLE);
                mTenRel.setVisibility(View.VISIBLE);
                mCustomRel.setVisibility(View.VISIBLE);
                mOneRelTwo.setVisibility(View.VISIBLE);
                mTenRelTwo.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.rl_empty, R.id.ll_comment_container})
    void onClickView(View view) {
        // The three ids here match the listeners that the generated injector wires to this method.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_empty://点击重新请求数据
                // Retries with the id from onCreate. The empty container stays visible until a
                // success message hides it.
                controller.getCourseDetail(id);
                break;
            case R.id.ll_comment_container:
                Intent intent = new Intent(CouseDetailActivity.this, EstimatetActivity.class);//课程评论列表
                // Needs a loaded mCourseDetail. The teacher id goes to the comment list as the
                // "teacherId" extra.
                intent.putExtra("teacherId", mCourseDetail.getTeacher_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five option containers to the plain border; relHour must already be built by
     * onCreate.
     */
    private void reductionRel() {
        for (int i = 0; i < relHour.length; i++) {
            relHour[i].setBackgroundResource(R.drawable.course_select_border);
        }
    }

    /**
     * Resets the four sub-course labels to the plain border before one of them is highlighted
     * again.
     */
    private void reduction() {
        mFree_txt.setBackgroundResource(R.drawable.course_select_border);
        mSingle_txt.setBackgroundResource(R.drawable.course_select_border);
        mFive_class_txt.setBackgroundResource(R.drawable.course_select_border);
        mTen_class_txt.setBackgroundResource(R.drawable.course_select_border);
    }


    /**
     * Being static, MyHandler holds no hidden reference to the activity. The WeakReference lets a
     * destroyed activity be collected even while messages for it are still queued.
     */
    public static class MyHandler extends Handler {
        private WeakReference<CouseDetailActivity> mActivity;

        public MyHandler(CouseDetailActivity mActivity) {
            this.mActivity = new WeakReference<CouseDetailActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checks both the cleared field set by onDestroy and a referent already collected,
            // before calling the activity.
            if (mActivity != null && mActivity.get() != null) {
                mActivity.get().handleMessage(msg);
            }
        }

        /**
         * Called from the activity's onDestroy. Later messages find a null reference and are
         * ignored.
         */
        public void onDestroy() {
            mActivity = null;
        }
    }
}
