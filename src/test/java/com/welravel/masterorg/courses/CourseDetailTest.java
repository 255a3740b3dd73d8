/*
 * Opens CouseDetailActivity with an "id" extra and checks what it renders from the server's course
 * data: title, teacher, first review, periods, class types and the price options. The scroll view
 * turning visible is taken as the sign that the detail has loaded. rl_empty is the failure
 * placeholder, and a tap on it retries. Every test logs in first, and the last one adds a course
 * to the server's list while the screen is open.
 */
package com.welravel.masterorg.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.courses.ui.CouseDetailActivity;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The course detail (CouseDetailActivity with "id") against the stand-in server. */
public class CourseDetailTest extends CourseScreens {

    /**
     * Builds the activity through setup() with the course id as a string extra; the tests use ids
     * 1 and 4 and the unknown 999.
     */
    private CouseDetailActivity open(String id) {
        return Robolectric.buildActivity(CouseDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private void waitLoaded(CouseDetailActivity a) {
        waitFor("the detail", () -> a.findViewById(R.id.course_detail_scrollview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDetailShowsTheCourseTeacherReviewPeriodsSubCoursesAndPrices() {
        login();
        CouseDetailActivity a = open("1");
        waitLoaded(a);
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("少儿钢琴启蒙", text(a, R.id.course_detail_title_textview));
        assertEquals("李明", text(a, R.id.course_teac_name));
        assertEquals("机构老师", text(a, R.id.is_school_teac));
        assertEquals("3项认证", text(a, R.id.course_teac_auth));
        assertEquals("2条评论", text(a, R.id.mComment_num));
        assertEquals("李老师很有耐心，孩子越来越喜欢弹琴了。", text(a, R.id.course_comment_teac_content));
        assertEquals("好评", text(a, R.id.course_comment_state));

        ListView periods = (ListView) a.findViewById(R.id.course_detail_list_view);
        // Course 1 has two periods, and the first row's text1 joins the period number and its
        // title.
        assertEquals(2, periods.getAdapter().getCount());
        assertEquals("第1课时 认识琴键", text(periods.getAdapter().getView(0, null, periods), android.R.id.text1));
        // The period list ends with a load-more label instead of showing every period.
        assertEquals("展开更多", text(a, R.id.mLoad_listView));

        assertEquals("一对一", text(a, R.id.mFree_txt));
        assertEquals("体验课", text(a, R.id.mSingle_txt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mSingle_txt).getVisibility());
        // Only the class types the course offers are shown, so the five-class label stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.mFive_class_txt).getVisibility());

        // the hour and price options (period_select)
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_hour_one).getVisibility());
        assertEquals("1课时", text(a, R.id.mOneHour));
        assertEquals("10课时", text(a, R.id.mTenHour));
        assertEquals("(9折)", text(a, R.id.mTenHourDis));
        assertEquals("(8折)", text(a, R.id.mCustomDis));
        // Course 1's options fill only the first row of hour choices, so the second row stays
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_hour_two).getVisibility());
        // Here the total carries a currency sign and two decimals, unlike the raw total shown when
        // a course has no period options.
        assertEquals("￥150.00", text(a, R.id.course_detail_item_total_price));
    }

    @Test
    public void theReviewLinkNamesTheTeacherAndTheShareLinkCarriesTheInviteCode() {
        login();
        // The invite code is set on the application before the screen opens, so the share text
        // built later can include it.
        MasterOrgApplication.newInstance().inviteCode = "YG2016";
        CouseDetailActivity a = open("4");
        waitLoaded(a);
        assertEquals("￥960.00", text(a, R.id.course_detail_item_total_price));

        a.findViewById(R.id.ll_comment_container).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call below sees the
        // share intent and not this one.
        Intent reviews = shadowOf(a).getNextStartedActivity();
        assertEquals(EstimatetActivity.class.getName(), reviews.getComponent().getClassName());
        // The reviews screen receives the teacher's id, 201, and not the course id 4.
        assertEquals("201", reviews.getStringExtra("teacherId"));

        a.findViewById(R.id.course_share).performClick();
        // Sharing starts a chooser, and the send intent itself sits in the chooser's EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("少儿素描", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text doubles as the assert's failure message, so a mismatch prints the whole
        // text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("detail?id=4&code=YG2016"));
    }

    @Test
    public void anUnknownCourseSaysItFailedAndATapRetries() {
        login();
        CouseDetailActivity a = open("999");
        waitFor("the failure toast", () -> "加载数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());

        // This is a shallow copy of the second course, so the server's existing entry keeps its
        // own id and name while the list gains course 999 for the retry.
        Map<String, Object> course = new LinkedHashMap<>(server.list("courses").get(1));
        course.put("course_id", "999");
        course.put("name", "新开课程");
        server.list("courses").add(course);
        // Tapping the empty placeholder reloads the same id without rebuilding the activity.
        a.findViewById(R.id.rl_empty).performClick();
        waitLoaded(a);
        assertEquals("新开课程", text(a, R.id.course_detail_title_textview));
        // no period options: both rows hidden, the total is the total price
        assertEquals(View.GONE, a.findViewById(R.id.layout_hour_one).getVisibility());
        // With no period options the total is the copied course's total price as stored, 6000,
        // with no currency sign and no decimals.
        assertEquals("6000", text(a, R.id.course_detail_item_total_price));
    }
}
