package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 开课日期
 */
public class CourseDetailStartDate implements Serializable {
    private String start; // 开课时间

    /**
     * jsonObject is null when the course has no start_date; start then stays empty.
     */
    public CourseDetailStartDate(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.start = jsonObject.optString("start");
        } else {
            this.start = "";
        }
    }

    public String getStart() {
        return start;
    }
}
