package com.welravel.masterorg.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.user.ipresenterimpl.OrgDataOnePresenterImpl;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Drives the profile screens as the app joins them, with the system's camera, gallery and crop played by the test. */
abstract class ProfileScreens extends ServerTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Events events;
    /** The folder standing for /sdcard/myHead/, where the screens save cropped pictures. */
    protected String myHead;

    /** The card is mounted; the code's fixed /sdcard/myHead/ folder is the test's own folder here. */
    @Before
    public void mountCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        myHead = Files.createTempDirectory("myHead").toString() + "/";
        for (Class<?> c : new Class<?>[]{OrgDataOnePresenterImpl.class, OrgCodeActivity.class, OrgPersonActivity.class}) {
            Field path = c.getDeclaredField("path");
            path.setAccessible(true);
            path.set(null, myHead);
        }
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
    }

    /**
     * The media store's file scan, which Android runs when a camera intent names a file:// output
     * (the app targets SDK 22): the file keeps its address.
     */
    public static class MediaScanner extends Provider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /** A content provider answering nothing but what a test overrides. */
    public abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Destroys the screens, so none stays on the EventBus for the next test. */
    @After
    public void closeScreens() {
        if (events != null) {
            EventBus.getDefault().unregister(events);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** A click, then the main looper runs, which also lets ButterKnife take the next click. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the bottom dialog last shown. */
    protected static void clickDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen started for a result, checking its request code. */
    protected static IntentForResult started(Activity screen, int requestCode) {
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next;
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

    protected Map<String, Object> account(String uid) {
        for (Map<String, Object> account : server.list("accounts")) {
            if (uid.equals(account.get("uid"))) {
                return account;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> perAccount(String key, String uid) {
        return ((Map<String, Map<String, Object>>) server.db.get(key)).get(uid);
    }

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
