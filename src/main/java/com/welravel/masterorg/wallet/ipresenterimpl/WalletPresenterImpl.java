/*
 * Drives the wallet screen: getWallet shows progress and starts the request through
 * WalletController, and the result comes back as a Message through MyHandler to handleMessage. On
 * success the bean fills the adapter and the four totals; on error the progress is hidden and a
 * toast appears. The view must also be an Activity, because the constructor uses it as the
 * Context.
 */
package com.welravel.masterorg.wallet.ipresenterimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.common.bean.WalletAllBean;
import com.welravel.masterorg.common.bean.WalletBean;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.wallet.adapter.WalletAdapter;
import com.welravel.masterorg.wallet.business.WalletBusiness;
import com.welravel.masterorg.wallet.controller.WalletController;
import com.welravel.masterorg.wallet.ipresenter.IWalletPresenter;
import com.welravel.masterorg.wallet.iview.IWalletActivityView;

import java.lang.ref.WeakReference;
import java.util.List;

public class WalletPresenterImpl implements IWalletPresenter {

	private IWalletActivityView view;
	private Context context;
	private WalletController controller;
	private WalletAdapter adapter;
	/**
	 * Created in the field initializer, which runs before the constructor body, so the handler
	 * exists when it is passed to the controller.
	 */
	private MyHandler handler = new MyHandler(this);

	private WalletAllBean bean;
	private List<WalletBean> list;

	/**
	 * Holds the presenter only through a WeakReference, so a queued Message does not keep it
	 * alive; once the presenter is collected, late messages are ignored.
	 */
	public static class MyHandler extends Handler {
		WeakReference<WalletPresenterImpl> weakReference;

		public MyHandler(WalletPresenterImpl walletPresenterImpl) {
			// The no-argument Handler constructor binds to the creating thread's Looper, so
			// messages are handled on the thread that built the presenter.
			super();
			weakReference = new WeakReference<WalletPresenterImpl>(
					walletPresenterImpl);
		}

		@Override
		public void handleMessage(Message msg) {
			if (weakReference != null && weakReference.get() != null) {
				weakReference.get().handleMessage(msg);
			}
		}
	}

	public void handleMessage(Message msg) {
		if (msg.what == WalletBusiness.STATE_GET_WALLET_SUCCESS) {
			// The cast relies on success messages always carrying a WalletAllBean; error messages
			// carry an empty string instead.
			bean = (WalletAllBean) msg.obj;
			list = bean.getList();
			// The list goes into the adapter before the adapter is attached, so the ListView sees
			// the new rows when it is set.
			adapter.setList(list);
			view.setAdapter(adapter);
			view.setMoney(bean.getAmount());
			view.setEarnings(bean.getTotal_amount());

			view.setMonthMoney(bean.getMouth_amount());
			view.setWeekMony(bean.getWeek_amount());
			view.hidepro();

		} else if (msg.what == WalletBusiness.STATE_GET_WALLET_ERROR) {
			view.hidepro();
			ToastUtil.showToast(context, "请求失败");
		}
	}

	public WalletPresenterImpl(IWalletActivityView view) {
		super();
		// Throws ClassCastException if the view implementation is not an Activity.
		this.context = (Activity) view;
		this.view = view;
		controller = new WalletController(context, handler);
		adapter = new WalletAdapter(context);
	}

	@Override
	public void getWallet() {
		view.showpro();
		controller.getWallet();

	}

}
