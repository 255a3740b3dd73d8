/*
 * Drives a paged order list. getData starts a fresh query for a status, Refresh and Load run the
 * same request 500 ms later for the pull gestures, and handleMessage merges each reply into a
 * single OrderListAdapter. The page field links requests to replies: page 1 replaces the adapter's
 * data and attaches the adapter to the view, while any later page is appended. A reply shorter
 * than Constant.pagenum turns off load-more, which is how the list recognises its last page.
 */
package com.welravel.masterorg.order.presonterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.OrderBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.order.adapter.OrderListAdapter;
import com.welravel.masterorg.order.business.OrderBusiness;
import com.welravel.masterorg.order.controller.OrderController;
import com.welravel.masterorg.order.ipresenter.OrderListIpresenter;
import com.welravel.masterorg.order.iview.OrderListIView;
import com.welravel.masterorg.order.ui.OrderListActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述: 订单列表逻辑实现类
 */

public class OrderListIPresonterImpl implements OrderListIpresenter {
  private OrderListIView orderListIView;
  private Context mContext;
  private CustomProgressDialog progressDialog;
  private OrderController controller;
  private OrderListAdapter adapter;
  /**
   * Holds the items of the most recent successful reply. It is replaced on each success and
   * cleared when the server reports no data.
   */
  private List<OrderBean> list = new ArrayList<>();
  /**
   * Paging starts at 1. A new status (getData) and Refresh reset it to 1, and Load raises it
   * before each request.
   */
  private int page = 1;
  private MyHandler mHandler = new MyHandler(this);
  private RequestParams params;
  private List<String[]> list1 = new ArrayList<>();

  public OrderListIPresonterImpl(OrderListIView orderListIView) {
    this.orderListIView = orderListIView;
    // The view must be an OrderListActivity, because it is cast to one for the context.
    mContext = (OrderListActivity) orderListIView;
    controller = new OrderController(mContext, mHandler);
    adapter = new OrderListAdapter(mContext);
  }

  @Override
  public void getData(String status) {
    page = 1;
    controller.getOrderList(page, status);
    // Only getData shows this dialog. Refresh and Load rely on the XListView's own header and
    // footer indicators.
    if (progressDialog == null) {
      progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
      progressDialog.show();
    }
    LogUtil.Loge("订单筛选状态",status);
  }

  // 下拉刷新
  @Override
  public void Refresh(final String status) {
    // The Runnable runs on the handler's thread after 500 ms. Because page is reset inside it, the
    // reset and the request happen together.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        page = 1;
        // 停止刷新动作
        orderListIView.getXlv().stopRefresh();
        // 设置刷新时间
        orderListIView.getXlv().setRefreshTime(new Date());
        // 刷新数据
        controller.getOrderList(page, status);
      }
    }, 500);
  }



  //上拉加载更多
  @Override
  public void Load(final String status) {
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // After getData, page is 1, so the first Load asks for page 2 and its reply is appended to
        // the adapter.
        ++page;
        // 停止加载更多动作
        orderListIView.getXlv().stopLoadMore();
        // 刷新数据
        controller.getOrderList(page, status);
      }
    }, 500);
  }

  public void handleMessage(Message msg) {
    if (msg.what == OrderBusiness.STATE_ORDER_LIST_DATA_SUCCESS) {
      LogUtil.Logi("chc", "chc----STATE_ORDER_LIST_DATA_SUCCESS");
      list = (List<OrderBean>) msg.obj;
      orderListIView.getXlv().setVisibility(View.VISIBLE);
      orderListIView.getRelNoData().setVisibility(View.GONE);
      // A reply counts as a first page only by the current value of page. After getData or Refresh
      // the adapter's list is replaced and the adapter is attached to the view again.
      if (page == 1) {
        adapter.setmList(list);
        orderListIView.setData(adapter);
      }else {
        adapter.addList(list);
      }
      // For example, if pagenum were 10, a reply of 7 rows turns load-more off. A full 10 rows
      // keeps it on, so the next Load may still be tried.
      if (list.size() < Constant.pagenum) {
        orderListIView.getXlv().setPullLoadEnable(false);
      }else {
        orderListIView.getXlv().setPullLoadEnable(true);
      }

      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      adapter.notifyDataSetChanged();
      LogUtil.Loge("请求订单列表成功", list.size()+ "");
    }

    if (msg.what == OrderBusiness.STATE_ORDER_LIST_DATA_CLEAR) {
      LogUtil.Logi("chc","chc----STATE_ORDER_LIST_DATA_CLEAR");
      orderListIView.getXlv().setVisibility(View.GONE);
      orderListIView.getRelNoData().setVisibility(View.VISIBLE);

      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      // list is cleared and handed to the adapter so that the adapter shows no rows. Load-more is
      // turned off because there is nothing to page.
      list.clear();
      adapter.setmList(list);
      orderListIView.getXlv().setPullLoadEnable(false);
      adapter.notifyDataSetChanged();
      LogUtil.Loge("请求订单列表成功,数据为0", msg.obj.toString());
    }

    // On error only the dialog is closed. The list, the view visibility and page are left as they
    // were.
    if (msg.what == OrderBusiness.STATE_ORDER_LIST_DATA_ERROR) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      LogUtil.Loge("请求订单列表失败", msg.obj.toString());
    }

  }

  public static class MyHandler extends Handler {
    /**
     * The reference is typed to the interface, and handleMessage casts it back. Only this class
     * creates the handler, passing itself.
     */
    WeakReference<OrderListIpresenter> presenter;

    public MyHandler(OrderListIpresenter presenter) {
      this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (presenter != null && presenter.get() != null) {
        OrderListIPresonterImpl p = (OrderListIPresonterImpl) presenter.get();
        p.handleMessage(msg);
      }
    }
  }


}
