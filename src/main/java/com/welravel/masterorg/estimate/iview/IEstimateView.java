/*
 * View contract that the comment presenter drives to switch between the comment list and the coach
 * list shown in one XListView.
 */
package com.welravel.masterorg.estimate.iview;

import com.welravel.masterorg.estimate.adapter.EstimateListAdapter;
import com.welravel.masterorg.estimate.bean.EstimateAllBean;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.widget.XListView;

/**
 * 点评布局接口
 */
public interface IEstimateView {
	public XListView getXlv();
	/**
	 * The flag marks whether this list becomes the one shown; the presenter pairs true here with
	 * false on setTeac, and the other way round.
	 */
	public void setData(EstimateListAdapter adapter, boolean isEstimate);
	public void setNum(EstimateAllBean bean);
	public void setTeac(TeacherListAdapter adapter, boolean isTeacher);
}
