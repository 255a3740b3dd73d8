package com.welravel.masterorg.user.iview;

import android.app.Activity;

import com.welravel.masterorg.teacher.bean.SimpleTeacherBean;
import com.welravel.masterorg.widget.XListView;

/**
 * UserHomePagePresenterImpl gets its Activity context and XListView here and pushes setData and
 * setExp results back.
 */
public interface IUserHomePageView {
	public void setData(SimpleTeacherBean bean);

	public XListView getListView();

	public Activity getContext();

	public void setExp(SimpleTeacherBean bean);
}
