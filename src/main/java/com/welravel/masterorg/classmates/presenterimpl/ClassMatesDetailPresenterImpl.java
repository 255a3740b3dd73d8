/*
 * Fetches one classmate's details for MatesDetailActivity and pushes them to the view.
 * getClassMatesDetail shows a loading dialog and asks ClassMatesController, built with this
 * presenter's MyHandler, for the record. The reply arrives on that handler as a Message whose what
 * is a ClassMatesBusiness detail state. MyHandler forwards it to handleMessage, which closes the
 * dialog and, on success, hands the bean to the view.
 */
package com.welravel.masterorg.classmates.presenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.classmates.bean.ClassMatesDetailBean;
import com.welravel.masterorg.classmates.business.ClassMatesBusiness;
import com.welravel.masterorg.classmates.controller.ClassMatesController;
import com.welravel.masterorg.classmates.ipresenter.IClassMatesDetailPresenter;
import com.welravel.masterorg.classmates.iview.IMatesDetailView;
import com.welravel.masterorg.classmates.ui.MatesDetailActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class ClassMatesDetailPresenterImpl implements IClassMatesDetailPresenter {
    private CustomProgressDialog progressDialog;
    private IMatesDetailView iMatesDetailView;
    private Context mContext;
    /**
     * Built during field initialisation, so it exists before the constructor creates the
     * controller. The no-argument Handler binds to the calling thread's Looper, so this presenter
     * must be created on a thread that has one.
     */
    private MyHandler mHandler = new MyHandler(this);
    private ClassMatesDetailBean matesDetailBean;
    private ClassMatesController controller;

    public ClassMatesDetailPresenterImpl(IMatesDetailView iMatesDetailView) {
        this.iMatesDetailView = iMatesDetailView;
        // The view must be a MatesDetailActivity, or this cast throws ClassCastException.
        this.mContext = ((MatesDetailActivity) iMatesDetailView);
        controller = new ClassMatesController(mContext, mHandler);
    }

    private void showProgress() {
        if (progressDialog == null) {

            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void getClassMatesDetail(String id) {
        showProgress();
        controller.getClassMateDetail(id);
    }

    public static class MyHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the presenter alive; once it is
         * collected, messages are dropped.
         */
        WeakReference<IClassMatesDetailPresenter> presenter;

        public MyHandler(IClassMatesDetailPresenter presenter) {
            super();
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                // Assumes the wrapped presenter is a ClassMatesDetailPresenterImpl; any other
                // implementation fails this cast on its first message.
                ClassMatesDetailPresenterImpl p = (ClassMatesDetailPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        if (msg.what == ClassMatesBusiness.STATE_GET_CLASSMATES_DETAIL_SUCCESS) {
            hideProgress();
            matesDetailBean = (ClassMatesDetailBean) msg.obj;
            iMatesDetailView.setData(matesDetailBean);

        }
        // On error only the dialog closes, and the view gets no notice. Codes other than these two
        // are ignored.
        if (msg.what == ClassMatesBusiness.STATE_GET_CLASSMATES_DETAIL_ERROR) {
            hideProgress();
        }
    }
}
