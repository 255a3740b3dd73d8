/*
 * Single callback that hands an OrgAuthBean to the screen.
 */
package com.welravel.masterorg.user.iview;

import com.welravel.masterorg.common.bean.OrgAuthBean;

public interface IOrgAuthView {
	/**
	 * 设置数据
	 * @param orgAuthBean
	 */
	public void setAuthData(OrgAuthBean orgAuthBean);
}
