/*
 * Sends notice-message requests to the server and reports each outcome through a DisplayCallback
 * with a paired success or error state code. Each method picks a student or teacher endpoint from
 * MasterOrgApplication.isTeacher and posts through HttpUtils (deletion uses get). It parses the
 * JSON reply into a MsgBean list, an unread count, a single MsgBean or a bare status. Results
 * arrive later, from the response handler, and the overridden failure handlers call back with the
 * error code. The class is a lazily created singleton whose constructor also starts a
 * HandlerThread.
 */
package com.welravel.masterorg.notice.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.MsgBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgBusiness {

    /**
     * Codes come in success/error pairs, one pair per operation from 800 to 809, so a single
     * DisplayCallback can tell which request answered and how.
     */
    public static final int STATE_GETMSG_SUCCESS = 800;
    public static final int STATE_GETMSG_ERROR = 801;
    public static final int STATE_GETMSGNUM_SUCCESS = 802;
    public static final int STATE_GETMSGNUM_ERROR = 803;
    public static final int STATE_SETMSGSTATE_SUCCESS = 804;
    public static final int STATE_SETMSGSTATE_ERROR = 805;
    public static final int STATE_SETMSGDETAIL_SUCCESS = 806;
    public static final int STATE_SETMSGDETAIL_ERROR = 807;
    public static final int STATE_DELNOTIC_SUCCESS = 808;
    public static final int STATE_DELNOTIC_ERROR = 809;
    /**
     * Static, but assigned in the private constructor, so it is created and started once, when the
     * singleton is first built.
     */
    private static HandlerThread responshHandlerThread;

    /**
     * Holder idiom: INSTANCE is built on first access to this nested class, giving a lazy
     * singleton created exactly once under class-initialisation rules.
     */
    private static class SingleInstaneceHolder{
        private static final MsgBusiness INSTANCE = new MsgBusiness();
    }

    public static MsgBusiness getInstance(){

        return SingleInstaneceHolder.INSTANCE;
    }

    private MsgBusiness(){
        responshHandlerThread = new HandlerThread("response_handler_thread");
        responshHandlerThread.start();
    }


    /**
     * 获取信息   学生端 老师端接口不一样
     * @param mContext
     * @param params
     * @param callback
     */
    public  void getMsg(Context mContext, RequestParams params, final DisplayCallback callback){
        String url = "";
        // The role is read at call time, so students and teachers reach different endpoints and a
        // role change takes effect on the next request.
        if(!MasterOrgApplication.newInstance().isTeacher()){
            url = CommonUtil.appendRequesturl(R.string.get_msg);
        }else{
            url = CommonUtil.appendRequesturl(R.string.teacher_get_msg);

        }

        HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Succeeds if the reply has a list key or status 1. A missing or non-array list
                // gives size 0, so success can deliver an empty list; for example, {"status":1}
                // yields STATE_GETMSG_SUCCESS with zero beans.
                if(response.has("list")||response.optInt("status") == 1){
                    JSONArray jsonArray = response.optJSONArray("list");
                    int size = jsonArray == null ? 0 : jsonArray.length();
                    List<MsgBean> beans = new ArrayList<>();
                    for(int i = 0;i < size;i++){
                        // optJSONObject returns null for an element that is not an object, and
                        // that null is what MsgBean's constructor receives.
                        MsgBean bean = new MsgBean(jsonArray.optJSONObject(i));
                        beans.add(bean);
                    }
                    callback.displayResult(STATE_GETMSG_SUCCESS, beans);
                }else{
                    // A non-success reply and both failure overloads all report the same
                    // no-messages text.
                    callback.displayResult(STATE_GETMSG_ERROR, "暂无消息");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                callback.displayResult(STATE_GETMSG_ERROR, "暂无消息");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GETMSG_ERROR, "暂无消息");
            }
        });
    }


    /**
     * 获取未读消息条数
     * @param mContext
     * @param callback
     */
    public void getMsgUnread(Context mContext, final DisplayCallback callback){
        String url="";
        if(!MasterOrgApplication.newInstance().isTeacher()){
            url = CommonUtil.appendRequesturl(R.string.get_msg_unreadnum);
        }else{
            url = CommonUtil.appendRequesturl(R.string.teacher_get_msg_unreadnum);

        }

        // Sends null params; the result depends only on the num key in the reply.
        HttpUtils.post(mContext, url, null, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if(response.has("num")){
                    // optInt gives 0 when num is not a number; {"num":3} reports
                    // STATE_GETMSGNUM_SUCCESS with the Integer 3.
                    callback.displayResult(STATE_GETMSGNUM_SUCCESS, response.optInt("num"));
                }else{
                    callback.displayResult(STATE_GETMSGNUM_ERROR, "");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GETMSGNUM_ERROR, "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GETMSGNUM_ERROR, "");
            }
        });
    }


    /**
     * 设置已读状态
     * @param mContext
     * @param params
     * @param callback
     */
    public void setReadstate(Context mContext , RequestParams params, final DisplayCallback callback){
        String url = "";
        if(!MasterOrgApplication.newInstance().isTeacher()){
            url = CommonUtil.appendRequesturl(R.string.set_msg_state);

        }else{
            url = CommonUtil.appendRequesturl(R.string.teacher_set_msg_state);
        }



        HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only status 1 counts as success; otherwise the server's info text, or an empty
                // string when info is absent, becomes the error message.
                if(response.optInt("status") == 1){
                    callback.displayResult(STATE_SETMSGSTATE_SUCCESS, "");
                }else{
                    callback.displayResult(STATE_SETMSGSTATE_ERROR, response.optString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_SETMSGSTATE_ERROR, "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_SETMSGSTATE_ERROR, "");
            }
        });
    }

    /**
     * 获取消息详情
     * @param mContext
     * @param params
     * @param callback
     */
    public void getMsgDetail(Context mContext , RequestParams params,final DisplayCallback callback){
        String url  = "";
        if(!MasterOrgApplication.newInstance().isTeacher()){
            url = CommonUtil.appendRequesturl(R.string.get_msg_detail);
        }else{
            url = CommonUtil.appendRequesturl(R.string.teacher_get_msg_detail);
        }
        HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Status 1 or a message key is enough. If message is missing or not an object,
                // optJSONObject yields null and MsgBean's constructor receives that null.
                if(response.optInt("status") == 1 || response.has("message")){
                    MsgBean bean = new MsgBean(response.optJSONObject("message"));
                    callback.displayResult(STATE_SETMSGDETAIL_SUCCESS, bean);
                }else{
                    callback.displayResult(STATE_SETMSGDETAIL_ERROR, response.optString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_SETMSGDETAIL_ERROR, "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_SETMSGDETAIL_ERROR, "");
            }
        });
    }


    /**
     * 删除消息
     * @param mContext
     * @param params
     * @param callback
     */
    public void delMsg(Context mContext , RequestParams params,final DisplayCallback callback){
        String url = "";
        // Here the teacher branch comes first, but the mapping is the same as in the other
        // methods: teachers get the teacher URL.
        if(MasterOrgApplication.newInstance().isTeacher()){
            url = CommonUtil.appendRequesturl(R.string.teacher_del_msg_url);
        }else{
            url = CommonUtil.appendRequesturl(R.string.del_msg_url);
        }
        // Unlike the other calls, this one uses GET; the handler delivers on the calling thread's
        // looper.
        HttpUtils.get(mContext, url, params, new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                callback.displayResult(STATE_DELNOTIC_ERROR, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The text handler delivers a raw string, so it is parsed here; malformed JSON is
                // caught and reported as STATE_DELNOTIC_ERROR, just like any status other than 1.
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if(jsonObject.optInt("status") == 1){
                        callback.displayResult(STATE_DELNOTIC_SUCCESS, "");
                    }else{
                        callback.displayResult(STATE_DELNOTIC_ERROR, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.displayResult(STATE_DELNOTIC_ERROR, "");
                }
            }
        });
    }



}
