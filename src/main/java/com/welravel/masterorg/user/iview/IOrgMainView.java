package com.welravel.masterorg.user.iview;

import com.welravel.masterorg.common.bean.MainDataCourseBean;
import com.welravel.masterorg.common.bean.MainDataExperience;
import com.welravel.masterorg.widget.XListView;

/**
 * This is the view contract for course data. getXlv exposes the list widget itself, and setDataNum
 * takes a MainDataExperience rather than a number.
 */
public interface IOrgMainView {
	/**
	 * @Title: setData
	 * @Description: 设置课程数据
	 * @param mainDataCourseBean
	 * @return void 返回类型
	 */
	public void setData(MainDataCourseBean mainDataCourseBean);

	/**
	 * @Title: getXlv
	 * @Description: 获取listView
	 * @return XListView 返回类型
	 */
	public XListView getXlv();

	/**
	 * 设置数据条目
	 * 
	 * @param dataNum
	 */
	public void setDataNum(MainDataExperience dataNum);
}
