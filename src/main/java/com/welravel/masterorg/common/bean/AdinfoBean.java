/*
 * Holds one home-page ad parsed from JSON; optString turns a missing key into an empty string.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 首页广告
 */
public class AdinfoBean implements Serializable {
    private String pic; // 图片地址
    private String type; // "web" 网页，"player" 视频
    private String url; // 点击打开的地址

    /**
     * job must not be null, because the constructor dereferences it directly.
     */
    public AdinfoBean(JSONObject job) {
        pic = job.optString("pic");
        type = job.optString("type");
        url = job.optString("url");
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
