/*
 * Holds one comment record as plain fields, filled either through the setters after the
 * no-argument constructor or in one step from a JSON object. The JSON constructor copies each key
 * into the field of the same name, so a record parsed from a response keeps the server's key names
 * in its getters.
 */
package com.welravel.masterorg.teacher.bean;

import org.json.JSONObject;

public class CommentBean {

    private String id;
    private String mobile;
    private String comment_name;
    private String class_type;
    /**
     * Whole number only: the JSON constructor fills it with optInt, so a missing or non-numeric
     * value becomes 0.
     */
    private int minutes;
    /**
     * Also an int, so a fractional average from JSON is cut to its whole part by the int
     * conversion; for example, 4.5 is stored as 4.
     */
    private int mark_avg;
    private String content;
    private String create_date;
    private String course_period_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getComment_name() {
        return comment_name;
    }

    public void setComment_name(String comment_name) {
        this.comment_name = comment_name;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMark_avg() {
        return mark_avg;
    }

    public void setMark_avg(int mark_avg) {
        this.mark_avg = mark_avg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCourse_period_name() {
        return course_period_name;
    }

    public void setCourse_period_name(String course_period_name) {
        this.course_period_name = course_period_name;
    }

    public CommentBean() {
    }

    /**
     * Reads every field with the opt methods, so an absent key does not throw. A missing string
     * becomes empty and a missing number becomes 0.
     */
    public CommentBean(JSONObject json) {
        this.id = json.optString("id");
        this.mobile = json.optString("mobile");
        this.comment_name = json.optString("comment_name");
        this.class_type = json.optString("class_type");
        this.minutes = json.optInt("minutes");
        this.mark_avg = json.optInt("mark_avg");
        this.content = json.optString("content");
        this.create_date = json.optString("create_date");
        this.course_period_name = json.optString("course_period_name");
    }
}
