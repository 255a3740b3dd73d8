/*
 * Tests the teacher's certification screen and the shared upload screens its rows start. The first
 * test uploads a teacher certificate and an identity picture, playing the gallery and crop itself.
 * It then checks the server's auth record against the recorded uploads and the files written to
 * the myHead folder. The second test walks both profile steps into the certification screen and
 * checks that btn_go refuses while the identity is not passed. After the server's status changes,
 * the same click closes all three screens and posts one home refresh event.
 */
package com.welravel.masterorg.teacherinfo;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoTwoActivity;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The teacher's certification: its rows lead to the shared upload screens; btn_go ends the profile. */
public class TeacherCertificationTest extends TeacherScreens {

    /** The screen a row opens; rows do nothing until the statuses have come, so this also waits for them. */
    private Intent row(TeacCertificationActivity screen, int id) {
        // Older starts are cleared first so that one of them cannot be mistaken for the row's
        // start.
        drain(screen);
        waitFor("the statuses", () -> {
            // The click is repeated on each check of the condition until a start appears. peek
            // leaves that start logged, so the get below can still take it.
            click(screen.findViewById(id));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks a picture from the gallery on a screen's photo dialog and returns the system crop's answer. */
    private void pickAndCrop(Activity screen) {
        clickDialog(R.id.photo_txt);
        // The crop is only started once the gallery's answer arrives (gallery request code 1, crop
        // request code 3), so the two answers must come in this order.
        answer(screen, started(screen, 1), Activity.RESULT_OK, picked());
        answer(screen, started(screen, 3), Activity.RESULT_OK, cropped());
    }

    @Test
    public void eachRowOpensItsUploadScreenAndWhatIsUploadedGoesToReview() throws Exception {
        loginTeacher();
        TeacCertificationActivity screen = open(TeacCertificationActivity.class);

        OrgCodeActivity degree = open(OrgCodeActivity.class, row(screen, R.id.layout_region_auth));
        assertEquals("学历认证", text(degree, R.id.auth_title));
        assertEquals("审核通过", text(degree, R.id.status_txt));
        // The degree is already passed on the server, so its screen offers a resubmit.
        assertEquals(View.VISIBLE, degree.findViewById(R.id.resubmit).getVisibility());
        assertEquals("专业资质认证", row(screen, R.id.layout_qualification).getStringExtra("title"));

        OrgCodeActivity certificate = open(OrgCodeActivity.class, row(screen, R.id.teacher_auth));
        assertEquals("教师证认证", text(certificate, R.id.auth_title));
        // The certificate has not been sent yet, so the status line asks the user to check and
        // submit.
        assertEquals("确认信息正确后,请提交审核", text(certificate, R.id.status_txt));
        click(certificate.findViewById(R.id.frame_photo));
        pickAndCrop(certificate);
        // The dialog showing right after the crop is taken as the upload's. The submit waits for
        // it to close because the check below expects the submitted picture to be the uploaded
        // one.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !uploading.isShowing());
        click(certificate.findViewById(R.id.submit_photo));
        waitFor("the submit", () -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> auth = teacher("teacher_auth");
        // The record must hold status 1 and the URL of the first recorded upload. The bytes at
        // that URL must match the code.jpg file the screen wrote into the test's myHead folder.
        assertEquals(1, ((Number) auth.get("teacher_certificate_res")).intValue());
        assertEquals(server.list("auth_uploads").get(0).get("url"), auth.get("teacher_certificate_authen_pic"));
        assertArrayEquals(bytes(myHead + "code.jpg"), bytes((String) auth.get("teacher_certificate_authen_pic")));

        OrgPersonActivity identity = open(OrgPersonActivity.class, row(screen, R.id.layout_identity));
        assertEquals("身份认证", text(identity, R.id.title));
        click(identity.findViewById(R.id.lay_sample));
        pickAndCrop(identity);
        // The identity screen needs no submit click after the crop. The test just waits for the
        // server's identity status to become 1, then checks that the picture is the second
        // recorded upload.
        waitFor("the identity in review", () -> Integer.valueOf(1).equals(
                ((Number) teacher("teacher_auth").get("identity_res")).intValue()));
        assertEquals(server.list("auth_uploads").get(1).get("url"), teacher("teacher_auth").get("identity_authen_pic"));
    }

    @Test
    public void goClosesBothProfileStepsOnlyOnceTheIdentityIsInReviewOrPassed() {
        loginTeacher();
        TeacherInfoOneActivity one = open(TeacherInfoOneActivity.class);
        waitFor("the profile", () -> "李明".equals(text(one, R.id.real_name_txt)));
        // Each step is opened by hand from the intent its btn_go started, so step one, step two
        // and the certification screen are all alive at once.
        TeacherInfoTwoActivity two = open(TeacherInfoTwoActivity.class, clickToStart(one, R.id.btn_go, TeacherInfoTwoActivity.class));
        TeacCertificationActivity screen = open(TeacCertificationActivity.class,
                clickToStart(two, R.id.btn_go, TeacCertificationActivity.class));
        // Called only to wait for the statuses to arrive; the identity screen it starts is never
        // opened.
        row(screen, R.id.layout_identity);
        click(screen.findViewById(R.id.btn_go));
        assertEquals("身份尚未认证,请先认证", ShadowToast.getTextOfLatestToast());
        // A refused go must leave every step of the profile open.
        assertFalse(one.isFinishing() || two.isFinishing() || screen.isFinishing());

        // The server's status is changed directly, and the pause and resume give the screen the
        // chance to ask for the statuses again.
        teacher("teacher_auth").put("identity_res", 2);
        getInstrumentation().callActivityOnPause(screen);
        getInstrumentation().callActivityOnResume(screen);
        Events events = new Events();
        // The listener is registered only around the clicks and removed in finally, so a failing
        // wait does not leave it on the default bus.
        EventBus.getDefault().register(events);
        try {
            // Clicks made before the new statuses arrive would only repeat the toast, so go is
            // clicked until the screen finishes.
            waitFor("the statuses again", () -> {
                click(screen.findViewById(R.id.btn_go));
                return screen.isFinishing();
            });
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(one.isFinishing() && two.isFinishing());
        // Exactly one event, the home page refresh, must have been posted.
        assertEquals(List.of("刷新首页"), events.posted);
    }
}
