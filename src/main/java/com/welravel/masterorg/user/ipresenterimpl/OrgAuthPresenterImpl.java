/*
 * Fetches organization authentication data for a view that must also be an
 * OrgCertificationActivity, because that activity serves as the Context. getAuthData asks
 * OrgDataController, which replies through a Handler that holds the presenter weakly. On success
 * the OrgAuthBean in msg.obj goes to the view; on failure the message text is toasted.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.bean.OrgAuthBean;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IOrgAuthPresenter;
import com.welravel.masterorg.user.iview.IOrgAuthView;
import com.welravel.masterorg.user.ui.OrgCertificationActivity;

import java.lang.ref.WeakReference;

public class OrgAuthPresenterImpl implements IOrgAuthPresenter {

    private OrgDataController controller;
    private IOrgAuthView    iOrgAuthView;
    private Context         mContext;
    private MyHandler mHandler = new MyHandler(this);

    public OrgAuthPresenterImpl(IOrgAuthView iOrgAuthView) {
        this.iOrgAuthView = iOrgAuthView;
        // Throws ClassCastException if the view is any other class.
        mContext = (OrgCertificationActivity)iOrgAuthView;
        controller = new OrgDataController(mContext, mHandler);
    }

    @Override
    public void getAuthData() {
        controller.getOrgAuth();
    }

    public static class MyHandler extends Handler {
        private WeakReference<IOrgAuthPresenter> presenter;

        public MyHandler(IOrgAuthPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null get() means the presenter has already been collected, and the message is then
            // dropped.
            if (presenter != null && presenter.get() != null) {
                OrgAuthPresenterImpl p = (OrgAuthPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    /**
     * Messages with any other what value are ignored, and no progress dialog is shown or dismissed
     * for this request.
     */
    private void handleMessage(Message msg) {
        // 获取认证信息成功
        if (msg.what == OrgDataBusiness.STATE_GET_DATE_AUTH_SUCCESS) {
            iOrgAuthView.setAuthData((OrgAuthBean)msg.obj);
        }
        // 获取认证信息失败
        if (msg.what == OrgDataBusiness.STATE_GET_DATE_AUTH_ERROR) {
            ToastUtil.showToast(mContext,msg.obj.toString());
        }
    }
}
