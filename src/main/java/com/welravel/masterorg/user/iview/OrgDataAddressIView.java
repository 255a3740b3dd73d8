package com.welravel.masterorg.user.iview;

import java.util.Map;

/**
 * The province data is a plain array, and the city and district data are String arrays looked up
 * by String key.
 */
public interface OrgDataAddressIView {

    /**
    * @Title:setAddressData
    * @Description:地址选择框 初始化数据
    * @param provinceData
    * @param cityData
    * @param districtData
    * @return void 返回类型
    */
    public void setAddressData(String[] provinceData, Map<String, String[]> cityData,
                               Map<String, String[]> districtData);
}
