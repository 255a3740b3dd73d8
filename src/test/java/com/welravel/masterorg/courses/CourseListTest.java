/*
 * Exercises CourseListActivity and its XListView against the server: paging, refresh, the three
 * filter dialogs, a student's course lists and failed loads. open() rebuilds the activity and
 * rebinds list, so every later helper reads the screen opened last. Each dialog is taken from
 * ShadowDialog.getLatestDialog right after the tap that shows it. The presenter's state, such as
 * isloadcateend and page, is read through ServerTest's field helper. After addCourses(5, "-10")
 * the list reaches 13 courses: page one shows 10, a load-more brings 13, and a refresh or a new
 * order goes back to 10.
 */
package com.welravel.masterorg.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.CourseOptionsBean;
import com.welravel.masterorg.courses.ui.AddCourseActivity;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.courses.ui.CouseDetailActivity;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The course list (home rl_course) and a student's courses, against the stand-in server. */
public class CourseListTest extends CourseScreens {

    /**
     * Reassigned by each open(), together with list.
     */
    private CourseListActivity activity;
    private XListView list;

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        list = (XListView) activity.findViewById(R.id.xlv_course);
    }

    /**
     * An empty intent opens the plain course list, and the wait ends as soon as the first page has
     * any rows.
     */
    private void openAll() {
        open(new Intent());
        waitFor("first page", () -> count(list) > 0);
    }

    /**
     * Returns whichever dialog was shown last, which is expected to be the one this tap opened.
     */
    private Dialog tab(int id) {
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * True once the presenter has loaded the categories; the category dialog, the default tab and
     * the failure test all wait for it.
     */
    private boolean catesLoaded() {
        return (Boolean) field(field(activity, "presenter"), "isloadcateend");
    }

    /**
     * Clicks only when the button's state differs, so calling it with the state already set does
     * nothing.
     */
    private void check(Dialog dialog, int id, boolean checked) {
        CompoundButton button = (CompoundButton) dialog.findViewById(id);
        if (button.isChecked() != checked) {
            button.performClick();
        }
    }

    @Test
    public void theListPagesRefreshesAndOpensADetailAndTheAddForm() {
        login();
        addCourses(5, "-10");
        openAll();
        // Ten rows out of 13 courses, the server's 8 plus the 5 added, so the first page is full
        // and a second one exists.
        assertEquals(10, count(list));
        assertEquals("少儿钢琴启蒙", names(list).get(0));
        // the first course has a video, the second none
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.play_video).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.play_video).getVisibility());

        // The second page adds the 3 remaining courses, and a refresh then drops back to page
        // one's 10.
        activity.onLoadMore();
        waitFor("second page", () -> count(list) == 13);
        activity.onRefresh();
        waitFor("refreshed", () -> count(list) == 10);

        // The row at position 2 is expected to open the course with id "2".
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));

        activity.findViewById(R.id.add_course).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCourseActivity.class.getName(), add.getComponent().getClassName());
        AddCourseActivity form = Robolectric.buildActivity(AddCourseActivity.class, add).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.mCourseName).getVisibility());
        // With nothing typed, submitting the form starts no activity.
        form.findViewById(R.id.rel_addCourse).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theCategoryDialogShowsTwoLevelsAndAChildFilters() {
        login();
        openAll();
        waitFor("categories", this::catesLoaded);
        Dialog dialog = tab(R.id.course_list_top_price_relativelayout);
        ListView parents = (ListView) dialog.findViewById(R.id.course_cate_lv);
        ListView children = (ListView) dialog.findViewById(R.id.course_cate_child_lv);
        // There are four top-level categories, and the child list starts with the first parent's
        // children.
        assertEquals(4, parents.getAdapter().getCount());
        assertEquals("钢琴", ((CourseOptionsBean) children.getAdapter().getItem(0)).getName());

        // Picking the second parent swaps the children; picking its first child then filters the
        // list and renames the tab after that child.
        parents.performItemClick(null, 1, 1);
        assertEquals("素描", ((CourseOptionsBean) children.getAdapter().getItem(0)).getName());
        children.performItemClick(null, 0, 0);
        waitFor("素描 courses", () -> names(list).equals(Arrays.asList("少儿素描", "素描体验课")));
        assertEquals("素描", text(activity, R.id.course_list_top_price_textview));
    }

    @Test
    public void theSortDialogFiltersAndTheFreeTypeGoesToTheExperienceList() {
        login();
        openAll();
        Dialog sort = tab(R.id.course_list_top_sort_relativelayout);
        // A male teacher together with a discount leaves two courses.
        check(sort, R.id.rb_male, true);
        check(sort, R.id.rb_discount, true);
        sort.findViewById(R.id.coruse_scrinng_sub).performClick();
        waitFor("male teachers' discounted courses", () -> names(list).equals(Arrays.asList("少儿钢琴启蒙", "硬笔书法入门")));

        sort = tab(R.id.course_list_top_sort_relativelayout);
        check(sort, R.id.rb_male, true);
        check(sort, R.id.rb_ageone, true);
        check(sort, R.id.rb_discount, false);
        check(sort, R.id.rb_small, true);
        // Choosing the free type clears the small-class choice, as the next assert checks.
        sort.findViewById(R.id.rb_free).performClick();
        assertEquals(false, ((CompoundButton) sort.findViewById(R.id.rb_small)).isChecked());
        // The handler answers with one course whose name echoes the request's class_type,
        // is_experience, sex and age. The expected "...:-6,1,1,1" therefore shows what was sent:
        // class type -6, experience 1, and 1 for both the male and the first age choice.
        server.on("/experience_course_list", req -> StubServer.ok(Collections.singletonList(
                StubServer.map("course_id", "3", "name", "体验专区:" + req.param("class_type") + "," + req.param("is_experience")
                        + "," + req.param("sex") + "," + req.param("age")))));
        sort.findViewById(R.id.coruse_scrinng_sub).performClick();
        waitFor("the experience list", () -> names(list).equals(Collections.singletonList("体验专区:-6,1,1,1")));
    }

    @Test
    public void theDefaultTabClearsEveryFilterIncludingTheExperienceOne() {
        login();
        openAll();
        Dialog sort = tab(R.id.course_list_top_sort_relativelayout);
        check(sort, R.id.rb_female, true);
        sort.findViewById(R.id.rb_free).performClick();
        sort.findViewById(R.id.coruse_scrinng_sub).performClick();
        waitFor("her experience course", () -> names(list).equals(Collections.singletonList("素描体验课")));
        waitFor("categories", this::catesLoaded);
        // The default tab is tapped only after the categories have loaded. It has to clear the sex
        // and experience filters, so all 8 courses return and both tabs show their default labels.
        activity.findViewById(R.id.course_list_top_default_relativelayout).performClick();
        waitFor("every course", () -> count(list) == 8);
        assertEquals("科目", text(activity, R.id.course_list_top_price_textview));
        assertEquals("智能排序", text(activity, R.id.course_list_top_attention_textview));
    }

    @Test
    public void theOrderDialogSortsAndEveryNewChoiceStartsAtPageOne() {
        login();
        addCourses(5, "-10");
        openAll();
        activity.onLoadMore();
        waitFor("second page", () -> count(list) == 13);

        // Each order choice reloads from page one, so the 13 rows shrink back to 10 while the
        // order changes.
        tab(R.id.course_list_top_attention_relativelayout).findViewById(R.id.course_money_top).performClick();
        waitFor("highest price first", () -> count(list) == 10 && names(list).get(0).equals("钢琴考级辅导"));
        assertEquals("价格最高", text(activity, R.id.course_list_top_attention_textview));
        assertEquals("毛笔书法进阶", names(list).get(1));

        tab(R.id.course_list_top_attention_relativelayout).findViewById(R.id.course_money_bottom).performClick();
        waitFor("lowest price first", () -> names(list).subList(0, 2).equals(Arrays.asList("钢琴体验课", "素描体验课")));

        tab(R.id.course_list_top_attention_relativelayout).findViewById(R.id.course_fans).performClick();
        waitFor("most viewed first", () -> names(list).get(0).equals("钢琴体验课") && names(list).get(1).equals("少儿钢琴启蒙"));

        tab(R.id.course_list_top_attention_relativelayout).findViewById(R.id.course_praise).performClick();
        waitFor("best marked first", () -> names(list).subList(0, 3).equals(Arrays.asList("少儿钢琴启蒙", "钢琴体验课", "毛笔书法进阶")));
        assertEquals("评价最好", text(activity, R.id.course_list_top_attention_textview));
        // After the last choice the list still holds one page of 10.
        assertEquals(10, count(list));
    }

    @Test
    public void aStudentsCoursesFollowEver() {
        login();
        // Type 1 with a stu_id lists that student's courses, and the filter menu is hidden; ever 0
        // gives the current courses and ever 1 the former ones.
        open(new Intent().putExtra("type", 1).putExtra("ever", 0).putExtra("stu_id", "301"));
        waitFor("enrolled courses", () -> names(list).equals(Collections.singletonList("少儿钢琴启蒙")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_menu).getVisibility());
        open(new Intent().putExtra("type", 1).putExtra("ever", 1).putExtra("stu_id", "301"));
        waitFor("former courses", () -> names(list).equals(Collections.singletonList("少儿素描")));
    }

    @Test
    public void aFailedLoadMoreEndsItsIndicatorAndKeepsItsPage() {
        login();
        addCourses(5, "-10");
        openAll();
        // the categories go out with the first page; their failure would be the latest toast
        waitFor("categories", this::catesLoaded);
        // The server stops only after page one and the categories have loaded, so the load-more is
        // the request that fails.
        server.stop();
        ((View) field(list, "footerView")).performClick();
        waitFor("the load-more ended", () -> !(Boolean) field(list, "loading"));
        assertEquals("获取课程失败", ShadowToast.getTextOfLatestToast());
        // The page stays 1, so a failed load-more does not advance it.
        assertEquals(1, field(field(activity, "presenter"), "page"));
    }

    @Test
    public void withoutASessionTheListSaysItFailed() {
        // There is no login() here, so the request goes out without a session.
        open(new Intent());
        waitFor("the failure toast", () -> "获取课程失败".equals(ShadowToast.getTextOfLatestToast()));
        // After this failure count(list) is expected to be -1, not 0.
        assertEquals(-1, count(list));
    }
}
