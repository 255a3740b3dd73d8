/*
 * Reads one course's name, picture, unit price and period count from a JSON object as strings, for
 * course list rows to format.
 */
package com.welravel.masterorg.teacher.bean;

import org.json.JSONObject;

/**
 * 老师的一门课程（courseList 的一项）；json为null时各字段为null
 */
public class TeacCourseBean {
    private String course_name;//课程名称
    private String course_img;//课程图片
    private String unit_price;//课时单价
    private String period_num;//课时数

    public TeacCourseBean(JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing key, so fields are null only when json is
        // null; a numeric value comes back as its text.
        course_name = json.optString("course_name");
        course_img = json.optString("course_img");
        unit_price = json.optString("unit_price");
        period_num = json.optString("period_num");
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getPeriod_num() {
        return period_num;
    }
}
