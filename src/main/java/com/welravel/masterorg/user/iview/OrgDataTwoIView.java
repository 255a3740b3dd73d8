package com.welravel.masterorg.user.iview;

import com.welravel.masterorg.common.bean.OrgDataBean;

/**
 * Setters and getters are paired for banner, traffic, introduction, atlas, teachers and address,
 * and all of them pass Strings except one. setOrgAddress takes a whole OrgDataBean while
 * getOrgAddress returns a String, so the address is read back as a different type from the one
 * set.
 */
public interface OrgDataTwoIView {

    /**  
    * @Title:setOrgBanner  
    * @Description:设置代表图标   
    * @param orgBanner
    * @return void  返回类型  
    */  
    public void setOrgBanner(String orgBanner);
    
    /**  
    * @Title:setOrgTraffic  
    * @Description:设置交通说明  
    * @param orgTraffic
    * @return void  返回类型  
    */  
    public void setOrgTraffic(String orgTraffic);
    
    /**  
    * @Title:setOrgIntroduce  
    * @Description:设置机构简介  
    * @param orgIntroduce
    * @return void  返回类型  
    */  
    public void setOrgIntroduce(String orgIntroduce);
    
    /**  
    * @Title:setOrgAtlas  
    * @Description:设置机构图集  
    * @param orgAtlas
    * @return void  返回类型  
    */  
    public void setOrgAtlas(String orgAtlas);
    
    /**  
    * @Title:setOrgTeachers  
    * @Description:设置机构老师  
    * @param orgTeachers
    * @return void  返回类型  
    */  
    public void setOrgTeachers(String orgTeachers);

    /**  
    * @Title:setOrgAddress  
    * @Description:设置机构地址  
    * @param orgBean
    * @return void  返回类型  
    */  
    public void setOrgAddress(OrgDataBean orgBean);
    
    /**  
    * @Title:getOrgTraffic  
    * @Description:获取交通状况  
    * @return String  返回类型  
    */  
    public String getOrgTraffic();
    
    /**  
    * @Title:getOrgIntroduce  
    * @Description:获取机构简介  
    * @return String  返回类型  
    */  
    public String getOrgIntroduce();
    
    /**  
    * @Title:getOrgAtlas  
    * @Description:获取机构图集  
    * @return String  返回类型  
    */  
    public String getOrgAtlas();
    
    /**  
    * @Title:getOrgTeachers  
    * @Description:获取机构老师  
    * @return String  返回类型  
    */  
    public String getOrgTeachers();
    
    /**  
    * @Title:getOrgAddress  
    * @Description:获取机构地址  
    * @return String  返回类型  
    */  
    public String getOrgAddress();

	/**
	 * @Title:getOrgBanner
	 * @Description:获取机构banner
	 * @return String 返回类型
	 */
	public String getOrgBanner();
}
