/*
 * Drives the teacher list, the teacher detail and the add-teacher form. A detail screen turns its
 * carousel through a ScheduledExecutorService held in a private field; each detail built here is
 * recorded in opened so that stopCarousels, run after each test, can shut those executors down.
 * One test calls stopCarousels early and then runs the carousel task by hand through turn. The
 * list and detail tests log in and wait with waitFor for server results, taking the detail's
 * scroll view turning visible as the sign that its data has loaded.
 */
package com.welravel.masterorg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.teacher.ui.AddTeacherActivity;
import com.welravel.masterorg.teacher.ui.TeacherDetailActivity;
import com.welravel.masterorg.teacher.ui.TeacherListActivity;
import com.welravel.masterorg.widget.XListView;
import com.welravel.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The teacher screens (home rl_teacher) against the stand-in server. */
public class TeacherTest extends ServerTest {

    /**
     * Detail screens whose carousels must be stopped; a screen built without detail has to be
     * added here by hand.
     */
    private final List<TeacherDetailActivity> opened = new ArrayList<>();

    private TeacherDetailActivity detail(String id) {
        // setup takes the screen through create, start and resume, and the "id" extra selects the
        // teacher.
        TeacherDetailActivity activity = Robolectric.buildActivity(TeacherDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * The screens built here are never stopped, so their carousels run on: stop them here. Idling
     * lets ButterKnife re-enable clicks (it posts that after each click) before the next test.
     */
    @After
    public void stopCarousels() throws Exception {
        for (TeacherDetailActivity a : opened) {
            // Read by reflection; a null field means the screen holds no executor and is skipped.
            Object executor = field(a, "scheduledExecutorService");
            // shutdownNow stops pending turns and awaitTermination waits up to 1 s for a running
            // one; calling it again on an executor already shut down changes nothing, so the early
            // call in the wrap test and the later one after the test can both run.
            if (executor != null) {
                ((ScheduledExecutorService) executor).shutdownNow();
                ((ScheduledExecutorService) executor).awaitTermination(1, TimeUnit.SECONDS);
            }
        }
        idle();
    }

    @Test
    public void theListPagesAndOpensATeacherAndTheAddForm() {
        login();
        // Eight teachers for uid 1 on top of the seeded ones make 11: a first page of 10 and a
        // second page of 1.
        for (int i = 0; i < 8; i++) {
            server.list("teachers").add(StubServer.map("uid", "1", "teacher_id", "21" + i, "name", "老师" + i));
        }
        TeacherListActivity activity = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.xlv_teac);
        waitFor("first page", () -> count(list) == 10);
        // the presenter sends the next page and the refresh 500 ms after the pull
        activity.onLoadMore();
        idleFor(500);
        waitFor("second page", () -> count(list) == 11);
        activity.onRefresh();
        idleFor(500);
        waitFor("refreshed", () -> count(list) == 10);
        // Adapter position 1 is the first teacher row, after the list header at 0: the seeded
        // teacher with id "2", an organisation teacher with two reviews, followed by a teacher
        // with one.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李明", text(row, R.id.tv_name));
        assertEquals("机构老师", text(row, R.id.tv_isorg));
        assertEquals("2条评价", text(row, R.id.tv_comment));
        assertEquals("1条评价", text(list.getAdapter().getView(2, null, list), R.id.tv_comment));

        // The item click passes the teacher id as the "id" extra, and add_teac opens
        // AddTeacherActivity.
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        activity.findViewById(R.id.add_teac).performClick();
        assertEquals(AddTeacherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailShowsItsDataCoursesPhotosReviewsAndVideo() {
        login();
        TeacherDetailActivity activity = detail("2");
        waitFor("detail", () -> activity.findViewById(R.id.teacher_detail_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(activity, R.id.teacher_detail_name));
        assertEquals("3项认证", text(activity, R.id.teacher_detail_institutions_txt));
        assertEquals("耐心细致  因材施教  ", text(activity, R.id.teacher_detail_specialty_txt01));
        assertEquals("王小雨家长", text(activity, R.id.teacher_detail_seva_name));
        // his courses' students, his orders' periods held and his reviews' share of 好评 (one of two)
        assertEquals("3", text(activity, R.id.teacher_detail_people_num));
        assertEquals("2", text(activity, R.id.teacher_detail_hour_num));
        assertEquals("50%", text(activity, R.id.teacher_detail_percentage_num));

        ListView courses = (ListView) activity.findViewById(R.id.teacher_detail_course_listView);
        assertEquals(2, courses.getAdapter().getCount());
        // The course list shows two of the teacher's three courses until teac_course_load expands
        // it and relabels itself to collapse.
        activity.findViewById(R.id.teac_course_load).performClick();
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("收起", text(activity, R.id.teac_course_load));
        View row = courses.getAdapter().getView(2, null, courses);
        assertEquals("钢琴体验课", text(row, R.id.teac_course_name));

        GridView photos = (GridView) activity.findViewById(R.id.gv_teacher);
        // Four photos show with a show-more toggle that relabels itself to collapse on click; each
        // idle before a click lets the previous click's re-enable run.
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals("显示更多", text(activity, R.id.tv_moreteacher));
        idle();
        activity.findViewById(R.id.tv_moreteacher).performClick();
        assertEquals("收起", text(activity, R.id.tv_moreteacher));

        // with a video the carousel holds its one cover page and the play button
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.teac_detail_viewpager)).getAdapter().getCount());
        idle();
        activity.findViewById(R.id.teacher_play).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        // The video url is the server's teacher_video path with the teacher id as its query.
        assertEquals(server.base() + "/teacher_video?id=2", video.getStringExtra("url"));
        idle();
        // The review row opens EstimatetActivity with the teacher id as teacherId.
        activity.findViewById(R.id.rel_teacher_comment).performClick();
        Intent reviews = shadowOf(activity).getNextStartedActivity();
        assertEquals(EstimatetActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("2", reviews.getStringExtra("teacherId"));
    }

    @Test
    public void theCarouselStopsWhileTheDetailIsAwayAndAFailedLoadSaysSo() {
        login();
        // Built by hand rather than through detail so the controller is kept for lifecycle calls,
        // which is why it is added to opened here.
        ActivityController<TeacherDetailActivity> screen = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent().putExtra("id", "2")).setup();
        opened.add(screen.get());
        waitFor("detail", () -> screen.get().findViewById(R.id.teacher_detail_scrollview).getVisibility() == View.VISIBLE);
        ScheduledExecutorService carousel = (ScheduledExecutorService) field(screen.get(), "scheduledExecutorService");
        // Pausing and stopping shut the executor down; after restart and resume the field is read
        // again and holds an executor that is not shut down.
        screen.pause().stop();
        assertTrue(carousel.isShutdown());
        screen.restart().resume();
        assertFalse(((ScheduledExecutorService) field(screen.get(), "scheduledExecutorService")).isShutdown());

        // With the server stopped, a new detail fails with the timeout toast and its loading
        // dialog is closed.
        server.stop();
        detail("2");
        waitFor("the failure", () -> "请求超时，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs one turn of the screen's carousel task, as its executor does every 4 s. */
    private static void turn(TeacherDetailActivity activity) throws Exception {
        // ScrollTask is a nested class of TeacherDetailActivity, reached by its binary name, whose
        // constructor takes the activity and is made accessible here. The task runs once on the
        // test thread, and idle then lets anything it posted to the main looper move the pager.
        Class<?> task = Class.forName(TeacherDetailActivity.class.getName() + "$ScrollTask");
        Constructor<?> make = task.getDeclaredConstructor(TeacherDetailActivity.class);
        make.setAccessible(true);
        ((Runnable) make.newInstance(activity)).run();
        idle();
    }

    @Test
    public void theCarouselWrapsRoundThePagersOwnPageCount() throws Exception {
        login();
        TeacherDetailActivity pictures = detail("201"); // two pictures, no video
        TeacherDetailActivity video = detail("2");      // a video (one page) and four pictures
        TeacherDetailActivity none = detail("202");     // neither
        waitFor("loaded", () -> none.findViewById(R.id.teacher_detail_scrollview).getVisibility() == View.VISIBLE
                && video.findViewById(R.id.teacher_detail_scrollview).getVisibility() == View.VISIBLE
                && pictures.findViewById(R.id.teacher_detail_scrollview).getVisibility() == View.VISIBLE);
        // the turns are run here one by one, so the screen's own 4 s timer is stopped
        stopCarousels();
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.teac_detail_viewpager);
        // With two pages each turn moves one page and wraps: from 0 a turn gives 1 and the next
        // gives 0 again, which is (first + 1) % 2 and then first.
        int first = pager.getCurrentItem();
        turn(pictures);
        assertEquals((first + 1) % 2, pager.getCurrentItem());
        turn(pictures);
        assertEquals(first, pager.getCurrentItem());
        turn(video);
        // The video screen's pager has one page, so a turn leaves the private currentItem at 0;
        // the screen with neither pictures nor video also stays at 0.
        assertEquals(0, field(video, "currentItem"));
        turn(none);
        assertEquals(0, field(none, "currentItem"));
    }

    @Test
    public void theAddFormShowsItsSexDialogAndClearButtons() {
        // The form is built without logging in.
        AddTeacherActivity activity = Robolectric.buildActivity(AddTeacherActivity.class).setup().get();
        View realNameClear = activity.findViewById(R.id.real_name_rel);
        View nickNameClear = activity.findViewById(R.id.nick_name_rel);
        // The test expects one clear button at a time: typing a real name shows real_name_rel,
        // setting the nick name hides it and shows nick_name_rel, and clearing the nick name
        // empties that field and hides its button.
        assertEquals(View.GONE, realNameClear.getVisibility());
        type(activity, R.id.real_name_txt, "王芳");
        assertEquals(View.VISIBLE, realNameClear.getVisibility());
        EditText nickName = (EditText) activity.findViewById(R.id.nick_name_txt);
        nickName.setText("芳芳");
        assertEquals(View.GONE, realNameClear.getVisibility());
        assertEquals(View.VISIBLE, nickNameClear.getVisibility());
        nickNameClear.performClick();
        assertEquals("", nickName.getText().toString());
        assertEquals(View.GONE, nickNameClear.getVisibility());

        idle();
        // teac_sex_txt opens the sex dialog; choosing teac_add_girl closes it and writes the
        // female label into teac_sex_txt.
        activity.findViewById(R.id.teac_sex_txt).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        assertTrue(sex.isShowing());
        sex.findViewById(R.id.teac_add_girl).performClick();
        assertFalse(sex.isShowing());
        assertEquals("女", text(activity, R.id.teac_sex_txt));
    }
}
