/*
 * Sends one course check-in (period id, teacher id, code) through OrderController, then reports
 * the reply it receives on its Handler. On STATE_CHECKIN_SUCCESS it shows a toast and calls the
 * view's success callback. Any other message code shows msg.obj as text. The view must also be an
 * Activity.
 */
package com.welravel.masterorg.order.presonterimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.order.business.OrderBusiness;
import com.welravel.masterorg.order.controller.OrderController;
import com.welravel.masterorg.order.ipresenter.ICheckinCourseActivityPresenter;
import com.welravel.masterorg.order.iview.ICheckinCourseActivityView;

import java.lang.ref.WeakReference;

/**
 * 功能描述: 签到每一次课Activity业务逻辑
 */

public class CheckinCourseActivityPresenterImpl implements ICheckinCourseActivityPresenter {
  private ICheckinCourseActivityView activityView;
  private Context mContext;
  private OrderController controller;
  private MyHandler handler = new MyHandler(this);

  public CheckinCourseActivityPresenterImpl(ICheckinCourseActivityView view) {
    this.activityView = view;
    mContext = (Activity) view;
    controller = new OrderController(mContext, handler);
  }

  @Override public void check(String periodId, String teacherId, String code) {
    // Unlike the code check-in presenter, this method checks nothing here and passes all three
    // values on as they are.
    controller.checkinCourse(periodId, teacherId, code);
  }

  public void handleMessage(Message msg) {
    if (msg.what == OrderBusiness.STATE_CHECKIN_SUCCESS) {
      ToastUtil.showToast(mContext, "签到成功");
      activityView.setcheckinSuceess();
    } else {
      // Every message code other than the success key lands here and is treated as a failure whose
      // msg.obj carries the text to show.
      ToastUtil.showToast(mContext, msg.obj.toString());
    }
  }

  public static class MyHandler extends Handler {
    /**
     * The handler reaches the presenter only through a weak reference. Once the presenter has been
     * collected, replies are dropped.
     */
    WeakReference<CheckinCourseActivityPresenterImpl> presenterWeakReference;

    public MyHandler(CheckinCourseActivityPresenterImpl presenter) {
      this.presenterWeakReference = new WeakReference<CheckinCourseActivityPresenterImpl>(presenter);
    }

    @Override public void handleMessage(Message msg) {
      if (presenterWeakReference != null && presenterWeakReference.get() != null) {
        presenterWeakReference.get().handleMessage(msg);
      }
    }
  }




}
