/*
 * Drives a password-reset screen: it requests an SMS code, runs a countdown on the code button,
 * and submits the reset form. A java.util.Timer thread posts what 1001 or 1002 to mHandler once a
 * second, so the button is changed on the handler's thread, not the timer's. Controller replies
 * arrive on the same handler. secondsLeft and time are shared between the timer task and
 * handleMessage, and 1001 resets them for the next request.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.ISetPassWordPresenter;
import com.welravel.masterorg.user.iview.ISetPassWordView;
import com.welravel.masterorg.user.ui.SetPassWordActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/*
重置密码类
 */

public class SetPassWordPresenterImpl implements ISetPassWordPresenter {
	private ISetPassWordView iSetPassWordView;
    private OrgDataController controller;
    private MyHandler mHandler = new MyHandler(this);
    private Context mContext;
    private CustomProgressDialog progressDialog;
    private SetPassWordActivity setPassWordActivity;
    /**
     * Counted down only by the timer task, and reset to 60 when 1001 is handled.
     */
    private int secondsLeft = 60;
    private Timer time;
    private boolean canGetCode = true;

    public SetPassWordPresenterImpl(ISetPassWordView iSetPassWordView) {
        this.iSetPassWordView = iSetPassWordView;
        mContext = (SetPassWordActivity) iSetPassWordView;
        setPassWordActivity = (SetPassWordActivity) iSetPassWordView;
        controller = new OrgDataController(setPassWordActivity, mHandler);
    }

    /*
    提交信息到Controller
     */
    @Override
    public void submitPwd(String mobile, String inviteCode, String smsauth, String password, int type) {
        // One dialog is reused across submits but shown again on every call; any non-countdown
        // reply dismisses it.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
        }
        progressDialog.show();
        controller.getFindPwd(mobile, inviteCode, smsauth, password, type);
    }

    /*
    获取验证码
     */
    @Override
    public void getCode(String mobile, int type) {
        // The button text acts as the gate. During the countdown it reads "Ns后重新获取", so repeated
        // taps send no request and start no extra timer.
        if (iSetPassWordView.getBtn().getText().toString().equals("获取验证码")) {
            controller.getAllCode(mobile, type);
            // A new Timer is made for each code request and cancelled only when 1001 is handled.
            time = new Timer();
            // The task first runs immediately and then every 1000 ms.
            time.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The first tick shows 59s. After 59 more ticks secondsLeft is 0, and the next
                    // tick sends 1001, so the countdown lasts about 60 seconds.
                    if (secondsLeft == 0) {
                        mHandler.sendEmptyMessage(1001);
                    } else {
                        secondsLeft--;
                        mHandler.sendEmptyMessage(1002);
                    }
                }
            }, 0, 1000);
        }
    }

    public static class MyHandler extends Handler {
        WeakReference<ISetPassWordPresenter> presenter;

        public MyHandler(ISetPassWordPresenter presenter) {
            this.presenter = new WeakReference<ISetPassWordPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                SetPassWordPresenterImpl p = (SetPassWordPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    /**
     * Every message except the countdown ticks dismisses the progress dialog at the end.
     */
    public void handleMessage(Message msg) {
        // Resets the counter and the button so the next tap passes the text check, and stops the
        // timer thread.
        if (msg.what == 1001) {//结束获取码，重新获取
            secondsLeft = 60;
            iSetPassWordView.getBtn().setText("获取验证码");
            iSetPassWordView.getBtn().setEnabled(true);
            time.cancel();
            canGetCode = true;
        }
        if (msg.what == 1002) {//倒计时
            // For example, secondsLeft 59 shows "59s后重新获取", and the button stays disabled until
            // 1001 arrives.
            iSetPassWordView.getBtn().setText(secondsLeft + "s后重新获取");
            iSetPassWordView.getBtn().setEnabled(false);
            canGetCode = false;
        }

        if (msg.what == OrgDataBusiness.STATE_SEND_REGIST_SUCCESS) {
            ToastUtil.showToast(mContext, msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_SEND_REGIST_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_SET_PASSWORD_SUCCESS){
            ToastUtil.showToast(mContext, msg.obj.toString());
            // Only the success reply finishes the screen; the error reply leaves the form open for
            // another attempt.
            setPassWordActivity.finish();
        }
        if (msg.what == OrgDataBusiness.STATE_SET_PASSWORD_ERROR){
            ToastUtil.showToast(mContext, msg.obj.toString());
        }
        // Countdown ticks are excluded, so the 1002 messages arriving every second cannot close a
        // dialog shown for a pending submit.
        if (progressDialog != null && msg.what != 1001 && msg.what != 1002) {
            progressDialog.dismiss();
        }
    }
}
