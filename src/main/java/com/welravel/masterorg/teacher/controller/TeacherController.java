/*
 * Turns request arguments into RequestParams and passes them, with the context, to the shared
 * TeacherBusiness instance along with one DisplayCallback. Every result the business layer reports
 * through that callback is reposted as a Message on the handler given to the constructor. The
 * result key becomes what and the payload becomes obj, so the caller handles it on that handler's
 * thread.
 */
package com.welravel.masterorg.teacher.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.teacher.business.TeacherBusiness;

/**
 * 统一管理请求跟新数据
 */
public class TeacherController {
    private Context mContext;
    private Handler mHandler;
    private TeacherBusiness mBusiness = TeacherBusiness.getInstance();
    public TeacherController(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }

    private DisplayCallback callback = new DisplayCallback() {
        @Override
        public void displayResult(int key, Object val) {
            // With a null handler, every result is dropped.
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = key;
                msg.obj = val;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * 获取老师列表
     */
    public void getTeacherList(int page) {
        RequestParams params = new RequestParams();
        params.add("page", String.valueOf(page));
        mBusiness.getTeacherList(mContext, params, callback);
    }

    /**
     * 获取老师详情
     */
    public void getTeacherDetail(String id) {
        RequestParams params = new RequestParams();
        params.add("id", id);
        mBusiness.getTeacherDetail(mContext, params, callback);
    }

    /**
     * 获取简单老师
     */
    public void getSimpleTeacher(int page, int pageSize, int classType){
        RequestParams params = new RequestParams();
        // Zero sends no class_type filter: page 2, size 10, type 0 yields only page=2 and
        // pagenum=10.
        if (classType != 0) {
            params.add("class_type", String.valueOf(classType));
        }
        params.add("page", String.valueOf(page));
        params.add("pagenum", String.valueOf(pageSize));
        mBusiness.getSimpleTeacher(mContext, params, callback);
    }

    /**
     * 获取经验
     */
    public void getExperience() {
        mBusiness.getExperience(mContext, callback);
    }
    /**
     * 获取分享信息
     */
    public void getShareInfo() {
        mBusiness.getShareInfo(mContext, callback);
    }
}
