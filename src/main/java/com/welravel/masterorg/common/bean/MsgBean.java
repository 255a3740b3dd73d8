/*
 * Holds one message read from JSON with optString; only status can change after construction,
 * through setStatus.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 消息：列表的一行，也是消息详情（可能为null，此时各字段为null）
 */
public class MsgBean {
    private String id;//消息id
    private String title;//标题
    private String content;//内容
    private String create_time;//发送时间
    /**
     * Status and type codes are strings, so compare them with "1" or "2" as text, not as numbers.
     */
    private String status;//1 未读 2 已读
    private String types;//1 系统 2 老师 3 同学 4 机构

    public MsgBean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        title = json.optString("title");
        content = json.optString("content");
        create_time = json.optString("create_time");
        status = json.optString("status");
        types = json.optString("types");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lets a caller mark the message read in memory, for example setStatus("2"), without parsing
     * it again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypes() {
        return types;
    }
}
