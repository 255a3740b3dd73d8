/*
 * Holds an organization summary parsed from JSON: name, phone, avatar and two counts.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 主数据信息：头像、电话、认证数、评价数
 */
public class MainDataInfo {
    private String name;//机构名称
    private String mobile;//电话
    private String avatar;//头像
    private int authen_nums;//认证项数
    private int comment_total_num;//评价数

    /**
     * A null json returns early, leaving the strings null and both counts 0. With an object,
     * missing text keys give "" and missing counts give 0 through optInt.
     */
    public MainDataInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        this.name = json.optString("name");
        this.mobile = json.optString("mobile");
        this.avatar = json.optString("avatar");
        this.authen_nums = json.optInt("authen_nums");
        this.comment_total_num = json.optInt("comment_total_num");
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAuthen_nums() {
        return authen_nums;
    }

    public int getComment_total_num() {
        return comment_total_num;
    }
}
