package com.welravel.masterorg.user.iview;

import android.widget.RelativeLayout;

/**
 * Each setter fills one field of the organisation data, and each getter reads that field's current
 * value back as a String. setGeographic takes latitude and longitude, while setAddress takes three
 * separate strings. getAddress and getRegion return single Strings. getRelHead returns the
 * RelativeLayout around the head image rather than a value.
 */
public interface OrgDataOneIView {

	/**  
	* @Title:setHeadUrl  
	* @Description:设置头像 
	* @param headUrl
	* @return void  返回类型  
	*/  
	public void setHeadUrl(String headUrl);
	
	/**  
	* @Title:setBrandName  
	* @Description:设置机构品牌名  
	* @param brandName
	* @return void  返回类型  
	*/  
	public void setBrandName(String brandName);
	
	/**  
	* @Title:setOrgName  
	* @Description:设置机构名  
	* @param orgName
	* @return void  返回类型  
	*/  
	public void setOrgName(String orgName);
	
	/**  
	* @Title:setOrgEmail  
	* @Description:设置机构邮箱  
	* @param orgEmail
	* @return void  返回类型  
	*/  
	public void setOrgEmail(String orgEmail);
	
	/**  
	* @Title:setPhone  
	* @Description:设置机构联系电话  
	* @param phone
	* @return void  返回类型  
	*/  
	public void setPhone(String phone);
	
	/**
	 * 设置经纬度
	 * @param lat
	 * @param lng
	 */
	public void setGeographic(String lat,String lng);

	/**
	 * @Title:getHeadUrl
	 * @Description:获取头像
	 * @return String 返回类型
	 */
	public String getHeadUrl();

	/**
	 * @Title:getBrandName
	 * @Description:获取品牌名
	 * @return String 返回类型
	 */
	public String getBrandName();

	/**
	 * @Title:getOrgName
	 * @Description:获取机构名
	 * @return String 返回类型
	 */
	public String getOrgName();

	/**
	 * @Title:getOrgEmail
	 * @Description:获取机构邮箱
	 * @return String 返回类型
	 */
	public String getOrgEmail();

	/**
	 * @Title:getPhone
	 * @Description:获取联系电话
	 * @return String 返回类型
	 */
	public String getPhone();

	/**
	 * @Title:getAddress
	 * @Description:获取地址
	 * @return String 返回类型
	 */
	public String getAddress();

	/**
	 * @Title:getRegion
	 * @Description:获取地区
	 * @return String 返回类型
	 */
	public String getRegion();

	/**
	 * @Title:getRelHead
	 * @Description:头像Rel
	 * @return RelativeLayout 返回类型
	 */
	public RelativeLayout getRelHead();

	/**
	 * @Title: setAddress
	 * @Description: 设置地址
	 * @param region_id 地区id
	 * @param region 地区名称
	 * @param address 详细地址
	 * @return void 返回类型
	 */
	public void setAddress(String region_id, String region,
	                       String address);
}
