/*
 * Holds a student's detail data parsed from a JSON object; every field, counts included, is a
 * string read with optString.
 */
package com.welravel.masterorg.classmates.bean;

import org.json.JSONObject;

/**
 * 学生详情；json为null时各字段为null
 */
public class ClassMatesDetailBean {
    private String avatar;//头像
    private String name;//姓名
    private String nickname;//昵称
    private String sex;//性别
    private String birthday;//生日
    private String degree;//学历
    private String mobile;//手机号
    private String interested_subjects;//感兴趣的课程
    /**
     * Counts arrive as text, so arithmetic or comparison needs parsing first. An absent key gives
     * "", which Integer.parseInt rejects with NumberFormatException.
     */
    private String no_ever_count;//当期课程数
    private String ever_count;//往期课程数

    /**
     * With a JSON object, missing keys give empty strings. With null, the early return leaves
     * every field null, so callers must tell "" (key absent) from null (no object at all).
     */
    public ClassMatesDetailBean(JSONObject json) {
        if (json == null) {
            return;
        }
        avatar = json.optString("avatar");
        name = json.optString("name");
        nickname = json.optString("nickname");
        sex = json.optString("sex");
        birthday = json.optString("birthday");
        degree = json.optString("degree");
        mobile = json.optString("mobile");
        interested_subjects = json.optString("interested_subjects");
        no_ever_count = json.optString("no_ever_count");
        ever_count = json.optString("ever_count");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDegree() {
        return degree;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInterested_subjects() {
        return interested_subjects;
    }

    public String getNo_ever_count() {
        return no_ever_count;
    }

    public String getEver_count() {
        return ever_count;
    }
}
