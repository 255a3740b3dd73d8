/*
 * Holds one student row parsed from a JSON object; each field is read with optString, so a missing
 * key becomes an empty string rather than null.
 */
package com.welravel.masterorg.classmates.bean;

import org.json.JSONObject;

/**
 * 学生列表的一行
 */
public class ClassMatesBean {
    private String student_id;//学生id
    private String student_avatar_url;//头像
    private String student_name;//姓名
    private String teacher_name;//老师
    private String degree;//学历
    private String region;//地区

    /**
     * json must not be null: there is no null check here, unlike ClassMatesDetailBean, so null
     * throws NullPointerException.
     */
    public ClassMatesBean(JSONObject json) {
        student_id = json.optString("student_id");
        student_avatar_url = json.optString("student_avatar_url");
        student_name = json.optString("student_name");
        teacher_name = json.optString("teacher_name");
        degree = json.optString("degree");
        region = json.optString("region");
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_avatar_url() {
        return student_avatar_url;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getDegree() {
        return degree;
    }

    public String getRegion() {
        return region;
    }
}
