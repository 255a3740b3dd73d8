/*
 * Tests profile step 1 against the stub server: the loaded fields, the clear buttons, the avatar
 * taken by camera or gallery and cropped, and the edits stored when the step is left for step 2.
 * stepOne() logs in and returns only after both the profile and the region tables have loaded. The
 * avatar tests answer the camera (request 2), gallery (request 1) and crop (request 3) in turn. A
 * finished upload shows up as the home-page refresh event being posted. Saved values are read from
 * the server's profiles and accounts entries for uid 1.
 */
package com.welravel.masterorg.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.user.ui.OrgDataOneActivity;
import com.welravel.masterorg.user.ui.OrgDataTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Profile step 1: load, clear buttons, avatar, and the step's edits sent when it is left. */
public class ProfileStepOneTest extends ProfileScreens {

    private OrgDataOneActivity stepOne() {
        login();
        OrgDataOneActivity one = open(OrgDataOneActivity.class);
        // the region tables' answer closes the loading dialog too, so it must come before a submit's
        waitFor("the profile and the region tables", () -> text(one, R.id.org_name_txt).length() > 0
                && MasterOrgApplication.newInstance().isAddress());
        return one;
    }

    @Test
    public void loadsTheProfileAndSendsTheEditsWhenTheStepIsLeft() {
        OrgDataOneActivity one = stepOne();
        assertEquals("阳光艺术培训中心", text(one, R.id.org_name_txt));
        assertEquals("阳光艺术", text(one, R.id.brand_name_txt));
        assertEquals("contact@sunart.example", text(one, R.id.email_txt));
        assertEquals("020-38861234", text(one, R.id.phone_txt));
        // the region's name, not its id, before the address
        assertEquals("广东省 广州市 天河区天河路208号粤海天河城大厦12楼", text(one, R.id.address_txt));

        // Two fields are changed, then btn_go starts step 2 with the coordinates passed as string
        // extras.
        type(one, R.id.org_name_txt, "阳光艺术教育中心");
        type(one, R.id.phone_txt, "020-38860000");
        click(one.findViewById(R.id.btn_go));
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(OrgDataTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("23.125178", next.getStringExtra("latitude"));

        Map<String, Object> profile = entry("profiles", "1");
        // the server stores the region and coordinates after the phone: wait for its answer, which closes the loading dialog
        waitFor("step one saved", () -> "020-38860000".equals(profile.get("phone"))
                && field(field(one, "presenter"), "progressDialog") == null);
        // The name is stored in the account and the rest in the profile. region_id keeps the id,
        // while the screen showed the region's name.
        assertEquals("阳光艺术教育中心", account("1").get("name"));
        assertEquals("440106", profile.get("region_id"));
        assertEquals("阳光艺术", profile.get("brandName"));
        assertEquals("113.280637", profile.get("longitude"));
    }

    @Test
    public void clearButtonsShowForTheTappedFieldAndEmptyIt() {
        OrgDataOneActivity one = stepOne();
        // Each field has its own clear button, shown only while that field was the last one
        // tapped. The email's clear button empties the email alone.
        View nameClear = one.findViewById(R.id.org_name_rel);
        click(one.findViewById(R.id.org_name_txt));
        assertEquals(View.VISIBLE, nameClear.getVisibility());
        click(one.findViewById(R.id.email_txt));
        assertEquals(View.GONE, nameClear.getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.email_rel).getVisibility());
        click(one.findViewById(R.id.email_rel));
        assertEquals("", text(one, R.id.email_txt));
        assertEquals("阳光艺术培训中心", text(one, R.id.org_name_txt));
    }

    @Test
    public void cameraPictureIsCroppedUploadedAndTheHomePageReloads() throws Exception {
        OrgDataOneActivity one = stepOne();
        Events events = events();
        Object oldAvatar = account("1").get("avatar");
        // pictures_txt takes the camera route. The camera's answer carries no data, and the crop
        // is then asked for head.jpg in the picture folder, with an output width of 150.
        click(one.findViewById(R.id.rel_user_head));
        clickDialog(R.id.pictures_txt);
        IntentForResult camera = started(one, 2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        answer(one, camera, Activity.RESULT_OK, null);

        IntentForResult crop = started(one, 3);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(crop.intent.getData().getPath().endsWith("/head.jpg"));
        assertEquals(150, crop.intent.getIntExtra("outputX", 0));
        answer(one, crop, Activity.RESULT_OK, cropped());
        // A crop answer that carries the picture closes the chooser dialog at once, before the
        // upload ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The upload is finished once the refresh event is posted. The account's avatar then
        // differs from before, and its bytes match head.jpg.
        waitFor("the avatar upload", () -> events.posted.contains("刷新首页"));
        String avatar = (String) account("1").get("avatar");
        assertNotEquals(oldAvatar, avatar);
        assertArrayEquals(bytes(myHead + "head.jpg"), bytes(avatar));
    }

    @Test
    public void galleryPictureGoesToTheCropAndACancelledPickClosesTheDialog() {
        OrgDataOneActivity one = stepOne();
        click(one.findViewById(R.id.rel_user_head));
        clickDialog(R.id.photo_txt);
        IntentForResult gallery = started(one, 1);
        // The gallery is asked for the external image store, and the crop for the picked address
        // with return-data set.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        answer(one, gallery, Activity.RESULT_OK, picked());
        IntentForResult crop = started(one, 3);
        assertEquals(picked().getData(), crop.intent.getData());
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
        // a crop app that hands back only the picture's address leaves the screen as it was
        answer(one, crop, Activity.RESULT_OK, picked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A cancelled gallery pick closes the chooser that was still open.
        click(one.findViewById(R.id.rel_user_head));
        clickDialog(R.id.photo_txt);
        answer(one, started(one, 1), Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
