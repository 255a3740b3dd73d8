/*
 * Checks that the view has a check-in code, sends it through OrderController, and handles the
 * reply that arrives on its own Handler. On success it closes the current screen and opens
 * CheckinCourseActivity, passing the returned CheckInBean as the "checkin" extra. On error it
 * shows the text carried in the message. The view passed to the constructor must also be an
 * Activity, because it is cast to one to serve as the context.
 */
package com.welravel.masterorg.order.presonterimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welravel.masterorg.common.bean.CheckInBean;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.order.business.OrderBusiness;
import com.welravel.masterorg.order.controller.OrderController;
import com.welravel.masterorg.order.ipresenter.ICheckinActivityPresenter;
import com.welravel.masterorg.order.iview.ICheckinActivityView;
import com.welravel.masterorg.order.ui.CheckinCourseActivity;

import java.lang.ref.WeakReference;

/**
 * 功能描述: 签到Activity,判断是否可以签到
 */

public class CheckinActivityPresenterimpl implements ICheckinActivityPresenter {
  private ICheckinActivityView activityView;
  private Context mContext;
  private OrderController controller;
  /**
   * Field initializers run before the constructor body, so the handler already exists when it is
   * passed to the controller. The handler holds the presenter only weakly.
   */
  private MyHandler handler = new MyHandler(this);

  public CheckinActivityPresenterimpl(ICheckinActivityView view) {
    this.activityView = view;
    mContext = (Activity) view;
    controller = new OrderController(mContext, handler);
  }

  @Override public void checkin() {
    // TextUtils.isEmpty is true for both null and "", and in either case no request is sent.
    // getCode is read again for the request itself.
    if (!TextUtils.isEmpty(activityView.getCode())) {
      activityView.showDialog();
      controller.checkin(activityView.getCode());
    } else {
      ToastUtil.showToast(mContext, "请输入签到码");
    }
  }

  public void handleMessage(Message msg) {
    if (msg.what == OrderBusiness.STATE_SETCHECKCODE_SUCCESS) {
      activityView.hideDialog();
      CheckInBean bean = (CheckInBean) msg.obj;
      Intent intent = new Intent();
      intent.setClass(mContext, CheckinCourseActivity.class);
      intent.putExtra("checkin", bean);
      ((Activity) mContext).finish();
      // startActivity is called after finish() on the same context. finish only schedules the
      // activity's destruction, so the context can still launch the next screen, and the check-in
      // screen drops out of the back stack.
      mContext.startActivity(intent);
    } else if (msg.what == OrderBusiness.STATE_SETCHECKCODE_ERROR) {
      if (msg.obj != null) {
        ToastUtil.showToast(mContext, msg.obj.toString());
      }
      activityView.hideDialog();
    }
  }

  public static class MyHandler extends Handler {
    WeakReference<CheckinActivityPresenterimpl> presenterimplWeakReference;

    public MyHandler(CheckinActivityPresenterimpl presenterimpl) {
      this.presenterimplWeakReference = new WeakReference<CheckinActivityPresenterimpl>(presenterimpl);
    }

    @Override public void handleMessage(Message msg) {
      if (presenterimplWeakReference != null && presenterimplWeakReference.get() != null) {
        presenterimplWeakReference.get().handleMessage(msg);
      }
    }

    public void onDestroy() {
      // Clearing the reference makes every later message go unhandled, even while the presenter is
      // still alive.
      presenterimplWeakReference = null;
    }
  }
}
