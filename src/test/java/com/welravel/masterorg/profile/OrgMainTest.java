/*
 * Checks the organisation home screen against the stub server: the header fields, the three
 * numbers, the paged course list, the class-type filter, and the failure path with the server
 * down. Before opening the screen, two tests add four courses for uid 1 so the list spans two
 * pages: 10 rows at first and 12 after load more. Refresh and load more are called on the activity
 * directly and need idleFor(500) before the rows change. Each test sets the main field, which
 * courses() and courseCount() read.
 */
package com.welravel.masterorg.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.MainDataCourseInfo;
import com.welravel.masterorg.user.ui.OrgMainActivity;
import com.welravel.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** OrgMainActivity, when started: header, numbers, courses by class type, refresh and load more. */
public class OrgMainTest extends ProfileScreens {

    private OrgMainActivity main;

    /**
     * Adapter of the course list; its items are MainDataCourseInfo.
     */
    private ListAdapter courses() {
        return rows(main.findViewById(R.id.xlv_main_course));
    }

    private int courseCount() {
        return count(main.findViewById(R.id.xlv_main_course));
    }

    @Test
    public void showsTheHeaderNumbersAndPagesOfCourses() {
        login();
        for (int i = 0; i < 4; i++) {
            server.list("courses").add(StubServer.map("uid", "1", "course_id", "90" + i, "name", "加课" + i, "class_type", "-20"));
        }
        main = open(OrgMainActivity.class);
        // Ten rows is a full first page. The numbers are waited for separately, because the list
        // alone filling in does not show they have arrived.
        waitFor("the page", () -> courseCount() == 10 && text(main, R.id.teacher_detail_people_num).length() > 0);
        assertEquals("阳光艺术培训中心", text(main, R.id.main_title));
        assertEquals("13800000000", text(main, R.id.main_mobile));
        assertEquals("1项认证 | 9条评价", text(main, R.id.main_info_num));
        assertEquals("4", text(main, R.id.teacher_detail_people_num));
        assertEquals("8", text(main, R.id.teacher_detail_hour_num));
        assertEquals("67%", text(main, R.id.teacher_detail_percentage_num));
        assertEquals("少儿钢琴启蒙", ((MainDataCourseInfo) courses().getItem(0)).getName());

        main.onLoadMore();
        // the presenter runs refresh and load more half a second later
        idleFor(500);
        waitFor("page two", () -> courseCount() == 12);
        // Refresh replaces the list with page one, so 12 rows drop back to 10 rather than growing.
        main.onRefresh();
        idleFor(500);
        waitFor("page one again", () -> courseCount() == 10);

        // The experience tab shows its own layout and hides the course layout.
        click(main.findViewById(R.id.main_experience));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_experience).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_course).getVisibility());
    }

    @Test
    public void aClassTypeShowsOnlyItsCourses() {
        login();
        for (int i = 0; i < 4; i++) {
            server.list("courses").add(StubServer.map("uid", "1", "course_id", "90" + i, "name", "加课" + i, "class_type", "-10"));
        }
        main = open(OrgMainActivity.class);
        waitFor("the page", () -> courseCount() == 10);
        main.onLoadMore();
        idleFor(500);
        waitFor("page two", () -> courseCount() == 12);
        // Picking the trial type from the dialog reloads the list with that type only. The 12 rows
        // become 2, the option label changes and the dialog closes.
        click(main.findViewById(R.id.lay_select));
        Dialog types = ShadowDialog.getLatestDialog();
        click(types.findViewById(R.id.experience));
        waitFor("the trial courses", () -> courseCount() == 2);
        assertEquals("体验课", text(main, R.id.main_option));
        assertEquals("钢琴体验课", ((MainDataCourseInfo) courses().getItem(0)).getName());
        assertFalse(types.isShowing());

        click(main.findViewById(R.id.lay_select));
        // Large classes also give two rows, so the first row's name is what shows the list was
        // replaced.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.large));
        waitFor("the large classes", () -> "水彩风景".equals(((MainDataCourseInfo) courses().getItem(0)).getName()));
        assertEquals(2, courseCount());
    }

    @Test
    public void withTheServerDownTheFailuresCloseTheLoadingDialog() {
        login();
        server.stop();
        main = open(OrgMainActivity.class);
        // Both startup requests fail, giving two toasts. The presenter's loading dialog, read by
        // reflection, must be closed after both.
        waitFor("both failures", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("请求超时!", ShadowToast.getTextOfLatestToast());
        assertFalse(((Dialog) field(field(main, "presenter"), "progressDialog")).isShowing());
    }
}
