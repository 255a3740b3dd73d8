/*
 * Lets the classmates screens request the classmate list and a single student's details and
 * receive the results as Handler messages. Each method packs its arguments into RequestParams and
 * calls the shared ClassMatesBusiness. A single callback posts each result to the given Handler,
 * with the state code as what and the bean or message as obj.
 */
package com.welravel.masterorg.classmates.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.classmates.business.ClassMatesBusiness;

public class ClassMatesController {

    private ClassMatesBusiness mBusiness = ClassMatesBusiness.getInstance();
    private Context mContext;
    private Handler mHandler;

    /**
     * Results are dropped when the Handler is null, so a controller built without one starts
     * requests whose outcomes nobody receives.
     */
    private DisplayCallback callback = new DisplayCallback() {
        @Override
        public void displayResult(int what, Object obj) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }
    };
    public ClassMatesController(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * 获取同学列表
     */
    public void getClassMateList(int page, int type) {
        // The page number and type go as strings; type is sent under the "ever" parameter name.
        RequestParams params = new RequestParams();
        params.add("page", String.valueOf(page));
        params.add("ever", String.valueOf(type));
        mBusiness.getClassMatesList(mContext, params, callback);
    }

    /**
     * 获取个人同学详情
     */
    public void getClassMateDetail(String id) {
        // The id goes as student_id; the business layer chooses the student or teacher detail
        // endpoint.
        RequestParams params = new RequestParams();
        params.add("student_id", id);
        mBusiness.getClassMatesDetail(mContext, params, callback);
    }
}
