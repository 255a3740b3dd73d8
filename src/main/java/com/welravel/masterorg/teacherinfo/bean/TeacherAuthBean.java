/*
 * Holds four certification picture URLs (identity, degree, teacher certificate, industry) and a
 * matching int result for each. The fields are filled either through setters or from one JSON
 * object. The JSON constructor maps server keys to fields, so those key names are the contract
 * with the response. Being Serializable, an instance can be carried as an Intent or Bundle extra.
 */
package com.welravel.masterorg.teacherinfo.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TeacherAuthBean implements Serializable {
    private String identity_url;
    private String degree_url;
    private String teacher_url;
    private String industry_url;
    /**
     * Each *_res field pairs with the *_url field of the same certificate; the meaning of the int
     * values is not interpreted in this class.
     */
    private int identity_res;
    private int degree_res;
    private int teacher_certificate_res;
    private int industry_res;

    public TeacherAuthBean(){

    }
    /**
     * Uses the org.json opt* getters, so a missing key gives an empty string for a URL and 0 for a
     * result instead of throwing. A null obj throws NullPointerException on the first line.
     */
    public TeacherAuthBean(JSONObject obj){
        this.identity_url = obj.optString("identity_authen_pic");
        this.degree_url = obj.optString("degree_authen_pic");
        this.teacher_url = obj.optString("teacher_certificate_authen_pic");
        this.industry_url = obj.optString("industry_authen_pic");
        this.identity_res = obj.optInt("identity_res");
        this.degree_res = obj.optInt("degree_res");
        this.teacher_certificate_res = obj.optInt("teacher_certificate_res");
        this.industry_res = obj.optInt("industry_res");
    }
    public String getIdentity_url() {
        return identity_url;
    }

    public void setIdentity_url(String identity_url) {
        this.identity_url = identity_url;
    }

    public String getDegree_url() {
        return degree_url;
    }

    public void setDegree_url(String degree_url) {
        this.degree_url = degree_url;
    }

    public String getTeacher_url() {
        return teacher_url;
    }

    public void setTeacher_url(String teacher_url) {
        this.teacher_url = teacher_url;
    }

    public String getIndustry_url() {
        return industry_url;
    }

    public void setIndustry_url(String industry_url) {
        this.industry_url = industry_url;
    }

    public int getIdentity_res() {
        return identity_res;
    }

    public void setIdentity_res(int identity_res) {
        this.identity_res = identity_res;
    }

    public int getDegree_res() {
        return degree_res;
    }

    public void setDegree_res(int degree_res) {
        this.degree_res = degree_res;
    }

    public int getTeacher_certificate_res() {
        return teacher_certificate_res;
    }

    public void setTeacher_certificate_res(int teacher_certificate_res) {
        this.teacher_certificate_res = teacher_certificate_res;
    }

    public int getIndustry_res() {
        return industry_res;
    }

    public void setIndustry_res(int industry_res) {
        this.industry_res = industry_res;
    }
}
