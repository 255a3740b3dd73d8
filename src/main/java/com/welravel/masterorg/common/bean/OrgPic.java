/*
 * Holds one organization picture or video entry, built from JSON or assembled with setters.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 机构照片、店招图片或视频
 * type: 0 照片 1 添加按钮 2 视频 3 店招
 */
public class OrgPic implements Serializable {
    private String id;//图片id
    private String maxpic;//大图
    private String minpic;//小图
    private String img;//封面图
    private String play_url;//视频播放地址
    private String video_id;//视频id
    private int type;

    /**
     * Leaves every field null and type 0, for an entry filled entirely through setters.
     */
    public OrgPic() {
    }

    /**
     * Reads ids and URLs with optString, so absent keys give "". type is not read here, so an
     * entry parsed this way keeps type 0 until setType is called.
     */
    public OrgPic(JSONObject json) {
        this.id = json.optString("id");
        this.maxpic = json.optString("maxpic");
        this.minpic = json.optString("minpic");
        this.img = json.optString("img");
        this.play_url = json.optString("play_url");
        this.video_id = json.optString("video_id");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxpic() {
        return maxpic;
    }

    public void setMaxpic(String maxpic) {
        this.maxpic = maxpic;
    }

    public void setMinpic(String minpic) {
        this.minpic = minpic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
