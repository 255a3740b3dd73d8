/*
 * Holds an organization profile parsed from JSON: text details, location, banner count and a list
 * of OrgPic photos. Coordinates are kept as strings exactly as received, so map code must parse
 * them. Both constructors leave pics as an empty list rather than null, so callers can iterate it
 * without a check.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机构资料
 */
public class OrgDataBean implements Serializable {
    private String avatar;//机构头像
    private String name;//机构名称
    private String brandName;//品牌名称
    private String email;//机构邮箱
    private String phone;//联系电话
    private String region;//所在地区
    private String region_id;//地区id
    private String address;//详细地址
    private String latitude;//纬度
    private String longitude;//经度
    private String introduce;//机构介绍
    private String faculty;//师资力量
    private String traffic;//交通指南
    private int banner_count;//店招图片数
    /**
     * Initialized at declaration, so the list exists before either constructor body runs, even
     * when json is null or has no pics array.
     */
    private List<OrgPic> pics = new ArrayList<OrgPic>();//机构照片

    public OrgDataBean() {
    }

    /**
     * A null json returns early: the strings stay null and banner_count stays 0. With an object,
     * missing text keys give "" and a missing banner_count gives 0.
     */
    public OrgDataBean(JSONObject json) {
        if (json == null) {
            return;
        }
        this.avatar = json.optString("avatar");
        this.name = json.optString("name");
        this.brandName = json.optString("brandName");
        this.email = json.optString("email");
        this.phone = json.optString("phone");
        this.region = json.optString("region");
        this.region_id = json.optString("region_id");
        this.address = json.optString("address");
        this.latitude = json.optString("latitude");
        this.longitude = json.optString("longitude");
        this.introduce = json.optString("introduce");
        this.faculty = json.optString("faculty");
        this.traffic = json.optString("traffic");
        this.banner_count = json.optInt("banner_count");
        JSONArray array = json.optJSONArray("pics");
        if (array != null) {
            // Each element goes to OrgPic(JSONObject), which dereferences it, so every entry in
            // the pics array must be a JSON object.
            for (int i = 0; i < array.length(); i++) {
                pics.add(new OrgPic(array.optJSONObject(i)));
            }
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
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

    /**
     * Returns the latitude field; pair it with getLongitude when building a coordinate.
     */
    public String getLatituduce() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getTraffic() {
        return traffic;
    }

    public int getBanner_count() {
        return banner_count;
    }

    public List<OrgPic> getPics() {
        return pics;
    }
}
