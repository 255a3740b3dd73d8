/*
 * Exercises the home tab of MainActivity under Robolectric against the test server, logged in as
 * the account whose uid is "1". openHome starts the activity, takes IndexFragment's view into home
 * and waits for it to load. The helpers read texts from that view, edit the server's per-account
 * records (mine, passCertification) and click entries to capture the intent each one starts
 * (started, shareWithImage). The tests check the header, counts and certification state, the ad
 * carousel, reloads posted as a String on the EventBus, the retry after a failed load, the ad and
 * help links, invitation shares and the entry screens. The activity and home fields hold the
 * current screen and are set by openHome, or directly by a test.
 */
package com.welravel.masterorg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.activty.IndexFragment;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MeFragment;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.activty.WebActivity;
import com.welravel.masterorg.classmates.ui.MatesListActivity;
import com.welravel.masterorg.common.bean.AdinfoBean;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.notice.ui.NoticeFragment;
import com.welravel.masterorg.order.ui.CheckinActivity;
import com.welravel.masterorg.order.ui.OrderListActivity;
import com.welravel.masterorg.teacher.ui.TeacherListActivity;
import com.welravel.masterorg.user.ui.OrgCertificationActivity;
import com.welravel.masterorg.user.ui.OrgDataOneActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;
import com.welravel.masterorg.wallet.ui.WalletActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** The home tab (IndexFragment in MainActivity) against the stand-in server, for the org account. */
public class IndexFragmentTest extends ServerTest {

    private MainActivity activity;
    private View home;

