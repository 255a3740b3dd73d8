package com.welravel.masterorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.MainController;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts a fresh stand-in server for each test and points the app at it; the helpers the parts' tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Events events;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("masterorg.host", server.base());
        // The app keeps one HTTP client; each test has a new Application, so it gets a new cookie store.
        if (httpClient() != null) {
            httpClient().setCookieStore(new PersistentCookieStore(MasterOrgApplication.newInstance()));
        }
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before it ran would leave clicks off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Runs what the main looper holds (ButterKnife re-enables clicks that way), leaves the EventBus,
     * destroys the screens opened with open(...) (they register with the EventBus), cancels the requests
     * still under way (their answers would reach the next test), then stops the server.
     */
    @After
    public void tearDown() throws Exception {
        try {
            idle();
            if (events != null) {
                EventBus.getDefault().unregister(events);
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                screens.get(i).pause().stop().destroy();
            }
        } finally {
            if (httpClient() != null) {
                httpClient().cancelAllRequests(true);
            }
            server.stop();
        }
    }

    /** The app's one HTTP client, or null before its first request. */
    protected static AsyncHttpClient httpClient() throws ReflectiveOperationException {
        Field client = HttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        return (AsyncHttpClient) client.get(null);
    }

    /** Logs the organisation account in through the app's own login. */
    protected void login() {
        login("13800000000", false);
    }

    /** Sets the Application's teacher flag and logs the teacher account in. */
    protected void loginTeacher() {
        login("13900000000", true);
    }

    private void login(String mobile, boolean teacher) {
        MasterOrgApplication app = MasterOrgApplication.newInstance();
        app.setIsTeacher(teacher);
        app.setUserBean(null);
        new MainController(app, new Handler(Looper.getMainLooper())).login(mobile, "123456");
        waitFor("login", () -> app.getUserBean() != null);
    }

    /** Idles the main looper, letting the server's answers arrive, until done holds. */
    protected void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the screen of the intent (checking which one it is, if it names one); it is destroyed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the screen with an empty intent; it is destroyed after the test. */
    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Runs what the main looper holds now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on by millis, running what comes due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs what the screens post with a delay (refresh and load more wait 500 ms). */
    protected static void later() {
        idleFor(600);
    }

    /** A click, then the main looper runs, which also lets ButterKnife take the next click. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks a view of the dialog last shown. */
    protected static void clickDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The text of a TextView under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a TextView of the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types text into an EditText of the screen. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The list's own adapter, without the XListView's header and footer; null before one is set. */
    protected static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The view of the list's own row at position. */
    protected static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    /** How many rows the list's own adapter holds; -1 before one is set. */
    protected static int count(ListView list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** The value of a declared field of the target's class. */
    protected static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first record of the server's list under key whose field equals value, or null. */
    protected Map<String, Object> find(String key, String field, String value) {
        for (Map<String, Object> record : server.list(key)) {
            if (value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /** The record kept under id (an account's uid, say) in the server's state map under key. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> entry(String key, String id) {
        return ((Map<String, Map<String, Object>>) server.db.get(key)).get(id);
    }

    /** Hands the screen the result of what it started, as the system would. */
    protected static void answer(Activity screen, IntentForResult request, int resultCode, Intent data) {
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
        idle();
    }

    /** The system crop's answer when asked for return-data: the cropped bitmap under "data". */
    protected static Intent cropped() {
        return new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
    }

    /** What the gallery hands back: the picked picture's content address. */
    protected static Intent picked() {
        return new Intent().setData(Uri.parse("content://media/external/images/media/42"));
    }

    /** The file the app wrote or the server kept at an address. */
    protected static byte[] bytes(String url) throws Exception {
        if (!url.startsWith("http")) {
            return Files.readAllBytes(new File(url).toPath());
        }
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Notes the app's String events on the EventBus until the test ends. */
    protected Events events() {
        events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    /** The app's String events on the EventBus (the home page reloads on them). */
    public static class Events {
        public final List<String> posted = new ArrayList<>();

        public void onEvent(String event) {
            posted.add(event);
        }
    }
}
