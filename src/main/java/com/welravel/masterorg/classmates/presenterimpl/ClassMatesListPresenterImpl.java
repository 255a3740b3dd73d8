/*
 * Loads the classmate list page by page for MatesListActivity and keeps a MatesListAdapter in step
 * with it. getClassMateList, refresh and load each set the shared page counter, then ask
 * ClassMatesController, which holds this presenter's MyHandler, for that page of the given type;
 * refresh and load first wait 500 ms on the same handler. Replies arrive as Messages.
 * handleMessage reads page to decide whether to replace the list or append to it, toggles
 * pull-to-load, and rewires item clicks to open MatesDetailActivity. Because page is read when the
 * reply arrives, it must still hold the requested page number then.
 */
package com.welravel.masterorg.classmates.presenterimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welravel.masterorg.classmates.adapter.MatesListAdapter;
import com.welravel.masterorg.classmates.bean.ClassMatesBean;
import com.welravel.masterorg.classmates.bean.ClassMatesVoBean;
import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.classmates.business.ClassMatesBusiness;
import com.welravel.masterorg.classmates.controller.ClassMatesController;
import com.welravel.masterorg.classmates.ipresenter.IClassMatesPresenter;
import com.welravel.masterorg.classmates.iview.IMatesListView;
import com.welravel.masterorg.classmates.ui.MatesDetailActivity;
import com.welravel.masterorg.classmates.ui.MatesListActivity;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassMatesListPresenterImpl implements IClassMatesPresenter {
    private MatesListActivity matesListActivity;
    private CustomProgressDialog progressDialog;
    private IMatesListView iMatesListView;
    private Context mContext;
    private List<ClassMatesBean> list;
    private MyHandler mHandler = new MyHandler(this);
    private MatesListAdapter adapter;
    private ClassMatesVoBean matesVoBean;
    /**
     * 1-based page number: 1 makes the next reply replace the list, and larger values make it
     * append.
     */
    private int page = 1;
    private ClassMatesController controller;

    public ClassMatesListPresenterImpl(IMatesListView iMatesListView) {
        this.iMatesListView = iMatesListView;
        // The view must be a MatesListActivity. It also serves as the Context for the adapter,
        // dialog, controller and detail Intent.
        this.matesListActivity = (MatesListActivity) iMatesListView;
        this.mContext = matesListActivity;
        adapter = new MatesListAdapter(matesListActivity);
        controller = new ClassMatesController(matesListActivity, mHandler);
    }

    @Override
    public void getClassMateList(int type) {
        // Only this entry point shows the blocking dialog; refresh and load rely on the
        // XListView's own indicators.
        showProgress();
        // a fresh list always starts at the first page
        page = 1;
        controller.getClassMateList(page, type);
    }

    @Override
    public void refresh(final int type) {
        // Resets to page 1 so the reply replaces the list rather than appending. The refresh
        // indicator stops when the request is sent, not when the reply arrives.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 1;
                iMatesListView.getXlv().stopRefresh();
                iMatesListView.getXlv().setRefreshTime(new Date());
                controller.getClassMateList(page, type);
            }
        }, 500);
    }

    @Override
    public void load(final int type) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter moves before the result is known; a failed or empty page (502)
                // moves it back.
                page++;
                iMatesListView.getXlv().stopLoadMore();
                controller.getClassMateList(page, type);
            }
        }, 500);
    }

    private void showProgress() {
        if (progressDialog == null) {

            progressDialog = new CustomProgressDialog(matesListActivity, "正在加载中...");
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static class MyHandler extends Handler {
        WeakReference<IClassMatesPresenter> presenter;

        public MyHandler(IClassMatesPresenter presenter) {
            super();
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                ClassMatesListPresenterImpl p = (ClassMatesListPresenterImpl) presenter.get();
                p.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case ClassMatesBusiness.STATE_GET_CLASSMATES_SUCCESS:
                hideProgress();
                matesVoBean = (ClassMatesVoBean) msg.obj;
                list = matesVoBean.getList();
                // Example: after load moves page from 1 to 2, the reply is appended along with the
                // server count. A tab switch or refresh sets page back to 1, so the next reply
                // replaces the list and reattaches the adapter.
                if (page == 1) {
                    adapter.setmList(list);
                    iMatesListView.setData(adapter);
                } else {
                    adapter.addList(list, matesVoBean.getCount());
                }
                // A page shorter than Constant.pagenum is taken as the last one and disables
                // pull-to-load; a full page keeps it enabled. getList must not return null here,
                // since size is called on it.
                if (list.size() < Constant.pagenum) {
                    iMatesListView.getXlv().setPullLoadEnable(false);
                } else {
                    iMatesListView.getXlv().setPullLoadEnable(true);
                }
                adapter.notifyDataSetChanged();

                // The listener is set again on every successful reply. It reads from the adapter
                // at click time, so it sees the current list.
                iMatesListView.getXlv().setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MatesDetailActivity.class);
                        // The position is shifted down by one, so a click at position 1 opens
                        // adapter item 0. The student id goes out as the "matesId" extra that
                        // MatesDetailActivity reads.
                        intent.putExtra("matesId", ((ClassMatesBean) adapter.getItem(position - 1)).getStudent_id());
                        mContext.startActivity(intent);
                    }

                });
                break;
            case ClassMatesBusiness.STATE_GET_CLASSMATES_ERROR:
                hideProgress();
                // an empty first page empties the list
                if (page == 1) {
                    adapter.setmList(new ArrayList<ClassMatesBean>());
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment made in load, so the next load asks for the same page
                    // again; for example, a failed page 3 returns page to 2.
                    page--;
                }
                // The error Message must carry a non-null obj, since toString is called on it.
                ToastUtil.showToast(mContext, msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
