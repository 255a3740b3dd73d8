/*
 * Drives the first profile step: it loads the teacher's profile through TeacherInfoController, and
 * it loads region data, uploads an avatar and submits step-one fields through OrgDataController.
 * Both controllers share one MyHandler, so every result arrives as a Message and is dispatched by
 * msg.what in handleMessage. A single progressDialog is shown when a load or submit starts, and it
 * is dismissed and cleared after any message so the next call can show it again. Region data that
 * loads successfully is copied into the MasterOrgApplication instance and announced on EventBus.
 */
package com.welravel.masterorg.teacherinfo.presenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;
import com.welravel.masterorg.teacherinfo.business.TeacherInfoBusiness;
import com.welravel.masterorg.teacherinfo.controller.TeacherInfoController;
import com.welravel.masterorg.teacherinfo.ipresenter.ITeacherInfoPresenter;
import com.welravel.masterorg.teacherinfo.iview.ITeacherInfoView;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class TeacherInfoPresenterImpl implements ITeacherInfoPresenter {
    private Context mContext;
    private ITeacherInfoView iTeacherInfoView;

    private TeacherInfoController controller;

    private CustomProgressDialog progressDialog;

    private OrgDataController orgController;
    private MyHandler mHandler = new MyHandler(this);


    /**
     * The view is cast to TeacherInfoOneActivity for both controllers and for mContext, so it must
     * be that activity or a subclass. mHandler is initialised before this body runs, so the
     * controllers receive a ready handler.
     */
    public TeacherInfoPresenterImpl(ITeacherInfoView iTeacherInfoView) {
        this.iTeacherInfoView = iTeacherInfoView;
        controller = new TeacherInfoController((TeacherInfoOneActivity)iTeacherInfoView, mHandler);
        orgController = new OrgDataController((TeacherInfoOneActivity)iTeacherInfoView, mHandler);
        this.mContext = (TeacherInfoOneActivity)iTeacherInfoView;
    }


    /**
     * Static, so it holds no implicit reference to the presenter. The presenter is reached only
     * through the WeakReference, and messages are dropped once it is gone.
     */
    public static class MyHandler extends Handler {
        WeakReference<ITeacherInfoPresenter> presenter;

        public MyHandler(ITeacherInfoPresenter presenter) {
            this.presenter = new WeakReference<ITeacherInfoPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                TeacherInfoPresenterImpl p = (TeacherInfoPresenterImpl) presenter.get();

                p.handleMessage(msg);
            }
        }
    }

    @Override
    public void getTeacherInfo() {
        // A dialog is created only when none is pending, so overlapping calls share one dialog
        // until the next message clears it.
        if (null == progressDialog) {
            progressDialog = new CustomProgressDialog(mContext,
                    "正在加载中...");
            progressDialog.show();
        }
        controller.getTeacherInfo();
    }

    /**
     * getAddress shows no dialog, yet its result message still dismisses and clears any dialog
     * left pending by another request.
     */
    @Override
    public void getAddress() {
        orgController.getAddress();
    }

    @Override
    public void saveHead(String filepath) {
        RequestParams params = new RequestParams();
        File file = null;
        // If the file cannot be attached, the user is told and no request is sent.
        try {
            file = new File(filepath);
            // RequestParams.put with a File declares FileNotFoundException, which is thrown when
            // the file cannot be found.
            params.put("avatar",file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "头像上传失败");
            return;
        }
        LogUtil.Loge("avatar",filepath);
        orgController.saveHead(params);
    }

    @Override
    public void submitOne(String name, String nickname, String sex, String birthday, String degree, String college) {
        if (null == progressDialog) {
            progressDialog = new CustomProgressDialog(mContext,
                    "正在加载中...");
            progressDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("name", name);
        params.add("nickname", nickname);
        params.add("sex", sex);
        params.add("birthday", birthday);
        params.add("degree", degree);
        params.add("college", college);

        orgController.submitOneData(params);
    }

    private void handleMessage(Message msg) {
        if (msg.what == TeacherInfoBusiness.STATE_GET_TEACHERINFO_SUCCESS) {
            iTeacherInfoView.setTeacherInfo((TeacherInfo)msg.obj);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // This branch and the other error branches call toString on msg.obj, so error messages
        // must carry a non-null payload.
        if (msg.what == TeacherInfoBusiness.STATE_GET_TEACHERINFO_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
        }
        if (msg.what == OrgDataBusiness.STATE_DATA_ONE_SUCCESS) {
            iTeacherInfoView.setSaved(true);
        }
        if (msg.what == OrgDataBusiness.STATE_DATA_ONE_ERROR) {
            ToastUtil.showToast(mContext, msg.obj.toString());
            iTeacherInfoView.setSaved(false);
        }

        // The region tables built by orgController are handed to the application object, and the
        // ready flag is set, before the EventBus post. Subscribers receiving the OrgDataBean can
        // therefore read them.
        if (msg.what == OrgDataBusiness.STATE_ADDRESS_DATA_SUCCESS) {
            LogUtil.Loge("bj------------------","所在地区数据解析完毕");
            MasterOrgApplication.newInstance().setmProvinceDatas(orgController.mProvinceDatas);
            MasterOrgApplication.newInstance().setmCitisDatasMap(orgController.mCitisDatasMap);
            MasterOrgApplication.newInstance().setmDistrictDatasMap(orgController.mDistrictDatasMap);
            MasterOrgApplication.newInstance().setmDistrictDatasMapId(orgController.mDistrictDatasMapId);
            MasterOrgApplication.newInstance().setIsAddress(true);
            EventBus.getDefault().post(new OrgDataBean());

        }

        if (msg.what == OrgDataBusiness.STATE_ADDRESS_DATA_ERROR) {
            LogUtil.Loge("bj------------------","所在地区数据解析错误");
            MasterOrgApplication.newInstance().setIsAddress(false);
        }
        // A successful avatar upload posts a plain String event on the default EventBus;
        // subscribers to String events receive it.
        if (msg.what == OrgDataBusiness.STATE_DATE_SAVEHEAD_SUCCESS) {
            LogUtil.Loge("头像上传成功",msg.obj.toString());
            EventBus.getDefault().post("刷新首页");

        }
        if (msg.what == OrgDataBusiness.STATE_DATE_SAVEHEAD_ERROR) {
            LogUtil.Loge("头像上传失败",msg.obj.toString());
        }

        // Runs for every message, including codes not handled above, so any result ends the
        // current loading state.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
