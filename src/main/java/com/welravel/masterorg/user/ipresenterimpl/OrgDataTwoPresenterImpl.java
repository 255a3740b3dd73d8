/*
 * Loads saved organisation details into a form view and submits three of its text fields back
 * through OrgDataController. The controller is built with the activity and a MyHandler, and each
 * reply comes back as a Message on that handler. MyHandler forwards it to handleMessage only while
 * the presenter is still reachable through its weak reference. getData and submitTwoData share one
 * progress-dialog field: a dialog is created and shown only when the field is null, and
 * handleMessage dismisses it and clears the field after any message.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.OrgDataTwoIPresenter;
import com.welravel.masterorg.user.iview.OrgDataTwoIView;
import com.welravel.masterorg.user.ui.OrgDataTwoActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class OrgDataTwoPresenterImpl implements OrgDataTwoIPresenter {
    private OrgDataTwoIView orgDataTwoIView;
    private MyHandler mHandler = new MyHandler(this);
    private CustomProgressDialog progressDialog;
    private OrgDataController controller;
    private Context mContext;
    private OrgDataTwoActivity activity;
    private OrgDataBean orgDataBean;

    public OrgDataTwoPresenterImpl(OrgDataTwoIView orgDataTwoIView) {
        this.orgDataTwoIView = orgDataTwoIView;
        // Both casts require the view to be an OrgDataTwoActivity; any other implementation throws
        // ClassCastException here.
        mContext = (OrgDataTwoActivity) orgDataTwoIView;
        activity = (OrgDataTwoActivity) orgDataTwoIView;
        // Passing mHandler means every controller reply reaches this presenter's handleMessage
        // rather than the caller.
        controller = new OrgDataController(activity, mHandler);
    }


    /*
    请求第二步数据
     */
    @Override
    public void getData() {
        // A second request made while one is pending reuses the open dialog. It is not stacked,
        // because the field is only cleared once a reply arrives.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
        controller.getOrgInfo();
    }

    /*
    提交第二步数据
     */
    @Override
    public void submitTwoData() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
        // Values are read from the view at submit time, so the request holds whatever the fields
        // contain at that moment, including empty text.
        RequestParams params = new RequestParams();
        params.add("introduce", orgDataTwoIView.getOrgIntroduce());
        params.add("faculty", orgDataTwoIView.getOrgTeachers());
        params.add("traffic", orgDataTwoIView.getOrgTraffic());
        LogUtil.Loge("bj==============submitTwoData", orgDataTwoIView.getOrgTeachers());
        controller.submitTwoData(params);
    }

    /**
     * The handler is static and holds only a weak reference, so it does not keep the presenter or
     * its activity alive. Messages that arrive after the presenter has been collected are dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<OrgDataTwoIPresenter> presenter;

        public MyHandler(OrgDataTwoIPresenter presenter) {
            this.presenter = new WeakReference<OrgDataTwoIPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                OrgDataTwoPresenterImpl p = (OrgDataTwoPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    /**
     * Each `what` value is tested separately rather than with else-if. Every message, including an
     * unknown one, reaches the dialog cleanup at the end.
     */
    public void handleMessage(Message msg) {
        if (msg.what == OrgDataBusiness.STATE_DATA_TWO_SUCCESS) {
            LogUtil.Loge("第二步成功", msg.obj.toString());
            // The activity is finished first, and then the reply text is posted as a String event
            // on the default EventBus for any registered subscriber.
            activity.finish();
            EventBus.getDefault().post(msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_DATA_TWO_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
            LogUtil.Loge("第二步失败", msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_GET_DATA_SUCCESS) {
            orgDataBean = (OrgDataBean) msg.obj;
            orgDataTwoIView.setOrgIntroduce(orgDataBean.getIntroduce());
            orgDataTwoIView.setOrgTeachers(orgDataBean.getFaculty());
            orgDataTwoIView.setOrgAddress(orgDataBean);
            orgDataTwoIView.setOrgTraffic(orgDataBean.getTraffic());
            // A count of zero leaves the banner label unchanged; a count of 3 gives "已上传3张".
            if (orgDataBean.getBanner_count() != 0) {
                orgDataTwoIView.setOrgBanner("已上传"+orgDataBean.getBanner_count()+"张");
            }
            // getPics() must be non-null here, or this line throws before the success log and the
            // dialog cleanup.
            if (orgDataBean.getPics().size() != 0) {
                orgDataTwoIView.setOrgAtlas("已上传"+orgDataBean.getPics().size()+"张");
            }
            LogUtil.Loge("获取机构资料成功!", msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_GET_DATA_ERROR) {
            LogUtil.Loge("获取机构资料失败!", msg.obj.toString());
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing the field lets the next request create and show a fresh dialog.
        progressDialog = null;
    }
}
