package com.welravel.masterorg.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MeFragment;

import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Opens the me tab as the app does and drives its screens. */
abstract class MeScreens extends ServerTest {

    protected MainActivity main;
    protected MeFragment me;

    /**
     * MainActivity after the org login, on its me tab, once the me page, version and invitation have arrived,
     * and the messages tab's toast of the unread count (the only toast its answers show) has come.
     */
    protected MeFragment openMe() {
        login();
        return openMeTab();
    }

    protected MeFragment openMeTab() {
        main = open(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        waitFor("the me page", () -> text(me.getView(), R.id.mefragment_top_username).length() > 0
                && field(me, "autoUpdate") != null && field(me, "invitetion") != null
                && ShadowToast.shownToastCount() > 0);
        return me;
    }

    /** Clicks a view of the me page and returns the screen it starts. */
    protected Intent clickMe(int id) {
        click(me.getView().findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    protected Map<String, Object> account(String mobile) {
        return find("accounts", "mobile", mobile);
    }

    /** The SMS code the server made and logged, e.g. code("regist", mobile). */
    @SuppressWarnings("unchecked")
    protected String code(String kind, String mobile) {
        return ((Map<String, String>) server.db.get("sms_codes")).get(kind + ":" + mobile);
    }

    protected List<Map<String, Object>> list(String key) {
        return server.list(key);
    }
}
