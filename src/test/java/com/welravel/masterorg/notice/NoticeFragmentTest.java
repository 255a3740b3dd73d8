/*
 * Drives the notices tab of MainActivity: paged messages with an unread-count toast, marking a
 * tapped message read, deleting through the context menu, and the empty view's retry. openNotices
 * opens MainActivity, switches to the tab and stores the fragment and its list, which the rows,
 * adapter and footer helpers then read. Messages live in the server's "messages" list, which tests
 * add to, remove from or clear before or during a run, then wait with waitFor for the list to
 * follow.
 */
package com.welravel.masterorg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.common.bean.MsgBean;
import com.welravel.masterorg.notice.adapter.NoticieAdapter;
import com.welravel.masterorg.notice.ui.NoticeFragment;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The notices tab of MainActivity against the stand-in server. */
public class NoticeFragmentTest extends ServerTest {

    private NoticeFragment fragment;

    private XListView list;

    private void openNotices() {
        // destroyed after the test: a MainActivity left alive keeps its home page on the EventBus, and a
        // later test's String event would make it load again, adding to that test's requests
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_notice).performClick();
        // Every fragment in the support manager is scanned and the last NoticeFragment found is
        // kept; with none, fragment stays null and getView below throws.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (each instanceof NoticeFragment) {
                fragment = (NoticeFragment) each;
            }
        }
        list = (XListView) fragment.getView().findViewById(R.id.lv);
    }

    private NoticieAdapter adapter() {
        // rows(list) gives the adapter behind the list's header and footer, so getItem indices
        // skip the header: item 0 is the row at list position 1.
        return (NoticieAdapter) rows(list);
    }

    private int rows() {
        return count(list);
    }

    private View footer() {
        // The last adapter position is the load-more footer, whose visibility shows whether more
        // pages are expected.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private Map<String, Object> message(String id) {
        return find("messages", "id", id);
    }

    private void addMessages(int n) {
        for (int i = 0; i < n; i++) {
            // Added messages have status "2", the value a tapped message ends up with, so the
            // unread toast still counts only the seeded two; their ids are "7" followed by the
            // index.
            server.list("messages").add(StubServer.map("id", "7" + i, "uid", "1", "title", "旧通知" + i, "content", "内容",
                    "create_time", "2016-06-0" + i + " 10:00", "status", "2", "types", "1"));
        }
    }

    @Test
    public void messagesComeByPagesToTheLastAndTheUnreadCountShows() {
        login();
        addMessages(8);
        openNotices();
        // Five seeded messages plus eight make 13: 10 on the first page and 3 on the second, and
        // that short second page hides the footer.
        waitFor("first page", () -> rows() == 10);
        assertEquals("您有一笔新订单待确认", ((MsgBean) adapter().getItem(0)).getTitle());
        waitFor("unread count", () -> ShadowToast.showedToast("您有2条未读消息"));
        assertEquals(View.VISIBLE, footer().getVisibility());

        fragment.onLoadMore();
        waitFor("second page", () -> rows() == 13);
        assertEquals(View.GONE, footer().getVisibility());

        // Removing seeded message 501 on the server and refreshing gives a full first page of 10
        // again, starting with a different message, so the footer shows again.
        server.list("messages").remove(message("501"));
        fragment.onRefresh();
        waitFor("refreshed first page", () -> rows() == 10);
        assertEquals("李明老师提交了课程排期", ((MsgBean) adapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, footer().getVisibility());
    }

    @Test
    public void aTappedMessageIsMarkedReadAndItsDetailShown() {
        login();
        openNotices();
        waitFor("list", () -> rows() == 5);
        // List position 1 is the first message; the tap marks it read ("2") on the server and in
        // the adapter and shows its title and content in an AlertDialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        waitFor("detail", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "2".equals(message("501").get("status"))
                && "2".equals(((MsgBean) adapter().getItem(0)).getStatus()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您有一笔新订单待确认", shadowOf(dialog).getTitle().toString());
        assertEquals("学员王小雨报名了《少儿钢琴启蒙》，请尽快确认订单并设置开课时间。", shadowOf(dialog).getMessage().toString());
    }

    /** Long-presses the list row at that position (position 0 is the header) and picks delete. */
    private boolean delete(int position) {
        // The menu info points at the list position with id 0, and the RoboMenuItem subclass
        // returns it from getMenuInfo so the fragment can find the pressed row; the result is the
        // fragment's handled flag.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list, position, 0);
        return fragment.onContextItemSelected(new RoboMenuItem(R.id.delete_message) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
    }

    @Test
    public void aLongPressedMessageIsDeleted() {
        login();
        openNotices();
        waitFor("list", () -> rows() == 5);
        // List position 2 is the second message, 502; after the delete it is gone from the server
        // and the third message moves up to adapter index 1.
        assertTrue(delete(2));
        waitFor("deleted", () -> rows() == 4);
        assertEquals(null, message("502"));
        assertEquals("学员张子涵留言", ((MsgBean) adapter().getItem(1)).getTitle());
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    @Test
    public void anEmptyListShowsTheRetryWhichReloads() {
        login();
        // With no messages the empty view shows, and clicking it reloads the list.
        server.list("messages").clear();
        openNotices();
        View empty = fragment.getView().findViewById(R.id.rl_empty);
        waitFor("empty view", () -> rows() == 0 && empty.getVisibility() == View.VISIBLE);
        // One new message and a retry give one row and hide the empty view.
        addMessages(1);
        empty.performClick();
        waitFor("reloaded", () -> rows() == 1);
        assertFalse(empty.getVisibility() == View.VISIBLE);

        // the short page turned 查看更多 off; once emptied, the retry's full page turns it on again
        delete(1);
        waitFor("emptied", () -> rows() == 0 && empty.getVisibility() == View.VISIBLE);
        addMessages(10);
        empty.performClick();
        waitFor("a full page", () -> rows() == 10);
        assertEquals(View.VISIBLE, footer().getVisibility());
    }
}
