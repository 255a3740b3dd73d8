package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.wallet.ui.WalletActivity;

import org.junit.Test;

/** The wallet: balance, total, month and week figures and the entries. */
public class WalletTest extends OrderScreens {

    @Test
    public void theWalletShowsItsFiguresAndEntries() {
        login();
        WalletActivity wallet = open(WalletActivity.class);
        waitFor("the wallet", () -> "3260.00".equals(text(wallet, R.id.tv_money)) && !dialogShowing());
        assertEquals("12800.00", text(wallet, R.id.tv_totalmoney));
        assertEquals("2150.00", text(wallet, R.id.tv_monthmoney));
        assertEquals("560.00", text(wallet, R.id.tv_weekmoney));
        ListView entries = wallet.findViewById(R.id.lv);
        assertEquals(4, entries.getAdapter().getCount());
        View first = row(entries, 0);
        assertEquals("+300.00", text(first, R.id.tv_money));
        assertEquals("订单收入：少儿钢琴启蒙", text(first, R.id.tv_descri));
        assertEquals("2016-06-03 10:12:00", text(first, R.id.tv_data));
    }
}
