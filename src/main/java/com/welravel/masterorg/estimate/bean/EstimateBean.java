/*
 * Represents one comment entry from the comment list response: course progress, teacher and
 * student details, the comment text, its average mark, time and lesson length, and the text of a
 * reply. The JSON constructor copies each field straight from one element of the response's "list"
 * array, and getCommentList builds one instance per element. Setters let callers change values
 * afterwards.
 */
package com.welravel.masterorg.estimate.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstimateBean {
	
	
	private String  id ; // 评论编号
	/**
	 * Taken from the JSON key "acceptUser_id", not "teacher_id".
	 */
	private String  teacher_id ; // 老师编号
	private String  total_period ; // 总课时
	private String  expired_period ; // 已上课时
	private String  next_period ; // 下节课时
	private String  class_type ; // 课程类型
	private String  course_period_name ; // 课程名称
	private String  accept_mobile ; // 老师电话
	private String  accept_name ; // 老师姓名
	private String  avatar_url ; // 老师头像
	private String  comment_name ; // 学生姓名
	private String  comment_mobile ; // 学生电话
	private String  comment ; // 评论内容
	private int  mark_avg ; // 综合评分
	private String  comment_time ; // 评论时间
	private int  minutes ; // 上课时长
	
    /**
     * Read from the key "content", separate from comment, which is read from "comment"; both are
     * kept and exposed by their own accessors.
     */
    private String    content   ; //评论内容
    /**
     * Stays null when there is no reply. The string fields the constructor reads get an empty
     * string instead.
     */
    private String  reply_content ;//回复内容
    
	
	/**
	 * Leaves every field at its default: null strings and zero numbers.
	 */
	public EstimateBean() {
    }
	
	/**
	 * optString returns an empty string for a missing key and optInt returns 0, so a sparse
	 * element yields a bean of empty strings and zeros rather than an exception. A null object
	 * fails on the first call.
	 */
	public EstimateBean(JSONObject object) {
	    this.id = object.optString("id");
	    this.teacher_id = object.optString("acceptUser_id");
	    this.total_period = object.optString("total_period");
	    this.expired_period = object.optString("expired_period");
	    this.next_period = object.optString("next_period");
	    this.class_type = object.optString("class_type");
	    this.course_period_name = object.optString("course_period_name");
	    this.accept_mobile = object.optString("accept_mobile");
	    this.accept_name = object.optString("accept_name");
	    this.avatar_url = object.optString("avatar_url");
	    this.comment_name = object.optString("comment_name");
	    this.comment_mobile = object.optString("comment_mobile");
	    this.comment = object.optString("comment");
	    this.mark_avg = object.optInt("mark_avg");
	    this.comment_time = object.optString("comment_time");
	    this.minutes = object.optInt("minutes");
	    this.content = object.optString("content");
	    // 只取第一条回复
	    JSONArray jsonArray = object.optJSONArray("reply_list");
	    // Both checks guard the index: an absent array gives null and an empty one has no element
	    // 0. In either case reply_content keeps its null.
	    if (jsonArray != null && jsonArray.length() > 0 ) {
	    	// The first element must be a JSON object for its "content" to be read. For example,
	    	// reply_list [{"content":"thanks"},{"content":"ok"}] gives reply_content "thanks".
	    	this.reply_content = jsonArray.optJSONObject(0).optString("content");
	    }
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTotal_period() {
		return total_period;
	}

	public void setTotal_period(String total_period) {
		this.total_period = total_period;
	}

	public String getExpired_period() {
		return expired_period;
	}

	public void setExpired_period(String expired_period) {
		this.expired_period = expired_period;
	}

	public String getNext_period() {
		return next_period;
	}

	public void setNext_period(String next_period) {
		this.next_period = next_period;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getCourse_period_name() {
		return course_period_name;
	}

	public void setCourse_period_name(String course_period_name) {
		this.course_period_name = course_period_name;
	}

	public String getAccept_mobile() {
		return accept_mobile;
	}

	public void setAccept_mobile(String accept_mobile) {
		this.accept_mobile = accept_mobile;
	}

	public String getAccept_name() {
		return accept_name;
	}

	public void setAccept_name(String accept_name) {
		this.accept_name = accept_name;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getComment_name() {
		return comment_name;
	}

	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}

	public String getComment_mobile() {
		return comment_mobile;
	}

	public void setComment_mobile(String comment_mobile) {
		this.comment_mobile = comment_mobile;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getMark_avg() {
		return mark_avg;
	}

	public void setMark_avg(int mark_avg) {
		this.mark_avg = mark_avg;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	
}
