/*
 * Issues the teacher-related HTTP GET requests and turns each response into a bean or a message.
 * It hands that result to a DisplayCallback together with one of the integer state codes below.
 * Each public method builds its URL from a string resource, sends it through HttpUtils with an
 * asynchronous response handler, and reports through displayResult. Failures report an error code;
 * on success it reports either a success code with parsed data, or a clear or error code with a
 * message. getSimpleTeacher reuses the list codes, so a callback shared with getTeacherList cannot
 * tell the two apart by code alone.
 */
package com.welravel.masterorg.teacher.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.ShareInfoVo;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.teacher.bean.SimpleTeacherBean;
import com.welravel.masterorg.teacher.bean.TeacherDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherBusiness {
    /**
     * Passed as the first argument to DisplayCallback.displayResult, and the second argument's
     * type depends on the request. For example, the success code from getTeacherList carries a
     * List of TeacherBean, while from getSimpleTeacher it carries a SimpleTeacherBean.
     */
    public final static int STATE_GET_DATA_LIST_SUCCESS = 401;
    public final static int STATE_GET_DATA_LIST_ERROR = 402;
    /**
     * Sent when a response parses but has no data to show; the payload is a message string.
     */
    public final static int STATE_GET_DATA_LIST_CLEAR = 403;

    public final static int STATE_GET_DATA_DETAIL_SUCCESS = 404;
    public final static int STATE_GET_DATA_DETAIL_ERROR = 405;

    public final static int STATE_GET_EXP_SUCCESS = 406;
    public final static int STATE_GET_EXP_ERROR = 407;

    public final static int STATE_GET_SHARE_ERROR = 408;
    public final static int STATE_GET_SHARE_SUCCESS = 409;

    private static final String TAG = TeacherBusiness.class.getSimpleName();

    private static HandlerThread responshHandlerThread;

    /**
     * Holder class: the JVM creates INSTANCE when getInstance first touches this class, which
     * gives lazy, thread-safe creation without locking.
     */
    private static class SingleInstaneceHolder {
        private static final TeacherBusiness INSTANCE = new TeacherBusiness();
    }

    public static TeacherBusiness getInstance() {
        return SingleInstaneceHolder.INSTANCE;
    }



    /**
     * Requests the teacher list. The body arrives as text and is parsed here, so a body that is
     * not JSON ends in the catch and is reported as STATE_GET_DATA_LIST_ERROR with the parser's
     * message.
     */
    public void getTeacherList(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url = null;
        // When the application reports a teacher user, the URL stays null and is passed to
        // HttpUtils.get unchanged.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.getTeachList);
        }
        HttpUtils.get(mContext, url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    String responseString, Throwable throwable) {
                callback.displayResult(STATE_GET_DATA_LIST_ERROR, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    if (json != null) {
                        List<TeacherBean> list = new ArrayList<TeacherBean>();
                        JSONArray jsonArray = json.optJSONArray("list");
                        // A present list array always yields the success code, even when the array
                        // is empty. Only an absent array falls back to the clear code with the
                        // server's info text.
                        if(jsonArray != null){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TeacherBean teacherBean = new TeacherBean(jsonArray.optJSONObject(i));
                                list.add(teacherBean);
                            }
                            callback.displayResult(STATE_GET_DATA_LIST_SUCCESS, list);
                        }else{
                            callback.displayResult(STATE_GET_DATA_LIST_CLEAR, json.optString("info"));
                        }

                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown inside the try by the TeacherBean constructor
                    // or by the callback itself, and reports them with the same error code.
                    callback.displayResult(STATE_GET_DATA_LIST_ERROR, e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one teacher's detail. The request is logged as url?params before sending, so params
     * must not be null here.
     */
    public void getTeacherDetail(Context  mContext, RequestParams params, final DisplayCallback callback){
        String url = null;
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.getTeacDetail);
        }
        LogUtil.Logd(TAG, String.format("getTeacherDetail-> %s?%s", url, params.toString()));
        // Both failure overloads report the same fixed message, whether the error body was plain
        // text or JSON, so the callback never sees the status code or the cause.
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.displayResult(TeacherBusiness.STATE_GET_DATA_DETAIL_ERROR, "请求超时!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(TeacherBusiness.STATE_GET_DATA_DETAIL_ERROR, "请求超时!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                LogUtil.Logd(TAG, response.toString());
                TeacherDetailBean teacherDetailBean = new TeacherDetailBean(response);
                callback.displayResult(TeacherBusiness.STATE_GET_DATA_DETAIL_SUCCESS, teacherDetailBean);
            }
        });
    }

    /**
     * Reports through the list state codes, not the detail codes.
     */
    public void getSimpleTeacher(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url = CommonUtil.appendRequesturl(R.string.simpleTeacher);
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Prefers the exception message and falls back to the raw body when no throwable
                // is given.
                callback.displayResult(STATE_GET_DATA_LIST_ERROR, (throwable != null) ? throwable.getMessage() : responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GET_DATA_LIST_ERROR, (throwable != null) ? throwable.getMessage() : String.valueOf(errorResponse));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.Logd(TAG, "getSimpleTeacher-> " + response.toString());
                // Only status 1 counts as data. Any other value, including a missing status that
                // optInt reads as 0, is reported as the clear code with a fixed message.
                if (response.optInt("status") == 1) {
                    SimpleTeacherBean bean = new SimpleTeacherBean(response);
                    callback.displayResult(STATE_GET_DATA_LIST_SUCCESS, bean);
                } else {
                    callback.displayResult(STATE_GET_DATA_LIST_CLEAR, "没有数据");
                }
            }
        });
    }

    /**获取体验数据*/
    public void getExperience(Context mContext, final DisplayCallback callback) {
        // Sends no query parameters and parses the response into the same SimpleTeacherBean shape
        // as getSimpleTeacher.
        String url = CommonUtil.appendRequesturl(R.string.exp);
        LogUtil.Logd(TAG, "getExperience-> " + url);
        HttpUtils.get(mContext, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GET_EXP_ERROR, (throwable != null) ? throwable.getMessage() : responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GET_EXP_ERROR, (throwable != null) ? throwable.getMessage() : String.valueOf(errorResponse));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.Logd(TAG, "getExperience-> " + response.toString());
                // Unlike getSimpleTeacher, a status other than 1 is reported as
                // STATE_GET_EXP_ERROR, because this request has no clear code.
                if (response.optInt("status") == 1) {
                    SimpleTeacherBean bean = new SimpleTeacherBean(response);
                    callback.displayResult(STATE_GET_EXP_SUCCESS, bean);
                } else {
                    callback.displayResult(STATE_GET_EXP_ERROR, "没有数据");
                }
            }
        });
    }

    /**获取分享信息*/
    public void getShareInfo(Context mContext, final DisplayCallback callback) {
        // Like getExperience, this request sends no parameters.
        String url = CommonUtil.appendRequesturl(R.string.getShareInfo);
        LogUtil.Logd(TAG, "getShareInfo-> " + url);
        HttpUtils.get(mContext, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GET_SHARE_ERROR, (throwable != null) ? throwable.getMessage() : responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GET_SHARE_ERROR, (throwable != null) ? throwable.getMessage() : String.valueOf(errorResponse));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.Logd(TAG, "getShareInfo-> " + response.toString());
                // Fields are renamed on the way in: invite_url becomes the share URL, avatar the
                // image URL and code the content. No status is checked, so absent keys give empty
                // strings.
                ShareInfoVo vo = new ShareInfoVo();
                vo.setUrl(response.optString("invite_url"));
                vo.setTitle(response.optString("title"));
                vo.setImgurl(response.optString("avatar"));
                vo.setContent(response.optString("code"));
                callback.displayResult(STATE_GET_SHARE_SUCCESS, vo);
            }
        });
    }

}
