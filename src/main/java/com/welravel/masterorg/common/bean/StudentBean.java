/*
 * Holds a student shown with a check-in, parsed from JSON; being Serializable lets it be
 * serialized as part of a CheckInBean.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 签到学员信息
 */
public class StudentBean implements Serializable {

    private String avatar;//学员头像
    private String name;//学员名字

    /**
     * Missing keys give an empty string.
     */
    public StudentBean(JSONObject jsonObject) {
        // jsonObject must not be null, because it is read without a check.
        avatar = jsonObject.optString("avatar");
        name = jsonObject.optString("name");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
