/*
 * Drives the timetable tab of MainActivity under Robolectric. openTimetable starts the activity,
 * taps the course tab and waits until both pager pages, MyCourseFragment and CourseFragment, are
 * attached, and page looks each one up by type among the support fragments. The first test seeds
 * one extra booking on another day of the current month, then checks today's list, a tap on a
 * calendar cell and the switch between the two pager pages. The other two tests page through the
 * experience list, first with the server up and then with it stopped. The server, login, waitFor,
 * count, row, text and field members are inherited from CourseScreens.
 */
package com.welravel.masterorg.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.courses.ui.CourseFragment;
import com.welravel.masterorg.courses.ui.CouseDetailActivity;
import com.welravel.masterorg.courses.ui.MyCourseFragment;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.CheckableLayout;

import org.junit.Test;

import java.time.LocalDate;

/** The timetable tab of MainActivity (MyCourseIndexFragment and its two pages) against the stand-in server. */
public class TimetableTest extends CourseScreens {

    private MainActivity main;

    /**
     * Returns the first attached fragment that is an instance of type, or null when there is none;
     * openTimetable polls this until both pages exist.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }

    private void openTimetable() {
        main = open(MainActivity.class);
        main.findViewById(R.id.tab_course).performClick();
        // The CourseFragment's view is checked as well, because the later tests read its list as
        // soon as this returns, and a fragment can sit in the manager before it has built its
        // view.
        waitFor("the two pages", () -> page(MyCourseFragment.class) != null && page(CourseFragment.class) != null
                && page(CourseFragment.class).getView() != null);
    }

    /** The calendar's enabled cell of that day of the shown month. */
    private static CheckableLayout cell(View root, int day) {
        // Depth-first search: a CheckableLayout matches only when it is enabled and the day of
        // month of its CardGridItem tag equals day, so a disabled cell carrying the same day
        // number is passed over.
        if (root instanceof CheckableLayout && root.isEnabled()
                && ((CardGridItem) root.getTag()).getDate().get(java.util.Calendar.DAY_OF_MONTH) == day) {
            return (CheckableLayout) root;
        }
        // The loop condition also rejects views that are not ViewGroups, so a leaf that did not
        // match returns null without descending.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            CheckableLayout found = cell(((ViewGroup) root).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myCoursesShowTodayAndATappedDayLoadsThatDay() {
        login();
        LocalDate today = LocalDate.now();
        // Picks a different day in the same month: day 1, or day 2 when today is the 1st. The
        // calendar then shows both days, and the booking never lands on today.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        // Adds one booking for that other day to the server's mycourses list; today's two rows are
        // expected to come from records the server already holds.
        server.list("mycourses").add(StubServer.map("uid", "1", "date", other.toString(), "book_time", other + " 08:00",
                "period_id", "7999", "course_id", "8", "period_name", "第1课时", "name", "陈浩然", "captcha", "1234", "order_create_time", 1464401142L));
        openTimetable();
        View mine = page(MyCourseFragment.class).getView();
        XListView list = (XListView) mine.findViewById(R.id.lv);
        // Today's courses load on open: two rows, under a title built from today's year, month and
        // day.
        waitFor("today's courses", () -> count(list) == 2);
        assertEquals("共 2 节课", text(mine, R.id.tv_num));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日 的课程",
                text(mine, R.id.ac_mycourse_tvtitle));
        assertEquals("课程：少儿钢琴启蒙", text(row(list, 0), R.id.ac_mycourse_tv_coursename));
        assertEquals("老师：李明", text(row(list, 0), R.id.ac_mycourse_tv_courseteacher));
        assertEquals("老师：赵雪", text(row(list, 1), R.id.ac_mycourse_tv_courseteacher));

        // Tapping the other day's calendar cell reloads the list for that date, which holds only
        // the seeded booking.
        CheckableLayout day = cell(mine.findViewById(R.id.ac_mycourse_calen), other.getDayOfMonth());
        day.performClick();
        waitFor("that day's course", () -> count(list) == 1);
        assertEquals("共 1 节课", text(mine, R.id.tv_num));
        assertEquals("地址：北京市东城区东四十条5号", text(row(list, 0), R.id.ac_mycourse_tvaddr));
        // The cell is looked up afresh, so the check reads whichever cell the calendar shows after
        // the tap.
        assertEquals(true, cell(mine.findViewById(R.id.ac_mycourse_calen), other.getDayOfMonth()).isChecked());

        // The course header moves the ViewPager to page 1 and colours its label with
        // classify_checked; the calendar header below moves it back to page 0.
        main.findViewById(R.id.mycourse_course).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.ac_mycourse_page)).getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.classify_checked),
                ((TextView) main.findViewById(R.id.mCrouseTxt)).getCurrentTextColor());
        // Runs the main-looper tasks queued by the first header click before the second header is
        // clicked.
        idle();
        main.findViewById(R.id.mycourse_calender).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.ac_mycourse_page)).getCurrentItem());
    }

    @Test
    public void theExperiencePageRefreshesLoadsMoreAndOpensADetail() {
        login();
        // The list pages by ten: the first load shows 10 rows, onLoadMore appends the remaining 2
        // (12 in all), and onRefresh drops back to the first 10.
        addCourses(10, "-6");
        openTimetable();
        CourseFragment experience = page(CourseFragment.class);
        XListView list = (XListView) experience.getView().findViewById(R.id.lv);
        waitFor("first page", () -> count(list) == 10);
        assertEquals("钢琴体验课", names(list).get(0));
        assertEquals("素描体验课", names(list).get(1));
        experience.onLoadMore();
        waitFor("second page", () -> count(list) == 12);
        experience.onRefresh();
        waitFor("refreshed", () -> count(list) == 10);
        // Builds the last row's view straight from the adapter to check that it renders visible
        // after the refresh replaced the data.
        assertEquals(View.VISIBLE, list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).getVisibility());

        // performItemClick with position 2 reaches the list's item click handler, which starts
        // CouseDetailActivity with the course id as a string extra.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));
    }

    @Test
    public void aFailedLoadMoreOfTheExperiencePageEndsItsIndicatorAndKeepsItsPage() {
        login();
        addCourses(10, "-6");
        openTimetable();
        CourseFragment experience = page(CourseFragment.class);
        XListView list = (XListView) experience.getView().findViewById(R.id.lv);
        waitFor("first page", () -> count(list) == 10);
        // With the server stopped, tapping the footer starts a load-more that fails. The test
        // waits on the list's private loading flag, then checks that the presenter's private page
        // counter still reads 1.
        server.stop();
        ((View) field(list, "footerView")).performClick();
        waitFor("the load-more ended", () -> !(Boolean) field(list, "loading"));
        assertEquals(1, field(field(experience, "presenter"), "page"));
    }
}
