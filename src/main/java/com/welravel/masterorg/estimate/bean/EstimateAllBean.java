/*
 * Holds the summary of a comment listing: the record count, the numbers of positive, moderate and
 * negative reviews, the per-aspect marks, their average and the list of individual EstimateBean
 * entries. The JSON constructor fills every number from the response object. The list is attached
 * afterwards through setList, as getCommentList does.
 */
package com.welravel.masterorg.estimate.bean;

import java.util.List;

import org.json.JSONObject;

public class EstimateAllBean {

	private int count; //返回记录总数
	private int positive_num; //好评个数
	private int moderate_num; //中评个数
	/**
	 * Filled from the JSON key "negative_num", so the field and accessor spelling differ from the
	 * response key.
	 */
	private int nagetive_num; //差评个数
	private int mark_identical; //相符评分（1-5）
	private int mark_environment; //环境带评分（1-5）
	public  int mark_professional; //专业性评分（1-5）
	private int mark_attitude; //服务态度评分（1-5）
	private int mark_avg; //平均分数
	
	/**
	 * Public with no accessor, like mark_professional, so readers use the field directly.
	 */
	public int total_num; //返回评论总数
	
	/**
	 * Not set by the JSON constructor; stays null until setList is called.
	 */
	private List<EstimateBean> list;

	public EstimateAllBean() {
		super();
	}
	
	/**
	 * optInt yields 0 for a missing or non-numeric key and converts numeric strings. So
	 * {"count":"5"} gives count 5, while a response without "mark_avg" leaves mark_avg at 0.
	 */
	public EstimateAllBean(JSONObject object) {
		super();
		this.count   = object.optInt("count");
		this.positive_num  = object.optInt("positive_num");
		this.moderate_num  = object.optInt("moderate_num");
		this.nagetive_num  = object.optInt("negative_num");
		this.mark_identical   = object.optInt("mark_identical");
		this.mark_environment  = object.optInt("mark_environment");
		this.mark_professional  = object.optInt("mark_professional");
		this.mark_attitude  = object.optInt("mark_attitude");
		this.mark_avg  = object.optInt("mark_avg");
		this.total_num  = object.optInt("total_num");
	}

	
	public int getMark_avg() {
		return mark_avg;
	}

	public void setMark_avg(int mark_avg) {
		this.mark_avg = mark_avg;
	}

	public int getMark_identical() {
		return mark_identical;
	}

	public void setMark_identical(int mark_identical) {
		this.mark_identical = mark_identical;
	}

	public int getMark_environment() {
		return mark_environment;
	}

	public void setMark_environment(int mark_environment) {
		this.mark_environment = mark_environment;
	}

	public int getMark_attitude() {
		return mark_attitude;
	}

	public void setMark_attitude(int mark_attitude) {
		this.mark_attitude = mark_attitude;
	}

	public List<EstimateBean> getList() {
		return list;
	}

	public void setList(List<EstimateBean> list) {
		this.list = list;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPositive_num() {
		return positive_num;
	}

	public void setPositive_num(int positive_num) {
		this.positive_num = positive_num;
	}

	public int getModerate_num() {
		return moderate_num;
	}

	public void setModerate_num(int moderate_num) {
		this.moderate_num = moderate_num;
	}

	public int getNagetive_num() {
		return nagetive_num;
	}

	public void setNagetive_num(int nagetive_num) {
		this.nagetive_num = nagetive_num;
	}

	
}
