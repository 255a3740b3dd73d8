/*
 * Fetches the classmates list and one student's details from the server and reports each outcome
 * through a DisplayCallback. Both requests choose a student or teacher endpoint from the
 * application's isTeacher flag, send the given parameters with HttpUtils.get, and parse the JSON
 * reply into beans. Success and error are reported as separate state codes, 501–504, with either a
 * bean or a user-facing message as the payload. The class is a lazily created singleton, and it
 * keeps no per-request state between calls.
 */
package com.welravel.masterorg.classmates.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.classmates.bean.ClassMatesBean;
import com.welravel.masterorg.classmates.bean.ClassMatesDetailBean;
import com.welravel.masterorg.classmates.bean.ClassMatesVoBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassMatesBusiness {
    private static HandlerThread responshHandlerThread;

	private static final String TAG = ClassMatesBusiness.class.getSimpleName();
    /**
     * Result codes passed to DisplayCallback, in success/error pairs for the list request and the
     * detail request; controllers forward them as Message.what.
     */
    public static final int STATE_GET_CLASSMATES_SUCCESS = 501;
    public static final int STATE_GET_CLASSMATES_ERROR = 502;
    public static final int STATE_GET_CLASSMATES_DETAIL_SUCCESS = 503;
    public static final int STATE_GET_CLASSMATES_DETAIL_ERROR = 504;

	/**
	 * The holder class is loaded only on first use, and the JVM makes that class initialization
	 * thread-safe, so no locking is needed.
	 */
	public static ClassMatesBusiness getInstance() {
		return SingleInstaneceHolder.INSTANCE;
	}
	
	/**
	 * 内部类单例方式
	 */
	private static class SingleInstaneceHolder{
		private static final ClassMatesBusiness INSTANCE = new ClassMatesBusiness();
	}

    /**
     * 同学列表
     */
    public void getClassMatesList(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url = "";
        // Non-teachers hit getStuList and teachers getTeacStuList; CommonUtil builds the full URL
        // from the string resource.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.getStuList);
        }else {
            url = CommonUtil.appendRequesturl(R.string.getTeacStuList);
        }
        // Logs the full query as URL?params for debugging.
        log("getClassMatesList", url+"?"+params.toString());
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler(){

            // The two onFailure overloads cover a non-JSON body and a JSON error body. Both report
            // the same timeout message whatever the status code.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.displayResult(STATE_GET_CLASSMATES_ERROR, "请求超时!");
                LogUtil.Logd("bj=================","STATE_GET_CLASSMATES_ERROR---请求超时!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.displayResult(STATE_GET_CLASSMATES_ERROR, "请求超时!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                log("getClassMatesList", "code = "+statusCode+response.toString());
                // optJSONArray gives null when "list" is missing or is not an array, and that case
                // falls into the no-data branch.
                JSONArray jsonArray = response.optJSONArray("list");
                List<ClassMatesBean> list = new ArrayList<ClassMatesBean>();
                // An empty or missing list is reported with the error code and a "no students"
                // message, not as a successful empty result, so the screen must handle a
                // past-the-end page through its error path.
                if (jsonArray != null && jsonArray.length() > 0) {   //返回数据
                    for (int i=0; i<jsonArray.length(); i++) {
                        ClassMatesBean matesBean = new ClassMatesBean(jsonArray.optJSONObject(i));
                        list.add(matesBean);
                    }
                    ClassMatesVoBean classMateVoBean = new ClassMatesVoBean();
                    classMateVoBean.setList(list);
                    // count is the server's total; optInt gives 0 when it is absent.
                    // MatesListAdapter.addList compares its size against such a total before
                    // appending.
                    classMateVoBean.setCount(response.optInt("count"));
                    callback.displayResult(STATE_GET_CLASSMATES_SUCCESS, classMateVoBean);
                }else {     //没有数据
                    callback.displayResult(STATE_GET_CLASSMATES_ERROR, "没有学生哦！");
                }
            }
        });
    }

    /**
     * 获取单个学生接口
     */
    public void getClassMatesDetail(Context mContext, RequestParams params,  final DisplayCallback callback) {
        String url = "";
        // Endpoint choice mirrors the list request: student or teacher detail by the role flag.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.getStuDetail);
        }else {
            url = CommonUtil.appendRequesturl(R.string.getTeacStuDetail);
        }
        LogUtil.Logd(TAG, String.format("getClassMatesDetail->%s?%s", url, params.toString()));
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.displayResult(STATE_GET_CLASSMATES_DETAIL_ERROR, "请求超时!");
                LogUtil.Logd("bj=================","STATE_GET_CLASSMATES_ERROR---请求超时!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.displayResult(STATE_GET_CLASSMATES_DETAIL_ERROR, "请求超时!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                LogUtil.Logd(TAG, "getClassMatesDetail->"+response);
                // The detail object sits under the "list" key; optJSONObject gives null when it is
                // missing, and that null goes straight to the bean constructor.
                ClassMatesDetailBean matesDetailBean = response != null ? new ClassMatesDetailBean(response.optJSONObject("list")) : null;
                // Only a null response body reports the detail error; any non-null body is
                // reported as success.
                if (response != null) {
                    callback.displayResult(STATE_GET_CLASSMATES_DETAIL_SUCCESS, matesDetailBean);
                    LogUtil.Logd("bj=================","STATE_GET_CLASSMATES_DETAIL_SUCCESS---获取数据成功!");
                }else {
                    callback.displayResult(STATE_GET_CLASSMATES_DETAIL_ERROR, "获取数据失败！");
                    LogUtil.Logd("bj=================","STATE_GET_CLASSMATES_DETAIL_ERROR---获取数据失败!");
                }
            }
        });
    }

	/**
	 * Prefixes each debug line with the method name, as "method => text".
	 */
	private void log(String method, String text) {
		LogUtil.Logd(TAG, String.format("%s => %s", method, text));
	}
}
