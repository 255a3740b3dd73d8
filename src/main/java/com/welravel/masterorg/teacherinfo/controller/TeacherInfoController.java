/*
 * Bridges TeacherInfoBusiness to an Android Handler. getTeacherInfo starts the request with no
 * extra parameters. The callback repackages each (key, data) result as a Message whose what is the
 * state code and whose obj is the payload. With a null handler, results are dropped.
 */
package com.welravel.masterorg.teacherinfo.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.teacherinfo.business.TeacherInfoBusiness;

public class TeacherInfoController {

    private Context mContext;
    private Handler mHandler;
    private TeacherInfoBusiness mBusiness = TeacherInfoBusiness.getInstance();

    public TeacherInfoController(Context mContext, Handler handler){
        this.mContext = mContext;
        this.mHandler = handler;
    }

    private DisplayCallback callback = new DisplayCallback() {

        @Override
        public void displayResult(int key, Object data) {

            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = key;
                msg.obj = data;
                mHandler.sendMessage(msg);
            }

        }
    };

    public void getTeacherInfo(){
        mBusiness.getTeacherInfo(mContext, null, callback);
    }


}
