/*
 * Drives a paged notice list for an INoticeFragmentView that must be a Fragment. Every MsgBusiness
 * call shares one DisplayCallback, which posts the result key and object to a handler, so
 * handleMessage runs on the thread that created the presenter. The fields page, readBean and
 * delBean record which request is in flight, so each reply is applied to the right page or item.
 */
package com.welravel.masterorg.notice.presonterimpl;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.MsgBean;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.notice.adapter.NoticieAdapter;
import com.welravel.masterorg.notice.business.MsgBusiness;
import com.welravel.masterorg.notice.ipresenter.INoticeFragmentPresenter;
import com.welravel.masterorg.notice.iview.INoticeFragmentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：分页加载、未读条数、设为已读并显示详情、删除。view 须是 Fragment
 */
public class NoticeFragmentPresenterImpl implements INoticeFragmentPresenter {

    private INoticeFragmentView view;
    private Context context;
    private MsgBusiness business = MsgBusiness.getInstance();
    /**
     * The handler holds the presenter weakly, so a pending reply does not keep the presenter
     * alive, and replies that arrive after it is gone are dropped.
     */
    private MyHandler handler = new MyHandler(this);
    private NoticieAdapter adapter;
    /** 与adapter中相同的消息，用来按位置取消息 */
    private List<MsgBean> list = new ArrayList<>();
    private int page = 1;
    /** 正在设为已读的消息 */
    private MsgBean readBean;
    /** 正在删除的消息 */
    private MsgBean delBean;

    private DisplayCallback callback = new DisplayCallback() {
        @Override
        public void displayResult(int key, Object result) {
            Message msg = handler.obtainMessage();
            msg.what = key;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    };

    public NoticeFragmentPresenterImpl(INoticeFragmentView view) {
        this.view = view;
        // A view that is not a Fragment throws ClassCastException here, and getActivity must
        // already be non-null.
        this.context = ((Fragment) view).getActivity();
        adapter = new NoticieAdapter(context);
    }

    public static class MyHandler extends Handler {
        WeakReference<NoticeFragmentPresenterImpl> weakReference;

        public MyHandler(NoticeFragmentPresenterImpl presenter) {
            super();
            weakReference = new WeakReference<NoticeFragmentPresenterImpl>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }

    @Override
    public void getNotice() {
        view.showpro();
        page = 1;
        requestMsg();
    }

    @Override
    public void reflash() {
        page = 1;
        requestMsg();
    }

    @Override
    public void getMore() {
        // The page is advanced before the request, and an error reply steps it back.
        page++;
        requestMsg();
    }

    private void requestMsg() {
        RequestParams params = new RequestParams();
        params.add("page", String.valueOf(page));
        business.getMsg(context, params, callback);
    }

    @Override
    public void getUnreadNum() {
        business.getMsgUnread(context, callback);
    }

    @Override
    public void itemClick(int position) {
        // 列表第0行是头部
        MsgBean bean = list.get(position - 1);
        RequestParams params = new RequestParams();
        params.add("id", bean.getId());
        // Only status 1 sends a read update; the same id params go to both requests, and the
        // detail request is sent whatever the status.
        if ("1".equals(bean.getStatus())) {
            readBean = bean;
            business.setReadstate(context, params, callback);
        }
        view.showpro();
        business.getMsgDetail(context, params, callback);
    }

    @Override
    public void delMsg(int position) {
        // Positions count the header row as 0, so position 1 is the first message.
        delBean = list.get(position - 1);
        RequestParams params = new RequestParams();
        params.add("id", delBean.getId());
        business.delMsg(context, params, callback);
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MsgBusiness.STATE_GETMSG_SUCCESS:
                List<MsgBean> beans = (List<MsgBean>) msg.obj;
                // page still holds the value of the request that produced this reply, so page 1
                // replaces the list and later pages append.
                if (page == 1) {
                    list.clear();
                    adapter.setList(beans);
                    view.setAdapter(adapter);
                } else {
                    adapter.addList(beans);
                }
                list.addAll(beans);
                adapter.notifyDataSetChanged();
                // 不足一页即最后一页
                if (beans.size() < Constant.pagenum) {
                    // A short page marks the end: with a page size of 10, a reply of 7 stops
                    // loading, while exactly 10 leaves load-more on.
                    view.isLastpage();
                }
                endLoading();
                break;
            case MsgBusiness.STATE_GETMSG_ERROR:
                // A failed first page shows an empty list; a failed later page undoes the page
                // increment and stops further loading.
                if (page == 1) {
                    // 列表清空，显示空白页，点击重试
                    list.clear();
                    adapter.setList(list);
                    view.setAdapter(adapter);
                } else {
                    page--;
                    view.isLastpage();
                }
                endLoading();
                break;
            case MsgBusiness.STATE_GETMSGNUM_SUCCESS:
                int num = (Integer) msg.obj;
                if (num > 0) {
                    ToastUtil.showToast(context, "您有" + num + "条未读消息");
                }
                break;
            case MsgBusiness.STATE_SETMSGSTATE_SUCCESS:
                // The clicked bean is marked read locally as status 2, so its row redraws without
                // reloading the page.
                readBean.setStatus("2");
                adapter.notifyDataSetChanged();
                break;
            case MsgBusiness.STATE_SETMSGDETAIL_SUCCESS:
                view.hidepro();
                MsgBean detail = (MsgBean) msg.obj;
                new AlertDialog.Builder(context).setTitle(detail.getTitle())
                        .setMessage(detail.getContent()).setPositiveButton("确定", null).show();
                break;
            case MsgBusiness.STATE_SETMSGDETAIL_ERROR:
                view.hidepro();
                ToastUtil.showToast(context, "获取消息详情失败");
                break;
            case MsgBusiness.STATE_DELNOTIC_SUCCESS:
                // Removal is by object, matching the bean chosen in delMsg; the adapter is then
                // given the same list again.
                list.remove(delBean);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(context, "删除成功");
                break;
            case MsgBusiness.STATE_DELNOTIC_ERROR:
                ToastUtil.showToast(context, "删除失败");
                break;
            default:
                break;
        }
    }

    /**
     * Every list load ends here, hiding the dialog and stopping both the refresh and load-more
     * animations, whichever one started it.
     */
    private void endLoading() {
        view.hidepro();
        view.onReflashend();
        view.onLoadMoreend();
    }
}
