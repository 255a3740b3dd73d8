/*
 * Fetches the teacher's profile from the server and reports the outcome through a DisplayCallback
 * as a state code plus a payload. getTeacherInfo builds the URL from a string resource and issues
 * a GET through HttpUtils. The response handler turns a status-1 JSON reply into a TeacherInfo
 * sent under STATE_GET_TEACHERINFO_SUCCESS; every other outcome sends STATE_GET_TEACHERINFO_ERROR
 * with a message string. The class is a lazily created singleton whose constructor also starts a
 * named HandlerThread.
 */
package com.welravel.masterorg.teacherinfo.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取老师信息
 *
 */
public class TeacherInfoBusiness {

    private static HandlerThread responshHandlerThread;
    /**
     * These codes travel as Message.what values, so they must not collide with other codes handled
     * on the same Handler, such as the OrgDataBusiness codes that TeacherInfoPresenterImpl
     * dispatches alongside them.
     */
    public static int STATE_GET_TEACHERINFO_SUCCESS = 450;
    public static int STATE_GET_TEACHERINFO_ERROR = 451;

    public static TeacherInfoBusiness getInstance() {
        return SingleInstaneceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialisation
     * guarantees that creation happens once.
     */
    private static class SingleInstaneceHolder {
        private static final TeacherInfoBusiness INSTANCE = new TeacherInfoBusiness();
    }

    private TeacherInfoBusiness() {
        responshHandlerThread = new HandlerThread("response_handler_thread");
        responshHandlerThread.start();
    }

    /**
     * 获取 老师信息
     */
    public void getTeacherInfo(Context mContext, RequestParams mParams, final DisplayCallback callback) {
        String url = CommonUtil.appendRequesturl(R.string.getTeacherInfo);

        HttpUtils.get(mContext, url, mParams, new JsonHttpResponseHandler() {

            // All three failure overloads report the same error code and the same fixed timeout
            // text, whatever the status code or response body.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                LogUtil.Logd("bj======================", "STATE_GET_TEACHERINFO_ERROR获取错误");
                callback.displayResult(STATE_GET_TEACHERINFO_ERROR, "请求超时!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GET_TEACHERINFO_ERROR, "请求超时!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GET_TEACHERINFO_ERROR, "请求超时!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a response whose status is 1 carries the data; any other status reports
                // the server's "info" text as an error.
                if (null != response && response.optInt("status") == 1) {
                    TeacherInfo info = new TeacherInfo(response.optJSONObject("list"));
                    callback.displayResult(STATE_GET_TEACHERINFO_SUCCESS, info);
                    LogUtil.Logd("bj======================", "STATE_GET_TEACHERINFO_SUCCESS获取成功");
                } else {
                    callback.displayResult(STATE_GET_TEACHERINFO_ERROR, null != response ? response.optString("info") : "请求超时!");
                }
            }

        });
    }
}
