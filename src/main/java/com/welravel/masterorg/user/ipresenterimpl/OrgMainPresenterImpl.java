/*
 * Fills a pull-to-refresh list with pages of courses and, separately, a summary count for the same
 * screen. getData, refresh and load all request through OrgDataController using the shared page
 * field. handleMessage reads that same field to decide whether the reply replaces or extends the
 * adapter's list, so the page value must not change between request and reply. refresh and load
 * post their work 500 ms later on mHandler, which also receives the controller's replies.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.MainDataCourseBean;
import com.welravel.masterorg.common.bean.MainDataCourseInfo;
import com.welravel.masterorg.common.bean.MainDataExperience;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.adapter.OrgMainCourseAdapter;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IOrgMainPresenter;
import com.welravel.masterorg.user.iview.IOrgMainView;
import com.welravel.masterorg.user.ui.OrgMainActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class OrgMainPresenterImpl implements IOrgMainPresenter{
    private MyHandler mHandler = new MyHandler(this);
    private IOrgMainView iOrgMainView;
    private OrgDataController controller;
    private Context mContext;
    private CustomProgressDialog progressDialog;
    private MainDataCourseBean mainDataCourseBean;
    private OrgMainCourseAdapter adapter;
    /**
     * 1 means the first page: a reply while page is 1 replaces the list, and any higher value
     * appends.
     */
    private int page = 1;
    private List<MainDataCourseInfo> list;

    public OrgMainPresenterImpl(IOrgMainView iOrgMainView) {
        this.iOrgMainView = iOrgMainView;
        mContext = (OrgMainActivity) iOrgMainView;
        adapter = new OrgMainCourseAdapter(mContext);
        controller = new OrgDataController(mContext, mHandler);
    }

    /**
     * One dialog instance is created lazily and reused; hidePro only dismisses it and never clears
     * the field.
     */
    private void showPro(){
        if (progressDialog == null){
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
        }
        progressDialog.show();
    }

    private void hidePro(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void getData(int type) {
        showPro();
        // Resetting to 1 makes the reply replace whatever the adapter already holds.
        page = 1;
        controller.getMainDataCourse(page, type);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh(final int type) {
        // refresh shows no progress dialog. The list's refresh indicator is stopped and the time
        // stamped before the request is sent, not when data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载数据
                page = 1;
                // 刷新完成
                iOrgMainView.getXlv().stopRefresh();
                iOrgMainView.getXlv().setRefreshTime(new Date());
                controller.getMainDataCourse(page, type);
            }
        }, 500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void load(final int type) {
        // Incrementing before the request makes the reply append. For example, page goes from 1 to
        // 2, so the reply is added to the adapter, and an error reply brings page back to 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载数据
                page++;
                // 结束加载
                iOrgMainView.getXlv().stopLoadMore();
                controller.getMainDataCourse(page, type);
            }
        }, 500);
    }

    @Override
    public void getDataNum() {
        // No dialog is shown for this request, but both of its replies call hidePro, which is
        // harmless when the dialog is absent or already hidden.
        controller.getMainDataNum();
    }

    public static class MyHandler extends Handler {
        WeakReference<IOrgMainPresenter> presenter;

        public MyHandler(IOrgMainPresenter presenter) {
            this.presenter = new WeakReference<IOrgMainPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                OrgMainPresenterImpl p = (OrgMainPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    /**
     * 728 and 730 close the dialog. 729 and 731 show the reply text and close it too.
     */
    private void handleMessage(Message msg) {
        if (msg.what == OrgDataBusiness.STATE_GET_MAIN_DATA_COURSE_SUCCESS) {
            mainDataCourseBean = (MainDataCourseBean) msg.obj;

            iOrgMainView.setData(mainDataCourseBean);
            list = mainDataCourseBean.getMain().getCourseList();

            // On the first page the adapter gets a new list and is reattached to the view; later
            // pages are appended to the existing list.
            if (page == 1){
                adapter.setList(list);
                iOrgMainView.getXlv().setAdapter(adapter);
            }else {
                adapter.addList(list);
            }

            // A page shorter than Constant.pagenum is taken as the last one and disables
            // pull-to-load. If pagenum were 10, a reply of 7 items disables it and a reply of 10
            // keeps it enabled.
            if (list.size() < Constant.pagenum){
                iOrgMainView.getXlv().setPullLoadEnable(false);
            }else {
                iOrgMainView.getXlv().setPullLoadEnable(true);
            }

            // The notify call is needed after both setList and addList so the view redraws the
            // changed rows.
            adapter.notifyDataSetChanged();

            hidePro();
        }
        if (msg.what == OrgDataBusiness.STATE_GET_MAIN_DATA_COURSE_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
            hidePro();
            // A later page that failed is asked for again by the next load more.
            if (page > 1) {
                page--;
            }
        }

        if (msg.what == OrgDataBusiness.STATE_GET_MAIN_DATA_INFO_SUCCESS){
            MainDataExperience mainDataExperience = (MainDataExperience) msg.obj;
            iOrgMainView.setDataNum(mainDataExperience);
            hidePro();
        }

        if (msg.what == OrgDataBusiness.STATE_GET_MAIN_DATA_INFO_ERROR){
            ToastUtil.showToast(mContext, msg.obj.toString());
            hidePro();
        }
    }
}
