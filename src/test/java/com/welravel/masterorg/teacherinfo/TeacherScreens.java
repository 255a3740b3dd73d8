package com.welravel.masterorg.teacherinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.user.ui.OrgCodeActivity;
import com.welravel.masterorg.user.ui.OrgPersonActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Drives the teacher-mode screens as the app joins them; the test plays the camera, gallery and crop. */
abstract class TeacherScreens extends ServerTest {

    /** The code's fixed /sdcard/myHead/ folder, pointed at a folder of the test's own. */
    protected String myHead;

    @Before
    public void mountCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        myHead = Files.createTempDirectory("myHead").toString() + "/";
        for (Class<?> c : new Class<?>[]{TeacherInfoOneActivity.class, OrgCodeActivity.class, OrgPersonActivity.class}) {
            Field path = c.getDeclaredField("path");
            path.setAccessible(true);
            path.set(null, myHead);
        }
    }

    /** The intent of the latest start of the given screen (Robolectric logs every start, with a result or not). */
    protected static Intent startedScreen(Activity from, Class<? extends Activity> screen) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Forgets the starts logged so far, so that only what comes next counts. */
    protected static void drain(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null || shadowOf(screen).getNextStartedActivityForResult() != null) {
            // done with
        }
    }

    /** Clicks and waits until the screen has started the given one, whose intent it returns. */
    protected Intent clickToStart(Activity from, int id, Class<? extends Activity> screen) {
        drain(from);
        click(from.findViewById(id));
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return startedScreen(from, screen);
    }

    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, startedScreen(from, screen));
    }

    protected static void clickRow(Activity list, int id, int position) {
        ListView lv = list.findViewById(id);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
        idle();
    }

    /** The latest start for a result (Robolectric hands the newest first), checking its request code. */
    protected static IntentForResult started(Activity screen, int requestCode) {
        IntentForResult latest = shadowOf(screen).getNextStartedActivityForResult();
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // older starts are done with
        }
        assertEquals(requestCode, latest.requestCode);
        return latest;
    }

    /** Hands the screen what the picker it started set as its result when it closed. */
    protected static void answer(Activity screen, IntentForResult request, Activity picker) {
        assertEquals(true, picker.isFinishing());
        answer(screen, request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The teacher account's record under a per-uid key of the server's state. */
    protected Map<String, Object> teacher(String key) {
        return entry(key, "2");
    }

    protected Map<String, Object> account() {
        return find("accounts", "uid", "2");
    }
}
