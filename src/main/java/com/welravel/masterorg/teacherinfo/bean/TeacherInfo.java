/*
 * Teacher profile read from one JSON object, together with the lists of degree and teaching-age
 * choices sent with it. The JSON constructor copies each field through optString or optInt. It
 * then turns the degree_map and seniority_map arrays into DegreeBean and SeniorBean lists. Being
 * Serializable, a whole profile, option lists included, can be passed in an Intent or Bundle.
 */
package com.welravel.masterorg.teacherinfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老师资料，连同学历和教龄的选项
 */
public class TeacherInfo implements Serializable {
    private String avatar;
    private String name;
    private String nickname;
    private String sex;
    private String birthday;
    private String degree;
    private String degree_id;
    private String college;
    private String introduce;
    private String seniority;
    private String seniority_id;
    private String teaching_fortes;
    private String unit;
    private String region;
    private String region_id;
    private String address;
    private String teaching_areas;
    private int show_pictrue_count;
    private String latitude;
    private String longitude;
    /**
     * Both option lists start empty, so they are never null even when the JSON lacks the arrays or
     * the no-argument constructor is used.
     */
    private List<DegreeBean> degreeMap = new ArrayList<DegreeBean>();
    private List<SeniorBean> seniorityMap = new ArrayList<SeniorBean>();

    /**
     * Leaves every string null and show_pictrue_count 0.
     */
    public TeacherInfo() {
    }

    /**
     * obj must not be null. A missing string key yields an empty string and a missing
     * show_pictrue_count yields 0, so absent data is never distinguished from empty data.
     */
    public TeacherInfo(JSONObject obj) {
        this.avatar = obj.optString("avatar");
        this.name = obj.optString("name");
        this.nickname = obj.optString("nickname");
        this.sex = obj.optString("sex");
        this.birthday = obj.optString("birthday");
        this.degree = obj.optString("degree");
        this.degree_id = obj.optString("degree_id");
        this.college = obj.optString("college");
        this.introduce = obj.optString("introduce");
        this.seniority = obj.optString("seniority");
        this.seniority_id = obj.optString("seniority_id");
        this.teaching_fortes = obj.optString("teaching_fortes");
        this.unit = obj.optString("unit");
        this.region = obj.optString("region");
        this.region_id = obj.optString("region_id");
        this.address = obj.optString("address");
        this.teaching_areas = obj.optString("teaching_areas");
        this.show_pictrue_count = obj.optInt("show_pictrue_count");
        this.latitude = obj.optString("latitude");
        this.longitude = obj.optString("longitude");
        // An absent or non-array degree_map leaves degreeMap empty; the same holds for
        // seniority_map below.
        JSONArray degrees = obj.optJSONArray("degree_map");
        if (degrees != null) {
            for (int i = 0; i < degrees.length(); i++) {
                // Entries keep the array's order. An entry that is not a JSON object comes back as
                // null from optJSONObject, and DegreeBean's constructor cannot take null.
                degreeMap.add(new DegreeBean(degrees.optJSONObject(i)));
            }
        }
        JSONArray seniorities = obj.optJSONArray("seniority_map");
        if (seniorities != null) {
            for (int i = 0; i < seniorities.length(); i++) {
                seniorityMap.add(new SeniorBean(seniorities.optJSONObject(i)));
            }
        }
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

    public String getDegree_id() {
        return degree_id;
    }

    public String getCollege() {
        return college;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSeniority() {
        return seniority;
    }

    public String getSeniority_id() {
        return seniority_id;
    }

    public String getTeaching_fortes() {
        return teaching_fortes;
    }

    public String getUnit() {
        return unit;
    }

    public String getRegion() {
        return region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getAddress() {
        return address;
    }

    public String getTeaching_areas() {
        return teaching_areas;
    }

    public int getShow_pictrue_count() {
        return show_pictrue_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /** 学历选项 */
    public List<DegreeBean> getDegreeMap() {
        // The list itself is returned, so a caller that adds or removes options changes this
        // object.
        return degreeMap;
    }

    /** 教龄选项 */
    public List<SeniorBean> getSeniorityMap() {
        return seniorityMap;
    }
}
