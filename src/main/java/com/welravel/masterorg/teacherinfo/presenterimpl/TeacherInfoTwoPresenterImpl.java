/*
 * Submits the second profile step. submitDataTwo shows a progress dialog, packs the eight fields
 * into RequestParams and sends them through OrgDataController, whose result arrives as a Message
 * on MyHandler. On the success code it starts TeacCertificationActivity from mContext; on the
 * error code it shows the message text as a toast. Every message, handled or not, then dismisses
 * and clears the dialog.
 */
package com.welravel.masterorg.teacherinfo.presenterimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacherInfoTwoPresenter;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class TeacherInfoTwoPresenterImpl implements ITeacherInfoTwoPresenter {
    private Context mContext;
    private OrgDataController orgController;
    private CustomProgressDialog progressDialog;
    private MyHandler mHandler = new MyHandler(this);

    /**
     * mHandler is created during field initialisation, before this body runs, so the controller
     * gets a live handler. mContext is later used for the dialog, the toasts and starting the next
     * activity.
     */
    public TeacherInfoTwoPresenterImpl(Context context){
        this.mContext = context;
        orgController = new OrgDataController(mContext, mHandler);
    }

    @Override
    public void submitDataTwo(String introduce, String seniority, String teaching_fortes, String unit, String region_id, String address, String latitude, String longitude) {
        // A dialog already showing from an earlier submit is reused rather than stacked.
        if (null == progressDialog) {
            progressDialog = new CustomProgressDialog(mContext,
                    "正在加载中...");
            progressDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("introduce", introduce);
        params.add("seniority", seniority);
        params.add("teaching_fortes", teaching_fortes);
        params.add("unit", unit);
        params.add("region_id", region_id);
        params.add("address", address);
        params.add("latitude", latitude);
        params.add("longitude", longitude);

        orgController.submitTwoData(params);
    }

    /**
     * Static nested class that reaches the presenter only through a WeakReference; messages
     * arriving after the presenter is collected are dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<ITeacherInfoTwoPresenter> presenter;

        public MyHandler(ITeacherInfoTwoPresenter presenter) {
            this.presenter = new WeakReference<ITeacherInfoTwoPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                TeacherInfoTwoPresenterImpl p = (TeacherInfoTwoPresenterImpl) presenter.get();

                p.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        if (msg.what == OrgDataBusiness.STATE_DATA_TWO_SUCCESS) {
            LogUtil.Loge("bj===============","老师第二步资料保存成功");
            // startActivity is called on the stored Context with no new-task flag, so that Context
            // should be an Activity.
            Intent intent = new Intent();
            intent.setClass(mContext, TeacCertificationActivity.class);
            mContext.startActivity(intent);
        }
        if (msg.what == OrgDataBusiness.STATE_DATA_TWO_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
