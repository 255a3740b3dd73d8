/*
 * Checks the wallet screen's four figures and its entry list against the stub server's wallets
 * record. The first pass sees only older entries, so the month and week figures are 0.00. Then an
 * entry dated today is put at the head of the record's list, and a freshly opened screen must add
 * its 450.00 to every figure.
 */
package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.wallet.ui.WalletActivity;
import com.welravel.stubserver.StubServer;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The wallet: balance, total, month and week figures, worked out from the entries, and the entries. */
public class WalletTest extends OrderScreens {

    @Test
    @SuppressWarnings("unchecked")
    public void theWalletShowsItsFiguresAndEntries() {
        login();
        WalletActivity wallet = open(WalletActivity.class);
        // The balance text together with a closed dialog shows the data has loaded before the
        // other figures are read.
        waitFor("the wallet", () -> "150.00".equals(text(wallet, R.id.tv_money)) && !dialogShowing());
        assertEquals("2150.00", text(wallet, R.id.tv_totalmoney));
        assertEquals("0.00", text(wallet, R.id.tv_monthmoney));
        assertEquals("0.00", text(wallet, R.id.tv_weekmoney));
        ListView entries = wallet.findViewById(R.id.lv);
        assertEquals(4, entries.getAdapter().getCount());
        View first = row(entries, 0);
        assertEquals("+300.00", text(first, R.id.tv_money));
        assertEquals("订单收入：少儿钢琴启蒙", text(first, R.id.tv_descri));
        assertEquals("2016-06-03 10:12:00", text(first, R.id.tv_data));

        // an entry of today counts towards every figure
        ((List<Map<String, Object>>) server.list("wallets").get(0).get("list")).add(0, StubServer.map("amount", "+450.00",
                "description", "订单收入：素描基础班", "create_time", LocalDate.now() + " 09:00:00"));
        WalletActivity again = open(WalletActivity.class);
        waitFor("the new figures", () -> "600.00".equals(text(again, R.id.tv_money)) && !dialogShowing());
        assertEquals("2600.00", text(again, R.id.tv_totalmoney));
        assertEquals("450.00", text(again, R.id.tv_monthmoney));
        assertEquals("450.00", text(again, R.id.tv_weekmoney));
    }
}
