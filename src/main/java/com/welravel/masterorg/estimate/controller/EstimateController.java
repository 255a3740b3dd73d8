/*
 * Builds request parameters for the comment-list, reply and coach-list requests and passes them to
 * the shared EstimateBusiness instance together with one callback. That callback turns each result
 * code and object into a Message on the Handler given to the constructor. The caller reads the
 * results from that Handler.
 */
package com.welravel.masterorg.estimate.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.estimate.business.EstimateBusiness;

/*
* 类的功能说明	点评的控制层
*/
public class EstimateController {

	private EstimateBusiness business;
	private Context mContext;
	private Handler mHandler;

	public EstimateController(Context context, Handler handler) {
		business = EstimateBusiness.getInstance();
		mContext = context;
		mHandler = handler;
	}

	/**
	 * Shared by all three requests: the code becomes msg.what and the object becomes msg.obj, so
	 * the Handler's owner tells results apart by code alone.
	 */
	private DisplayCallback callback = new DisplayCallback() {

		@Override
		public void displayResult(int code, Object obj) {
			// With no Handler, results are dropped and not sent.
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.what = code;
				msg.obj = obj;
				mHandler.sendMessage(msg);
			}
		}
	};

	/*
	 * 功能描述：获取点评列表，type为2时按教练id筛选
	 */
	public void getCommentList(int page, int type, String show, String teac_id) {
		RequestParams params = new RequestParams();
		params.add("page", String.valueOf(page));
		params.add("show", show);
		// Only list type 2 sends teacher_id; other types request the comment list without a coach
		// filter.
		if (type == 2)
		{
			params.add("teacher_id", teac_id);
		}
		business.getCommentList(mContext, type, params, callback);
	}

	public void sendReply(String comment_id, String content, String acceptUserId) {
		RequestParams params = new RequestParams();
		params.add("comment_id", comment_id);
		params.add("content", content);
		params.add("acceptUserId", acceptUserId);
		business.sendReply(mContext, params, callback);
	}
	
	public void getTeacherList(int page) {
		RequestParams params = new RequestParams();
		params.add("page", String.valueOf(page));
		business.getTeacherList(mContext, params, callback);
	}
}
