/*
 * Saves an authentication image and submits the authentication through OrgDataController, with
 * results arriving on a Handler that holds the presenter weakly. submitPersonAuth only records the
 * type. When a later save succeeds with type 3 or 7, the returned id is submitted at once.
 * Otherwise the caller must call submitOrgAuth, which sends whatever id the last save left. A
 * progress dialog opened by either a save or a submit is dismissed after each message.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IOrgCodePresenter;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class OrgCodePresenterImpl implements IOrgCodePresenter {
    private Context mContext;

    private OrgDataController controller;

    private CustomProgressDialog progressDialog;

    /**
     * Stays 0 until submitPersonAuth sets it, so the automatic submit happens only after that call
     * with 3 or 7.
     */
    private int                  authType;

    /**
     * Id returned by the last successful save; it is null until then or after a failed save, and
     * is sent as is by submitOrgAuth.
     */
    private String               id;

    private MyHandler mHandler = new MyHandler(this);

    public OrgCodePresenterImpl(Context context) {
        mContext = context;
        controller = new OrgDataController(mContext, mHandler);
    }

    public static class MyHandler extends Handler {
        private WeakReference<IOrgCodePresenter> presenter;

        public MyHandler(IOrgCodePresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                OrgCodePresenterImpl p = (OrgCodePresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        // 保存认证图片成功，个人认证类型时直接提交
        if (msg.what == OrgDataBusiness.STATE_SAVE_DATE_AUTH_SUCCESS) {
            id = msg.obj.toString();
            // Example: submitPersonAuth(7) then saveOrgAuth(file) leads, on save success, to
            // submitOrgAuth(id, 7) with no further call from the view. With type 1 the id is only
            // stored.
            if (authType == 3 || authType == 7) {
                controller.submitOrgAuth(id, authType);
            }
        }

        // Clearing the id makes a later submitOrgAuth send null rather than an id from an earlier
        // save.
        if (msg.what == OrgDataBusiness.STATE_SAVE_DATE_AUTH_ERROR) {
            id = null;
            ToastUtil.showToast(mContext, msg.obj.toString());
        }

        if (msg.what == OrgDataBusiness.STATE_SUBMIT_DATA_AUTH_SUCCESS) {
            ToastUtil.showToast(mContext, "上传成功！");
        }

        if (msg.what == OrgDataBusiness.STATE_SUBMIT_DATA_AUTH_ERROR) {
            ToastUtil.showToast(mContext, "上传失败！");
        }

        // The dialog is dismissed on the save message even when an automatic submit follows, so
        // that submit runs with no dialog shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void saveOrgAuth(String fileName) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
        controller.saveOrgAuth(fileName);
    }

    @Override
    public void submitOrgAuth(int type) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
        controller.submitOrgAuth(id, type);
    }

    @Override
    public void submitPersonAuth(int type) {
        // Only records the type; it neither saves nor submits.
        authType = type;
    }

}
