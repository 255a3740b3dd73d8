/*
 * Holds invite data parsed from a JSON object: a code, an invite URL, a title and two image
 * addresses, with the code accepted under two key names.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 邀请码
 * 
 * 
 */
public class InviteBean implements Serializable {
    private String code; // 邀请码
    private String invite_url; // 邀请连接
    private String title; // 标题
    private String img; // 头像
    private String imgfiel; // 图片

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgfiel() {
        return imgfiel;
    }

    public void setImgfiel(String imgfiel) {
        this.imgfiel = imgfiel;
    }

    public InviteBean() {
        super();
    }

    /**
     * Keys are optional in different ways: title and invite_url become empty strings when missing,
     * while code, img and imgfiel stay null unless their keys exist.
     */
    public InviteBean(JSONObject json) {
        this.title = json.optString("title");
        if (json.has("code")) {
            this.code = json.optString("code");
        }
        // Checked after code, so when both keys are present, for example code "A" and invite_code
        // "B", the result is "B".
        if (json.has("invite_code")) {
            this.code = json.optString("invite_code");
        }
        this.invite_url = json.optString("invite_url");
        if (json.has("avatar")) {
            this.img = json.optString("avatar");
        }
        if (json.has("qrcode_url")) {
            this.imgfiel = json.optString("qrcode_url");
        }
    }
}
