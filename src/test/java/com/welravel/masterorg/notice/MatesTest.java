package com.welravel.masterorg.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.classmates.bean.ClassMatesBean;
import com.welravel.masterorg.classmates.ui.MatesDetailActivity;
import com.welravel.masterorg.classmates.ui.MatesListActivity;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.im.activity.ChatActivity;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The students screens (home rl_student) against the stand-in server. */
public class MatesTest extends ServerTest {

    /** Lets ButterKnife re-enable clicks (it posts that after each click) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter rows(XListView list) {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int count(XListView list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    @Test
    public void currentAndPastTabsPageAndRowsOpenTheDetailAndTheChat() {
        login();
        for (int i = 0; i < 8; i++) {
            server.list("students").add(StubServer.map("uid", "1", "student_id", "40" + i, "ever", 0,
                    "student_name", "学生" + i, "teacher_name", "赵雪", "degree", "小学", "region", "北京市"));
        }
        MatesListActivity activity = Robolectric.buildActivity(MatesListActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.xlv_mates);
        waitFor("current students", () -> count(list) == 10);
        assertEquals("王小雨", ((ClassMatesBean) rows(list).getItem(0)).getStudent_name());
        // the presenter sends the next page and the refresh 500 ms after the pull
        activity.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("second page", () -> count(list) == 11);
        activity.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("refreshed", () -> count(list) == 10);

        activity.findViewById(R.id.past_stu).performClick();
        waitFor("past students", () -> count(list) == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("陈浩然", ((TextView) row.findViewById(R.id.stu_name)).getText().toString());
        assertEquals("周文", ((TextView) row.findViewById(R.id.teac_name)).getText().toString());

        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("304", detail.getStringExtra("matesId"));

        row.findViewById(R.id.send_msg).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("304", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void theDetailShowsTheStudentAndOpensItsCurrentAndPastCourses() {
        login();
        Intent intent = new Intent().putExtra("matesId", "301");
        MatesDetailActivity activity = Robolectric.buildActivity(MatesDetailActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.mates_detail_name);
        waitFor("detail", () -> "王小雨".contentEquals(name.getText()));
        assertEquals("13811112222", ((TextView) activity.findViewById(R.id.mates_detail_phone)).getText().toString());
        assertEquals("2门课程", ((TextView) activity.findViewById(R.id.mates_detail_is_sub)).getText().toString());
        assertEquals("1门课程", ((TextView) activity.findViewById(R.id.mates_detail_before_sub)).getText().toString());

        activity.findViewById(R.id.layout_is_subject).performClick();
        Intent current = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), current.getComponent().getClassName());
        assertEquals(0, current.getIntExtra("ever", -1));
        assertEquals("301", current.getStringExtra("stu_id"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_before_subject).performClick();
        Intent past = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, past.getIntExtra("ever", -1));
        assertEquals(1, past.getIntExtra("type", -1));
    }
}
