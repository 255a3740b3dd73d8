/*
 * Screen callbacks the presenter uses to show wallet totals and the list; showpro and hidepro
 * bracket each request.
 */
package com.welravel.masterorg.wallet.iview;

import com.welravel.masterorg.wallet.adapter.WalletAdapter;

public interface IWalletActivityView {
	void setMoney(String money);

	void setEarnings(String money);

	void setWeekMony(String money);

	void setMonthMoney(String money);

	void showpro();

	void hidepro();

	void setAdapter(WalletAdapter adapter);
}
