/*
 * Tests the teacher's two profile steps against the stub server. stepOne logs in and waits until
 * the profile has loaded. submit clears the old starts and toasts, clicks go, and waits for either
 * a new start or a toast. The tests fill each field through its dialog or picker screen and feed
 * the picker's result back by hand. They then check the values the server stored and the screen
 * that is started next, as well as the empty-name refusal and a load failure.
 */
package com.welravel.masterorg.teacherinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.info.ui.MapGeoActivity;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoDegreeActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoFoersActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoTwoActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoTwoAnActivity;
import com.welravel.masterorg.user.ui.OrgDataAddressActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The teacher's profile in two steps, as the teacher account with the teacher flag set. */
public class TeacherProfileTest extends TeacherScreens {

    private TeacherInfoOneActivity stepOne() {
        loginTeacher();
        TeacherInfoOneActivity one = open(TeacherInfoOneActivity.class);
        // The real name is the last of the loaded fields the tests rely on, so seeing it means the
        // profile data has arrived.
        waitFor("the profile", () -> "李明".equals(text(one, R.id.real_name_txt)));
        return one;
    }

    private void submit(TeacherInfoOneActivity one) {
        // Clearing the earlier starts and toasts stops a leftover one from satisfying the wait. A
        // start means the submit was accepted; a toast means it was refused or failed.
        drain(one);
        ShadowToast.reset();
        click(one.findViewById(R.id.btn_go));
        waitFor("the answer", () -> shadowOf(one).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void stepOneLoadsTakesADegreeBirthdayAndAvatarAndSubmitsThenOpensStepTwo() throws Exception {
        TeacherInfoOneActivity one = stepOne();
        assertEquals("李老师", text(one, R.id.nick_name_txt));
        assertEquals("男", text(one, R.id.teac_sex_txt));
        assertEquals("1988-05-12", text(one, R.id.teac_birthday_txt));
        assertEquals("本科", text(one, R.id.teac_region_txt));

        click(one.findViewById(R.id.rel_region));
        // The degree row starts its list with request code 4.
        IntentForResult toDegree = started(one, 4);
        TeacherInfoDegreeActivity degrees = open(TeacherInfoDegreeActivity.class, toDegree.intent);
        assertEquals("选择学历", text(degrees, R.id.title));
        assertEquals(5, ((ListView) degrees.findViewById(R.id.teacher_info_lv)).getAdapter().getCount());
        // Picking position 3 is expected to show "硕士" and to reach the server later as degree_id
        // "4".
        clickRow(degrees, R.id.teacher_info_lv, 3);
        answer(one, toDegree, degrees);
        assertEquals("硕士", text(one, R.id.teac_region_txt));

        click(one.findViewById(R.id.rel_birthday));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_birth)).updateDate(1990, 2, 7);
        clickDialog(R.id.save_tme);
        assertEquals("1990-3-7", text(one, R.id.teac_birthday_txt));

        // The old avatar URL is kept so the wait below can tell when the upload has replaced it.
        Object oldAvatar = account().get("avatar");
        click(one.findViewById(R.id.teac_icon_rel));
        clickDialog(R.id.photo_txt);
        answer(one, started(one, 1), Activity.RESULT_OK, picked());
        IntentForResult crop = started(one, 3);
        // The crop must be started on the very image the gallery returned.
        assertEquals(picked().getData(), crop.intent.getData());
        answer(one, crop, Activity.RESULT_OK, cropped());
        waitFor("the avatar upload", () -> !oldAvatar.equals(account().get("avatar")));
        // The new avatar's bytes must match head.jpg in myHead, the folder TeacherScreens points
        // the screen's path field at.
        assertArrayEquals(bytes(myHead + "head.jpg"), bytes((String) account().get("avatar")));

        type(one, R.id.teac_school_txt, "首都师范大学");
        submit(one);
        Map<String, Object> info = teacher("teacher_info");
        assertEquals("男", info.get("sex"));
        assertEquals("4", info.get("degree_id"));
        assertEquals("1990-3-7", info.get("birthday"));
        assertEquals("首都师范大学", info.get("college"));
        Intent toTwo = startedScreen(one, TeacherInfoTwoActivity.class);
        // Step two receives the whole profile as a serializable extra.
        assertEquals("李明", ((TeacherInfo) toTwo.getSerializableExtra("teacherInfo")).getName());
    }

