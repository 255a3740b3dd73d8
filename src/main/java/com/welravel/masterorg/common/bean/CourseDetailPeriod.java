/*
 * Holds one scheduled lesson parsed from a JSON object, keeping its period_name, minutes,
 * book_time and period_order values as text.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课时信息
 * 
 * 
 */
public class CourseDetailPeriod implements Serializable {
	private String period_name;
	private String minutes;
	private String book_time;
    private String period_order;
    
	public String getPeriod_order() {
        return period_order;
    }

    public void setPeriod_order(String period_order) {
        this.period_order = period_order;
    }

    public String getPeriod_name() {
		return period_name;
	}

	public void setPeriod_name(String period_name) {
		this.period_name = period_name;
	}

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public String getBook_time() {
		return book_time;
	}

	public void setBook_time(String book_time) {
		this.book_time = book_time;
	}

	public CourseDetailPeriod() {
		super();
	}

	/**
	 * jsonObject must not be null; each missing key becomes an empty string, and a numeric value
	 * such as 45 becomes "45", so minutes and period_order need parsing before arithmetic or
	 * numeric sorting.
	 */
	public CourseDetailPeriod(JSONObject jsonObject){
	    this.period_name = jsonObject.optString("period_name");
	    this.minutes = jsonObject.optString("minutes");
	    this.book_time = jsonObject.optString("book_time");
	    this.period_order = jsonObject.optString("period_order");
	}

}
