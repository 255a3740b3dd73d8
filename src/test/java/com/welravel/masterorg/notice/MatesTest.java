/*
 * Drives the student list and student detail screens: the current and past tabs with paging,
 * opening a student's detail and chat from a row, behaviour with the server stopped, and the
 * detail's course counts and course links. Screens are built with Robolectric.buildActivity after
 * login. Each result from the server is awaited with waitFor on the list's row count, a view's
 * text or a presenter field read by reflection.
 */
package com.welravel.masterorg.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The students screens (home rl_student) against the stand-in server. */
public class MatesTest extends ServerTest {

    @Test
    public void currentAndPastTabsPageAndRowsOpenTheDetailAndTheChat() {
        login();
        // Eight current students ("ever" 0) for uid 1 are added to the seeded ones, making 11
        // current: a first page of 10 and a second page of 1.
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
        idleFor(500);
        waitFor("second page", () -> count(list) == 11);
        activity.onRefresh();
        idleFor(500);
        // The refresh goes back to a single page of 10.
        waitFor("refreshed", () -> count(list) == 10);

        activity.findViewById(R.id.past_stu).performClick();
        // The seed has one past student, id 304, whose row shows the student and teacher names.
        waitFor("past students", () -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("陈浩然", text(row, R.id.stu_name));
        assertEquals("周文", text(row, R.id.teac_name));

        // Position 1 is the first data row because position 0 is the list header; the detail
        // receives the student id as matesId.
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("304", detail.getStringExtra("matesId"));

        // send_msg on a row opens ChatActivity with the student id as userId and chatType 1.
        row.findViewById(R.id.send_msg).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("304", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));

        // with no past students, the past tab empties instead of keeping the current rows
        activity.findViewById(R.id.current_stu).performClick();
        waitFor("current students again", () -> count(list) == 10);
        // Removing student 304 from the server leaves no past students, so the past tab must show
        // zero rows.
        server.list("students").remove(find("students", "student_id", "304"));
        activity.findViewById(R.id.past_stu).performClick();
        waitFor("no past students", () -> count(list) == 0);
    }

    @Test
    public void withTheServerDownALoadMoreSaysSoAndKeepsItsPageAndTheDetailClosesItsDialog() {
        login();
        MatesListActivity activity = Robolectric.buildActivity(MatesListActivity.class).setup().get();
        waitFor("current students", () -> count((XListView) activity.findViewById(R.id.xlv_mates)) > 0);
        // With the server stopped, a load-more fails with the timeout toast and the presenter's
        // private page field stays at 1.
        server.stop();
        activity.onLoadMore();
        idleFor(500);
        waitFor("the failure toast", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, field(field(activity, "presenter"), "page"));

        Intent intent = new Intent().putExtra("matesId", "301");
        MatesDetailActivity detail = Robolectric.buildActivity(MatesDetailActivity.class, intent).setup().get();
        // The detail's presenter sets its progressDialog field to null once the failed request
        // returns.
        waitFor("the dialog closed", () -> field(field(detail, "presenter"), "progressDialog") == null);
    }

    @Test
    public void theDetailShowsTheStudentAndOpensItsCurrentAndPastCourses() {
        login();
        // a second current course besides the one the seed gives him
        server.list("courses").add(StubServer.map("uid", "1", "course_id", "90", "name", "加课",
                "students", List.of(StubServer.map("student_id", "301", "ever", 0))));
        Intent intent = new Intent().putExtra("matesId", "301");
        // The count labels read two current courses, the seeded one plus the one added above, and
        // one past course.
        MatesDetailActivity activity = Robolectric.buildActivity(MatesDetailActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.mates_detail_name);
        waitFor("detail", () -> "王小雨".contentEquals(name.getText()));
        assertEquals("13811112222", text(activity, R.id.mates_detail_phone));
        assertEquals("2门课程", text(activity, R.id.mates_detail_is_sub));
        assertEquals("1门课程", text(activity, R.id.mates_detail_before_sub));

        // The current-courses row opens CourseListActivity with ever 0 and the student id as
        // stu_id; the past-courses row sends ever 1 and type 1.
        activity.findViewById(R.id.layout_is_subject).performClick();
        Intent current = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), current.getComponent().getClassName());
        assertEquals(0, current.getIntExtra("ever", -1));
        assertEquals("301", current.getStringExtra("stu_id"));
        // Idling the looper between the two clicks lets anything the first click posted run before
        // the second.
        idle();
        activity.findViewById(R.id.layout_before_subject).performClick();
        Intent past = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, past.getIntExtra("ever", -1));
        assertEquals(1, past.getIntExtra("type", -1));
    }
}
