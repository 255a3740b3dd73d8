/*
 * Holds one course in the home-page list, parsed from JSON; all four values, price and period
 * count included, are kept as strings.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 主页课程列表中的一门课程
 */
public class MainDataCourseInfo {
    private String name;//课程名称
    private String course_img;//课程图片
    private String unit_price;//课时单价
    private String total_period;//总课时

    /**
     * optString gives "" for a missing key, so a price or period count used in arithmetic must be
     * parsed and checked first.
     */
    public MainDataCourseInfo(JSONObject json) {
        this.name = json.optString("name");
        this.course_img = json.optString("course_img");
        this.unit_price = json.optString("unit_price");
        this.total_period = json.optString("total_period");
    }

    public String getName() {
        return name;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getTotal_period() {
        return total_period;
    }
}
