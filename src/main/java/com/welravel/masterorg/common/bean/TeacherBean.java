/*
 * Holds a teacher's profile read from a JSON object: identity, description, location, avatar,
 * counts, rating, taught courses, and flags about the organization and trial classes. The
 * constructor copies keys in order, so a later "avatar" key replaces the value taken from
 * "avatar_url". Values get no validation or conversion beyond the JSON library's defaults.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 教师信息
 */
public class TeacherBean implements Serializable {
    private String uid;//教师 id
    private String name;//教师名字
    private String sex;//性别
    private String introduce;//	教师说明
    private String seniority;//教学资历
    /**
     * Coordinates stay as the strings received, so any distance calculation must parse them first.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String avatar_url;//用户头像
    private boolean belong_org;//是否归属
    /**
     * Read with optInt, so it is 0 when "auth_count" is absent or not numeric.
     */
    private int auth_count;
    /**
     * Filled from the "comment_count" key.
     */
    private int coumment_count;//评论数
    private String player;
    /**
     * Filled from the "courses_str" key, whose name is plural in the JSON.
     */
    private String course_str;//所教授课程
    private String mark_avg;//老师评分
    private boolean has_experience;//是否存在体验课
    /**
     * Unlike belong_org, this flag is stored as an int rather than a boolean.
     */
    private int is_org;//老师信息排期是否归机构（1是0否）

    public TeacherBean() {
    }

    /**
     * json must not be null, since the first call on it would throw a NullPointerException.
     */
    public TeacherBean(JSONObject json) {
        uid = json.optString("uid");
        name = json.optString("name");
        sex = json.optString("sex");
        introduce = json.optString("introduce");
        seniority = json.optString("seniority");//教学资历
        longitude = json.optString("longitude");//经度
        latitude = json.optString("latitude");//纬度
        avatar_url = json.optString("avatar_url");//头像
        // optBoolean gives false when the key is absent or not a boolean.
        belong_org = json.optBoolean("belong_org");//是否归属
        auth_count = json.optInt("auth_count");
        coumment_count = json.optInt("comment_count");//评论数
        player = json.optString("player");
        course_str = json.optString("courses_str");//所教授课程
        has_experience = json.optBoolean("has_experience");//有无体验课程
        // has() checks only that the key exists, so "avatar" wins whenever it is sent. For
        // example, {"avatar_url":"a.png","avatar":"b.png"} ends with avatar_url set to "b.png".
        if (json.has("avatar"))
            avatar_url = json.optString("avatar");
        mark_avg = json.optString("mark_avg");//老师评分
        is_org = json.optInt("is_org");//老师信息排期是否归机构（1是0否）
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isBelong_org() {
        return belong_org;
    }

    public void setBelong_org(boolean belong_org) {
        this.belong_org = belong_org;
    }

    public int getAuth_count() {
        return auth_count;
    }

    public void setAuth_count(int auth_count) {
        this.auth_count = auth_count;
    }

    /**
     * Returns the value read from "comment_count".
     */
    public int getCoumment_count() {
        return coumment_count;
    }

    public void setCoumment_count(int coumment_count) {
        this.coumment_count = coumment_count;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getCourse_str() {
        return course_str;
    }

    public void setCourse_str(String course_str) {
        this.course_str = course_str;
    }

    public boolean isHas_experience() {
        return has_experience;
    }

    public void setHas_experience(boolean has_experience) {
        this.has_experience = has_experience;
    }

    public String getMark_avg() {
        return mark_avg;
    }

    public void setMark_avg(String mark_avg) {
        this.mark_avg = mark_avg;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was missing.
     */
    public int getIs_org() {
        return is_org;
    }

    public void setIs_org(int is_org) {
        this.is_org = is_org;
    }
}
