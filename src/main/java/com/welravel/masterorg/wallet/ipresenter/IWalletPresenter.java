/*
 * Lets the wallet screen start a load without knowing how results come back.
 */
package com.welravel.masterorg.wallet.ipresenter;

public interface IWalletPresenter {

	void getWallet();

}
