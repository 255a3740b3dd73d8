/*
 * Mediates between the comment screen and EstimateController for comment paging, replies and coach
 * paging. Its MyHandler is given to the controller, so every result comes back through
 * handleMessage, which updates the adapters and the shared XListView. The page counters, pageCount
 * and progressDialog are shared between request methods and result handling. A dialog is created
 * only when none is held, and each response clears it, so at most one is held at a time.
 */
package com.welravel.masterorg.estimate.presonterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.estimate.adapter.EstimateListAdapter;
import com.welravel.masterorg.estimate.bean.EstimateAllBean;
import com.welravel.masterorg.estimate.bean.EstimateBean;
import com.welravel.masterorg.estimate.business.EstimateBusiness;
import com.welravel.masterorg.estimate.controller.EstimateController;
import com.welravel.masterorg.estimate.ipresenter.EstimatePresenter;
import com.welravel.masterorg.estimate.iview.IEstimateView;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.teacher.business.TeacherBusiness;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 点评页面逻辑层实现
 */
public class EstimatePresenterImpl implements EstimatePresenter {
	private static final String TAG =  EstimatePresenterImpl.class.getSimpleName();
	private Context mContext;
	/**
	 * Created during field initialisation with this presenter, before the constructor hands it to
	 * the controller.
	 */
	private MyHandler mHandler = new MyHandler(this);
	private IEstimateView iEstimateView;
	private EstimateListAdapter adapter;
	private TeacherListAdapter teacAdapter;
	private EstimateController controller;
	private EstimateAllBean estimateAllBean;
	private CustomProgressDialog progressDialog;
	private List<EstimateBean> list = new ArrayList<EstimateBean>();
	private List<TeacherBean> mList;
	private RequestParams params;
	private int estimateTotalNum;	//点评总数
	
	private int page = 1;	//点评请求页数
	private int teacPage = 1;	//教练请求页数
	private String teac_id;	//教练id
	/**
	 * Recomputed from total_num on every successful comment response; Load compares page against
	 * it.
	 */
	private int pageCount;
	/**
	 * Comment page size; the coach-list branch of handleMessage also uses 5 as its threshold.
	 */
	private final int ESTIMATE_PAGE_NUM = 5;	//每页点评条数

	/**
	 * 
	 * @param iestimateView 视图接口
	 */
	public EstimatePresenterImpl(IEstimateView iestimateView) {
		this.iEstimateView = iestimateView;
		// The view must be an EstimatetActivity instance, or this cast throws ClassCastException.
		mContext = (EstimatetActivity)iestimateView;
		controller = new EstimateController(mContext, mHandler);
		adapter = new EstimateListAdapter(mContext, this);
		teacAdapter = new TeacherListAdapter(mContext, 2, this);
	}

