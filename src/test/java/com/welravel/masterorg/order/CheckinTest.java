/*
 * Drives the check-in flow against the stub server's checkins table. The enter helper opens
 * CheckinActivity, types a code and presses commit. A known code makes that screen finish and
 * start CheckinCourseActivity, which the test opens from the recorded Intent. There it checks the
 * student, course, teacher, time, teaching years and rating. Committing there sets the server
 * record's is_valid and switches the screen to its signed state. The other tests cover a blank
 * code, an unknown code and a server failure on commit.
 */
package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.welravel.masterorg.R;
import com.welravel.masterorg.order.ui.CheckinActivity;
import com.welravel.masterorg.order.ui.CheckinCourseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Check-in: a code opens the sign with its student, course and teacher; commit marks it. */
public class CheckinTest extends OrderScreens {

    /**
     * Returns the screen even when the code is refused, so callers can check that no next activity
     * was started.
     */
    private CheckinActivity enter(String code) {
        CheckinActivity screen = open(CheckinActivity.class);
        type(screen, R.id.et_code, code);
        click(screen.findViewById(R.id.btn_commit));
        return screen;
    }

    /**
     * Fails the test at once when no record has this captcha, instead of handing back null.
     */
    private Map<String, Object> sign(String captcha) {
        Map<String, Object> sign = find("checkins", "captcha", captcha);
        if (sign == null) {
            throw new AssertionError("no check-in " + captcha);
        }
        return sign;
    }

    @Test
    public void aCodeOpensItsSignAndCommitMarksItSigned() {
        login();
        CheckinActivity screen = enter("482913");
        waitFor("the sign", screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckinCourseActivity.class.getName(), next.getComponent().getClassName());

        CheckinCourseActivity sign = open(CheckinCourseActivity.class, next);
        // The status text carries a trailing space in both the unsigned and the signed state, so
        // every comparison keeps it.
        assertEquals("未签到 ", text(sign, R.id.tv_check));
        assertEquals("刘思琪", text(sign, R.id.tv_studentname));
        assertEquals("少儿钢琴启蒙", text(sign, R.id.course_name));
        assertEquals("李明", text(sign, R.id.course_teacher_name));
        assertEquals("2016-06-08 10:00:00", text(sign, R.id.course_money_num));
        assertEquals("8年教龄", text(sign, R.id.tv_year));
        RatingBar rating = sign.findViewById(R.id.ratingbar_Indicator_course);
        assertEquals(5, rating.getNumStars());
        assertEquals(5f, rating.getRating(), 0f);

        // After the commit, the button hides, the ll block shows, and the server record's is_valid
        // becomes 1.
        click(sign.findViewById(R.id.btn_commit));
        waitFor("signed", () -> "已签到 ".equals(text(sign, R.id.tv_check)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sign.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll).getVisibility());
        // is_valid is read through Number, so whatever numeric type the server map holds compares
        // as an int.
        assertEquals(1, ((Number) sign("482913").get("is_valid")).intValue());
    }

    @Test
    public void anEmptyCodeIsRefusedAndAnUnknownOneGetsTheServersMessage() {
        login();
        // A code of only spaces is refused at once, with no waiting. The refusal toast shows and
        // no next screen is started.
        CheckinActivity empty = enter("  ");
        assertEquals("请输入签到码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        CheckinActivity unknown = enter("000000");
        waitFor("the server's answer", () -> "签到码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code keeps the user on the entry screen: it neither finishes nor starts
        // anything.
        assertTrue(!unknown.isFinishing() && shadowOf(unknown).getNextStartedActivity() == null);
    }

    @Test
    public void aCommitThatTheServerFailsIsAnswered() {
        login();
        CheckinActivity screen = enter("482913");
        waitFor("the sign", screen::isFinishing);
        CheckinCourseActivity sign = open(CheckinCourseActivity.class, shadowOf(screen).getNextStartedActivity());
        // The commit endpoint throws. Toasts are counted before the click so the test can wait for
        // exactly one more, whatever its text, and then see the status unchanged.
        server.on("/checkin_course_url", req -> {
            throw new IllegalStateException("server error");
        });
        int toasts = ShadowToast.shownToastCount();
        click(sign.findViewById(R.id.btn_commit));
        waitFor("the failure's toast", () -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("未签到 ", text(sign, R.id.tv_check));
    }
}
