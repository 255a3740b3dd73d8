/*
 * Holds update information parsed from JSON, or left empty by the no-argument constructor.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 版本更新信息
 */
public class AppVersionVo {
    private int version; // 版本号，与versionCode比较
    private String name; // 版本名称
    private String url; // 版本地址
    private String app_android_url; // 安卓安装包下载地址
    private String desc; // 更新说明

    /**
     * Leaves version 0 and every string null.
     */
    public AppVersionVo() {
        super();
    }

    /**
     * optInt yields 0 for a missing or non-numeric version and optString gives "" for missing
     * text, so a bare {} produces version 0 with empty strings.
     */
    public AppVersionVo(JSONObject json) {
        this.version = json.optInt("version");
        this.name = json.optString("name");
        this.url = json.optString("url");
        this.app_android_url = json.optString("app_android_url");
        this.desc = json.optString("desc");
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getApp_android_url() {
        return app_android_url;
    }

    public String getDesc() {
        return desc;
    }
}
