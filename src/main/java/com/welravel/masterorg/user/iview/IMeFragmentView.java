/*
 * Callbacks through which the presenter pushes profile data, version info and invitation results
 * into the screen.
 */
package com.welravel.masterorg.user.iview;

import com.welravel.masterorg.common.bean.AppVersionVo;
import com.welravel.masterorg.common.bean.InvitetionBean;
import com.welravel.masterorg.common.bean.MeUserInfoBean;

public interface IMeFragmentView {
	/**
	 * 设置数据
	 * 
	 * @param meUserInfoBean
	 */
	public void setData(MeUserInfoBean meUserInfoBean);

	/**
	 * 设置版本号
	 * 
	 * @param versionVo
	 */
	public void setVersion(AppVersionVo versionVo);

	/**
	 * Receives null when the invitation request fails.
	 */
	public void setInvitetion(InvitetionBean invitetionBean);
	
}
