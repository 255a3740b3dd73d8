/*
 * Holds a video's id and upload address read from a JSON object. A key missing from the object
 * does not leave the field null; it becomes the JSON library's default string.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 视频
 */
public class LtvBean {

    private String video_id;//当前视频id
    private String uploaurl;//上传地址

    public LtvBean(JSONObject jsonObject) {
        video_id = jsonObject.optString("video_id");
        // The field is filled from the "upload_url" key.
        uploaurl = jsonObject.optString("upload_url");
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getUploaurl() {
        return uploaurl;
    }

    public void setUploaurl(String uploaurl) {
        this.uploaurl = uploaurl;
    }
}
