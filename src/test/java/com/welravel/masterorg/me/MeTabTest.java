/*
 * Drives the me tab of MainActivity and the screens it opens against the test server: the account
 * header, the version check and update download, invitation sharing, the about page, email
 * binding, the feedback form and logging out. Each test first shapes server data through account,
 * entry, list or a wrapped route via server.on, then opens the tab, taps views and uses waitFor
 * for results that arrive off the main thread. countRequests and routes wrap an existing route by
 * reading the server's private route map. fetch makes plain HTTP requests, optionally with a
 * session cookie, so a test can check what the server holds without going through the app.
 */
package com.welravel.masterorg.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.easemob.chat.EMChatManager;
import com.loopj.android.http.PersistentCookieStore;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.LoginActivity;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MeFragment;
import com.welravel.masterorg.common.util.AutoUpdate;
import com.welravel.masterorg.user.ui.AboutUsActivity;
import com.welravel.masterorg.user.ui.BindEmailActivity;
import com.welravel.masterorg.user.ui.ReturnBackActivity;
import com.welravel.stubserver.StubServer;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MeTabTest extends MeScreens {

    @Test
    public void mePageShowsMobileBindHintNewVersionAndInvitation() {
        openMe();
        View page = me.getView();
        // In the default data the account has no email and the server offers a newer app version,
        // so the bind hint and the new-version badge both show and the version text reads 1.1.0;
        // compare the 1.0 in the next test once no newer version is offered.
        assertEquals("13800000000", text(page, R.id.mefragment_top_username));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bind_txt).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_img).getVisibility());
        assertEquals("1.1.0", text(page, R.id.app_txt));
    }

    @Test
    public void boundEmailHidesTheHintAndNoNewerVersionShowsNoUpdateDialog() {
        // Giving the account an email and lowering the offered org version to 1 turns both off:
        // the hint and badge go and the version text reads 1.0.
        account("13800000000").put("email", "info@yangguang.cn");
        entry("app_versions", "org").put("version", 1L);
        openMe();
        View page = me.getView();
        assertEquals(View.GONE, page.findViewById(R.id.bind_txt).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.app_img).getVisibility());
        assertEquals("1.0", text(page, R.id.app_txt));

        // With no newer version the check row still opens a dialog, and its ok_txt button closes
        // it.
        click(page.findViewById(R.id.rel_check));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.ok_txt));
        dialog.findViewById(R.id.ok_txt).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerVersionOpensUpdateDialogWhoseDownloadGoesToDownloadManager() throws Exception {
        openMe();
        click(me.getView().findViewById(R.id.rel_check));
        Dialog update = ShadowDialog.getLatestDialog();
        // The title and body are read from the update dialog's decor view, and the body must equal
        // the desc the server holds for the org app entry.
        assertEquals("更新提示", text(update.getWindow().getDecorView(), R.id.alert_title));
        assertEquals(entry("app_versions", "org").get("desc"), text(update.getWindow().getDecorView(), R.id.alert_content));

        // alert_no closes the update dialog, after which a progress dialog shows and exactly one
        // request is queued in the shadow DownloadManager.
        update.findViewById(R.id.alert_no).performClick();
        assertFalse(update.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the download progress
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String apk = (String) entry("app_versions", "org").get("app_android_url");
        DownloadManager.Request request = null;
        // The request's id is not known here, so ids are probed from 0 upward until getRequest
        // returns one; after 1000 misses request stays null.
        for (long id = 0; request == null && id < 1000; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(apk, shadowOf(request).getUri().toString());
        // A GET of the same url with no cookie confirms the server serves a non-empty package
        // there.
        assertTrue(fetch(apk, null).length() > 0); // the server serves the package

        // the download finishes: the installer opens once, not again on later changes to the downloads
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.getContentResolver().notifyChange(AutoUpdate.CONTENT_URI, null);
        main.getContentResolver().notifyChange(AutoUpdate.CONTENT_URI, null);
        // getNextStartedActivity consumes the intent it returns, so the null on the next line
        // means no second activity was started after the second notification.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void inviteFriendsSharesTheInvitationThroughTheChooser() {
        openMe();
        // clickMe hands back the started Intent; sharing wraps an inner send Intent in a chooser,
        // which is read back through EXTRA_INTENT.
        Intent chooser = clickMe(R.id.rel_invitation);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("阳光艺术培训中心邀请您加入名师宝", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // After a fixed first line, the text carries the invitation page served under the test
        // server's base URL, so the link comes from the server's invitation response.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("名师宝诚邀您\n" + server.base() + "/files/invite-1.html"));
    }

    @Test
    public void invitationTappedBeforeItArrivesSharesNothingUntilItHas() throws Exception {
        // The latch holds the server's invitation response until the test has tapped, so the tap
        // lands while the fragment has no invitation yet; the 10 s bound keeps the server thread
        // from waiting forever if the test fails first.
        CountDownLatch tapped = new CountDownLatch(1);
        // The original handler is fetched before the route is replaced, so the delayed route still
        // answers with the normal invitation.
        StubServer.Handler invitation = routes().get("/getMainOrgInvitation");
        server.on("/getMainOrgInvitation", req -> {
            tapped.await(10, TimeUnit.SECONDS);
            return invitation.handle(req);
        });
        login();
        main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_me));
        // The fragment is taken from the support fragment manager by its tag "tab3" once the
        // tab_me click has shown it.
        me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // A tap before the invitation arrives starts no activity at all.
        assertNull(clickMe(R.id.rel_invitation));
        tapped.countDown();
        // The fragment's private invitetion field, read by reflection, becomes non-null once the
        // released response has been handled; only then does a second tap open the chooser.
        waitFor("the invitation", () -> field(me, "invitetion") != null);
        assertEquals(Intent.ACTION_CHOOSER, clickMe(R.id.rel_invitation).getAction());
    }

    @Test
    public void teacherGetsTheTeacherInvitation() {
        loginTeacher();
        openMeTab();
        // With a teacher logged in, the subject names the teacher rather than the organisation.
        Intent send = clickMe(R.id.rel_invitation).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("李明老师邀请您加入名师宝", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutGivesTheWebViewItsPage() {
        openMe();
        // open builds AboutUsActivity from the Intent the about row started; its web view must
        // have loaded the server's about article, and btn_back finishes the activity.
        AboutUsActivity about = open(AboutUsActivity.class, clickMe(R.id.rel_about));
        WebView web = about.findViewById(R.id.process_fragment_webview);
        assertEquals("http://www.sample-site.example/api/article/about", shadowOf(web).getLastLoadedUrl());
        click(about.findViewById(R.id.btn_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void bindEmailHidesTheHintAndReloadsTheHomePage() throws Exception {
        // /index_url is the home page load: one request when the tab opens, and the test expects
        // exactly one more after a successful bind.
        AtomicInteger homeLoads = countRequests("/index_url");
        openMe();
        waitFor("home page", () -> homeLoads.get() == 1);
        BindEmailActivity bind = open(BindEmailActivity.class, clickMe(R.id.rel_email));
        // Sending with both fields empty is refused with an incomplete-information toast.
        click(bind.findViewById(R.id.send_txt));
        assertEquals("信息不完整，无法发送!", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.edit_email, "info@yangguang.cn");
        // A wrong password gets a refusal toast and the form stays open.
        type(bind, R.id.edit_pwd, "wrong");
        click(bind.findViewById(R.id.send_txt));
        waitFor("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        // With the right password the form finishes, the server stores the email, the me tab hides
        // its bind hint without being reopened, and the home page is requested a second time.
        type(bind, R.id.edit_pwd, "123456");
        click(bind.findViewById(R.id.send_txt));
        waitFor("bound", bind::isFinishing);
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("info@yangguang.cn", account("13800000000").get("email"));
        assertEquals(View.GONE, me.getView().findViewById(R.id.bind_txt).getVisibility());
        waitFor("home page reload", () -> homeLoads.get() == 2);
    }

    @Test
    public void feedbackNeedsContentAndPhoneAndIsSentWithTheChosenType() {
        openMe();
        ReturnBackActivity form = open(ReturnBackActivity.class, clickMe(R.id.rel_opinion));
        // An empty form is refused with a toast asking for complete information.
        click(form.findViewById(R.id.return_back_send_button));
        assertEquals("请将信息填写完整!", ShadowToast.getTextOfLatestToast());

        // opinion_txt opens the type dialog; after submit_operation the chosen type's label
        // appears in opinion_txt.
        click(form.findViewById(R.id.opinion_txt));
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.checkbox_page).performClick();
        types.findViewById(R.id.submit_operation).performClick();
        assertEquals("页面意见", text(form, R.id.opinion_txt));

        type(form, R.id.return_back_editetext, "课程列表希望能按价格排序");
        type(form, R.id.edit_phonenum, "13800000000");
        click(form.findViewById(R.id.return_back_send_button));
        waitFor("sent", form::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first entry in the server's feedbacks list holds the chosen label as title, the
        // typed text as content, the phone as contact and type "sys".
        Map<String, Object> sent = list("feedbacks").get(0);
        assertEquals("页面意见", sent.get("title"));
        assertEquals("课程列表希望能按价格排序", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("sys", sent.get("type"));
    }

    @Test
    public void aTypeConfirmedWithoutATapIsTheOneShownChecked() {
        login();
        ReturnBackActivity form = open(ReturnBackActivity.class);
        // Confirming the type dialog without touching it sets the label to the type the dialog
        // shows checked by default.
        click(form.findViewById(R.id.opinion_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_operation).performClick();
        assertEquals("功能意见", text(form, R.id.opinion_txt));

        click(form.findViewById(R.id.opinion_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_demand).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_operation).performClick();
        // After a demand pick was confirmed, the reopened dialog shows checkbox_function checked,
        // and confirming it untouched keeps both the label and the sent title in step with that
        // checked box.
        click(form.findViewById(R.id.opinion_txt));
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) types.findViewById(R.id.checkbox_function)).isChecked());
        types.findViewById(R.id.submit_operation).performClick();
        assertEquals("功能意见", text(form, R.id.opinion_txt));
        type(form, R.id.return_back_editetext, "希望增加课程提醒");
        type(form, R.id.edit_phonenum, "13800000000");
        click(form.findViewById(R.id.return_back_send_button));
        waitFor("sent", form::isFinishing);
        assertEquals("功能意见", list("feedbacks").get(0).get("title"));
    }

    @Test
    public void exitClearsTheSavedLoginLeavesChatEndsTheSessionAndReturnsToLogin() throws Exception {
        openMe();
        SharedPreferences prefs = main.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The saved login lives in the private "info" preferences under name and pass.
        prefs.edit().putString("name", "13800000000").putString("pass", "123456").commit();
        // A conversation with this id is requested from the chat SDK, and the test later expects
        // it still listed after exit.
        EMChatManager.getInstance().getConversation("13700000000");
        String cookie = null;
        // The session is the last cookie the persistent cookie store lists, as name=value; with no
        // cookies session stays null and fetch sends no Cookie header.
        for (Cookie c : new PersistentCookieStore(main).getCookies()) {
            cookie = c.getName() + "=" + c.getValue();
        }
        final String session = cookie;
        // Before exit the session is valid: the server answers the me-page request with status 1.
        assertTrue(fetch(server.base() + "/getMeFragment", session).contains("\"status\":1"));

        // Exit starts LoginActivity, finishes MainActivity and overwrites the saved name and pass
        // with empty strings rather than removing them.
        Intent next = clickMe(R.id.btn_exit);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", prefs.getString("name", null));
        assertEquals("", prefs.getString("pass", null));
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("13700000000"));
        // The end of the session is polled for, since the server only sees it some time after the
        // click; from then on the same cookie gets the login prompt.
        waitFor("session end", () -> fetch(server.base() + "/getMeFragment", session).contains("请先登录"));
    }

    /** Counts the requests to path, handing each to the endpoint that serves it. */
    private AtomicInteger countRequests(String path) throws Exception {
        // The endpoint is read before server.on installs the wrapper, so the wrapper calls the
        // previous handler and not itself; a path with no handler answers through StubServer.fail.
        StubServer.Handler endpoint = routes().get(path);
        AtomicInteger count = new AtomicInteger();
        server.on(path, req -> {
            // The count rises before delegating, so requests the endpoint fails still count.
            count.incrementAndGet();
            return endpoint == null ? StubServer.fail("") : endpoint.handle(req);
        });
        return count;
    }

    /** The server's endpoints by path. */
    @SuppressWarnings("unchecked")
    private Map<String, StubServer.Handler> routes() {
        // The server's private routes field is read by reflection and cast, unchecked, to its
        // handler map.
        return (Map<String, StubServer.Handler>) field(server, "routes");
    }

    private static String fetch(String url, String cookie) {
        try {
            // A plain GET outside the app; getInputStream throws on HTTP error statuses, and the
            // catch turns that and any other failure into an AssertionError that carries the
            // cause.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
