/*
 * Holds one degree option's id and name from JSON; missing keys give id 0 and an empty name, and a
 * null object throws.
 */
package com.welravel.masterorg.teacherinfo.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 学历选项
 */
public class DegreeBean implements Serializable {
    private int id;
    private String name;

    public DegreeBean(JSONObject obj) {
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
