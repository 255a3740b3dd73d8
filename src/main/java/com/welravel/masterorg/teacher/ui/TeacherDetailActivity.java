/*
 * Shows one teacher's profile page. It reads the teacher id from the launching Intent and asks the
 * presenter for details; setData then fills the header, statistics, course list, photo grid,
 * latest comment and a top image carousel. ScrollTask runs on a single-thread scheduled executor,
 * advances currentItem every four seconds and posts to handler, which moves mViewPage on the main
 * thread. The executor is shut down by onStop and by touches on the pager, and recreated by
 * onStart, by a touch's end and by each setData. onClick handles back, video playback, two
 * expand/collapse toggles and the comments page, reading the bean setData stored.
 */
package com.welravel.masterorg.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.teacher.adapter.TeacherDetailCourseAdapter;
import com.welravel.masterorg.teacher.adapter.TeacherDetailPhotoAdapter;
import com.welravel.masterorg.teacher.bean.TeacCourseBean;
import com.welravel.masterorg.teacher.bean.TeacherDetailBean;
import com.welravel.masterorg.teacher.ipresenter.ITeacherDetailPresenter;
import com.welravel.masterorg.teacher.iview.ITeacherDetailView;
import com.welravel.masterorg.teacher.presenterimpl.ITeacherDetailPresenterImpl;
import com.welravel.masterorg.widget.CircularImage;
import com.welravel.masterorg.widget.MyScrollowView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @title <老师主页>
 */
public class TeacherDetailActivity extends Activity implements ITeacherDetailView {


    @InjectView(R.id.teacher_detail_scrollview)
    MyScrollowView scrollowView;
    @InjectView(R.id.teac_detail_viewpager)
    ViewPager mViewPage;
    @InjectView(R.id.teacher_play)
    ImageView mPlayImg;
    /**
     * Set only by setData and read by the course toggle and the comment-row click, so those
     * branches depend on setData having run first.
     */
    private TeacherDetailBean teacherDetail;
    /**
     * Created in onCreate with this activity passed in as its view.
     */
    private ITeacherDetailPresenter presenter;
    /**
     * Teacher id from the Intent extra "id"; it is null when the extra is absent and is passed to
     * the presenter as is.
     */
    private String id;
    @InjectView(R.id.teacher_detail_head_icon)
    CircularImage mHead;
    @InjectView(R.id.teacher_detail_name)
    TextView mTeacName;
    @InjectView(R.id.teacher_detail_sex_img)
    ImageView mSexImg;
    @InjectView(R.id.teac_detail_auth)
    TextView mIsOrgTeac;
    @InjectView(R.id.teacher_detail_institutions_txt)
    TextView mAuth;
    @InjectView(R.id.teac_comment_num)
    TextView mComment;
    @InjectView(R.id.teac_dynamic)
    TextView mDynamic;
    @InjectView(R.id.teacher_detail_people_num)
    TextView mStuNum;
    @InjectView(R.id.teacher_detail_hour_num)
    TextView mHourNum;
    @InjectView(R.id.teacher_detail_percentage_num)
    TextView mPraise;
    @InjectView(R.id.teacher_detail_school_txt)
    TextView mTeacOrgName;
    @InjectView(R.id.teacher_detail_subject_txt_01)
    TextView mSubject;
    @InjectView(R.id.teacher_detail_firnum_txt)
    TextView mFirNum;
    @InjectView(R.id.teacher_detail_address_txt01)
    TextView mAddress;
    @InjectView(R.id.teacher_detail_area_txt01)
    TextView mArea;
    @InjectView(R.id.teacher_detail_specialty_txt01)
    TextView mSpecialty;
    @InjectView(R.id.teacher_detail_course_listView)
    ListView mCourseLv;

    @InjectView(R.id.teac_course_load)
    TextView mCourseLoad;

    @InjectView(R.id.gv_teacher)
    GridView mTeacPhotoGv;
    @InjectView(R.id.tv_moreteacher)
    TextView mTeacPhotoLoad;

    @InjectView(R.id.mAll_teac_source)
    TextView mAllSource;
    @InjectView(R.id.mTeac_comment_num)
    TextView mCommentNum;
    @InjectView(R.id.teacher_detail_seva_name)
    TextView mCommentName;
    @InjectView(R.id.teacher_detail_seav_time)
    TextView mCommentTime;
    @InjectView(R.id.teacher_detail_seav_content)
    TextView mCommentTxt;
    @InjectView(R.id.teacher_course_name)
    TextView mCommentCourse;

    /**
     * Courses shown before any toggle: the first two when there are more than two, otherwise the
     * whole list.
     */
    private List<TeacCourseBean> teacherDetailCourseList;

