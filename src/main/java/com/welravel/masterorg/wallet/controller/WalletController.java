/*
 * Bridges WalletBusiness callbacks onto an Android Handler, so results arrive as Messages on
 * whatever thread that Handler runs on. The key becomes Message.what and the result becomes
 * Message.obj.
 */
package com.welravel.masterorg.wallet.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.wallet.business.WalletBusiness;

public class WalletController {
	
	private Context mContext;
	private Handler mHandler;
	private WalletBusiness business;
	public WalletController(Context context, Handler handler)
	{
		this.mContext = context;
		this.mHandler = handler;
		business = WalletBusiness.getInstance();
	}
	
	private DisplayCallback callback = new DisplayCallback() {
		@Override
		public void displayResult(int key, Object result) {
			// With no Handler the result is dropped silently rather than throwing.
			if(mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.what = key;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}
	};

	
	public void getWallet()
	{
		business.getWallet(mContext, callback);
	}
}
