/*
 * Walks the order list through its tabs against the stub server. open keeps the activity and its
 * ListView in fields for the helpers. waitForRows waits for a given row count with the loading
 * dialog closed, which is how each step knows the list has answered. The main test pages, switches
 * tab, and picks from the options dialog. It then refreshes after changing the server's data and
 * checks the Intent of a row's detail button. The last test only needs the dialog to close when
 * the list request fails.
 */
package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrderBean;
import com.welravel.masterorg.order.ui.OrderDetailActivity;
import com.welravel.masterorg.order.ui.OrderListActivity;

import org.junit.Test;

/** The order list: tabs, the options dialog, paging, refresh, the empty view and a row's detail button. */
public class OrderListTest extends OrderScreens {

    private OrderListActivity activity;
    private ListView list;

    private void open() {
        activity = open(OrderListActivity.class);
        list = activity.findViewById(R.id.xlv_order);
    }

    private void waitForRows(String what, int count) {
        // The count is taken through rows(list), while the footer is reached through the
        // ListView's own adapter. So 10 and then 12 count orders only.
        waitFor(what, () -> list.getAdapter() != null && rows(list).getCount() == count && !dialogShowing());
    }

    private String status(int position) {
        return text(row(list, position), R.id.order_payStatus);
    }

    /**
     * Opens the options dialog and picks the item with this id in it.
     */
    private void option(int id) {
        click(activity.findViewById(R.id.options_txt));
        clickDialog(id);
    }

    @Test
    public void tabsOptionsPagingRefreshEmptyViewAndDetailButton() {
        login();
        open();
        waitForRows("first page", 10);
        assertEquals("MS20160601101", text(row(list, 0), R.id.order_no));
        assertEquals("待确认", status(0));
        // the footer loads the second page, which is the last
        click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        later();
        waitForRows("second page", 12);

        // a tab after load-more starts again at page 1 of its status
        click(activity.findViewById(R.id.etc_confirm_txt));
        waitForRows("待确认", 4);
        assertEquals("待确认", status(3));

        // This option's status has no orders, so the empty view shows and the list is hidden.
        option(R.id.option_comment);
        waitFor("empty view", () -> activity.findViewById(R.id.rel_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        option(R.id.option_etc_pay);
        waitForRows("待付款", 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("待付款", status(0));

        // an order paid meanwhile leaves the tab on refresh
        order("105").put("status", "20");
        // onRefresh is called directly. Order 105 now has status 20, so the 待付款 tab drops from 3
        // rows to 2.
        activity.onRefresh();
        later();
        waitForRows("refreshed", 2);

        click(row(list, 0).findViewById(R.id.order_detail));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((OrderBean) rows(list).getItem(0)).getOrder_id(), detail.getStringExtra("order_id"));
        // The detail button passes the row's order id and the tab's status, 10 for 待付款.
        assertEquals("10", detail.getStringExtra("order_status"));
    }

    @Test
    public void aFailedListRequestClosesTheLoadingDialog() {
        login();
        server.on("/order_list", req -> {
            throw new IllegalStateException("server down");
        });
        open();
        waitFor("dialog closed after the error", () -> !dialogShowing());
    }
}
