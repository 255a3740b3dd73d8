/*
 * Holds the main numeric figures parsed from a JSON object: teacher, student and teaching-hour
 * counts, an average mark and a positive-review percentage. The no-argument constructor leaves
 * every field at its Java default, for callers that fill the bean through setters.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 首页数据 数字主要
 */
public class MainDataNum {

    private int teacher_num;//授课老师人数
    private int student_num;//授课学生人数
    private int teaching_hours;//授课课时数
    /**
     * Kept as a string, so the text the server sends is passed on unchanged instead of being
     * forced into an int.
     */
    private String comment_mark_avg;//机构评分分数
    private int comment_positivePercent;//机构评论好评率

    public MainDataNum() {
    }

    /**
     * optInt turns an absent or non-numeric key into 0, so a stored 0 cannot be told apart from a
     * missing value.
     */
    public MainDataNum(JSONObject json) {
        this.teacher_num = json.optInt("teacher_num");
        this.student_num = json.optInt("student_num");
        this.teaching_hours = json.optInt("teaching_hours");
        this.comment_mark_avg = json.optString("comment_mark_avg");
        // JSON keys are case-sensitive, and this one mixes camel case with underscores, so it must
        // match the server's spelling exactly.
        this.comment_positivePercent = json.optInt("comment_positivePercent");
    }

    public int getTeacher_num() {
        return teacher_num;
    }

    public void setTeacher_num(int teacher_num) {
        this.teacher_num = teacher_num;
    }

    public int getStudent_num() {
        return student_num;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public int getTeaching_hours() {
        return teaching_hours;
    }

    public void setTeaching_hours(int teaching_hours) {
        this.teaching_hours = teaching_hours;
    }

    public String getComment_mark_avg() {
        return comment_mark_avg;
    }

    public void setComment_mark_avg(String comment_mark_avg) {
        this.comment_mark_avg = comment_mark_avg;
    }

    public int getComment_positivePercent() {
        return comment_positivePercent;
    }

    public void setComment_positivePercent(int comment_positivePercent) {
        this.comment_positivePercent = comment_positivePercent;
    }
}
