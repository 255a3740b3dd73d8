/*
 * Drives the organisation certification screens against the stub server. The status screen loads
 * three statuses, and its rows open OrgCodeActivity or OrgPersonActivity. Each of those runs a
 * chooser dialog, then the camera or gallery, then the crop, then the upload; the test answers
 * each started activity by its request code (1 gallery, 2 camera, 3 crop). Results are read from
 * the server's org_auth entry for uid 1, its auth_uploads list and the latest toast. Other tests
 * stop the server or swap the picture folder for a plain file to reach the failure paths.
 */
package com.welravel.masterorg.profile;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welravel.masterorg.R;
import com.welravel.masterorg.user.ui.OrgCertificationActivity;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** Certification: the three statuses, a certificate through OrgCodeActivity, the legal person's photo. */
public class CertificationTest extends ProfileScreens {

    /**
     * Opens the status screen and returns once is_certifi_txt holds text, which marks the
     * statuses' arrival. Callers must log in first, because rows tapped before the statuses arrive
     * open nothing.
     */
    private OrgCertificationActivity certification() {
        OrgCertificationActivity screen = open(OrgCertificationActivity.class);
        waitFor("the statuses", () -> text(screen, R.id.is_certifi_txt).length() > 0);
        return screen;
    }

    @Test
    public void showsTheStatusesAndSubmitsACertificateFromTheCamera() throws Exception {
        login();
        OrgCertificationActivity screen = certification();
        // Each row shows a different status, so a mix-up between rows or status codes fails here.
        // The passed row shows its image and the not-yet-certified row hides it.
        assertEquals("审核通过", text(screen, R.id.is_certifi_txt));
        assertEquals("待审核", text(screen, R.id.is_code_txt));
        assertEquals("尚未认证", text(screen, R.id.is_ren_txt));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.is_certifi_img).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.is_ren_img).getVisibility());

        // Robolectric only records the started intent, so the test reopens OrgCodeActivity with it
        // by hand.
        click(screen.findViewById(R.id.rel_code));
        Intent toCode = shadowOf(screen).getNextStartedActivity();
        OrgCodeActivity code = open(OrgCodeActivity.class, toCode);
        assertEquals("机构代码认证", text(code, R.id.auth_title));
        assertEquals("待审核", text(code, R.id.status_txt));
        // A pending certificate keeps the resubmit button visible.
        assertEquals(View.VISIBLE, code.findViewById(R.id.resubmit).getVisibility());

        // pictures_txt leads to the camera (request 2). Its answer carries no data, as a camera
        // writing to its own output file does, and the crop (request 3) then hands back the
        // cropped picture.
        click(code.findViewById(R.id.frame_photo));
        clickDialog(R.id.pictures_txt);
        answer(code, started(code, 2), Activity.RESULT_OK, null);
        answer(code, started(code, 3), Activity.RESULT_OK, cropped());
        // The upload runs behind a loading dialog, so the dialog closing marks the upload's end
        // before resubmit is tapped.
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> upload = server.list("auth_uploads").get(0);
        click(code.findViewById(R.id.resubmit));
        waitFor("the submit", () -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The submit stores the upload's address in the org_auth entry and sets organization_res
        // to 1. The bytes check then ties that upload to the code.jpg file saved under myHead.
        Map<String, Object> auth = entry("org_auth", "1");
        assertEquals(upload.get("url"), auth.get("orgganization_authen_pic"));
        assertEquals(1, ((Number) auth.get("organization_res")).intValue());
        assertArrayEquals(bytes(myHead + "code.jpg"), bytes((String) upload.get("url")));
    }

    @Test
    public void theLegalPersonPhotoIsSubmittedAsSoonAsItIsUploaded() {
        login();
        OrgCertificationActivity screen = certification();
        // The photo row passes its title as an extra, which OrgPersonActivity shows as its own
        // title.
        click(screen.findViewById(R.id.rel_photo));
        Intent toPerson = shadowOf(screen).getNextStartedActivity();
        assertEquals("法人照片", toPerson.getStringExtra("title"));
        OrgPersonActivity person = open(OrgPersonActivity.class, toPerson);
        assertEquals("法人照片", text(person, R.id.title));

        // photo_txt leads to the gallery (request 1), and the crop must be asked for exactly the
        // picked address.
        click(person.findViewById(R.id.lay_sample));
        clickDialog(R.id.photo_txt);
        IntentForResult gallery = started(person, 1);
        answer(person, gallery, Activity.RESULT_OK, picked());
        IntentForResult crop = started(person, 3);
        assertEquals(picked().getData(), crop.intent.getData());
        answer(person, crop, Activity.RESULT_OK, cropped());
        // No button is tapped here: the crop's answer alone leads to the upload and the submit,
        // which sets legal_authen_res to 1.
        waitFor("the automatic submit", () -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((Number) entry("org_auth", "1").get("legal_authen_res")).intValue());

        // Pausing and resuming the status screen brings fresh statuses, so the person row turns to
        // pending and shows its image.
        getInstrumentation().callActivityOnPause(screen);
        getInstrumentation().callActivityOnResume(screen);
        waitFor("the new status", () -> "待审核".equals(text(screen, R.id.is_ren_txt)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.is_ren_img).getVisibility());
    }

    @Test
    public void aSubmitWithoutAnUploadIsRefusedByTheServer() {
        login();
        // Opened directly with status 0, the screen shows submit_photo. The entry is copied first
        // so the test can prove the refused submit changed nothing.
        OrgCodeActivity code = open(OrgCodeActivity.class, new Intent().putExtra("title", "营业执照认证").putExtra("status", 0));
        assertEquals(View.VISIBLE, code.findViewById(R.id.submit_photo).getVisibility());
        Map<String, Object> before = new HashMap<>(entry("org_auth", "1"));
        click(code.findViewById(R.id.submit_photo));
        // Any toast ends the wait, and the text is checked after it.
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, entry("org_auth", "1"));
    }

    @Test
    public void rowsTappedBeforeTheStatusesArriveOpenNothing() {
        login();
        // With the server stopped the statuses never arrive, and taps on all three rows start no
        // screen.
        server.stop();
        OrgCertificationActivity screen = open(OrgCertificationActivity.class);
        click(screen.findViewById(R.id.rel_certifi));
        click(screen.findViewById(R.id.rel_code));
        click(screen.findViewById(R.id.rel_photo));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPictureThatCannotBeSavedIsNotSent() throws Exception {
        login();
        // a file holds the name of the folder the picture is saved in
        Files.delete(Paths.get(myHead));
        Files.createFile(Paths.get(myHead));
        // The failure toast is checked right after the crop's answer, with no wait for any server
        // answer.
        OrgPersonActivity person = open(OrgPersonActivity.class, new Intent().putExtra("title", "法人照片"));
        click(person.findViewById(R.id.lay_sample));
        clickDialog(R.id.photo_txt);
        answer(person, started(person, 1), Activity.RESULT_OK, picked());
        answer(person, started(person, 3), Activity.RESULT_OK, cropped());
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCropAnsweredAfterTheScreenWasRecreatedIsStillSubmitted() {
        login();
        // Built through its own controller so the activity can be recreated between the crop
        // request and its answer. The finally block ends that activity's lifecycle whatever the
        // outcome.
        ActivityController<OrgPersonActivity> person = Robolectric.buildActivity(OrgPersonActivity.class,
                new Intent().putExtra("title", "法人照片")).setup();
        try {
            click(person.get().findViewById(R.id.lay_sample));
            clickDialog(R.id.photo_txt);
            answer(person.get(), started(person.get(), 1), Activity.RESULT_OK, picked());
            IntentForResult crop = started(person.get(), 3);
            // The new instance receives the crop result for a request the old instance made, and
            // the submit must still go through.
            person.recreate();
            answer(person.get(), crop, Activity.RESULT_OK, cropped());
            waitFor("the automatic submit", () -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, ((Number) entry("org_auth", "1").get("legal_authen_res")).intValue());
        } finally {
            person.pause().stop().destroy();
        }
    }

    @Test
    public void anUploadWithTheServerDownSaysSo() {
        login();
        OrgCodeActivity code = open(OrgCodeActivity.class, new Intent().putExtra("title", "营业执照认证").putExtra("status", 0));
        // The server stops only after the screen has opened, so only the upload fails. The
        // expected text ends in an ASCII exclamation mark, unlike the full-width one of the
        // refused submit.
        server.stop();
        click(code.findViewById(R.id.frame_photo));
        clickDialog(R.id.pictures_txt);
        answer(code, started(code, 2), Activity.RESULT_OK, null);
        answer(code, started(code, 3), Activity.RESULT_OK, cropped());
        waitFor("the failure", () -> "上传失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
