/*
 * Checks that, after a teacher login, the main screen and the screens it shares with the
 * organisation request the teacher URLs. Every stub route is wrapped before the test so that each
 * answered request path lands in asked. The test walks the home rows, the check-in flow, the
 * timetable, notice and me tabs, the password and email screens and the pictures screen. For most
 * of them it waits until the expected teacher path has been asked and the screen shows content. At
 * the end, no path in ORG_URLS may have been asked at any point since login.
 */
package com.welravel.masterorg.teacherinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.IndexFragment;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MeFragment;
import com.welravel.masterorg.classmates.ui.MatesListActivity;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.courses.ui.MyCourseIndexFragment;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.notice.ui.NoticeFragment;
import com.welravel.masterorg.order.ui.CheckinActivity;
import com.welravel.masterorg.order.ui.CheckinCourseActivity;
import com.welravel.masterorg.order.ui.OrderListActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.user.ui.BindEmailActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;
import com.welravel.masterorg.user.ui.SetPassWordActivity;
import com.welravel.masterorg.wallet.ui.WalletActivity;
import com.welravel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** With the Application's teacher flag set, the screens shared with the organisation ask the teacher URLs. */
public class TeacherModeTest extends TeacherScreens {

    /** Each screen's organisation URL, which teacher mode must never ask. */
    private static final String[] ORG_URLS = {"/login_url", "/index_url", "/getshare_url", "/get_inviter",
            "/getMeFragment", "/getBindEmail", "/getFindPwdCode", "/order_list", "/checkin_url", "/checkin_course_url",
            "/course_list_url", "/get_mycourse", "/getCommenOrgtList", "/getCommentTeacList", "/getStuList", "/wallet_url", "/get_msg",
            "/get_msg_unreadnum", "/orgpic_url"};

    /**
     * A set from ConcurrentHashMap, so request handlers can add paths while the waitFor conditions
     * read them without extra locking.
     */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();
    /**
     * Set by the test before tab() and visit() are called; both read it.
     */
    private MainActivity main;

    /** Notes the path of every request the server answers. */
    @SuppressWarnings("unchecked")
    @Before
    public void noteRequests() throws Exception {
        // The server's private route map is read by reflection. Only routes present at this point
        // are wrapped, so a request to a route added later would not be noted.
        Map<String, StubServer.Handler> routes = (Map<String, StubServer.Handler>) field(server, "routes");
        // The loop walks a copy of the entries, so putting the wrappers back does not alter the
        // collection being iterated.
        for (Map.Entry<String, StubServer.Handler> route : new ArrayList<>(routes.entrySet())) {
            StubServer.Handler handler = route.getValue();
            // The original handler is held in a local, so each wrapper records the path and then
            // delegates to its own route's handler.
            routes.put(route.getKey(), req -> {
                asked.add(req.path);
                return handler.handle(req);
            });
        }
    }

