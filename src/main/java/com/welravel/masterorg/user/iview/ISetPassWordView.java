package com.welravel.masterorg.user.iview;

import android.widget.Button;

/**
 * This exposes the Button itself so the presenter can act on it.
 */
public interface ISetPassWordView {

	/**
	* @Title:getBtn
	* @Description:获取按钮
	* @return Button 返回类型
	*/
	public Button getBtn();
}
