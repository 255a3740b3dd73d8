/*
 * Drives the organisation profile's second step against the stub server. The first test checks the
 * loaded texts and picture counts, then edits the introduction in its editor screen and feeds the
 * editor's result back. It also answers the banner picker with a size, checks that the atlas
 * screen is started, types the traffic text and submits. The second test stops the server before
 * submitting and expects a timeout toast with the screen left open.
 */
package com.welravel.masterorg.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welravel.masterorg.R;
import com.welravel.masterorg.user.ipresenterimpl.OrgPicsActicityPresenterImpl;
import com.welravel.masterorg.user.ui.OrgDataTwoActivity;
import com.welravel.masterorg.user.ui.OrgDataTwoAnActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Profile step 2: the texts, the banner and atlas counts, the submit and the home page reload. */
public class ProfileStepTwoTest extends ProfileScreens {

    @Test
    public void editsTheTextsCountsThePicturesAndSubmits() {
        login();
        OrgDataTwoActivity two = open(OrgDataTwoActivity.class);
        // The texts arrive asynchronously, so the count checks below wait until the introduction
        // has been filled.
        waitFor("step two", () -> text(two, R.id.org_introduce_txt).length() > 0);
        assertEquals("专职教师8名，均毕业于广州美术学院等专业院校。", text(two, R.id.org_teac_num_txt));
        assertEquals("已上传1张", text(two, R.id.rel_org_banner_txt));
        assertEquals("已上传2张", text(two, R.id.rel_org_atlas_txt));

        click(two.findViewById(R.id.rel_org_introduce));
        // The introduction row starts its editor for a result with request code 1. Robolectric
        // only logs the start, so the test opens the editor itself from the logged intent.
        IntentForResult edit = started(two, 1);
        assertEquals("机构介绍", edit.intent.getStringExtra("title"));
        OrgDataTwoAnActivity editor = open(OrgDataTwoAnActivity.class, edit.intent);
        assertEquals("阳光艺术培训中心成立于2008年，专注少儿美术与书法教育。", text(editor, R.id.org_data_content));
        type(editor, R.id.org_data_content, "专注少儿美术教育十余年。");
        click(editor.findViewById(R.id.btn_determine));
        // The editor's recorded result code and intent are handed back to step two as if the
        // editor had closed. That is the only way the typed text reaches org_introduce_txt.
        answer(two, edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("专注少儿美术教育十余年。", text(two, R.id.org_introduce_txt));

        click(two.findViewById(R.id.rel_org_banner));
        IntentForResult banners = started(two, 4);
        assertEquals(OrgPicsActicityPresenterImpl.BANNER, banners.intent.getIntExtra("isvideo", -1));
        // The banner picker's answer is result code 1 with only a "size" extra of "3", which step
        // two shows as the count text checked next.
        answer(two, banners, 1, new Intent().putExtra("size", "3"));
        assertEquals("已上传3张图片", text(two, R.id.rel_org_banner_txt));
        click(two.findViewById(R.id.rel_org_atlas));
        assertEquals(OrgPicsActivity.class.getName(), started(two, 5).intent.getComponent().getClassName());

        type(two, R.id.rel_org_traffic_txt, "地铁3号线珠江新城站");
        Events events = events();
        click(two.findViewById(R.id.btn_submit));
        // Finishing is taken as the sign that the save succeeded; the stored profile is then read
        // from the server state under key "1".
        waitFor("step two saved", two::isFinishing);
        Map<String, Object> profile = entry("profiles", "1");
        assertEquals("专注少儿美术教育十余年。", profile.get("introduce"));
        assertEquals("地铁3号线珠江新城站", profile.get("traffic"));
        assertTrue(events.posted.contains("1"));
    }

    @Test
    public void aSubmitWithTheServerDownSaysSoAndStays() {
        login();
        OrgDataTwoActivity two = open(OrgDataTwoActivity.class);
        waitFor("step two", () -> text(two, R.id.org_introduce_txt).length() > 0);
        // With the server stopped the submit cannot succeed, so the screen must show the timeout
        // toast and must not finish.
        server.stop();
        click(two.findViewById(R.id.btn_submit));
        waitFor("the failure", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
    }
}