    @Test
    public void aSexPickedAgainIsSentAsItsCodeAndAnEmptyNameIsRefused() {
        TeacherInfoOneActivity one = stepOne();
        click(one.findViewById(R.id.rel_sex));
        clickDialog(R.id.teac_add_girl);
        assertEquals("女", text(one, R.id.teac_sex_txt));
        // An empty real name must be refused with a toast and no start.
        type(one, R.id.real_name_txt, "");
        submit(one);
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).peekNextStartedActivity());

        type(one, R.id.real_name_txt, "李明华");
        submit(one);
        assertEquals("女", teacher("teacher_info").get("sex"));
        // The degree was never changed here, so the loaded degree_id "3" is sent back unchanged.
        assertEquals("3", teacher("teacher_info").get("degree_id"));
        // The submitted name also updates the account record, not only teacher_info.
        assertEquals("李明华", account().get("name"));
    }

    @Test
    public void stepOneSaysSoWhenItsDataCannotBeLoaded() {
        loginTeacher();
        // With the server stopped before the screen opens, the initial load fails and shows the
        // timeout toast.
        server.stop();
        open(TeacherInfoOneActivity.class);
        waitFor("the failure", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stepTwoTakesEachFieldFromItsScreenAndSubmitsThenOpensTheCertification() {
        TeacherInfoOneActivity one = stepOne();
        // An unchanged step one is submitted only to reach step two.
        submit(one);
        TeacherInfoTwoActivity two = next(one, TeacherInfoTwoActivity.class);
        assertEquals("5-10年", text(two, R.id.teac_firstnum_txt));
        assertEquals("星辰艺术培训中心", text(two, R.id.teac_unit_txt));
        assertEquals("北京市 北京市 海淀区中关村大街27号", text(two, R.id.teac_address_txt));
        assertEquals("已上传4张照片", text(two, R.id.teac_photo_txt));

        click(two.findViewById(R.id.rel_teac_introduce));
        // Each row uses its own request code: introduction 1, traits 2, address 3, map 4 and
        // seniority 5.
        IntentForResult toIntroduce = started(two, 1);
        TeacherInfoTwoAnActivity introduce = open(TeacherInfoTwoAnActivity.class, toIntroduce.intent);
        assertEquals("自我介绍", text(introduce, R.id.org_data_title));
        assertEquals("从事少儿钢琴教学多年，注重兴趣培养。", text(introduce, R.id.org_data_content));
        type(introduce, R.id.org_data_content, "钢琴十级，教学八年。");
        click(introduce.findViewById(R.id.btn_determine));
        answer(two, toIntroduce, introduce);
        assertEquals("钢琴十级，教学八年。", text(two, R.id.teac_introduce_txt));

        click(two.findViewById(R.id.rel_teac_firstnum));
        IntentForResult toSeniority = started(two, 5);
        TeacherInfoDegreeActivity seniorities = open(TeacherInfoDegreeActivity.class, toSeniority.intent);
        assertEquals("选择教龄", text(seniorities, R.id.title));
        // Picking position 2 is expected to show "1-3年" and to reach the server as seniority_id
        // "2".
        clickRow(seniorities, R.id.teacher_info_lv, 2);
        answer(two, toSeniority, seniorities);
        assertEquals("1-3年", text(two, R.id.teac_firstnum_txt));

        click(two.findViewById(R.id.rel_teac_trait));
        IntentForResult toTraits = started(two, 2);
        TeacherInfoFoersActivity traits = open(TeacherInfoFoersActivity.class, toTraits.intent);
        type(traits, R.id.teacher_info_fores, "风趣幽默");
        click(traits.findViewById(R.id.btn_ok));
        answer(two, toTraits, traits);
        assertEquals("风趣幽默", text(two, R.id.teac_trait_txt));

        click(two.findViewById(R.id.rel_teac_address));
        IntentForResult toAddress = started(two, 3);
        // The address screen receives the current region id. Only the street is edited, so the
        // saved region_id stays "110108".
        assertEquals("110108", toAddress.intent.getStringExtra("region_id"));
        OrgDataAddressActivity address = open(OrgDataAddressActivity.class, toAddress.intent);
        assertEquals("北京市 北京市 海淀区", text(address, R.id.region_txt));
        assertEquals("中关村大街27号", text(address, R.id.address_txt));
        type(address, R.id.address_txt, "中关村大街1号");
        click(address.findViewById(R.id.save_txt));
        answer(two, toAddress, address);
        // The shown address is the space-separated region text followed directly by the street.
        assertEquals("北京市 北京市 海淀区中关村大街1号", text(two, R.id.teac_address_txt));

        click(two.findViewById(R.id.rel_teac_ares));
        IntentForResult toMap = started(two, 4);
        MapGeoActivity map = open(MapGeoActivity.class, toMap.intent);
        type(map, R.id.geo_latitude, "39.908722");
        type(map, R.id.geo_longitude, "116.459930");
        click(map.findViewById(R.id.btn_ok));
        // The map screen must have finished before its result is handed back, because answer()
        // asserts that the picker is finishing.
        waitFor("the map's answer", map::isFinishing);
        answer(two, toMap, map);

        click(two.findViewById(R.id.rel_teac_phoot));
        // The photos row starts the pictures screen without a result, and that screen must show
        // the same count of 4.
        OrgPicsActivity pics = next(two, OrgPicsActivity.class);
        waitFor("the teacher's pictures", () -> "已上传4张".equals(text(pics, R.id.tv_count)));

        // Go both saves step two and starts the certification screen; the stored values are
        // checked once the start has been seen.
        clickToStart(two, R.id.btn_go, TeacCertificationActivity.class);
        Map<String, Object> info = teacher("teacher_info");
        assertEquals("钢琴十级，教学八年。", info.get("introduce"));
        assertEquals("2", info.get("seniority_id"));
        assertEquals("风趣幽默", info.get("teaching_fortes"));
        assertEquals("110108", info.get("region_id"));
        assertEquals("中关村大街1号", info.get("address"));
        assertEquals("39.908722", info.get("latitude"));
        assertEquals("116.459930", info.get("longitude"));
    }
}
