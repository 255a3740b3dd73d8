/*
 * Builds a teacher profile from a detail response. Scalar fields are copied key by key, while four
 * JSON arrays become lists of strings, course beans and comment beans. Scalars use the opt
 * methods, so absent keys give empty strings, 0 or false instead of errors. Each list is created
 * only when its array is present and non-empty, so a null list means there are no items. The
 * getters and setters expose the fields directly under their JSON-style names.
 */
package com.welravel.masterorg.teacher.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailBean {
    private String uid;
    private String name;
    private String sex;
    private String introduce;
    private String seniority;
    private String avatar_url;
    private String region;
    private String teaching_address;
    private String positive_percent;
    /**
     * Parsed with optInt, so a fractional score in the response is truncated and a missing score
     * reads as 0.
     */
    private int mark_avg;
    private int studentcount;
    private int teachinghours;
    private int course_num;
    private String org_name;
    /**
     * optBoolean gives false when the key is absent, so false can mean either that the teacher is
     * not in an organization or that the value was not reported.
     */
    private boolean belong_org;
    private int auth_count;
    private boolean has_experience;
    /**
     * Filled from the response key comment_count, not from a key with this field's spelling; the
     * getter and setter keep the field's spelling.
     */
    private int coumment_count;
    private String player;
    private String play_img;
    private String courses_str;
    private String resident_address;

    /**
     * Null rather than empty when the response has no teaching_fortes array or the array has no
     * entries.
     */
    private List<String> teaching_fortes;
    /**
     * Holds only the url string taken from each picture object, not the objects themselves.
     */
    private List<String> pictures;
    /**
     * Null unless parsing found at least one course. If a bad entry stops parsing partway, the
     * courses added before it are kept.
     */
    private List<TeacCourseBean> courseList;

    private List<CommentBean> commentList;



    /**
     * Leaves every field at its default, including null lists, so that the fields can be filled
     * through the setters.
     */
    public TeacherDetailBean() {
    }

    public TeacherDetailBean(JSONObject json){
        this.uid = json.optString("uid");
        this.name = json.optString("name");
        this.sex = json.optString("sex");
        this.introduce = json.optString("introduce");
        this.seniority = json.optString("seniority");
        this.avatar_url = json.optString("avatar_url");
        this.region = json.optString("region");
        this.teaching_address = json.optString("teaching_address");
        this.positive_percent = json.optString("positive_percent");
        this.org_name = json.optString("org_name");
        this.mark_avg = json.optInt("mark_avg");
        this.studentcount = json.optInt("studentcount");
        this.teachinghours = json.optInt("teachinghours");
        this.course_num = json.optInt("course_num");
        this.belong_org = json.optBoolean("belong_org");
        this.auth_count = json.optInt("auth_count");
        this.has_experience = json.optBoolean("has_experience");
        this.coumment_count = json.optInt("comment_count");
        this.player = json.optString("player");
        this.play_img = json.optString("play_img");
        this.courses_str = json.optString("courses_str");
        this.resident_address = json.optString("resident_address");

        // Each element is read with optString, so a non-string entry is stored as its text form.
        JSONArray fortesArray = json.optJSONArray("teaching_fortes");
        if(fortesArray != null&&fortesArray.length()>0){
            teaching_fortes = new ArrayList<>();
            for(int i=0;i<fortesArray.length();i++){
                teaching_fortes.add(fortesArray.optString(i));
            }
        }
        // Each entry is expected to be an object, and only its url value is kept; for example,
        // [{"url":"a.jpg"}] gives the list ["a.jpg"].
        JSONArray picturesArray = json.optJSONArray("pictures");
        if(picturesArray != null&&picturesArray.length()>0){
            pictures = new ArrayList<>();
            for(int i=0;i<picturesArray.length();i++){
                pictures.add(picturesArray.optJSONObject(i).optString("url"));
            }
        }


        // getJSONObject throws JSONException when an element is not an object, which ends the
        // loop. The catch only prints the trace, so the constructor still finishes and courseList
        // keeps the entries added before the failing one.
        try {
            JSONArray jsonArray = json.optJSONArray("courseList");
            if(jsonArray != null&&jsonArray.length() > 0) {
                courseList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TeacCourseBean teacCourseBean = new TeacCourseBean(jsonArray.getJSONObject(i));
                    courseList.add(teacCourseBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A separate try block, so a failure while parsing courses does not stop comments from
        // being parsed, and the reverse. Comments come from the key comment_list and are built by
        // CommentBean.
        try {
            JSONArray jsonArray = json.optJSONArray("comment_list");
            if(jsonArray != null&&jsonArray.length() > 0) {
                commentList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommentBean commentBean = new CommentBean(jsonArray.getJSONObject(i));
                    commentList.add(commentBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTeaching_address() {
        return teaching_address;
    }

    public void setTeaching_address(String teaching_address) {
        this.teaching_address = teaching_address;
    }

    public String getPositive_percent() {
        return positive_percent;
    }

    public void setPositive_percent(String positive_percent) {
        this.positive_percent = positive_percent;
    }

    public int getMark_avg() {
        return mark_avg;
    }

    public void setMark_avg(int mark_avg) {
        this.mark_avg = mark_avg;
    }

    public int getStudentcount() {
        return studentcount;
    }

    public void setStudentcount(int studentcount) {
        this.studentcount = studentcount;
    }

    public int getTeachinghours() {
        return teachinghours;
    }

    public void setTeachinghours(int teachinghours) {
        this.teachinghours = teachinghours;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public boolean isBelong_org() {
        return belong_org;
    }

    public void setBelong_org(boolean belong_org) {
        this.belong_org = belong_org;
    }

    public int getAuth_count() {
        return auth_count;
    }

    public void setAuth_count(int auth_count) {
        this.auth_count = auth_count;
    }

    public boolean isHas_experience() {
        return has_experience;
    }

    public void setHas_experience(boolean has_experience) {
        this.has_experience = has_experience;
    }

    public int getCoumment_count() {
        return coumment_count;
    }

    public void setCoumment_count(int coumment_count) {
        this.coumment_count = coumment_count;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getPlay_img() {
        return play_img;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public String getCourses_str() {
        return courses_str;
    }

    public void setCourses_str(String courses_str) {
        this.courses_str = courses_str;
    }

    /**
     * Returns the stored list itself, which is null when the response had no fortes.
     */
    public List<String> getTeaching_fortes() {
        return teaching_fortes;
    }

    public void setTeaching_fortes(List<String> teaching_fortes) {
        this.teaching_fortes = teaching_fortes;
    }

    public List<TeacCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<TeacCourseBean> courseList) {
        this.courseList = courseList;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    /**
     * Null when comment_list had no entries, even if the comment count is non-zero, because the
     * two are read from separate keys.
     */
    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public String getResident_address() {
        return resident_address;
    }

    public void setResident_address(String resident_address) {
        this.resident_address = resident_address;
    }
}
