/*
 * Sends the comment-related HTTP requests for the teacher and organisation sides and turns each
 * response into a callback result. Each public method picks an endpoint from the user's role in
 * MasterOrgApplication, issues the request through HttpUtils.get and parses the reply in the
 * response handler. It then reports a state code with a payload to the given DisplayCallback.
 * Callers get the shared instance through getInstance and tell outcomes apart by the state
 * constants: a bean or list on success, a message string on error.
 */
package com.welravel.masterorg.estimate.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.estimate.bean.EstimateAllBean;
import com.welravel.masterorg.estimate.bean.EstimateBean;
import com.welravel.masterorg.teacher.business.TeacherBusiness;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class EstimateBusiness {

	/**
	 * Comment-list outcomes: success carries an EstimateAllBean, error carries a message string.
	 */
	public static final int STATE_GET_COMMENT_LIST_SUCCESS= 301;
	public static final int STATE_GET_COMMENT_LIST_ERROR= 302;
	
	/**
	 * Reply outcomes: both carry the server's "info" text or a fixed timeout message.
	 */
	public static final int STATE_SEND_REPLY_SUCCESS= 303;
	public static final int STATE_SEND_REPLY_ERROR= 304;
	
	private static final String TAG =EstimateBusiness.class.getSimpleName() ;
	
	/**
	 * Static but assigned in the constructor, so it is set once the single instance exists.
	 */
	private static HandlerThread responshHandlerThread = null;
	
	
	/**
	 * The holder class loads on the first call, so the instance and its started thread are created
	 * lazily and once, with class initialisation serialising concurrent first calls.
	 */
	public static EstimateBusiness getInstance(){
		return SingleInstaneceHolder.INSTANCE;
	}
	
	private EstimateBusiness() {
		responshHandlerThread = new HandlerThread("response_handler_thread");
		responshHandlerThread.start();
	}
	
	  private static class SingleInstaneceHolder {
	        private static final EstimateBusiness INSTANCE = new EstimateBusiness();
	    }

	/**
	 * type only matters for non-teacher users: for them 2 selects the teacher comment list and any
	 * other value the organisation list. Teacher users always get getCommentTeacherTwoList. For
	 * example, an organisation user with type 2 requests getCommentTeacList.
	 */
	public void getCommentList(Context mContext, final int type, RequestParams params, final DisplayCallback callback){
		String url = null;
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.getCommenOrgtList);
			 if (type == 2) {
				 url = CommonUtil.appendRequesturl(R.string.getCommentTeacList);
			 }
		}else {
			url = CommonUtil.appendRequesturl(R.string.getCommentTeacherTwoList);
		}
		
		LogUtil.Logd(TAG, "url = "+url+" > "+params.toString());		
		HttpUtils.get(mContext,url,params,new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				callback.displayResult(STATE_GET_COMMENT_LIST_ERROR, throwable.getMessage());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				LogUtil.Logd(TAG, responseString);
				try {
					// Malformed text throws here and lands in the catch below, so the callback
					// gets STATE_GET_COMMENT_LIST_ERROR with the parser's message.
					JSONObject json = new JSONObject(responseString);
					if (json != null) {
						EstimateAllBean estimateAllBean = new EstimateAllBean(json);
						List<EstimateBean> list = new ArrayList<EstimateBean>();
						
						JSONArray jsonArr = json.optJSONArray("list");
						// A response with no "list" array is a failure, with the server's "info" text.
						if (jsonArr != null) {
							for (int i = 0; i < jsonArr.length(); i++) {
								// optJSONObject returns null for a non-object element, which makes
								// the EstimateBean constructor throw and turns the whole result
								// into an error.
								EstimateBean estimateBean = new EstimateBean(jsonArr.optJSONObject(i));
								list.add(estimateBean);
							}
							estimateAllBean.setList(list);
							// The success payload is the summary bean with its list attached; an
							// empty array still counts as success with an empty list.
							callback.displayResult(STATE_GET_COMMENT_LIST_SUCCESS, estimateAllBean);
						} else {
							callback.displayResult(STATE_GET_COMMENT_LIST_ERROR, json.optString("info"));
						}
					}else {
						callback.displayResult(STATE_GET_COMMENT_LIST_ERROR, "获取失败");
					}
				} catch (Exception e) {
					callback.displayResult(STATE_GET_COMMENT_LIST_ERROR, e.getMessage());	
				}
			}

		});
		
	}

	/**
	 * 获取老师列表(机构)
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void getTeacherList(Context mContext,RequestParams params,final DisplayCallback callback){
		String url = null;
        // Organisation users request getTeachList.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
        	url = CommonUtil.appendRequesturl(R.string.getTeachList);
		}
		LogUtil.Logd(TAG, String.format("getTeacherList->%s?%s", url,params.toString()));
		HttpUtils.get(mContext, url, params , new TextHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Reports with TeacherBusiness's state codes rather than this class's, so the
				// caller must use that class's constants to read this result.
				callback.displayResult(TeacherBusiness.STATE_GET_DATA_LIST_ERROR, throwable.getMessage());
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				LogUtil.Logd(TAG, responseString);
				try {
					JSONObject json = new JSONObject(responseString);
					if (json != null) {
						List<TeacherBean> list = new ArrayList<TeacherBean>();

						JSONArray jsonArr = json.optJSONArray("list");
						if (jsonArr != null) {
							for (int i = 0; i < jsonArr.length(); i++) {
								// Each element becomes a TeacherBean, and the success payload is a
								// plain List of them rather than a summary bean.
								TeacherBean teacherBean = new TeacherBean(
										jsonArr.optJSONObject(i));
								list.add(teacherBean);
							}
							// 401 carries the TeacherBean list, 402 a failure message,
							// and 403 the server's "info" text when no "list" array came back.
							callback.displayResult(TeacherBusiness.STATE_GET_DATA_LIST_SUCCESS, list);
						}else {
							callback.displayResult(TeacherBusiness.STATE_GET_DATA_LIST_CLEAR, json.optString("info"));
						}
					}
				} catch (Exception e) {
					callback.displayResult(TeacherBusiness.STATE_GET_DATA_LIST_ERROR, e.getMessage());	
				}
			}
		});
	
	}

	/**
	 * 发表回复
	 */
	public void sendReply(Context mContext,
			RequestParams params, final DisplayCallback callback) {
		String url = null;
		// Organisation users send replies through sendReply and teacher users through
		// sendTeacReply.
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.sendReply);
		} else {
			url = CommonUtil.appendRequesturl(R.string.sendTeacReply);
		}
		HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
			// The three onFailure overloads cover an error body parsed as a JSON array, a JSON
			// object or plain text. Each reports STATE_SEND_REPLY_ERROR with the same fixed
			// message, whatever the actual status code.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SEND_REPLY_ERROR, "请求超时!");
				LogUtil.Loge("bj===============","STATE_SEND_REPLY_ERROR---" + "请求超时");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SEND_REPLY_ERROR, "请求超时!");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_SEND_REPLY_ERROR, "请求超时!");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// A missing or non-numeric "status" reads as 0, so only an explicit 1 counts as
				// success. Either way the payload is the server's "info" text, empty if absent.
				if (response.optInt("status") == 1) {
					callback.displayResult(STATE_SEND_REPLY_SUCCESS,response.optString("info"));
					LogUtil.Loge("bj===============","STATE_SEND_REPLY_ERROR---" + response.optString("info"));
				} else {
					callback.displayResult(STATE_SEND_REPLY_ERROR, response.optString("info"));
					LogUtil.Loge("bj===============","STATE_SEND_REPLY_ERROR---" + response.optString("info"));
				}
			}

		});

	}
}
