/*
 * Binds an email and password for a BindEmailActivity. bindEmail shows a progress dialog and
 * passes the request to OrgDataController, which reports back as messages on this presenter's
 * Handler. On success the message text is toasted, the activity is finished, and the same text is
 * posted on EventBus. On failure the text is only toasted. Any message dismisses and clears the
 * dialog.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IBindEmailPresenter;
import com.welravel.masterorg.user.ui.BindEmailActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class BindEmailPresenterImpl implements IBindEmailPresenter {

    private BindEmailActivity activity;

    private OrgDataController controller;

    /**
     * The handler holds the presenter only weakly, so replies that arrive after the presenter is
     * collected are dropped instead of keeping it alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    private CustomProgressDialog progressDialog;

    public BindEmailPresenterImpl(BindEmailActivity activity) {
        this.activity = activity;
        controller = new OrgDataController(activity, mHandler);

    }

    @Override
    public void bindEmail(String email, String pwd) {
        // An open dialog is reused, so repeated calls before a reply never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(activity, "正在加载中...");
            progressDialog.show();
        }
        controller.bindEmail(email, pwd);
    }

    public static class MyHandler extends Handler {
        WeakReference<IBindEmailPresenter> presenter;

        public MyHandler(IBindEmailPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                BindEmailPresenterImpl p = (BindEmailPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    /**
     * Both result codes call toString on msg.obj, so the controller must send a non-null object
     * with them.
     */
    public void handleMessage(Message msg) {
        // 绑定邮箱成功
        if (msg.what == OrgDataBusiness.STATE_BIND_EMAIL_SUCCESS) {
            ToastUtil.showToast(activity, msg.obj.toString());
            // The posted event is the server's message string itself, so EventBus subscribers to
            // String receive it after the activity starts finishing.
            activity.finish();
            EventBus.getDefault().post(msg.obj.toString());
        }
        // 绑定邮箱失败
        if (msg.what == OrgDataBusiness.STATE_BIND_EMAIL_ERROR) {
            ToastUtil.showToast(activity, msg.obj.toString());
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }
}
