package com.welravel.masterorg.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.masterorg.ServerTest;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the order part's tests share: screens closed after each test, list rows, the server's orders. */
abstract class OrderScreens extends ServerTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Keeps the screen to be destroyed after the test (they register with EventBus). */
    protected <T extends ActivityController<?>> T keep(T controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list's own adapter, without the XListView's header and footer. */
    protected static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the list's delayed refresh and load-more (500 ms) run. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    protected Map<String, Object> order(String id) {
        for (Map<String, Object> order : server.list("orders")) {
            if (id.equals(order.get("order_id"))) {
                return order;
            }
        }
        throw new AssertionError("no order " + id);
    }
}
