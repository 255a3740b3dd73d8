/*
 * Holds a sign-in check result: an int validity flag and a captcha string, both read from a JSON
 * object.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 签到状态
 */
public class SignBean implements Serializable {

    private int is_valid;
    private String captcha;

    public SignBean() {
    }

    public SignBean(JSONObject jsonObject) {
        // is_valid becomes 0 when the key is missing or not numeric.
        is_valid = jsonObject.optInt("is_valid");
        captcha = jsonObject.optString("captcha");
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }
}
