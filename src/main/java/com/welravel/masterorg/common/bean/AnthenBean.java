/*
 * Holds three integer result codes read from a JSON object under the keys business_license_res,
 * organization_res and legal_authen_res.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 
 * 用户审证
 * 
 * 
 */
public class AnthenBean {

	private int businessLicenseRes;

	private int organizationRes;

	private int legalAuthenRes;

	public int getBusinessLicenseRes() {
		return businessLicenseRes;
	}

	public void setBusinessLicenseRes(int businessLicenseRes) {
		this.businessLicenseRes = businessLicenseRes;
	}

	public int getOrganizationRes() {
		return organizationRes;
	}

	public void setOrganizationRes(int organizationRes) {
		this.organizationRes = organizationRes;
	}

	public int getLegalAuthenRes() {
		return legalAuthenRes;
	}

	public void setLegalAuthenRes(int legalAuthenRes) {
		this.legalAuthenRes = legalAuthenRes;
	}

	public AnthenBean() {
		super();
	}

	/**
	 * optInt yields 0 for a missing or non-numeric key, so an absent result reads the same as an
	 * explicit 0; job must not be null.
	 */
	public AnthenBean(JSONObject job) {
		this.businessLicenseRes = job.optInt("business_license_res");
		this.legalAuthenRes = job.optInt("legal_authen_res");
		this.organizationRes = job.optInt("organization_res");
	}

}
