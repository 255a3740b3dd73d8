/*
 * Plain holder for the data of one share action, filled through setters with no parsing; unset
 * fields stay null.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareInfoVo implements Serializable {
    private String shareType; // 分享平台，如 SinaWeibo.NAME
    private String title; // 标题
    private String content; // 文本内容
    private String url; // 分享链接
    /**
     * imgurl names an image on the network and imgFilePath one on the device; the two are held
     * separately, and either may be null.
     */
    private String imgurl; // 网络图片地址
    private String imgFilePath; // 本地图片路径

    public String getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(String imgFilePath) {
        this.imgFilePath = imgFilePath;
    }
}
