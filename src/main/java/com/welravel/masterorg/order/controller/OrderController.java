/*
 * Builds the RequestParams for each order request and hands them, with the caller's Context, to
 * the OrderBusiness object from getInstance. Every reply comes back through one DisplayCallback,
 * which posts it as a Message on the Handler given to the constructor. A presenter creates the
 * controller with its own handler, calls a request method, and then tells the replies apart by the
 * result key in msg.what.
 */
package com.welravel.masterorg.order.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.order.business.OrderBusiness;

import java.util.List;

/**
 * 订单模块的功能请求逻辑控制类，发起网络请求
 */
public class OrderController {
  private Context mContext;
  private Handler mHandler;
  private OrderBusiness mBusiness = OrderBusiness.getInstance();

  public OrderController(Context context, Handler handler) {
    this.mContext = context;
    this.mHandler = handler;
  }

  /**
   * One callback serves every request of this controller: the key becomes msg.what and the result
   * becomes msg.obj, so the receiver tells replies apart only by key. If the handler is null,
   * results are dropped without notice.
   */
  private DisplayCallback callback = new DisplayCallback() {

    @Override public void displayResult(int key, Object result) {
      if (mHandler != null) {
        // obtainMessage takes a Message from the system pool that already targets mHandler, so
        // sendMessage delivers it to that handler's handleMessage.
        Message msg = mHandler.obtainMessage();
        msg.what = key;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    }
  };

  public void getOrderList(int page, String status) {
    RequestParams params = new RequestParams();
    params.add("page", String.valueOf(page));
    params.add("status", status);
    mBusiness.getOrderList(mContext, params, callback);
  }

  public void getOrderDetail(RequestParams params) {
    mBusiness.getOrderDetail(mContext, params, callback);
  }

  public void checkin(String code) {
    RequestParams params = new RequestParams();
    params.add("captcha", code);
    mBusiness.checkin(mContext, params, callback);
  }

  public void checkinCourse(String periodId, String teacherId, String code) {
    RequestParams params = new RequestParams();
    params.add("period_id", periodId);
    params.add("teacher_id", teacherId);
    params.add("captcha", code);
    mBusiness.checkinCourse(mContext, params, callback);
  }

  public void submitOrder(String order_id, List<OrderDetailCoursePeriod> bookTime) {

    RequestParams params = new RequestParams();
    params.add("order_id", order_id);
    int size = bookTime.size();
    for (int i = 0; i < size; i++) {
      // Each period becomes one bracketed key holding its book_time. For example, periods with ids
      // 7 and 9 send extends[7] and extends[9] next to order_id. An empty list sends only
      // order_id.
      params.add("extends[" + bookTime.get(i).id + "]", bookTime.get(i).book_time);
    }

    LogUtil.Loge("bj========", "id" + order_id + "时间" + bookTime);
    mBusiness.submitOrder(mContext, params, callback);
  }

  public void getBookTime(String id) {

    RequestParams params = new RequestParams();

    params.add("order_id", id);

    mBusiness.getBookTime(mContext, params, callback);
  }
}
