/*
 * Tests the order detail screen against the stub server. The main test first loads the 待确认 tab of
 * the order list, so the confirmed order can later be seen leaving it. It then opens order 101 and
 * waits for its number and for two periods in the private mCoursePeriodDates list. It checks the
 * chat button's Intent and the refused confirm without times. It sets both periods through
 * AddCourseTimes, started for result with code 16, and hands that result back to the detail.
 * Finally it confirms and checks the stored order and the refreshed list. The other tests break
 * the server to check the loading dialog and the failure toasts.
 */
package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.im.activity.ChatActivity;
import com.welravel.masterorg.order.ui.AddCourseTimes;
import com.welravel.masterorg.order.ui.OrderDetailActivity;
import com.welravel.masterorg.order.ui.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The order detail: the order and its periods, setting the times, confirming, and the chat with the student. */
public class OrderDetailTest extends OrderScreens {

    /**
     * order_id and order_status are the extras the detail screen reads. The tests pass order 101
     * with status 20, the status of the 待确认 orders here.
     */
    private OrderDetailActivity openDetail(String id, String status) {
        Intent start = new Intent(MasterOrgApplication.newInstance(), OrderDetailActivity.class)
                .putExtra("order_id", id).putExtra("order_status", status);
        return open(OrderDetailActivity.class, start);
    }

    /** Taps a period's row and picks a date (month from 0) and time in its dialog. */
    private static void pick(ListView times, int position, int year, int month, int day, int hour, int minute) {
        // The row's own view goes through performItemClick so the list's item listener opens the
        // picker. The latest dialog is then the one just opened.
        times.performItemClick(row(times, position), position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(year, month, day);
        TimePicker time = dialog.findViewById(R.id.tp_time);
        time.setHour(hour);
        time.setMinute(minute);
        // Saving applies the date check. A refused date leaves the row's text as it was.
        click(dialog.findViewById(R.id.save_tme));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settingEveryPeriodsTimeAndConfirmingRefreshesTheList() {
        login();
        OrderListActivity listScreen = open(OrderListActivity.class);
        ListView list = listScreen.findViewById(R.id.xlv_order);
        click(listScreen.findViewById(R.id.etc_confirm_txt));
        // Four rows with the dialog closed fix the tab's content before the confirm. The same list
        // is expected to drop to 3 at the end.
        waitFor("待确认 orders", () -> list.getAdapter() != null && rows(list).getCount() == 4 && !dialogShowing());

        OrderDetailActivity detail = openDetail("101", "20");
        // The periods are read by reflection from mCoursePeriodDates. The wait ends only when the
        // order number is shown and both periods are loaded.
        waitFor("the order and its periods", () -> "MS20160601101".equals(text(detail, R.id.order_detail_no))
                && ((List<?>) ReflectionHelpers.getField(detail, "mCoursePeriodDates")).size() == 2);
        assertEquals("王小雨", text(detail, R.id.order_detail_stuName));
        assertEquals("少儿钢琴启蒙", text(detail, R.id.order_detail_course_name));
        assertEquals("已支付", text(detail, R.id.order_pay_status));
        assertEquals("待协商", text(detail, R.id.order_detail_classTime));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_submit_order_container).getVisibility());

        // The message button opens a chat with the order's student: chatType 1 and userId 301.
        click(detail.findViewById(R.id.message_to));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("301", chat.getStringExtra("userId"));

        // With no period times set, confirming is refused by a toast.
        click(detail.findViewById(R.id.submit_order));
        assertEquals("请设置开课时间", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.rel_setTime));
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        // 16 is the request code the detail uses for the times screen. The test later passes the
        // same Intent, with the times screen's result, to receiveResult.
        assertEquals(16, forResult.requestCode);
        AddCourseTimes timesScreen = open(AddCourseTimes.class, forResult.intent);
        ListView times = timesScreen.findViewById(R.id.lv_times);
        assertEquals("第1课时", text(row(times, 0), R.id.tv_period_name));
        assertEquals("待设置", text(row(times, 0), R.id.tv_book_time));
        // the order was made on 2016-06-01: an earlier day is refused, that day itself is fine
        pick(times, 0, 2016, 4, 31, 10, 30);
        assertEquals("所选日期不能小于创建订单日期!", ShadowToast.getTextOfLatestToast());
        assertEquals("待设置", text(row(times, 0), R.id.tv_book_time));
        // Month 5 day 1 is 2016-06-01, the creation day itself, so it is accepted. The second pick
        // fills period 2 with 2016-06-08 09:00.
        pick(times, 0, 2016, 5, 1, 10, 30);
        pick(times, 1, 2016, 5, 8, 9, 0);
        assertEquals("2016-06-01 10:30:00", text(row(times, 0), R.id.tv_book_time));
        click(timesScreen.findViewById(R.id.btn_save));
        assertTrue(timesScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timesScreen).getResultCode());
        // The two screens are built separately, so the times screen's result is handed to the
        // detail through receiveResult.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(timesScreen).getResultIntent());

        click(detail.findViewById(R.id.submit_order));
        waitFor("confirmed", detail::isFinishing);
        assertEquals("确认订单成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = order("101");
        // Status 25 and both booked times in the server's order show the confirm stored what was
        // picked.
        assertEquals("25", order.get("status"));
        List<Map<String, Object>> periods = (List<Map<String, Object>>) order.get("periods");
        assertEquals("2016-06-01 10:30:00", periods.get(0).get("book_time"));
        assertEquals("2016-06-08 09:00:00", periods.get(1).get("book_time"));
        // RefreshEvent: the list reloads its tab without the confirmed order
        later();
        waitFor("list refreshed", () -> rows(list).getCount() == 3);
    }

    @Test
    public void aFailedDetailRequestClosesTheLoadingDialog() {
        login();
        // Only the detail endpoint throws. All the test needs is the loading dialog closing
        // afterwards.
        server.on("/order_detail", req -> {
            throw new IllegalStateException("server down");
        });
        openDetail("101", "20");
        waitFor("dialog closed after the error", () -> !dialogShowing());
    }

    @Test
    public void withTheServerDownTheDetailClosesItsDialogAndSaysTheTimesFailed() {
        login();
        // With the whole server stopped, the failure to get the course times is the toast that
        // must show once the dialog is gone.
        server.stop();
        openDetail("101", "20");
        waitFor("dialog closed and the times' failure shown",
                () -> !dialogShowing() && "获取开课时间失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aConfirmWithTheServerDownSaysItFailed() {
        login();
        OrderDetailActivity detail = openDetail("101", "20");
        waitFor("the order and its periods", () -> !dialogShowing()
                && ((List<?>) ReflectionHelpers.getField(detail, "mCoursePeriodDates")).size() == 2);
        click(detail.findViewById(R.id.rel_setTime));
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        AddCourseTimes timesScreen = open(AddCourseTimes.class, forResult.intent);
        ListView times = timesScreen.findViewById(R.id.lv_times);
        pick(times, 0, 2016, 5, 1, 10, 30);
        pick(times, 1, 2016, 5, 8, 9, 0);
        click(timesScreen.findViewById(R.id.btn_save));
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(timesScreen).getResultIntent());

        // The server is stopped only after the times are set, so only the confirm request fails.
        server.stop();
        click(detail.findViewById(R.id.submit_order));
        waitFor("the failure", () -> !dialogShowing() && "确认订单失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