    /** Opens MainActivity (its first tab is the home page) and waits until the page has loaded. */
    private void openHome() {
        activity = open(MainActivity.class);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                home = fragment.getView();
            }
        }
        // Loaded means the empty overlay rl_empty is gone and the certification area has been
        // built. That area is either the tv_state row, shown while a certificate is pending, or
        // the tv_pic entry, shown once all have passed.
        waitFor("home page", () -> home.findViewById(R.id.rl_empty).getVisibility() == View.GONE
                && (home.findViewById(R.id.tv_state) != null || home.findViewById(R.id.tv_pic) != null));
    }

    /**
     * True once every request the screen sent is done; the HTTP client marks a request done only after
     * it has handed the answer to the main looper, so an idle() after this has run the answers.
     */
    @SuppressWarnings("unchecked")
    private boolean requestsDone() {
        try {
            // Reads AsyncHttpClient's private requestMap by reflection. It maps each Context to
            // the handles of the requests sent for it; the list under activity holds this screen's
            // requests.
            Field requests = AsyncHttpClient.class.getDeclaredField("requestMap");
            requests.setAccessible(true);
            List<RequestHandle> sent = ((Map<Context, List<RequestHandle>>) requests.get(httpClient())).get(activity);
            // Iterates under the list's own lock, since the client's worker threads finish
            // requests concurrently with this poll.
            synchronized (sent) {
                for (RequestHandle each : sent) {
                    if (!each.isFinished()) {
                        return false;
                    }
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The org account's record in the server's per-account state under key. */
    private Map<String, Object> mine(String key) {
        // entry looks up the record under key whose uid is "1". The reload tests rely on a put
        // into this map changing what the server answers on the next load.
        return entry(key, "1");
    }

    /** All three certificates of the org account pass, as the review would set them. */
    private void passCertification() {
        // A value of 2 marks a certificate as passed; in the account's initial state one
        // certificate holds 1 and shows as pending.
        mine("org_auth").put("business_license_res", 2);
        mine("org_auth").put("organization_res", 2);
        mine("org_auth").put("legal_authen_res", 2);
    }

    /** How many records under key the server holds for the org account. */
    private int count(String key) {
        int n = 0;
        for (Map<String, Object> each : server.list(key)) {
            // String.valueOf makes the match work whether uid was stored as a number or as a
            // string.
            if ("1".equals(String.valueOf(each.get("uid")))) {
                n++;
            }
        }
        return n;
    }

    /** Clicks the view and returns the screen it started (the main looper runs the click's debounce reset). */
    private Intent started(View view) {
        click(view);
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // this click started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waits until each tab of the page shows what its requests answered: the home page and its invitation,
     * the messages and the toast of their unread count (the toasts so far), the me page with its version
     * and invitation.
     */
    private void waitForTabs(MainActivity main, int toasts) {
        waitFor("every tab", () -> {
            // toasts is the expected running total, because ShadowToast counts every toast shown
            // in the test. After a recreation, the new messages tab's toast raises the total to 2.
            boolean loaded = ShadowToast.shownToastCount() >= toasts;
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof IndexFragment) {
                    // The home tab counts as loaded only when its presenter's private inviteBean
                    // is also set, so the invitation request has been answered too.
                    loaded &= tab.getView().findViewById(R.id.rl_empty).getVisibility() == View.GONE
                            && field(field(tab, "presenter"), "inviteBean") != null;
                } else if (tab instanceof NoticeFragment) {
                    // This count takes a View and counts list rows; it is the inherited helper,
                    // not this class's count(String).
                    loaded &= count(tab.getView().findViewById(R.id.lv)) > 0;
                } else if (tab instanceof MeFragment) {
                    loaded &= text(tab.getView(), R.id.mefragment_top_username).length() > 0
                            && field(tab, "autoUpdate") != null && field(tab, "invitetion") != null;
                }
            }
            return loaded;
        });
    }

    @Test
    public void aRecreatedMainActivityKeepsOneOfEachTabWithTheHomePageShown() {
        login();
        // Builds the controller by hand instead of through open, so the test can call recreate on
        // it and tear it down itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // no answer is left for the page that the recreation destroys, nor for the one the test destroys
            waitForTabs(main.get(), 1);
            // recreate destroys the activity and builds a new one from its saved state, which
            // restores the tabs from the fragment manager. The second wait expects 2 toasts, so
            // the new messages tab's toast has also arrived.
            main.recreate();
            waitForTabs(main.get(), 2);
            List<Fragment> shown = new ArrayList<>();
            int tabs = 0;
            // Null entries are skipped because the support FragmentManager's list can hold nulls.
            // Four non-null tabs with exactly one shown means the restore added no duplicate tab.
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    tabs++;
                    if (!fragment.isHidden()) {
                        shown.add(fragment);
                    }
                }
            }
            assertEquals(4, tabs);
            assertEquals(1, shown.size());
            assertTrue(shown.get(0) instanceof IndexFragment);
        } finally {
            // Running in finally tears the activity down even when an assertion fails.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void homePageShowsTheAccountsInfoCountsInviteCodeAndCertificationState() {
        login();
        openHome();
        assertEquals("阳光艺术培训中心", text(R.id.tv_orgname));
        // With all ten profile fields filled, the completion text and the progress bar read 100.
        // The reload test empties two fields and expects 80, which is 10 points per field.
        assertEquals("100", text(R.id.tv_pro));
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.pb)).getProgress());
        assertEquals(activity.getString(R.string.info_complete), text(R.id.tv_info));
        // Each count must equal the number of records the server holds for uid "1" under courses,
        // orders and comments.
        assertEquals(String.valueOf(count("courses")), text(R.id.tv_cousecount));
        assertEquals(String.valueOf(count("orders")), text(R.id.tv_ordercount));
        assertEquals(String.valueOf(count("comments")), text(R.id.tv_estimatecount));
        // the label stays on screen, the code alone is kept for the course-share link
        assertEquals("您的邀请码 YG2016", text(R.id.tv_invite));
        assertEquals("YG2016", MasterOrgApplication.newInstance().inviteCode);
        // business license passed (2), organisation code pending (1): the first one not passed is shown
        assertEquals("机构认证", text(R.id.tv));
        assertEquals("待审核", text(R.id.tv_state));
        // tv_pic is absent from the layout, not merely hidden, while a certificate is pending;
        // openHome's wait depends on that.
        assertNull(home.findViewById(R.id.tv_pic));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_pullad).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_teacher).getVisibility());
    }

    @Test
    public void adsCarouselHasOneDotPerAdAndAdvancesEverySixSeconds() {
        login();
        openHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_ad);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.home_fragment_container_view);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        // Wall-clock timing: the pager must reach page 1 on its own, and only after more than 4 s
        // have passed.
        long start = System.currentTimeMillis();
        waitFor("next ad", () -> pager.getCurrentItem() == 1);
        assertTrue(System.currentTimeMillis() - start > 4000);
        // The dots are checked through the resource each background was created from: the current
        // page's dot uses home_symbol_on and the other uses home_symbol_off.
        assertEquals(R.drawable.home_symbol_on, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_symbol_off, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aStringOnTheEventBusReloadsThePage() {
        login();
        openHome();
        // two of the ten profile fields emptied, every certificate passed
        mine("profiles").put("introduce", "");
        mine("profiles").put("faculty", "");
        passCertification();
        // The page reloads when this exact String is posted on the default EventBus. The wait
        // watches for tv_pic, which appears only once every certificate has passed.
        EventBus.getDefault().post("刷新首页");
        waitFor("reload", () -> home.findViewById(R.id.tv_pic) != null);
        // Eight of ten fields filled gives 80, and the info text changes from info_complete to
        // update_info.
        assertEquals("80", text(R.id.tv_pro));
        assertEquals(activity.getString(R.string.update_info), text(R.id.tv_info));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_video).getVisibility());
    }

    @Test
    public void aFailedIndexLoadKeepsTheEmptyOverlayUpAndTappingItRetries() {
        // not logged in: the server refuses the page
        activity = open(MainActivity.class);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                home = fragment.getView();
            }
        }
        // the refusal changes nothing on screen: wait until it has been answered, then run the answer
        waitFor("the refusal", this::requestsDone);
        idle();
        View empty = home.findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // tv_orgname stays empty because the refusal left nothing to display.
        assertEquals("", text(R.id.tv_orgname));
        // Logging in before the tap lets the retry succeed: clicking the overlay reissues the
        // load, and the overlay hides once the load succeeds.
        login();
        empty.performClick();
        waitFor("retry", () -> empty.getVisibility() == View.GONE);
        assertEquals("阳光艺术培训中心", text(R.id.tv_orgname));
    }

    @Test
    public void aWebAdOpensWebActivityAndAPlayerAdOpensVideoWebActivity() {
        login();
        openHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_ad);
        View web = null;
        View player = null;
        // Each pager child holds one ad view tagged with its AdinfoBean. Type "web" is taken as
        // the WebActivity ad, and any other type as the player ad.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View ad = pager.getChildAt(i).findViewById(R.id.ads_view);
            if ("web".equals(((AdinfoBean) ad.getTag()).getType())) {
                web = ad;
            } else {
                player = ad;
            }
        }
        Intent page = started(web);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The ad's url passes unchanged into the url extra, and WebActivity loads exactly that url
        // into its WebView.
        assertEquals(server.base() + "/ad_page?id=1", page.getStringExtra("url"));
        WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"),
                shadowOf((WebView) webActivity.findViewById(R.id.web)).getLastLoadedUrl());

        Intent video = started(player);
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.base() + "/ad_page?id=2", video.getStringExtra("url"));
        VideoWebActivity videoActivity = Robolectric.buildActivity(VideoWebActivity.class, video).setup().get();
        // VideoWebActivity appends parameters beginning with &width= to the url, so only the
        // prefix is compared.
        assertTrue(shadowOf((WebView) videoActivity.findViewById(R.id.ac_video_web)).getLastLoadedUrl()
                .startsWith(server.base() + "/ad_page?id=2&width="));
    }

    @Test
    public void helpOpensWebActivityOnTheServersHelpPage() throws Exception {
        login();
        openHome();
        Intent help = started(home.findViewById(R.id.iv_help));
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        String url = help.getStringExtra("url");
        assertEquals(server.base() + "/help_url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, help).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // The header's back button finishes WebActivity.
        click(web.findViewById(R.id.title_head_img_back));
        assertTrue(web.isFinishing());
    }

    /** Taps the view until the share carries a local image, and returns what went to the chooser. */
    private Intent shareWithImage(int id) {
        // A one-element array lets the lambda pass the last inner intent out of waitFor.
        Intent[] sent = new Intent[1];
        // The view is tapped again on every poll. A poll counts only when a chooser was started
        // and its wrapped intent carries an EXTRA_STREAM image.
        waitFor("share with image", () -> {
            Intent chooser = started(home.findViewById(id));
            // A chooser intent wraps the real share intent under EXTRA_INTENT; chooser is null
            // when the tap started no screen.
            sent[0] = chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            return sent[0] != null && sent[0].getParcelableExtra(Intent.EXTRA_STREAM) != null;
        });
        return sent[0];
    }

    @Test
    public void theThreeInviteEntriesShareTheInvitationThroughTheChooser() {
        login();
        openHome();
        // All three entries must produce the same share: the same subject, a text that ends in the
        // invite page link, and a non-empty local image file.
        for (int id : new int[]{R.id.rl_pullad, R.id.rl_inviter, R.id.tv_inviteshare}) {
            Intent send = shareWithImage(id);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("阳光艺术培训中心邀请您加入名师宝", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("阳光艺术培训中心邀请您加入名师宝\n" + server.base() + "/files/invite-1.html",
                    send.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        }
    }

    @Test
    public void anInviteImageThatFailsToLoadFallsBackToTheAppIcon() {
        // The disk cache key below is built from this number, so the test first checks that it
        // equals the icon's resource id.
        assertEquals(2130837557, R.drawable.icon);
        login();
        for (Map<String, Object> account : server.list("accounts")) {
            if ("1".equals(String.valueOf(account.get("uid")))) {
                // Points the account's avatar at a path this test expects to fail to load, so the
                // invitation image falls back.
                account.put("avatar", server.base() + "/files/no_such_avatar.png");
            }
        }
        openHome();
        Intent send = shareWithImage(R.id.rl_pullad);
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(ImageLoader.getInstance().getDiskCache()
                .get("drawable://2130837557"), image);
        assertTrue(image.length() > 0);
    }

    @Test
    public void everyEntryOpensItsScreen() {
        login();
        openHome();
        // Each pair maps an entry's view id to the activity its click must start; the loop clicks
        // every one in turn.
        Object[][] entries = {
                {R.id.rl_course, CourseListActivity.class}, {R.id.rl_order, OrderListActivity.class},
                {R.id.rl_teacher, TeacherListActivity.class}, {R.id.rl_student, MatesListActivity.class},
                {R.id.rl_wallet, WalletActivity.class}, {R.id.rl_checkin, CheckinActivity.class},
                {R.id.rl_estimate, EstimatetActivity.class}, {R.id.rl_head, OrgDataOneActivity.class},
                {R.id.rl_state, OrgCertificationActivity.class}};
        for (Object[] entry : entries) {
            Intent next = started(home.findViewById((Integer) entry[0]));
            assertNotNull(next);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        // once every certificate has passed, the pictures and video entries show
        passCertification();
        // After passCertification, the page must be reloaded through the EventBus before the
        // tv_pic and tv_video entries exist.
        EventBus.getDefault().post("刷新首页");
        waitFor("pictures entry", () -> home.findViewById(R.id.tv_pic) != null);
        Intent pictures = started(home.findViewById(R.id.tv_pic));
        assertEquals(OrgPicsActivity.class.getName(), pictures.getComponent().getClassName());
        // Both entries open OrgPicsActivity. Only the video entry adds isvideo = 1; the pictures
        // entry passes no such extra.
        assertFalse(pictures.hasExtra("isvideo"));
        Intent video = started(home.findViewById(R.id.tv_video));
        assertEquals(OrgPicsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("isvideo", 0));
    }
}
