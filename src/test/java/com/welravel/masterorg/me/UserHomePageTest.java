/*
 * Checks the organisation's public home page, opened from the me tab: header figures, the paged
 * course list with load-more and pull-to-refresh, the class-type filter, the experience panel and
 * sharing. openHomePage sets the page and list fields that courses, waitForCourses and footer
 * read, so each test calls it before using them. The course counts depend on the server's course
 * list, which the first test extends.
 */
package com.welravel.masterorg.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacher.bean.TeacCourseBean;
import com.welravel.masterorg.user.ui.UserHomePageActivity;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserHomePageTest extends MeScreens {

    /**
     * Set by openHomePage; both stay null until it runs.
     */
    private UserHomePageActivity page;
    private XListView list;

    /** The organisation's public page, opened from the head row of the me tab. */
    private void openHomePage() {
        openMe();
        Intent intent = clickMe(R.id.rel_head);
        // The head row's Intent must carry the logged-in mobile number as its "mobile" extra.
        assertEquals("13800000000", intent.getStringExtra("mobile"));
        page = open(UserHomePageActivity.class, intent);
        list = page.findViewById(R.id.lv_list);
        // The page counts as loaded once rl_empty is gone and the experience hour number has text.
        waitFor("header and experience", () -> page.findViewById(R.id.rl_empty).getVisibility() == View.GONE
                && text(page, R.id.teacher_detail_hour_num).length() > 0);
    }

    private List<String> courses() {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Course rows sit between the list's header views and its footer views, and each item
        // there is read as a TeacCourseBean name. For example, one header, ten courses and one
        // footer give a count of 12, so indices 1 to 10 are read; a null adapter yields an empty
        // list.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TeacCourseBean) adapter.getItem(i)).getCourse_name());
        }
        return names;
    }

    /** Lets the list's 200 ms delay pass, then waits for the page of courses. */
    private void waitForCourses(int count) {
        idleFor(200);
        waitFor(count + " courses", () -> courses().size() == count);
    }

    private View footer() {
        // The last adapter position is taken as the load-more footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void headerAndCoursesWithLoadMoreAndPullToRefresh() {
        // Four extra courses for uid 1 on top of the eight the second test sees make 12, so the
        // first page holds 10 and a second load brings the total to 12.
        for (int i = 0; i < 4; i++) {
            server.list("courses").add(StubServer.map("uid", "1", "course_id", "90" + i, "name", "加课" + i, "class_type", "-20"));
        }
        openHomePage();
        assertEquals("13800000000", text(page, R.id.home_page_title));
        assertEquals("13800000000", text(page, R.id.home_page_phone));
        // as OrgMainActivity counts them: the certificates passed and the account's reviews
        assertEquals("1项认证 | ", text(page, R.id.home_page_auth));
        assertEquals("9个评价", text(page, R.id.home_page_comment));
        waitForCourses(10);
        assertEquals("少儿钢琴启蒙", courses().get(0));

        // Tapping the footer loads the next page, and the twelfth name is the last course added
        // above.
        click(footer());
        waitForCourses(12);
        assertEquals("加课3", courses().get(11));
        // A third page is empty: a no-data toast shows and the footer hides.
        click(footer()); // past the last page
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, footer().getVisibility());

        // A pull-to-refresh is simulated at the top of the list by a touch down at y 0, a move to
        // y 400 and an up, and the refresh reloads a first page of 10.
        list.setSelection(0); // back at the top, the list is pulled down
        idle();
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        waitForCourses(10);
    }

    @Test
    public void classTypeFiltersCoursesAndExperiencePanelShowsCounts() {
        openHomePage();
        waitForCourses(8);
        click(page.findViewById(R.id.home_page_class_type));
        Dialog types = ShadowDialog.getLatestDialog();
        // tv_min_class sets the label to small class and reloads the list with only the two
        // matching courses.
        click(types.findViewById(R.id.tv_min_class));
        assertEquals("小班", text(page, R.id.home_page_class_type));
        waitForCourses(2);
        assertEquals(Arrays.asList("钢琴考级辅导", "少儿素描"), courses());

        // the numbers OrgMainActivity shows: periods held, the account's students, the share of 好评
        click(page.findViewById(R.id.home_page_layout_experience));
        // The experience panel takes the list's place, and the list is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_teacher_detail_two).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("8", text(page, R.id.teacher_detail_hour_num));
        assertEquals("4", text(page, R.id.teacher_detail_people_num));
        assertEquals("67%", text(page, R.id.teacher_detail_percentage_num));
        // on the experience panel a class type is not applied
        click(page.findViewById(R.id.home_page_class_type));
        // Picking another type while the panel shows leaves the small-class label unchanged.
        clickDialog(R.id.tv_max_class);
        assertEquals("小班", text(page, R.id.home_page_class_type));
    }

    @Test
    public void shareSendsThePublicPageThroughTheChooser() {
        openHomePage();
        click(page.findViewById(R.id.tv_share));
        // The chooser is started asynchronously, so the test waits with peekNextStartedActivity,
        // which leaves the intent in place for the getNextStartedActivity that follows.
        waitFor("share", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("阳光艺术培训中心的主页", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // After a code line, the text carries the organisation page under the server's base URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("YG2016\n" + server.base() + "/files/org-1.html"));
    }
}
