/*
 * Shared helpers for the order tests on top of ServerTest. dialogShowing tells whether the latest
 * dialog is still up, which the tests use to see a loading request finish. order looks up an order
 * and fails the test when the id is absent.
 */
package com.welravel.masterorg.order;

import android.app.Dialog;

import com.welravel.masterorg.ServerTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** What the order part's tests share: the loading dialog, the server's orders. */
abstract class OrderScreens extends ServerTest {

    protected static boolean dialogShowing() {
        // Only the most recent dialog counts, and with none shown yet the answer is false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    protected Map<String, Object> order(String id) {
        Map<String, Object> order = find("orders", "order_id", id);
        if (order == null) {
            throw new AssertionError("no order " + id);
        }
        return order;
    }
}
