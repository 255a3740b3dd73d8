/*
 * Holds invite-friend data parsed from JSON with optString. Absent keys give empty strings, and
 * json must not be null because it is used unchecked.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 我的-邀请好友
 */
public class InvitetionBean {
    private String avatar; // 头像
    private String title; // 标题
    private String invite_url; // 邀请连接

    public InvitetionBean(JSONObject json) {
        this.avatar = json.optString("avatar");
        this.title = json.optString("title");
        this.invite_url = json.optString("invite_url");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getInvite_url() {
        return invite_url;
    }
}
