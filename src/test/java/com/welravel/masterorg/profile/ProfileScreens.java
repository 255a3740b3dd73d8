package com.welravel.masterorg.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.user.ipresenterimpl.OrgDataOnePresenterImpl;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Drives the profile screens as the app joins them, with the system's camera, gallery and crop played by the test. */
abstract class ProfileScreens extends ServerTest {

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

    /** The screen started for a result, checking its request code. */
    protected static IntentForResult started(Activity screen, int requestCode) {
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    protected Map<String, Object> account(String uid) {
        return find("accounts", "uid", uid);
    }
}
