/*
 * Loads certification data for the view. getAuthData asks OrgDataController for it, and results
 * come back as Messages on MyHandler, which forwards them to handleMessage. A success message's
 * payload is passed to setAuthData as a TeacherAuthBean; the error code shows its payload as a
 * toast. The constructor casts the view to TeacCertificationActivity, so the view must be that
 * activity or a subclass, or a ClassCastException is thrown.
 */
package com.welravel.masterorg.teacherinfo.presenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherAuthBean;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacAuthPresenter;
import com.welravel.masterorg.teacherinfo.iview.ITeacherInfoAuthView;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;

import java.lang.ref.WeakReference;

public class TeacAuthPresenterImpl implements ITeacAuthPresenter {
    private Context mContext;
    private ITeacherInfoAuthView iTeacherInfoAuthView;
    private OrgDataController controller;
    private MyHandler mHandler = new MyHandler(this);


    public TeacAuthPresenterImpl(ITeacherInfoAuthView iTeacherInfoAuthView) {
        this.iTeacherInfoAuthView = iTeacherInfoAuthView;
        this.mContext = (TeacCertificationActivity) iTeacherInfoAuthView;
        controller = new OrgDataController(mContext, mHandler);

    }

    @Override
    public void getAuthData() {
        controller.getOrgAuth();
    }

    /**
     * Both checks are independent ifs on msg.what; any other code is ignored.
     */
    private void handleMessage(Message msg) {
        if (msg.what == OrgDataBusiness.STATE_GET_TEAC_AUTH_SUCCESS) {
            iTeacherInfoAuthView.setAuthData((TeacherAuthBean) msg.obj);
        }
        if (msg.what == OrgDataBusiness.STATE_GET_DATE_AUTH_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
        }
    }


    public class MyHandler extends Handler {
        /**
         * Messages are forwarded only while this weak reference still yields the presenter.
         */
        private WeakReference<ITeacAuthPresenter> presenter;

        public MyHandler(ITeacAuthPresenter presenter) {
            this.presenter = new WeakReference<ITeacAuthPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                TeacAuthPresenterImpl p = (TeacAuthPresenterImpl) presenter.get();

                p.handleMessage(msg);
            }
        }
    }
}
