/*
 * Drives EstimatetActivity, whose single XListView shows either reviews or teachers depending on
 * the tab. reviews(n) and teachers(n) check the adapter type as well as the row count, so the
 * other kind of list still showing cannot satisfy a wait. The tests cover the organisation's
 * review filters and paging, the teacher tab, replies, failures with the server stopped, and one
 * teacher's reviews opened by id or after a teacher login.
 */
package com.welravel.masterorg.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welravel.masterorg.R;
import com.welravel.masterorg.estimate.adapter.EstimateListAdapter;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.widget.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The reviews screen (EstimatetActivity) against the stand-in server. */
public class ReviewsTest extends CourseScreens {

    private EstimatetActivity activity;
    private XListView list;

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(EstimatetActivity.class, intent).setup().get();
        list = (XListView) activity.findViewById(R.id.all_comment_xlv);
    }

    private boolean reviews(int n) {
        return rows(list) instanceof EstimateListAdapter && count(list) == n;
    }

    private boolean teachers(int n) {
        return rows(list) instanceof TeacherListAdapter && count(list) == n;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void theOrganisationsReviewsFilterWithTheirCountsAndPageByFive() {
        login();
        open(new Intent());
        waitFor("first page", () -> reviews(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_all_comment).getVisibility());
        // The 4 good, 1 general and 1 poor reviews add up to the 6 reviews that paging reaches
        // below.
        assertEquals("4", text(activity, R.id.comment_good_num));
        assertEquals("1", text(activity, R.id.comment_general_num));
        assertEquals("1", text(activity, R.id.comment_poor_num));
        assertEquals("4", text(activity, R.id.all_comment_sourse));
        assertEquals("学习环境", text(activity, R.id.professional_txt));
        assertEquals("4.0分", text(activity, R.id.professional_source));

        // Pages hold five reviews, so a load-more brings the sixth and last.
        activity.onLoadMore();
        later();
        waitFor("second page", () -> reviews(6));
        tap(R.id.rel_all_comment_poor);
        // Each filter tab reloads from page one with only its matching reviews.
        waitFor("the poor one", () -> reviews(1));
        assertEquals("差评", text(row(list, 0), R.id.estimate_status));
        tap(R.id.rel_all_comment_good);
        waitFor("the good ones", () -> reviews(4));
        tap(R.id.rel_all_comment_all);
        // Back on all, the list holds 5 reviews and not 6, because the earlier second page is
        // dropped.
        waitFor("all again, from page one", () -> reviews(5));
    }

    @Test
    public void theTeacherTabPicksATeachersReviewsAndEveryTabStartsAtPageOne() {
        login();
        open(new Intent());
        waitFor("first page", () -> reviews(5));
        activity.onLoadMore();
        later();
        waitFor("second page", () -> reviews(6));

        tap(R.id.layou_teacher_comment);
        waitFor("the teachers", () -> teachers(3));
        // The summary block is hidden while teachers are listed.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_all_comment).getVisibility());
        activity.onLoadMore();
        later();
        // All 3 teachers fit on one page, so asking for more ends in the no-data toast.
        waitFor("no more teachers", () -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));

        // go_comment on the first teacher's row switches the list to that teacher's reviews and
        // changes the score label.
        row(list, 0).findViewById(R.id.go_comment).performClick();
        waitFor("李明's reviews", () -> reviews(2));
        assertEquals("专业水平", text(activity, R.id.professional_txt));
        activity.onLoadMore();
        later();

        // Even after a load-more on the teacher's reviews, each tab comes back at its first page:
        // 5 reviews, then 3 teachers.
        tap(R.id.layou_teacher_institutions);
        waitFor("the organisation's first page", () -> reviews(5));
        tap(R.id.layou_teacher_comment);
        waitFor("the teachers' first page", () -> teachers(3));
    }

    @Test
    public void aReplyIsSentAndShowsAfterARefresh() {
        login();
        open(new Intent());
        waitFor("first page", () -> reviews(5));
        // The first review has no reply yet.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reply_txt).getVisibility());

        row(list, 0).findViewById(R.id.estimate_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The box is still empty here, and the toast awaited is the server's refusal.
        dialog.findViewById(R.id.published).performClick();
        waitFor("the server's refusal", () -> "请输入回复内容".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 0).findViewById(R.id.estimate_reply).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.published_content)).setText("感谢您的认可");
        dialog.findViewById(R.id.published).performClick();
        waitFor("sent", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stored the reply on the first comment, addressed to user 301.
        Map<String, Object> review = server.list("comments").get(0);
        assertEquals("感谢您的认可", ((List<Map<String, Object>>) review.get("reply_list")).get(0).get("content"));
        assertEquals("301", ((List<Map<String, Object>>) review.get("reply_list")).get(0).get("acceptUserId"));

        // Rows are rebuilt from the server's data, so the reply shows with its prefix only after
        // onRefresh.
        activity.onRefresh();
        later();
        waitFor("the reply shown", () -> text(row(list, 0), R.id.reply_txt).equals("我的回复：感谢您的认可"));
    }

    @Test
    public void withTheServerDownAReplyAndTheTeacherTabSayTheyFailedAndCloseTheirDialog() {
        login();
        open(new Intent());
        waitFor("first page", () -> reviews(5));
        // With the server stopped, the reply ends in the timeout toast, and the teacher tab's
        // failed load must still clear the presenter's progressDialog.
        server.stop();
        row(list, 0).findViewById(R.id.estimate_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.published_content)).setText("感谢您的认可");
        dialog.findViewById(R.id.published).performClick();
        waitFor("the reply's failure", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.layou_teacher_comment);
        waitFor("the teachers' failure closes the dialog", () -> field(field(activity, "presenter"), "progressDialog") == null);
    }

    @Test
    public void theDetailLinkAndATeacherLoginShowOneTeachersReviews() {
        login();
        // A teacherId extra, as sent by the course detail's review link, shows only that teacher's
        // review and hides the tab row.
        open(new Intent().putExtra("teacherId", "201"));
        waitFor("赵雪's review", () -> reviews(1));
        assertEquals("给老师的评价", text(activity, R.id.comment_title));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_select).getVisibility());

        // After a teacher login, an intent with no extra lists that teacher's own 2 reviews.
        loginTeacher();
        open(new Intent());
        waitFor("the teacher's own reviews", () -> reviews(2));
        assertTrue(text(row(list, 1), R.id.estimate_content).contains("体验课"));
    }
}
