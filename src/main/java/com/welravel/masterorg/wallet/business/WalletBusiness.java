/*
 * Fetches the wallet summary over HTTP and reports the outcome to a DisplayCallback as a result
 * code with a payload. One shared instance is used, created on the first getInstance call.
 * getWallet picks the endpoint by user role, posts with no parameters and turns the JSON reply
 * into a WalletAllBean on success. Every outcome, success or either failure form, ends in exactly
 * one displayResult call.
 */
package com.welravel.masterorg.wallet.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.WalletAllBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class WalletBusiness {

	/**
	 * The nested holder class is only initialised when getInstance first reads INSTANCE, so the
	 * instance is created lazily and only once.
	 */
	private static class SingleInstaneceHolder {
		private static final WalletBusiness INSTANCE = new WalletBusiness();
	}

	public static WalletBusiness getInstance() {
		return SingleInstaneceHolder.INSTANCE;
	}

	/** 跟线程有关 **/
	private static HandlerThread responshHandlerThread;

	/**
	 * These codes travel on as Message.what values, and the presenter compares against them.
	 */
	public static final int STATE_GET_WALLET_SUCCESS = 601;
	public static final int STATE_GET_WALLET_ERROR = 602;

	public void getWallet(final Context context,
			final DisplayCallback callback) {
		String url = null;
		// Teachers and other users read their wallet from different endpoints; CommonUtil builds
		// the full address from the string resource.
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.wallet_url);
		}else
		{
			url = CommonUtil.appendRequesturl(R.string.teacher_wallet_url);
		}
		
		HttpUtils.post(context, url, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				int status = response.optInt("status");
				// Either test is enough: a reply {"status":0,"list":[...]} still counts as
				// success, while {"status":0} with no list is an error.
				if (status==1 || response.has("list")) {
					WalletAllBean allBean = new WalletAllBean(response);
					callback.displayResult(STATE_GET_WALLET_SUCCESS, allBean);
				} else {
					// Error results carry an empty string instead of a bean, so receivers must
					// check the code before casting the payload.
					callback.displayResult(STATE_GET_WALLET_ERROR, "");

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				callback.displayResult(STATE_GET_WALLET_ERROR, "");

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				callback.displayResult(STATE_GET_WALLET_ERROR, "");
			}

		});
	}
}
