package com.welravel.masterorg.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MeFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Opens the me tab as the app does and drives its screens. */
abstract class MeScreens extends ServerTest {

    protected MainActivity main;
    protected MeFragment me;
    private ActivityController<MainActivity> mainController;

    /** Destroys MainActivity, so its fragments leave the EventBus before the next test. */
    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** MainActivity after the org login, on its me tab, once the me page, version and invitation have arrived. */
    protected MeFragment openMe() {
        login();
        return openMeTab();
    }

    protected MeFragment openMeTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.findViewById(R.id.tab_me).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        waitFor("the me page", () -> text(me.getView(), R.id.mefragment_top_username).length() > 0
                && field(me, "autoUpdate") != null && field(me, "invitetion") != null);
        return me;
    }

    /** Clicks a view of the me page and returns the screen it starts. */
    protected Intent clickMe(int id) {
        click(me.getView().findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the screen of the intent, checking which one it is. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A click, then the main looper runs, which also lets ButterKnife take the next click. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected Map<String, Object> account(String mobile) {
        for (Map<String, Object> account : server.list("accounts")) {
            if (mobile.equals(account.get("mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** The SMS code the server made and logged, e.g. code("regist", mobile). */
    @SuppressWarnings("unchecked")
    protected String code(String kind, String mobile) {
        return ((Map<String, String>) server.db.get("sms_codes")).get(kind + ":" + mobile);
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> seedMap(String key, String entry) {
        return (Map<String, Object>) ((Map<String, Object>) server.db.get(key)).get(entry);
    }

    protected List<Map<String, Object>> list(String key) {
        return server.list(key);
    }

    static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