	@Override
	public void getCommentList(String show, int type) {
		// Uses the current page as is; callers reset it through setPage or setTeac_id when
		// starting over.
		controller.getCommentList(page, type, show, teac_id);
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
			progressDialog.show();
		}
	}
	
	@Override
	public void getTeacList() {
		teacPage = 1;
		controller.getTeacherList(teacPage);
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
			progressDialog.show();
		}
	}

	@Override
	public void Refresh(final String show, final int type) {
		// After a 500 ms delay the page is reset to 1, so the response replaces the list instead
		// of appending.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				iEstimateView.getXlv().stopRefresh();
				iEstimateView.getXlv().setRefreshTime(new Date());
				controller.getCommentList(page, type, show, teac_id);
			}
		}, 500);
	}

	@Override
	public void Load(final String show, final int type) {
		// Advanced before the check. Example: total_num 12 gives pageCount 3, so a Load made while
		// on page 3 sets page to 4, exceeds 3, turns pull-to-load off and sends no request.
		page++;
		iEstimateView.getXlv().stopLoadMore();
		if (page > pageCount) {
			iEstimateView.getXlv().setPullLoadEnable(false);
		}else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					controller.getCommentList(page, type, show, teac_id);
				}
			}, 500);
		}
	}
	@Override
	public void teacRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				teacPage = 1;
				iEstimateView.getXlv().stopRefresh();
				iEstimateView.getXlv().setRefreshTime(new Date());
				controller.getTeacherList(teacPage);
			}
		}, 500);
	}
	@Override
	public void teacLoad() {
		// No page cap here; handleMessage turns off pull-to-load when a coach page returns fewer
		// than 5 entries.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				teacPage++;
				iEstimateView.getXlv().stopLoadMore();
				controller.getTeacherList(teacPage);
			}
		}, 500);
	}
	@Override
	public void setTeac_id(String id) {
		teac_id = id;
		// Loads that coach's comments from the first page, with an empty show value.
		page = 1;
		controller.getCommentList(page, 2, "", teac_id);
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
			progressDialog.show();
		}
	}

	@Override
	public void sendReply(String comment_id, String content, String acceptUserId) {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
			progressDialog.show();
		}
		controller.sendReply(comment_id, content, acceptUserId);
	}

	@Override
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Runs on the Handler's thread. It handles results of the comment list, reply and coach list
	 * by comparing msg.what with the business status codes.
	 */
	public void handleMessage(Message msg) {
		/*
		 * 根据返回信息code码展示界面
		 */
		/* 点评列表 */
		if (msg.what == EstimateBusiness.STATE_GET_COMMENT_LIST_SUCCESS) {
			estimateAllBean = (EstimateAllBean) msg.obj;
			estimateTotalNum = estimateAllBean.total_num;
			// Ceiling division. For example, total_num 12 gives (12 + 4) / 5 = 3 pages, and
			// total_num 0 gives 0.
			pageCount = (estimateTotalNum + ESTIMATE_PAGE_NUM -1) / ESTIMATE_PAGE_NUM;
			list = estimateAllBean.getList();
			// The first page replaces the adapter data and makes the comment list visible. Later
			// pages append to it.
			if (page == 1) {
				adapter.setmList(list);
				iEstimateView.setData(adapter, true);
				iEstimateView.setTeac(teacAdapter, false);
			}else {
				adapter.addList(list);
			}
			// A page shorter than 5 entries is treated as the last, so pull-to-load is disabled.
			if (list.size() < ESTIMATE_PAGE_NUM) {
				iEstimateView.getXlv().setPullLoadEnable(false);
			}else {
				iEstimateView.getXlv().setPullLoadEnable(true);
				
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			iEstimateView.setNum(estimateAllBean);
			// Cleared so the next request shows a new dialog.
			progressDialog = null;
			adapter.notifyDataSetChanged();
			LogUtil.Loge("bj=================", "评价列表请求成功！");
		}
		if (msg.what == EstimateBusiness.STATE_GET_COMMENT_LIST_ERROR) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
			// Undoes the increment made by Load, so the next Load asks for the same page again.
			// For example, a failed page 3 returns page to 2.
			if (page > 1) {
				page--;
			}
			ToastUtil.showToast(mContext, "请求超时");
			LogUtil.Loge("bj=================", (String) msg.obj);
		}
		/* 评论回复 */
		if (msg.what == EstimateBusiness.STATE_SEND_REPLY_SUCCESS) {
			ToastUtil.showToast(mContext, msg.obj.toString());
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		if (msg.what == EstimateBusiness.STATE_SEND_REPLY_ERROR) {
			ToastUtil.showToast(mContext, msg.obj.toString());
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		/* 教练列表 */
		if (msg.what == TeacherBusiness.STATE_GET_DATA_LIST_SUCCESS) {
			// msg.obj is cast without a check, so the business layer must send a List of
			// TeacherBean with this code.
			mList = (List<TeacherBean>) msg.obj;
			if (mList.size() == 0) {
				ToastUtil.showToast(mContext, "没有数据");
			}
			if (mList.size() < 5) {
				iEstimateView.getXlv().setPullLoadEnable(false);
			}else {
				iEstimateView.getXlv().setPullLoadEnable(true);
			}
			// The first coach page replaces the data and swaps the visible list from comments to
			// coaches.
			if (teacPage == 1) {
				teacAdapter.setmList(mList);
				iEstimateView.setTeac(teacAdapter, true);
				iEstimateView.setData(adapter, false);
			}else {
				teacAdapter.addList(mList);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
			teacAdapter.notifyDataSetChanged();
		} else if (msg.what == TeacherBusiness.STATE_GET_DATA_LIST_ERROR || msg.what == TeacherBusiness.STATE_GET_DATA_LIST_CLEAR) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
			if (teacPage > 1) {
				teacPage--;
			}
			ToastUtil.showToast(mContext, msg.what == TeacherBusiness.STATE_GET_DATA_LIST_CLEAR ? (String) msg.obj : "请求超时");
			LogUtil.Logd(TAG, (String) msg.obj);
		}
	}

	/**
	 * Static, and it holds the presenter only weakly, so queued messages do not keep the presenter
	 * alive. Messages that arrive after it is collected are ignored.
	 */
	public static class MyHandler extends Handler {
		WeakReference<EstimatePresenter> presenter;

		public MyHandler(EstimatePresenter presenter) {
			this.presenter = new WeakReference<EstimatePresenter>(presenter);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (presenter != null && presenter.get() != null) {
				// The presenter passed in must be an EstimatePresenterImpl for this cast to
				// succeed.
				EstimatePresenterImpl p = (EstimatePresenterImpl) presenter
						.get();
				p.handleMessage(msg);
			}

		}
	}
}
