/*
 * Sends a feedback form made of a title, content and contact through OrgDataController and reacts
 * to the reply on MyHandler. A progress dialog is shown only if the field is null. On success the
 * dialog is dismissed, the reply text is shown and the activity is finished; the error path is
 * described below.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IReturnInfoPresenter;
import com.welravel.masterorg.user.ui.ReturnBackActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class ReturnInfoPresenterImpl implements IReturnInfoPresenter{

    private MyHandler mHandler = new MyHandler(this);
    private OrgDataController controller;
    private Context mContext;
    private CustomProgressDialog progressDialog;
    private ReturnBackActivity activity;

    public ReturnInfoPresenterImpl(ReturnBackActivity activity) {
        this.activity = activity;
        // mHandler is handed to the controller so its replies are delivered to this presenter's
        // handleMessage.
        controller = new OrgDataController(activity,mHandler);
    }

    @Override
    public void sutmitData(String title, String content, String contact) {
        // The dialog is created only when none exists. The success path does not clear the field
        // because the activity finishes there anyway.
        if (progressDialog == null){
            progressDialog = new CustomProgressDialog(activity,"正在加载中...");
            progressDialog.show();
        }
        controller.getReturnInfo(title,content,contact);
    }

    /**
     * Holds the presenter weakly, so a reply arriving after the presenter has been collected is
     * dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<IReturnInfoPresenter> presenter;

        public MyHandler(IReturnInfoPresenter presenter) {
            this.presenter = new WeakReference<IReturnInfoPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                ReturnInfoPresenterImpl p = (ReturnInfoPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg){
        if (msg.what == OrgDataBusiness.STATE_RETURN_INFO_SUCCESS){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            // The toast uses the activity as its context and is shown just before the activity
            // finishes.
            ToastUtil.showToast(activity,msg.obj.toString());
            activity.finish();
        }

        // 727 closes the dialog and shows the reply text. The activity stays open; clearing the
        // field lets the next submit show a fresh dialog.
        if (msg.what == OrgDataBusiness.STATE_RETURN_INFO_ERROR){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            progressDialog = null;
            ToastUtil.showToast(activity,msg.obj.toString());
        }
    }
}
