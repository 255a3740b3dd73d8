/*
 * Shows one order's details and lets the user arrange class times, message the student and confirm
 * the order, with data supplied by a presenter. onCreate binds views, reads the order ID and
 * status from the intent and asks the presenter for data. The presenter calls back setData, which
 * fills the screen and stores the bean, and setBookTime, which stores the existing course periods.
 * The time-setting click opens AddCourseTimes with request code 16, and its result lands in
 * mSaveDates, which the submit click checks before sending the order. The message, time-setting
 * and submit clicks read orderDetailBean, which exists only after setData has run.
 */
package com.welravel.masterorg.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrderDetailBean;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.im.activity.ChatActivity;
import com.welravel.masterorg.order.ipresenter.OrderDetailIpresenter;
import com.welravel.masterorg.order.iview.OrderDetailIView;
import com.welravel.masterorg.order.presonterimpl.OrderDetailPresonterImpl;
import com.welravel.masterorg.widget.MyScrollowView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends Activity implements OrderDetailIView{


	private static final String TAG = OrderDetailActivity.class.getSimpleName();
	private AlertDialog builder;
	private DatePicker dp_birth;
	private TextView save;
	private String date;
	/**
	 * Holds the bean last passed to setData and is null before then. Click handlers read status,
	 * pay status, period count, create time and student ID from it.
	 */
	private OrderDetailBean orderDetailBean;
	private OrderDetailIpresenter ipresenter;
	private LayoutInflater mInflater;
	/**
	 * The same order ID is used for loading in getData and for confirming in submitOrder.
	 */
	private String mId;
	private boolean isConfirm; // 订单状态是否为 "20"
	@InjectView(R.id.order_pay_status)
	TextView order_pay_status;
	@InjectView(R.id.order_detail_no)
	TextView order_detail_no;
	@InjectView(R.id.order_detail_stuName)
	TextView order_detail_stuName;
	@InjectView(R.id.order_detail_stuMobile)
	TextView order_detail_stuMobile;
	@InjectView(R.id.order_detail_address)
	TextView order_detail_address;
	@InjectView(R.id.order_detail_course_name)
	TextView order_detail_course_name;
	@InjectView(R.id.order_detail_teac_name)
	TextView order_detail_teac_name;
	@InjectView(R.id.order_detail_hour)
	TextView order_detail_hour;
	@InjectView(R.id.order_detail_price)
	TextView order_detail_price;
	@InjectView(R.id.order_detail_time)
	TextView order_detail_time;
	@InjectView(R.id.order_detail_min)
	TextView order_detail_min;
	@InjectView(R.id.order_detail_max)
	TextView order_detail_max;
	@InjectView(R.id.order_detail_has)
	TextView order_detail_has;
	@InjectView(R.id.order_detail_classTime)
	TextView order_detail_classTime;
	@InjectView(R.id.rel_setTime)
	RelativeLayout rel_time;// 上课时间
	@InjectView(R.id.class_address)
	TextView class_address;
	@InjectView(R.id.order_detail_course_image)
	ImageView order_detail_course_image;
	@InjectView(R.id.e_experience)
	ImageView e_experience;
	@InjectView(R.id.ratinbar_order)
	RatingBar ratingBar_order;
	@InjectView(R.id.order_detail_setTime)
	TextView setTime;
	@InjectView(R.id.srollowView)
	MyScrollowView myScrollowView;

	@InjectView(R.id.rl_submit_order_container)
	RelativeLayout mRLSubmitOrderContainer;						//成单布局

	private List<OrderDetailCoursePeriod> mCoursePeriodDates = new ArrayList<>();		//开课时间集合
	private List<OrderDetailCoursePeriod> mSaveDates = new ArrayList<>();		//从AddCourseTimes页面传过来的开课时间集合
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ipresenter = new OrderDetailPresonterImpl(this);
		// Injection must follow setContentView so the IDs can be found, and must precede the uses
		// of rel_time and mRLSubmitOrderContainer just below.
		ButterKnife.inject(this);
		mInflater = LayoutInflater.from(this);
		mId = getIntent().getStringExtra("order_id");
		rel_time.setVisibility(View.VISIBLE);
		String orderStatus = getIntent().getStringExtra("order_status");
		// This is true only for the exact string "20". A missing extra gives null, which makes it
		// false and hides the submit container.
		isConfirm = "20".equals(orderStatus) ? true : false;
		if(isConfirm){
			mRLSubmitOrderContainer.setVisibility(View.VISIBLE);
		}else{
			mRLSubmitOrderContainer.setVisibility(View.GONE);
		}

		// Loading is requested last, after every view is bound, because the presenter's setData
		// callback writes straight into those views.
		ipresenter.getData(mId);
	}

	/**
	 * 点击事件
	 * @param v
	 */
	@OnClick({R.id.btn_back, R.id.rel_setTime,R.id.submit_order,R.id.message_to, R.id.order_detail_course_image})
	void OnClick(View v){
		switch (v.getId()) {
			case R.id.btn_back:			//返回
				finish();
				break;
			case R.id.message_to:           //发站内信息
				sendMessage();
				break;
			case R.id.rel_setTime:			//安排开课时间
				// The request code 16 here must match the check in onActivityResult, or the
				// returned periods are ignored.
				Intent intent = new Intent(this, AddCourseTimes.class);
				intent.putExtra("order_create_date", orderDetailBean.getCreate_time());
				// Passes the periods from setBookTime, or the initial empty list if that callback
				// has not run. The cast requires the list to be Serializable.
				intent.putExtra("list", (Serializable) mCoursePeriodDates);		//设置课程开始时间
				intent.putExtra("isConfirm",isConfirm);
				startActivityForResult(intent, 16);
				break;
			case R.id.submit_order:				//成单
				// The checks run in order (already confirmed, then unpaid, then period count), and
				// each failing check shows a toast and breaks out of the case.
				if(orderDetailBean.getStatus() == 25){		//订单已确认成单状态
					//提示已经成单
					ToastUtil.showToast(this,"此订单已经确认!");
					break;
				}

				if(orderDetailBean.getPay_status() == 0){
					//提示不能成单
					ToastUtil.showToast(this,"此订单尚未支付!");
					break;
				}

				// The periods returned from AddCourseTimes must exactly match the order's period
				// count. For example, with a period_num of "3", only three saved periods submit,
				// while two or four show the prompt. Before any result returns, mSaveDates is
				// empty, so submitting only works if period_num is 0.
				if(mSaveDates.size() == Integer.valueOf(orderDetailBean.getPeriod_num())){		//设置开课时间
					ipresenter.submitOrder(mId,mSaveDates);
				}else{
					//提示设置开课时间
					ToastUtil.showToast(this, "请设置开课时间");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 发站内信息
	 */
	private void sendMessage(){
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("chatType", 1);
		// The chat screen is opened for the order's student, with chatType 1.
		intent.putExtra("userId", orderDetailBean.getStudent_id());
		startActivity(intent);
	}

	@Override
	public void setData(final OrderDetailBean orderDetailBean) {
		// The scroll view is revealed only once data arrives. The bean is kept for the click
		// handlers.
		myScrollowView.setVisibility(View.VISIBLE);
		this.orderDetailBean = orderDetailBean;
		order_detail_no.setText(orderDetailBean.getOrder_no());
		order_detail_stuName.setText(orderDetailBean.getStudent_name());
		order_detail_stuMobile.setText(orderDetailBean.getStudent_mobile());
		order_detail_address.setText(orderDetailBean.getStudent_region());
		order_detail_course_name.setText(orderDetailBean.getCourse_name());
		order_detail_teac_name.setText(orderDetailBean.getTeacher_name());
		order_detail_hour.setText(orderDetailBean.getPeriod_num());
		order_detail_price.setText(orderDetailBean.getAmout());
		order_detail_time.setText(orderDetailBean.getCreate_time());
		// The three counts are shown with the 人 suffix appended.
		order_detail_min.setText(orderDetailBean.getMin_num()+"人");
		order_detail_max.setText(orderDetailBean.getMax_num()+"人");
		order_detail_has.setText(orderDetailBean.getCurrent_num()+"人");
		class_address.setText(orderDetailBean.getAddress());
		// Only pay status 0 and 1 set text. Any other value leaves the label as it was in the
		// layout.
		if(orderDetailBean.getPay_status()==0){
			order_pay_status.setText("未支付");
		}else if(orderDetailBean.getPay_status()==1){
			order_pay_status.setText("已支付");
		}
		ratingBar_order.setRating(orderDetailBean.getTeacher_credit());
		ImageLoader.getInstance().displayImage(orderDetailBean.getCourse_image(), order_detail_course_image);

		// The first four characters of book_time are compared with "1970". On a match the class
		// time shows 待协商, and date is left unchanged.
		if(orderDetailBean.getBook_time().substring(0,4).equals("1970")){
			order_detail_classTime.setText("待协商");
		}else{
			order_detail_classTime.setText(orderDetailBean.getBook_time());
			date = orderDetailBean.getBook_time();
		}
	}

	/**
	 * 设置开课时间
	 * @param list
	 */
	@Override
	public void setBookTime(List<OrderDetailCoursePeriod> list)
	{
		// This stores the caller's list reference. That list is what AddCourseTimes receives,
		// whereas submit uses mSaveDates instead.
		mCoursePeriodDates = list;

	}

	@Override
	public void onSubmitSuccess() {

	}

	private void showTime() {
		if(builder==null){
			builder = new AlertDialog.Builder(mInflater.getContext(),R.style.add_dialog).create();
		}
		builder.show();
		Window window = builder.getWindow();
		View addView = mInflater.inflate(R.layout.date_picker_dialog, null);
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(addView);
		save = (TextView) addView.findViewById(R.id.save_tme);
		dp_birth = (DatePicker) addView.findViewById(R.id.dp_birth);
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date mBirth = new Date(System.currentTimeMillis());
		String mBirthTime = dateFormat.format(mBirth);
		try {
			mBirth = dateFormat.parse(mBirthTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}  
		Calendar ca = Calendar.getInstance();  
		ca.setTime(mBirth);
		dp_birth.init(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), null);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				date = dp_birth.getYear() + "-"
						+ (dp_birth.getMonth() + 1) + "-"
						+ dp_birth.getDayOfMonth();
				LogUtil.Loge("bj==============",CommonUtil.compare_date(orderDetailBean.getCreate_time(),date)+"");
				LogUtil.Loge("bj==============",date);
				if(CommonUtil.compare_date(orderDetailBean.getCreate_time(),date)==2){
					setTime.setText(date);
					order_detail_classTime.setText(date);
					builder.dismiss();
				}else{
					ToastUtil.showToast(OrderDetailActivity.this, "所选日期不能小于创建订单日期!");
				}
			}
		});
	}

	/**
	 * 增加开课时间返回数据
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or different request leaves the previous mSaveDates untouched.
		if(requestCode == 16 && resultCode == RESULT_OK)
		{
			// The whole list is replaced by the "data" extra that AddCourseTimes returns. This is
			// not a merge.
			mSaveDates = (List<OrderDetailCoursePeriod>) data.getSerializableExtra("data");
		}
	}

}