    /**
     * Shared by the avatar and every carousel page: user_icon appears while loading, for an empty
     * URI and on failure, with memory and disk caching enabled.
     */
    private DisplayImageOptions options;
    private LayoutInflater mInflater;
    /**
     * Video URL set by setData; when non-empty the carousel shows only the cover image, and the
     * play button hands this URL to VideoWebActivity as the "url" extra.
     */
    private String video;
    /**
     * Written by ScrollTask on the executor thread and by the page listener on the main thread,
     * and read by handler.
     */
    private int currentItem = 0;// 当前图片的索引号
    /**
     * Null until the first setData. After onStop or a touch it is shut down but not null, and that
     * is the state onStart and ACTION_UP test before starting a new one.
     */
    private ScheduledExecutorService scheduledExecutorService;

    // 切换当前显示的图片
    private Handler handler = new Handler() {
        // The handler is built with the no-argument constructor while the activity is created, so
        // it binds to the main thread's looper and this runs there. It reads currentItem when the
        // message is handled, not when ScrollTask sent it.
        public void handleMessage(Message msg) {
            mViewPage.setCurrentItem(currentItem);
        }

        ;
    };

    /**
     * Starts true because the list first shows only two courses, so the first click expands it.
     */
    private boolean courseExpanded = true;// 下次点击时是否展开老师参加课程列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // Must follow setContentView: the injector looks the ids up in the activity's content, and
        // every binding is required.
        ButterKnife.inject(this);
        // Keeps currentItem in step with manual swipes, so auto-play continues from the page the
        // user left.
        mViewPage.setOnPageChangeListener(new MyPageChangeListener());
        presenter = new ITeacherDetailPresenterImpl(this);
        id = getIntent().getStringExtra("id");
        // The result comes back through setData; the inflater and image options that setData's
        // views use are set up on the lines after this call.
        presenter.getTeacherDetail(id);
        mInflater = LayoutInflater.from(this);


        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_icon)
                .showImageForEmptyUri(R.drawable.user_icon).showImageOnFail(R.drawable.user_icon)
                .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public void onStart() {
        // Only an executor that exists and was shut down is replaced. On the first start nothing
        // runs yet and setData starts auto-play; after a stop, the first tick comes four seconds
        // after onStart.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 4, 4, TimeUnit.SECONDS);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Auto-play stops while the page is hidden or gone; onStart starts it again.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        super.onStop();
    }

    /**
     * All five ids lead here through the injector's debouncing listeners; the switch picks the
     * action by view id.
     */
    @OnClick({R.id.btn_back, R.id.teacher_play, R.id.teac_course_load, R.id.tv_moreteacher, R.id.rel_teacher_comment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.teacher_play: // 老师视频介绍
                Intent playIntent = new Intent();
                playIntent.setClass(this, VideoWebActivity.class);
                playIntent.putExtra("url", video);
                startActivity(playIntent);
                break;
            case R.id.teac_course_load:
                // When courseExpanded is true the full list is shown and the label becomes 收起;
                // otherwise only the first two return. Example: with five courses, the first click
                // shows five and the second shows two again.
                if (courseExpanded) {// 展开
                    mCourseLoad.setText("收起");
                    mCourseLv.setAdapter(new TeacherDetailCourseAdapter(this, teacherDetail.getCourseList()));
                } else {// 收缩
                    mCourseLoad.setText("显示更多");
                    mCourseLv.setAdapter(new TeacherDetailCourseAdapter(this,
                            teacherDetail.getCourseList().subList(0, 2)));
                }
                // Flipped after the adapter change, so the flag always describes what the next
                // click will do.
                courseExpanded = !courseExpanded;
                // Re-run after every adapter swap, as setData does after setting the first
                // adapter.
                CommonUtil.setListViewHeight(mCourseLv);
                break;
            case R.id.tv_moreteacher:
                // The tag doubles as the expanded flag: null means collapsed. The first click
                // passes 0 and sets the tag to 1; the next passes 1 and clears it.
                if (view.getTag() == null) {
                    CommonUtil.setGridViewHeightBasedOnChildren(mTeacPhotoGv, 0);
                    view.setTag(1);
                    mTeacPhotoLoad.setText("收起");
                } else {
                    CommonUtil.setGridViewHeightBasedOnChildren(mTeacPhotoGv, 1);
                    view.setTag(null);
                    mTeacPhotoLoad.setText("显示更多");
                }
                break;
            case R.id.rel_teacher_comment:
                Intent intent = new Intent(this, EstimatetActivity.class);
                // Passes the uid of the bean stored by setData as the teacherId extra.
                intent.putExtra("teacherId", teacherDetail.getUid());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * @param teacherDetailBean
     * @title <老师主页赋值>
     */
    @Override
    public void setData(TeacherDetailBean teacherDetailBean) {
        // The scroll view is made visible only here, once data has arrived.
        scrollowView.setVisibility(View.VISIBLE);
        this.teacherDetail = teacherDetailBean;

        /**
         * 老师信息
         */
        mTeacName.setText(teacherDetailBean.getName());// 老师姓名
        ImageLoader.getInstance().displayImage(teacherDetailBean.getAvatar_url(), mHead, options);// 图像
        // 老师性别图标
        if (teacherDetailBean.getSex().equals("男")) {
            // Any sex value other than the literal 男 falls to the woman icon.
            mSexImg.setBackgroundResource(R.drawable.icon_man);
        } else {
            mSexImg.setBackgroundResource(R.drawable.icon_woman);
        }

        // 是否为机构老师
        if (teacherDetailBean.isBelong_org()) {
            mIsOrgTeac.setText("机构老师");
        } else {
            mIsOrgTeac.setText("个体老师");
        }

        // Counts are concatenated into the labels; for example, an auth count of 3 reads 3项认证.
        mAuth.setText(teacherDetailBean.getAuth_count() + "项认证");// 认证项
        mComment.setText(teacherDetailBean.getCoumment_count() + "条评价");// 评价条数
        mDynamic.setText(teacherDetailBean.getIntroduce());// 个人动态
        // Concatenating "" makes the value a string, so setText shows it instead of treating a
        // number as a string resource id.
        mStuNum.setText(teacherDetailBean.getStudentcount() + "");// 学生数
        mHourNum.setText(teacherDetailBean.getTeachinghours() + "");// 教学时长
        mPraise.setText(teacherDetailBean.getPositive_percent());// 好评度
        mTeacOrgName.setText(teacherDetailBean.getOrg_name());// 所属机构
        mSubject.setText(teacherDetailBean.getCourses_str());// 教授课程
        mFirNum.setText(teacherDetailBean.getSeniority());// 工作年限
        mAddress.setText(teacherDetailBean.getResident_address());// 老师住址
        mArea.setText(teacherDetailBean.getTeaching_address());// 老师授课区域
        String specialties = "";// 老师授课专长
        // Each forte is followed by two spaces, so [a, b] gives "a  b  "; a null or empty list
        // leaves the field blank.
        if (teacherDetailBean.getTeaching_fortes() != null && teacherDetailBean.getTeaching_fortes().size() > 0) {
            for (int i = 0; i < teacherDetailBean.getTeaching_fortes().size(); i++) {
                specialties += teacherDetailBean.getTeaching_fortes().get(i) + "  ";
            }
        }
        mSpecialty.setText(specialties);
        /**
         * 老师参加课程列表
         */
        if (teacherDetailBean.getCourseList() != null && teacherDetailBean.getCourseList().size() > 0) {
            // subList returns a view of the bean's list rather than a separate list; the toggle
            // label appears only when there are more than two courses.
            if (teacherDetailBean.getCourseList().size() > 2) {
                teacherDetailCourseList = teacherDetailBean.getCourseList().subList(0, 2);
                mCourseLoad.setText("显示更多");
                mCourseLoad.setVisibility(View.VISIBLE);
            } else {
                mCourseLoad.setVisibility(View.GONE);
                teacherDetailCourseList = teacherDetailBean.getCourseList();
            }
            mCourseLv.setAdapter(new TeacherDetailCourseAdapter(this, teacherDetailCourseList));
            CommonUtil.setListViewHeight(mCourseLv);
        }

        /**
         * 评价
         */
        if (teacherDetailBean.getCommentList() != null && teacherDetailBean.getCommentList().size() > 0) {
            // Only the first comment is shown. The average mark gets ".0" appended, so a mark of 4
            // reads 4.0.
            mAllSource.setText(teacherDetailBean.getMark_avg() + ".0");// 评价星数
            mCommentNum.setText(teacherDetailBean.getCoumment_count() + "条评价");// 评价条数
            mCommentName.setText(teacherDetailBean.getCommentList().get(0).getComment_name());// 评论人
            mCommentTime.setText(teacherDetailBean.getCommentList().get(0).getCreate_date());// 评论时间
            mCommentTxt.setText(teacherDetailBean.getCommentList().get(0).getContent());// 评论内容
        }

        /**
         * 轮播图
         */
        video = teacherDetailBean.getPlayer();
        List<String> pageImages = new ArrayList<>();
        // A video takes priority: the carousel then has a single page, the cover image, and
        // ScrollTask's modulo keeps it on page 0.
        if (!TextUtils.isEmpty(video)) {
            mPlayImg.setVisibility(View.VISIBLE);
            pageImages.add(teacherDetailBean.getPlay_img());
            mViewPage.setAdapter(new TeacDetailAdapter(pageImages));
        } else if (teacherDetailBean.getPictures() != null && teacherDetailBean.getPictures().size() > 0) {
            // Without a video, each picture becomes a page in list order.
            for (int i = 0; i < teacherDetailBean.getPictures().size(); i++) {
                pageImages.add(teacherDetailBean.getPictures().get(i));
            }
            mViewPage.setAdapter(new TeacDetailAdapter(pageImages));
        } else {
            // With neither a video nor pictures, no adapter is set, so ScrollTask keeps
            // currentItem at 0.
            mViewPage.setBackgroundResource(R.drawable.ads_home);
        }

        // The photo grid takes the full picture list even when a video fills the carousel.
        if (teacherDetailBean.getPictures() != null
                && teacherDetailBean.getPictures().size() > 0) {
            TeacherDetailPhotoAdapter photoAdapter = new TeacherDetailPhotoAdapter(this);
            photoAdapter.setList(teacherDetailBean.getPictures());
            mTeacPhotoGv.setAdapter(photoAdapter);
            // The more-photos toggle is shown only for four or more pictures; otherwise it keeps
            // its layout visibility.
            if (teacherDetailBean.getPictures().size() > 3) {
                mTeacPhotoLoad.setVisibility(View.VISIBLE);
                mTeacPhotoLoad.setText("显示更多");
            }
        }

        // Attached on every setData call, replacing the previous listener.
        mViewPage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Every event first stops the enclosing scroll view from taking the gesture, so
                // horizontal swipes reach the pager.
                scrollowView.requestDisallowInterceptTouchEvent(true);
                // 如果不是up事件就停止轮播
                switch (event.getAction()) {
                    // On ACTION_UP the scroll view may intercept again, and auto-play restarts if
                    // a touch had shut it down. Any other action, including down, move and cancel,
                    // stops auto-play.
                    case MotionEvent.ACTION_UP:
                        scrollowView.requestDisallowInterceptTouchEvent(false);
                        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
                            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 4, 4, TimeUnit.SECONDS);
                        }
                        break;
                    default:
                        scheduledExecutorService.shutdown();
                        break;
                }
                // Returning false leaves the event to the ViewPager's own handling.
                return false;
            }
        });

        // 轮播轮播图
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        // A single thread, so ticks from this executor never run at the same time.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // Each call to setData starts a new executor for auto-play, after stopping the earlier one.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 4, 4, TimeUnit.SECONDS);
    }


    /**
     * 老师页面轮播图适配器
     */
    private class TeacDetailAdapter extends PagerAdapter {

        /**
         * Each page is a fresh home_ads_view layout whose image loads from the URL at that
         * position; the layout itself is the key object the pager tracks.
         */
        private List<String> mList;

        public TeacDetailAdapter(List<String> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {
            // Inflated without a parent; the pager becomes its parent through addView below.
            View imageLayout = mInflater.inflate(R.layout.home_ads_view, null);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ads_view);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // getCount is mList.size(), so with an empty list the pager requests no pages; the
            // check keeps get(position) in range.
            if (mList.size() != 0) {
                ImageLoader.getInstance().displayImage(mList.get(position), imageView, options);
                ((ViewPager) view).addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the same view it added to
            // the pager.
            return view == object;
        }

        /**
         * Removes the view that instantiateItem added when the pager discards that page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * 轮播图切换任务
     */
    private class ScrollTask implements Runnable {

        /**
         * Runs on the executor thread and only computes the next index; the page change itself
         * goes through handler, since Android views must be changed on the main thread.
         */
        public void run() {
            // The lock is taken on mViewPage; no other code shown here locks it.
            synchronized (mViewPage) {
                System.out.println("currentItem: " + currentItem);
                // The index wraps round the pager's page count (the video page, or 3 pictures: 0,
                // 1, 2, 0); with no pages it stays 0.
                currentItem = mViewPage.getAdapter() == null ? 0 : (currentItem + 1) % mViewPage.getAdapter().getCount();
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }

    /**
     * 当ViewPager中页面的状态发生改变时调用
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only onPageSelected acts; the interface requires the other two callbacks, which are left
         * empty.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Fires both for swipes and for setCurrentItem from handler, so currentItem ends up as
            // the shown page either way.
            currentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }
}
