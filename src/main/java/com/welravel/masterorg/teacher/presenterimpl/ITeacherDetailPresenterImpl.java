/*
 * Loads one teacher's details and hands them to the view. getTeacherDetail sends the request
 * through TeacherController while showing a progress dialog. The reply arrives on MyHandler, which
 * passes it to handleMessage on the main thread. Success gives the view the TeacherDetailBean
 * carried in the message, the error code shows a toast, and both close the dialog.
 */
package com.welravel.masterorg.teacher.presenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacher.bean.TeacherDetailBean;
import com.welravel.masterorg.teacher.business.TeacherBusiness;
import com.welravel.masterorg.teacher.controller.TeacherController;
import com.welravel.masterorg.teacher.ipresenter.ITeacherDetailPresenter;
import com.welravel.masterorg.teacher.iview.ITeacherDetailView;
import com.welravel.masterorg.teacher.ui.TeacherDetailActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class ITeacherDetailPresenterImpl implements ITeacherDetailPresenter{
    private ITeacherDetailView iTeacherDetailView;
    private TeacherController controller;
    private Context mContext;
    /**
     * Created with the field declarations, before the constructor body runs, so it is already set
     * when passed to the controller.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * The view must be a TeacherDetailActivity, since it is cast to one both for the controller's
     * context and for mContext.
     */
    public ITeacherDetailPresenterImpl(ITeacherDetailView iTeacherDetailView){
        this.iTeacherDetailView = iTeacherDetailView;
        controller = new TeacherController((TeacherDetailActivity) iTeacherDetailView, mHandler);
        mContext = (TeacherDetailActivity) iTeacherDetailView;
    }
    private CustomProgressDialog progressDialog;
    @Override
    public void getTeacherDetail(String id) {
        controller.getTeacherDetail(id);
        // Only the first call creates and shows the dialog; it is dismissed but never reset to
        // null, so later calls load without one.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext, "正在加载中...");
            progressDialog.show();
        }
    }
    public static class MyHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep the presenter alive; a message that arrives
         * after the presenter is collected is ignored.
         */
        WeakReference<ITeacherDetailPresenter> presenter;
        public MyHandler(ITeacherDetailPresenter presenter){
            this.presenter = new WeakReference<ITeacherDetailPresenter>(presenter);
        };

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(presenter!=null&&presenter.get()!=null){
                ITeacherDetailPresenterImpl p = (ITeacherDetailPresenterImpl) presenter.get();
                p. handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg){
        // Message codes other than the two detail codes are ignored.
        if(msg.what == TeacherBusiness.STATE_GET_DATA_DETAIL_SUCCESS){
            iTeacherDetailView.setData((TeacherDetailBean) msg.obj);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            LogUtil.Loge("bj-----", "请求老师详情成功!");
        }

        if (msg.what == TeacherBusiness.STATE_GET_DATA_DETAIL_ERROR) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showToast(mContext.getApplicationContext(), "请求超时，请稍后再试");
            LogUtil.Loge("bj-----", "请求老师详情失败!");
        }
    }

}
