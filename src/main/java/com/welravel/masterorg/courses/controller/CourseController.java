/*
 * Turns course-screen requests into RequestParams and passes them to the CourseBusiness object
 * from getInstance(). Each asynchronous result comes back to the caller's Handler as a Message,
 * with the result flag in what and the payload in obj. Presenters build one controller with their
 * own Handler and read results in their handleMessage. The controller keeps no request state, so
 * its methods can be called again for every page.
 */
package com.welravel.masterorg.courses.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.courses.business.CourseBusiness;

/**
 * 课程
 *
 */
public class CourseController {
	private CourseBusiness mBusiness;
	/**
	 * May be null; results are then dropped by callback.
	 */
	private Handler mHandler;
	private Context mContext;
	
	public CourseController(Context context,Handler handler){
		mBusiness = CourseBusiness.getInstance();
		this.mContext = context;
		this.mHandler = handler;
	}
	
	/**
	 * Sends one page of the filtered course list; each filter travels as a string, and callers
	 * pass null for filters they do not use.
	 */
	public void getCourse(int page,String cate, // 分类
			  String sex, // 性别
			  String age, // 年级
			  String teachertype, // 老师类型
			  String latitude, // 纬度
			  String longitude, // 经度
			  String classtype, // 上课方式
			  String discount, // 是否打折
			  String keywords, // 搜索字段
			  String order_view, // 浏览量 是：1
			  String order_mark, // 评分 是：1
			  String order_price,// 价格
			  String order_distance,// 距离
			  String is_experience){ //体验课 是：1
		RequestParams params = new RequestParams();
		params.add("page", String.valueOf(page));
		// The page size is Constant.pagenum; the presenters treat a shorter page as the last one.
		params.add("pagenum",String.valueOf(Constant.pagenum));
		params.add("cate", cate);
		params.add("sex", sex);
		params.add("age", age);
		params.add("teachertype", teachertype);
		params.add("latitude", latitude);
		params.add("longitude", longitude);
		params.add("order_price", order_price);
		params.add("order_distance", order_distance);
		params.add("discount",discount);
		params.add("keywords",keywords);
		params.add("order_view",order_view);
		params.add("order_mark",order_mark);
		params.add("is_experience",is_experience);
		// "-6" 表示体验课，走单独的接口
		 if("-6".equals(classtype)){
		    // The experience request sends the type under the key class_type, the regular request
		    // under classtype.
		    params.add("class_type",classtype);
			mBusiness.getExperienceCourse(mContext, 0, params, callback);
		}else{
			// Any other value lands here, including null, because the comparison is made on the
			// literal and so cannot throw.
			params.add("classtype",classtype);
			mBusiness.getCourse(mContext, 0, params, callback);
		}
	}

	/**
	 * Unfiltered page: all 14 filters are null, so classtype is null and the regular request is
	 * sent.
	 */
	public void getCourse(int page) {
		getCourse(page, null, null, null, null, null, null, null,
				null, null, null, null, null, null,null);
	}
	
	public void getCates(){
		mBusiness.getCates(mContext, callback);
	}
	
	public void getCourseDetail(String id){
		RequestParams params = new RequestParams();
		params.add("id", id);
		mBusiness.getCourseDetail(mContext, params, callback);
	}
	
	public void getMyCourse(String date){
		RequestParams params = new RequestParams();
		params.add("date", date);
		mBusiness.getMyCourse(mContext, params, callback);
	}

	/**
	 * 获取学生的课程列表
	 * @param page
	 * @param ever
	 * @param student_id
     */
	public void getStuCourse(int page,int ever,String student_id) {
		RequestParams params = new RequestParams();
		params.add("page", String.valueOf(page));
		params.add("ever", String.valueOf(ever));
		params.add("student_id", student_id);
		// Uses the same business call as the course list, but with 1 instead of 0 as the second
		// argument and without pagenum.
		mBusiness.getCourse(mContext,1,params,callback);
	}

	/**
	 * Every request of this controller shares this callback, so the flag in what is the only way a
	 * presenter can tell which request a result answers.
	 */
	private DisplayCallback callback = new DisplayCallback() {
		
		@Override
		public void displayResult(int flag,final Object obj) {
			if(mHandler != null){
				// obtainMessage returns a pooled Message already aimed at mHandler, so the result
				// is processed on the thread of that handler's Looper.
				Message msg = mHandler.obtainMessage();
				msg.what = flag;
				msg.obj = obj;
				mHandler.sendMessage(msg);
			}	
		}
	};
}
