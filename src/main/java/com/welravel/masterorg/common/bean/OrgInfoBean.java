/*
 * Holds an organization profile read from a JSON object: id, name, info level, invitation code,
 * message count and avatar. The no-argument constructor leaves the strings null and the level 0.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class OrgInfoBean implements Serializable {
    private String uid;
    private String name;
    /**
     * Read from "info_level" with optInt, so it is 0 when the key is absent or not numeric.
     */
    private int infoLevel;
    private String invitationCode;
    /**
     * Kept as text, so a caller comparing or adding counts must parse it first.
     */
    private String messageCount;
    private String avatar;

    public OrgInfoBean() {
    }

    /**
     * The JSON keys use snake case while the fields use camel case; json must not be null.
     */
    public OrgInfoBean(JSONObject job) {
        avatar = job.optString("avatar");
        infoLevel = job.optInt("info_level");
        invitationCode = job.optString("invitation_code");
        messageCount = job.optString("message_count");
        name = job.optString("name");
        uid = job.optString("uid");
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

    public int getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
