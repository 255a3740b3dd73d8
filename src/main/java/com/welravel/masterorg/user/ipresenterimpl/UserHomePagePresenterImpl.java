/*
 * Drives a paged course list on a user home page. getInfo shows a loading dialog and asks
 * TeacherController for one page, and the controller's replies arrive as Messages on mHandler. The
 * handler dismisses the dialog, derives maxPage from the reply's count, and either replaces or
 * appends adapter rows depending on page. onRefresh resets page to 1 and onLoadMore advances it;
 * both re-request after a 200 ms post using the class type stored by setClassType. Share info is
 * fetched once and cached in shareInfoVo for later share calls.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.bean.ShareInfoVo;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ShareUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacher.bean.SimpleTeacherBean;
import com.welravel.masterorg.teacher.business.TeacherBusiness;
import com.welravel.masterorg.teacher.controller.TeacherController;
import com.welravel.masterorg.user.adapter.UserHomePageCourseAdapter;
import com.welravel.masterorg.user.ipresenter.IUserHomePagePresenter;
import com.welravel.masterorg.user.iview.IUserHomePageView;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.welravel.masterorg.widget.XListView;

import java.util.Date;

public class UserHomePagePresenterImpl implements IUserHomePagePresenter {
	private static final String TAG = UserHomePagePresenterImpl.class.getSimpleName();
	/**
	 * One-based page number shared by requests and the handler; a reply while it is 1 replaces the
	 * list instead of appending to it.
	 */
	private int page = 1;
	private int pageSize = 10;// 默认1页10个

	private IUserHomePageView userView;
	private TeacherController controller;
	private final UserHomePageCourseAdapter mAdapter;
	/**
	 * Zero until the first successful list reply; onLoadMore compares the incremented page against
	 * it.
	 */
	private int maxPage;
	private int mClassType = 0;// 过滤筛选
	private CustomProgressDialog progressDialog;
	private ShareInfoVo shareInfoVo;
	/**
	 * This handler is passed to TeacherController, and every case below reads msg.obj as either
	 * the result object or an error text.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed for every reply, including experience and share replies that never showed
			// the dialog.
			if (progressDialog != null)
				progressDialog.dismiss();
			switch (msg.what) {
			case TeacherBusiness.STATE_GET_DATA_LIST_SUCCESS:
				SimpleTeacherBean bean = (SimpleTeacherBean) msg.obj;
				// Ceiling division: count 25 with pageSize 10 gives (25 + 9) / 10 = 3 pages, and
				// count 0 gives 0.
				maxPage = (bean.count + pageSize - 1) / pageSize;
				userView.setData(bean);
				XListView listView = userView.getListView();
				if (page < maxPage) {
					listView.setPullLoadEnable(true);
				}
				// An empty page shows a toast; an empty first page also empties the list.
				if (bean.courses.size() == 0) {
					ToastUtil.showToast(userView.getContext(), "没有数据");
					if (page == 1) {
						mAdapter.setList(bean.courses);
						mAdapter.notifyDataSetChanged();
					}
				} else {
					// Only page 1 attaches the adapter to the list; later pages append to the
					// adapter already attached.
					if (page == 1) {
						mAdapter.setList(bean.courses);
						listView.setAdapter(mAdapter);
					} else
						mAdapter.addList(bean.courses);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case TeacherBusiness.STATE_GET_DATA_LIST_ERROR:// 获取老师页面信息失败
				LogUtil.Logd(TAG, (String) msg.obj);
				ToastUtil.showToast(userView.getContext(), "网络异常");
				break;
			case TeacherBusiness.STATE_GET_DATA_LIST_CLEAR:// 获取老师页面信息异常
				ToastUtil.showToast(userView.getContext(), "加载异常");
				break;
			case TeacherBusiness.STATE_GET_EXP_SUCCESS:
				userView.setExp((SimpleTeacherBean) msg.obj);
				break;
			case TeacherBusiness.STATE_GET_EXP_ERROR:
				ToastUtil.showToast(userView.getContext(), "加载经历失败");
				LogUtil.Logd(TAG, (String) msg.obj);
				break;
			case TeacherBusiness.STATE_GET_SHARE_ERROR:
				LogUtil.Logd(TAG, (String) msg.obj);
				ToastUtil.showToast(userView.getContext(), "加载分享信息出错");
				break;
			case TeacherBusiness.STATE_GET_SHARE_SUCCESS:
				shareInfoVo = (ShareInfoVo) msg.obj;
				ShareUtil share = new ShareUtil();
				share.showShare(shareInfoVo, userView.getContext());
				break;
			default:
				break;
			}
		}
	};

	public UserHomePagePresenterImpl(IUserHomePageView view) {
		userView = view;
		controller = new TeacherController(view.getContext(), mHandler);
		// Starts with a null list; rows come from the first successful reply.
		mAdapter = new UserHomePageCourseAdapter(userView.getContext(), null);
	}

	@Override
	public void getInfo(int classType) {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(userView.getContext(), "正在加载中...");
		}
		progressDialog.show();
		// Sends the current page field, so callers set page before calling.
		controller.getSimpleTeacher(page, pageSize, classType);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// The reset happens inside the delayed run, so the refresh always requests the
				// first page.
				page = 1;
				userView.getListView().setRefreshTime(new Date());
				userView.getListView().stopRefresh();
				getInfo(mClassType);
			}
		}, 200);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the check. With maxPage 3 and page 3, page becomes 4, which is
		// greater than 3, so the toast shows and page stays at 4 until onRefresh resets it.
		page++;
		userView.getListView().stopLoadMore();

		if (page > maxPage) {
			ToastUtil.showToast(userView.getContext(), "没有数据");
			userView.getListView().setPullLoadEnable(false);
		} else {
			mHandler.postDelayed(new Runnable() {
				public void run() {
					getInfo(mClassType);
				}
			}, 200);
		}
	}

	@Override
	public void setClassType(int classType) {
		mClassType = classType;
	}

	@Override
	public void getExp() {
		controller.getExperience();
	}

	@Override
	public void getShareInfo() {
		controller.getShareInfo();
	}

	@Override
	public void share() {
		// Reuses cached share info; otherwise it fetches it, and the STATE_GET_SHARE_SUCCESS reply
		// both caches and shows it.
		if (shareInfoVo != null) {
			ShareUtil share = new ShareUtil();
			share.showShare(shareInfoVo, userView.getContext());
		} else
			getShareInfo();
	}
}
