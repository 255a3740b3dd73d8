/*
 * Holds an organization's three certification documents, each stored as an image address plus an
 * int result code read from a JSON object. The no-argument constructor leaves the addresses null
 * and the codes 0.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

public class OrgAuthBean {

    private String business_url;
    /**
     * Filled from the "orgganization_authen_pic" key, spelled as the constructor reads it.
     */
    private String orgganization_url;
    private String legal_url;
    private int business_status;
    /**
     * Filled from "organization_res", which is spelled differently from the picture key
     * "orgganization_authen_pic", so a change to either key needs its own spelling.
     */
    private int orgganization_status;
    private int legal_status;

    public OrgAuthBean() {
    }

    /**
     * json must not be null. Each status becomes 0 when its key is absent or not numeric, so 0
     * cannot be told apart from a missing result.
     */
    public OrgAuthBean(JSONObject json) {
        this.business_url = json.optString("business_license_authen_pic");
        this.orgganization_url = json.optString("orgganization_authen_pic");
        this.legal_url = json.optString("legal_authen_pic");
        this.business_status = json.optInt("business_license_res");
        this.orgganization_status = json.optInt("organization_res");
        this.legal_status = json.optInt("legal_authen_res");
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }

    public String getOrgganization_url() {
        return orgganization_url;
    }

    public void setOrgganization_url(String orgganization_url) {
        this.orgganization_url = orgganization_url;
    }

    public String getLegal_url() {
        return legal_url;
    }

    public void setLegal_url(String legal_url) {
        this.legal_url = legal_url;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public int getOrgganization_status() {
        return orgganization_status;
    }

    public void setOrgganization_status(int orgganization_status) {
        this.orgganization_status = orgganization_status;
    }

    public int getLegal_status() {
        return legal_status;
    }

    public void setLegal_status(int legal_status) {
        this.legal_status = legal_status;
    }
}
