/*
 * Holds one teaching-age option's id and name from JSON; missing keys give id 0 and an empty name,
 * and a null object throws.
 */
package com.welravel.masterorg.teacherinfo.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 教龄选项
 */
public class SeniorBean implements Serializable {
    private int id;
    private String name;

    public SeniorBean(JSONObject obj) {
        this.id = obj.optInt("id");
        this.name = obj.optString("name");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
