/*
 * Holds profile data for the Me page parsed from JSON with optString. Any missing key becomes an
 * empty string, and json must not be null.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 我的-用户资料信息
 */
public class MeUserInfoBean {
    private String avatar; // 头像
    private String mobile; // 手机号
    private String email; // 绑定的邮箱，未绑定时为空

    public MeUserInfoBean(JSONObject json) {
        this.avatar = json.optString("avatar");
        this.mobile = json.optString("mobile");
        this.email = json.optString("email");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
