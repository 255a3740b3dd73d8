package com.welravel.masterorg.user.iview;

import com.welravel.masterorg.common.bean.OrgPic;

import java.util.List;

/**
 * These are two separate show and hide pairs, loading with endload and showpro with hidepro.
 * setCount takes a String, and setpro takes an int percent.
 */
public interface IOrgPicsActivityView {
	/**
	 * 设置图片数据
	 * 
	 * @param mData
	 */
	public void setPic(List<OrgPic> mData);

	/**
	 * 加载
	 */
	public void loading();

	/**
	 * 结束加载
	 */
	public void endload();

	/**
	 * @Title: setCount
	 * @Description: 设置数量
	 * @param count
	 * @return void 返回类型
	 */
	public void setCount(String count);

	/**
	 * @Title: setpro
	 * @Description: 设置进度
	 * @param percent
	 * @return void 返回类型
	 */
	public void setpro(int percent);

	/**
	 * @Title: showpro
	 * @Description: 显示进度条
	 * @return void 返回类型
	 */
	public void showpro();

	/**
	 * @Title: hidepro
	 * @Description: 隐藏进度条
	 * @return void 返回类型
	 */
	public void hidepro();
}
