/*
 * Shows one check-in record passed in the launching intent and lets the user sign it. onCreate
 * inflates the layout, binds the views, and creates the presenter with this activity as its view.
 * It then reads the CheckInBean under the key "checkin" and fills the student, course and teacher
 * sections. From the sign part's is_valid it picks either the unsigned state, with the commit
 * button shown and ll hidden, or the signed state. Pressing commit hands period id, teacher id and
 * captcha to the presenter, and setcheckinSuceess is the callback that switches the screen to the
 * signed state. bean and presenter are set only in onCreate, so both click handlers depend on it
 * having run.
 */
package com.welravel.masterorg.order.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.CheckInBean;
import com.welravel.masterorg.order.ipresenter.ICheckinCourseActivityPresenter;
import com.welravel.masterorg.order.iview.ICheckinCourseActivityView;
import com.welravel.masterorg.order.presonterimpl.CheckinCourseActivityPresenterImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 签到详情页面
 */
public class CheckinCourseActivity extends Activity implements
		ICheckinCourseActivityView {
	/**
	 * 调用签到方法
	 */
	@OnClick(R.id.btn_commit)
	void onCommit() {
		// The arguments come from two parts of the bean: period and teacher id from the course,
		// captcha from the sign. The screen does not change here; it changes only when the
		// presenter calls setcheckinSuceess.
		presenter.check(bean.getCourse().getPeriod_id(), bean.getCourse()
				.getTeacher_id(), bean.getSign().getCaptcha());
	}

	/**
	 * 签到成功，设置控件内容
	 */
	@Override
	public void setcheckinSuceess() {
		// This matches the signed branch in onCreate, including the trailing space, so both paths
		// leave the screen in the same state.
		textViewCheck.setText("已签到 ");
		ll.setVisibility(View.VISIBLE);
		btnCommit.setVisibility(View.GONE);
	}

	/**
	 * 返回按钮的点击事件
	 */
	@OnClick(R.id.btn_back)
	void onBack() {
		// This delegates to the standard back handling, which by default finishes this Activity.
		this.onBackPressed();
	}

	/**
	 * Check-in data read from the intent in onCreate; null before that.
	 */
	private CheckInBean bean;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created in onCreate with this activity as its view, so it can call setcheckinSuceess back.
	 */
	private ICheckinCourseActivityPresenter presenter;
	@InjectView(R.id.tv_check)
	TextView textViewCheck;// 签到状态
	@InjectView(R.id.iv_studenthead)
	ImageView imageViewStudent;// 回访学员头像
	@InjectView(R.id.tv_studentname)
	TextView textViewStudentname;// 回访学员名字
	@InjectView(R.id.course_image)
	ImageView imageViewCourseimg;// 课程图片
	@InjectView(R.id.play_video)
	ImageView imageViewCoursePlay;//播放
	@InjectView(R.id.iv_experience)
	ImageView imageViewCoureseExperiene;//播放体验课
	@InjectView(R.id.course_name)
	TextView textViewCourseName;// 课程名字
	@InjectView(R.id.course_teacher_name)
	TextView textViewCourseTeachername;// 老师名字
	@InjectView(R.id.ratingbar_Indicator_course)
	RatingBar ratingBarCourse;// 评分
	@InjectView(R.id.course_hour_num)
	TextView textViewCourseHour;// 总课时
	@InjectView(R.id.course_money)
	TextView textViewCourseTime;// 上课时间标签
	/**
	 * Shows the course book_time next to the label that onCreate sets to "上课时间".
	 */
	@InjectView(R.id.course_money_num)
	TextView textViewCourseTimenum;
	@InjectView(R.id.iv_head)
	ImageView imageViewTeacherHead;// 老师头像
	@InjectView(R.id.tv_name)
	TextView textViewTeacherName;// 老师名字
	@InjectView(R.id.tv_count)
	TextView textViewTeacherCount;// 用户总数
	@InjectView(R.id.tv_year)
	TextView textViewTeacherYear;// 教龄
	@InjectView(R.id.tv_course)
	TextView textViewTeacherCourse;//授课状态
	@InjectView(R.id.tv_descri)
	TextView textViewTeahcerDescri;// 老师描述
	@InjectView(R.id.play_teachervideo)
	ImageView ivVideo;//老师视频
	@InjectView(R.id.iv_teacherexperience)
	ImageView ivExperience;//老师体验课
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_commit)
	Button btnCommit;
	@InjectView(R.id.ll)
	LinearLayout ll;// 已签到布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, because inject searches the inflated
		// views. Every bound field stays null until inject runs.
		setContentView(R.layout.ac_checkin);
		ButterKnife.inject(this);
		presenter = new CheckinCourseActivityPresenterImpl(this);
		tvTitle.setText(R.string.checkinstr);
		// The caller must put a CheckInBean under "checkin". Without it bean is null and the
		// is_valid check below throws.
		bean = (CheckInBean) getIntent().getSerializableExtra("checkin");
        // These hide or relabel parts of the shared layout that this screen does not use.
        textViewTeacherCount.setVisibility(View.GONE);
        imageViewCoureseExperiene.setVisibility(View.GONE);
        imageViewCoursePlay.setVisibility(View.GONE);
        textViewCourseTime.setText("上课时间");
        // INVISIBLE keeps the view's space in the layout, unlike the GONE used on the views above.
        textViewTeacherCourse.setVisibility(View.INVISIBLE);
		// Only 0 counts as not signed and shows the commit button. Any other value, for example 1,
		// shows the signed layout instead.
		if (bean.getSign().getIs_valid() == 0) {
			textViewCheck.setText("未签到 ");
			btnCommit.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
		} else {
			textViewCheck.setText("已签到 ");
			ll.setVisibility(View.VISIBLE);
			btnCommit.setVisibility(View.GONE);
		}
		imageLoader.displayImage(bean.getStudent().getAvatar(),
				imageViewStudent);
		textViewStudentname.setText(bean.getStudent().getName());

		imageLoader.displayImage(bean.getCourse().getCourse_img(),
				imageViewCourseimg);
		textViewCourseName.setText(bean.getCourse().getCourse_name());
		textViewCourseTeachername.setText(bean.getCourse().getTeacher_name());
		ratingBarCourse.setRating(bean.getCourse().getMark_avg());
		textViewCourseHour.setText(bean.getCourse().getPeriod_num());
		textViewCourseTimenum.setText(bean.getCourse().getBook_time());
		// This lets the teacher introduction wrap over several lines instead of being cut to one.
		textViewTeahcerDescri.setSingleLine(false);

		imageLoader.displayImage(bean.getTeacher().getAvatar_url(),
				imageViewTeacherHead);
		textViewTeacherName.setText(bean.getTeacher().getName());
		// The seniority is concatenated with the suffix, so a seniority of 5 is shown as "5年教龄".
		textViewTeacherYear.setText(bean.getTeacher().getSeniority()+"年教龄");
		textViewTeahcerDescri.setText(bean.getTeacher().getIntroduce());

		// The teacher video and experience icons are hidden on this screen whatever the bean
		// holds.
		ivVideo.setVisibility(View.GONE);
		ivExperience.setVisibility(View.GONE);
	}
}
