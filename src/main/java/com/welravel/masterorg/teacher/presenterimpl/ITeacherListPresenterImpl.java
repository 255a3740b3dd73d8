/*
 * Drives a paged teacher list. Requests go through TeacherController, and their results come back
 * as messages on MyHandler. They then land in handleMessage, which fills or extends the shared
 * TeacherListAdapter and shows it through the view's XListView. The page field is the shared
 * state: getTeacherList asks for the current page, refresh resets it to 1, load advances it, and
 * the failure codes step it back. A reply is matched to the page value at the moment it arrives,
 * so page 1 replaces the adapter's list while any higher page appends to it.
 */
package com.welravel.masterorg.teacher.presenterimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.teacher.business.TeacherBusiness;
import com.welravel.masterorg.teacher.controller.TeacherController;
import com.welravel.masterorg.teacher.ipresenter.ITeacherListPresenter;
import com.welravel.masterorg.teacher.iview.ITeacherListView;
import com.welravel.masterorg.teacher.ui.TeacherDetailActivity;
import com.welravel.masterorg.teacher.ui.TeacherListActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class ITeacherListPresenterImpl implements ITeacherListPresenter{
    private static final String TAG = ITeacherListPresenterImpl.class.getSimpleName();
    /**
     * 1-based page number sent with each list request; only refresh, load and the two failure
     * branches change it.
     */
    private int page = 1;
    private ITeacherListView iTeacherListView;
    private CustomProgressDialog progressDialog;
    private TeacherController controller;
    private TeacherListAdapter adapter;
    private List<TeacherBean> mList;
    /**
     * Created before the constructor body runs, so it is set when handed to the controller; it
     * both receives replies and runs the delayed refresh and load tasks.
     */
    private MyHandler mHandler = new MyHandler(this);
    private Context mContext;
    /**
     * The view must be a TeacherListActivity, because it is cast to one for the controller and the
     * context. type is passed on to the adapter.
     */
    public ITeacherListPresenterImpl(ITeacherListView iTeacherListView, int type){
        this.iTeacherListView = iTeacherListView;
        controller = new TeacherController((TeacherListActivity) iTeacherListView, mHandler);
        mContext = (TeacherListActivity) iTeacherListView;
        adapter = new TeacherListAdapter(mContext,type,null);
    }
    @Override
    public void getTeacherList() {
        controller.getTeacherList(page);
        // The dialog is built and shown only while the field is still null, so only the first call
        // here shows it; refresh and load never do.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
    }

    @Override
    public void refresh() {
        // The 500 ms delay runs on the main thread through the handler; the list's refresh
        // indicator is stopped before the reply arrives.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Resetting to 1 makes the reply replace the adapter's list, e.g. after pages 1 to
                // 3 were loaded the list shrinks back to the first page.
                page = 1;
                iTeacherListView.getTeacXlv().stopRefresh();
                iTeacherListView.getTeacXlv().setRefreshTime(new Date());
                controller.getTeacherList(page);
            }
        }, 500);
    }

    @Override
    public void load() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Incremented before the request, e.g. from 1 to 2, so the reply is treated as a
                // further page and appended.
                page++;
                iTeacherListView.getTeacXlv().stopLoadMore();
                controller.getTeacherList(page);
            }
        }, 500);
    }
    public static class MyHandler extends Handler {
        WeakReference<ITeacherListPresenter> presenter;
        public MyHandler(ITeacherListPresenter presenter){
            this.presenter = new WeakReference<ITeacherListPresenter>(presenter);
        };

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(presenter!=null&&presenter.get()!=null){
                ITeacherListPresenterImpl p = (ITeacherListPresenterImpl) presenter.get();
                p. handleMessage(msg);
            }
        }
    }
    public void handleMessage(Message msg){
        if (msg.what == TeacherBusiness.STATE_GET_DATA_LIST_SUCCESS) {
            // For this code msg.obj must be a List of TeacherBean; an empty list still reaches the
            // branches below, so with page 1 it empties the adapter.
            mList = (List<TeacherBean>) msg.obj;
            if (mList.size() == 0) {
                ToastUtil.showToast(mContext, "没有数据");
            }
            // A page shorter than Constant.pagenum is taken as the last one: if pagenum were 10
            // and 7 items came back, pull-to-load is turned off; a full page of 10 turns it back
            // on.
            if (mList.size() < Constant.pagenum) {
                iTeacherListView.getTeacXlv().setPullLoadEnable(false);
            } else {
                iTeacherListView.getTeacXlv().setPullLoadEnable(true);
            }
            // Page 1 replaces the adapter's list and reattaches the adapter to the view; a later
            // page is appended to what is already shown.
            if (page == 1) {
                adapter.setmList(mList);
                iTeacherListView.setData(adapter);
            } else {
                adapter.addList(mList);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Set again on every successful reply, replacing the previous listener. The clicked
            // position is reduced by one before reading the adapter, so list position 1 opens
            // adapter item 0, and its uid is sent as the id extra.
            iTeacherListView.getTeacXlv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(mContext,TeacherDetailActivity.class);
                    intent.putExtra("id",((TeacherBean)adapter.getItem(position - 1)).getUid());
                    mContext.startActivity(intent);
                }
            });
            adapter.notifyDataSetChanged();
        }
        if (msg.what == TeacherBusiness.STATE_GET_DATA_LIST_ERROR) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showToast(mContext, "加载失败");
            // A failed later page is asked for again on the next load.
            if (page > 1) {
                page--;
            }
            // For the failure codes msg.obj is cast to String, so the business layer must send
            // text here.
            LogUtil.Logd(TAG, (String) msg.obj);
        }
        // Handled like the error code apart from the toast text.
        if (msg.what == TeacherBusiness.STATE_GET_DATA_LIST_CLEAR) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showToast(mContext, "加载数据异常");
            // A failed later page is asked for again on the next load.
            if (page > 1) {
                page--;
            }
            LogUtil.Logd(TAG, (String) msg.obj);
        }
    }
}
