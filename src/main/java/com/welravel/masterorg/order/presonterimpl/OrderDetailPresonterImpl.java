/*
 * Loads an order's details and its course periods, then confirms the order with the chosen book
 * times. Every reply is routed through handleMessage. getData fires two separate requests whose
 * replies can arrive in either order: the detail reply closes the progress dialog, while the
 * book-time reply only fills the view. A successful submit posts a RefreshEvent on the default
 * EventBus so that subscribers can reload, shows a toast and then finishes the activity.
 */
package com.welravel.masterorg.order.presonterimpl;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.common.bean.OrderDetailBean;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;
import com.welravel.masterorg.common.evenbean.RefreshEvent;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.order.business.OrderBusiness;
import com.welravel.masterorg.order.controller.OrderController;
import com.welravel.masterorg.order.ipresenter.OrderDetailIpresenter;
import com.welravel.masterorg.order.iview.OrderDetailIView;
import com.welravel.masterorg.order.ui.OrderDetailActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能描述: 订单详情的业务逻辑
 */

public class OrderDetailPresonterImpl implements OrderDetailIpresenter{
  private MyHandler mHandler = new MyHandler(this);
  private RequestParams params;
  private OrderController controller;
  private OrderDetailIView orderDetailIView;
  private OrderDetailBean orderDetailBean ;
  /**
   * The dialog is non-null only while a load or submit is showing one. Each reply that closes it
   * also sets it back to null, so the next request creates a fresh dialog.
   */
  private CustomProgressDialog progressDialog;
  private OrderDetailActivity activity;


  /**
   * The view must be an OrderDetailActivity, because the constructor casts it to one.
   */
  public OrderDetailPresonterImpl(OrderDetailIView orderDetailIView){
    this.orderDetailIView = orderDetailIView;
    activity = (OrderDetailActivity) orderDetailIView;

    params = new RequestParams();
    // mHandler is already built by its field initializer, so the controller posts replies to this
    // presenter's weak handler.
    controller = new OrderController(activity,mHandler);
  }



  @Override
  public void getData(String id) {
      // The detail request uses the params field created once in the constructor. The book-time
      // request below builds its own params from the same id.
      params.add("id",id);
      controller.getOrderDetail(params);
      //请求课程期数接口
      controller.getBookTime(id);

    // The null check keeps a single dialog on screen. A submit made while the load dialog is still
    // open reuses it rather than stacking a second one.
    if( progressDialog == null){
      progressDialog = new CustomProgressDialog(activity,"正在加载中...");
      progressDialog.show();
    }

  }

  //提交定单。。。
  @Override public void submitOrder(String id, List<OrderDetailCoursePeriod> bookTime) {
    if( progressDialog == null){
      progressDialog = new CustomProgressDialog(activity,"正在加载中...");
      progressDialog.show();
    }
    controller.submitOrder(id,bookTime);
  }

  @Override
  public void cancelOrder() {

  }

  public void handleMessage(Message msg){
    //请求订单详情成功后的逻辑
    if(msg.what == OrderBusiness.STATE_ORDER_DETAIL_SUCCESS){
      orderDetailBean = (OrderDetailBean) msg.obj;
      orderDetailIView.setData(orderDetailBean);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      // Set to null whether or not it was shown, so the next getData or submitOrder shows a new
      // dialog.
      progressDialog = null;
      LogUtil.Loge("bj==========", "请求订单详情成功!");
    }

    //请求订单详情失败后的逻辑
    if (msg.what == OrderBusiness.STATE_ORDER_DETAIL_ERROR) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      LogUtil.Loge("bj==========", "请求订单详情失败!"+msg.obj.toString());
    }


    //提交订单成功后的接口
    if(msg.what == OrderBusiness.STATE_SUBMIT_ORDER_SUCCESS){
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      // The event is posted before finish(), so subscribers hear about the confirmed order while
      // this screen closes.
      EventBus.getDefault().post(new RefreshEvent());
      ToastUtil.showToast(activity, "确认订单成功!");
      activity.finish();
      LogUtil.Loge("bj==========", "确认订单成功!"+msg.obj.toString());

    }

    //请求课程期数成功后的接口
    if(msg.what == OrderBusiness.STATE_ORDER_DETAIL_BOOK_TIME_SUCCESS){

      // Unchecked cast: the business layer must send a List of OrderDetailCoursePeriod under this
      // key.
      orderDetailIView.setBookTime((List<OrderDetailCoursePeriod>) msg.obj);

    }
    //请求课程期数失败后的接口
    else if(msg.what == OrderBusiness.STATE_ORDER_DETAIL_BOOK_TIME_ERROR){
      // A book-time failure leaves the dialog alone, because closing it is left to the detail
      // reply.
      ToastUtil.showToast(activity,"获取开课时间失败");
      LogUtil.Logd("OrderDetailPresonterImpl", msg.obj.toString());
    }

    //提交订单失败后的接口
    if (msg.what == OrderBusiness.STATE_SUBMIT_ORDER_ERROR) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
      ToastUtil.showToast(activity, "确认订单失败!");
      LogUtil.Loge("bj==========", "确认订单失败" + msg.obj.toString());
    }

  }

  public static class MyHandler extends Handler {
    WeakReference<OrderDetailPresonterImpl> presenter;

    public MyHandler(OrderDetailPresonterImpl presenter) {
      this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // The presenter is held only weakly, so replies that arrive after it has been collected are
      // ignored.
      if (presenter != null && presenter.get() != null) {
        presenter.get().handleMessage(msg);
      }
    }
  }

}