    /** The rows of every list on the screen, without the XListView's header and footer. */
    private static int rows(View view) {
        // Counts recursively over the view tree, adding the row count of each ListView that has an
        // adapter. For example, a screen holding one list of 3 rows and nothing else yields 3.
        int rows = 0;
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            rows += rows((ListView) view).getCount();
        }
        // A ListView is itself a ViewGroup, so its item views are walked too; they add to the
        // count only if they contain lists themselves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows += rows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the view of the first fragment of the given type the manager holds after the tab
     * click. It throws an AssertionError naming the type if there is none.
     */
    private View tab(int tab, Class<? extends Fragment> type) {
        click(main.findViewById(tab));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens the screen a view of the main screen starts and waits until it shows the teacher URL's answer. */
    private <T extends Activity> T visit(View row, Class<T> screen, String url) {
        // Clearing the log first lets next() find the start made by this click and not an older
        // one.
        drain(main);
        click(row);
        T opened = next(main, screen);
        // Waiting for both the URL and at least one row ensures that the teacher answer has
        // actually been shown, not merely requested.
        waitFor(url, () -> asked.contains(url) && rows(opened.getWindow().getDecorView()) > 0);
        return opened;
    }

    @Test
    public void theSharedScreensAskTheirTeacherUrlsAndShowTheAnswers() {
        loginTeacher();
        assertTrue(asked.contains("/teacher_login_url"));

        main = open(MainActivity.class);
        View home = tab(R.id.tab_home, IndexFragment.class);
        // The share request is awaited too, so it is already recorded when the paths are checked
        // at the end.
        waitFor("the home page", () -> "李明".equals(text(home, R.id.tv_orgname)) && home.findViewById(R.id.rl_state) != null
                && asked.contains("/teeachergetshare_url"));
        assertTrue(asked.contains("/teacher_index_url"));
        // In teacher mode the home page hides these two rows.
        assertEquals(View.GONE, home.findViewById(R.id.rl_pullad).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_teacher).getVisibility());
        click(home.findViewById(R.id.rl_head));
        // Only the start is checked; the step one and certification screens are not opened here.
        startedScreen(main, TeacherInfoOneActivity.class);
        click(home.findViewById(R.id.rl_state));
        startedScreen(main, TeacCertificationActivity.class);

        visit(home.findViewById(R.id.rl_order), OrderListActivity.class, "/order_teac_list");
        visit(home.findViewById(R.id.rl_course), CourseListActivity.class, "/teacher_course_list_url");
        visit(home.findViewById(R.id.rl_estimate), EstimatetActivity.class, "/getCommentTeacherTwoList");
        visit(home.findViewById(R.id.rl_student), MatesListActivity.class, "/getTeacStuList");
        visit(home.findViewById(R.id.rl_wallet), WalletActivity.class, "/teacher_wallet_url");

        // Check-in: the code screen finishes once the code is accepted and starts the course
        // screen. That screen's commit changes tv_check, and the expected text includes its
        // trailing space.
        drain(main);
        click(home.findViewById(R.id.rl_checkin));
        CheckinActivity checkin = next(main, CheckinActivity.class);
        type(checkin, R.id.et_code, "639027");
        click(checkin.findViewById(R.id.btn_commit));
        waitFor("the sign", checkin::isFinishing);
        CheckinCourseActivity sign = next(checkin, CheckinCourseActivity.class);
        click(sign.findViewById(R.id.btn_commit));
        waitFor("signed", () -> "已签到 ".equals(text(sign, R.id.tv_check)));
        assertTrue(asked.contains("/teacher_checkin_url") && asked.contains("/checkin_teac_course_url"));

        View timetable = tab(R.id.tab_course, MyCourseIndexFragment.class);
        waitFor("the timetable", () -> asked.contains("/teacher_get_mycourse") && rows(timetable) > 0);
        View notices = tab(R.id.tab_notice, NoticeFragment.class);
        waitFor("the notices", () -> asked.contains("/teacher_get_msg") && asked.contains("/teacher_get_msg_unreadnum")
                && rows(notices) > 0);
        View me = tab(R.id.tab_me, MeFragment.class);
        waitFor("the me page", () -> asked.contains("/getTeacMeFragment") && text(me, R.id.mefragment_top_username).length() > 0);
        click(me.findViewById(R.id.rel_head));
        startedScreen(main, TeacherInfoOneActivity.class);

        drain(main);
        click(me.findViewById(R.id.rel_updatePwd));
        SetPassWordActivity password = next(main, SetPassWordActivity.class);
        // The password screen's title differs in teacher mode.
        assertEquals("老师修改密码", text(password, R.id.org_data_title));
        type(password, R.id.phone_no, "13900000000");
        click(password.findViewById(R.id.get_code));
        waitFor("the code", () -> asked.contains("/getTeacFindPwdCode") && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        drain(main);
        click(me.findViewById(R.id.rel_email));
        BindEmailActivity email = next(main, BindEmailActivity.class);
        type(email, R.id.edit_email, "liming@example.com");
        type(email, R.id.edit_pwd, "123456");
        click(email.findViewById(R.id.send_txt));
        waitFor("the email bound", email::isFinishing);
        assertTrue(asked.contains("/getTeacBindEmail"));
        // The bound email must reach the teacher's account record on the server.
        assertEquals("liming@example.com", account().get("email"));

        // The pictures screen is opened directly with no intent, and it still has to request the
        // teacher URL.
        OrgPicsActivity pictures = open(OrgPicsActivity.class);
        waitFor("the pictures", () -> asked.contains("/teacher_orgpic_url") && text(pictures.getWindow().getDecorView(), R.id.tv_count).length() > 0);

        // Each assertion is labelled with its organisation path, so a failure names the URL that
        // was wrongly asked.
        for (String org : ORG_URLS) {
            assertFalse(org, asked.contains(org));
        }
    }
}
