/*
 * Holds one comment shown in course detail, parsed from JSON with optString, so absent keys become
 * empty strings.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课程详情里的评论
 */
public class CourseCommentBean implements Serializable {
    private String create_date; // 评论时间
    private String content; // 评论内容
    private String course_period_name; // 课时名称
    private String mobile; // 评论人手机号
    private String comemnt; // 好评、中评、差评

    /**
     * jsonObject must not be null, because it is dereferenced without a check.
     */
    public CourseCommentBean(JSONObject jsonObject) {
        this.create_date = jsonObject.optString("create_date");
        this.content = jsonObject.optString("content");
        this.course_period_name = jsonObject.optString("course_period_name");
        this.mobile = jsonObject.optString("mobile");
        // The comemnt field is read from the JSON key "comment"; renaming either side must keep
        // this mapping.
        this.comemnt = jsonObject.optString("comment");
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getContent() {
        return content;
    }

    public String getCourse_period_name() {
        return course_period_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getComemnt() {
        return comemnt;
    }
}
