/*
 * Drives LoginActivity in Robolectric against the server that ServerTest provides. Each test types
 * a mobile number and a password and taps login, then checks the activity started, the saved
 * preferences, the application's user or the toast shown.
 */
package com.welravel.masterorg.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welravel.masterorg.R;
import com.welravel.masterorg.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    /**
     * Fills both fields and clicks login, then returns the activity so that each test can inspect
     * what the click started.
     */
    private LoginActivity open(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edit_username, mobile);
        type(activity, R.id.edit_pass, password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void goodCredentialsOpenMainActivityAndSaveThePrefs() {
        LoginActivity activity = open("13800000000", "123456");
        // peekNextStartedActivity leaves the intent queued, so the same intent can be read again
        // on the next line.
        waitFor("MainActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences("info", Context.MODE_PRIVATE);
        assertEquals("13800000000", prefs.getString("default_name", null));
        assertNull(prefs.getString("pass", null)); // the password itself is not kept
        // The uid the server returned for this account ends up in the application's user bean.
        assertEquals("1", MasterOrgApplication.newInstance().getUserBean().getUid());
        // the last account is filled in at the next start
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000000", text(again, R.id.edit_username));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = open("13800000000", "wrong");
        waitFor("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A null from getNextStartedActivity means the wrong password started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndMalformedMobileShowTheCodesMessages() {
        open("", "");
        // There is no waitFor here: these messages are expected straight after the click.
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        open("12345", "123456");
        // Five digits are not accepted as a mobile number.
        assertEquals("请输入正确的账号格式", ShadowToast.getTextOfLatestToast());
    }
}
