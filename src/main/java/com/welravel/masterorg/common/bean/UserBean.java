/*
 * Holds login user data parsed from JSON with optString, so absent keys give empty strings;
 * MasterOrgApplication keeps the instance through setUserBean.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 登录返回的用户信息
 */
public class UserBean implements Serializable {

    private String uid;
    private String mobile;
    private String name;
    private String avatar;

    /**
     * job is dereferenced unchecked, so it must not be null.
     */
    public UserBean(JSONObject job) {
        this.uid = job.optString("uid");
        this.mobile = job.optString("mobile");
        this.name = job.optString("name");
        this.avatar = job.optString("avatar");
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
