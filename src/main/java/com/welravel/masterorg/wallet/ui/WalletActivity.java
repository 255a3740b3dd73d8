/*
 * Activity showing the wallet: total, earnings, week and month amounts, and a list of entries.
 * onCreate inflates the layout, binds views with ButterKnife, creates the progress dialog, then
 * builds the presenter and starts the load. The presenter calls back through the
 * IWalletActivityView methods, which write straight to the bound views or toggle the dialog.
 */
package com.welravel.masterorg.wallet.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.wallet.adapter.WalletAdapter;
import com.welravel.masterorg.wallet.ipresenter.IWalletPresenter;
import com.welravel.masterorg.wallet.ipresenterimpl.WalletPresenterImpl;
import com.welravel.masterorg.wallet.iview.IWalletActivityView;
import com.welravel.masterorg.widget.CustomProgressDialog;

public class WalletActivity extends Activity implements IWalletActivityView{

	@InjectView(R.id.tv_money)
	TextView textViewMoney;
	@InjectView(R.id.tv_totalmoney)
	TextView textViewEarn;
	@InjectView(R.id.tv_weekmoney)
	TextView textViewWeekMoney;
	@InjectView(R.id.tv_monthmoney)
	TextView textViewMonthMoney;
	@InjectView(R.id.lv)
	ListView listView;
	@InjectView(R.id.tv_title)
	TextView textViewTile;
	private CustomProgressDialog dialog;
	private IWalletPresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before ButterKnife.inject, which looks the views up in it.
		setContentView(R.layout.ac_wallet);

		ButterKnife.inject(this);

		// 初始化对话框
		dialog = new CustomProgressDialog(WalletActivity.this, "");

		// The dialog and bound views must exist first: getWallet calls showpro at once, and the
		// result callbacks write to the injected views.
		presenter = new WalletPresenterImpl(this);
		presenter.getWallet();
		
		textViewTile.setText("钱包");
	}

	

	@OnClick(R.id.btn_back)
	void OnBack() {
		// Reached from the btn_back click listener that the ButterKnife injector installs.
		onBackPressed();
	}

	@Override
	public void setMoney(String money) {
		textViewMoney.setText(money);
		
	}

	@Override
	public void setEarnings(String money) {
		textViewEarn.setText(money);
		
	}

	@Override
	public void setAdapter(WalletAdapter adapter) {
		listView.setAdapter(adapter);
		
	}

	@Override
	public void setWeekMony(String money) {
		textViewWeekMoney.setText(money);
		
	}

	@Override
	public void setMonthMoney(String money) {
		textViewMonthMoney.setText(money);
	}

	@Override
	public void showpro() {
		dialog.show();
		
	}

	@Override
	public void hidepro() {
		dialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving its window when the
		// activity closes during a load.
		dialog.dismiss();
		super.onDestroy();
	}
}
