/*
 * Holds one second-level course entry: its id, type name and a selected flag read from a JSON
 * object.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 二级课程bean
 */
public class SubCourse implements Serializable {

    private String course_id;
    private String type_name;
    private boolean is_sel;

    public SubCourse() {
    }

    public SubCourse(JSONObject jsonObject) {
        course_id = jsonObject.optString("course_id");
        type_name = jsonObject.optString("type_name");
        // optBoolean accepts a JSON true or the string "true" in any letter case; anything else,
        // including a missing key, gives false.
        is_sel = jsonObject.optBoolean("is_sel");
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The getter name is built from the field name is_sel, which yields isIs_sel.
     */
    public boolean isIs_sel() {
        return is_sel;
    }

    public void setIs_sel(boolean is_sel) {
        this.is_sel = is_sel;
    }
}
