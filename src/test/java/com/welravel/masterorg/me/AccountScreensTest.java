/*
 * Covers the SMS-code password form, SetPassWordActivity, in its three uses. Registration and
 * forgotten password are opened from the login screen's links, and password change from the me tab
 * through MeScreens. The form field lets stopCountdown cancel the presenter's Timer after each
 * test. getCode asks the server for a code and waits for the sent toast, code reads that code back
 * from the server's log, submit fills in the code and password and taps send, and logsIn checks
 * the outcome through a fresh LoginActivity. Further tests cover missing fields, a wrong code, a
 * stopped server and RegisteredActivity's layout.
 */
package com.welravel.masterorg.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.LoginActivity;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.RegisteredActivity;
import com.welravel.masterorg.user.ui.SetPassWordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;

public class AccountScreensTest extends MeScreens {

    private SetPassWordActivity form;

    /** The code's countdown runs on a Timer thread for 60 s: stop it with the test. */
    @After
    public void stopCountdown() {
        if (form != null) {
            // Reads the presenter's private time field, which can be null when no code was asked
            // for; the null check covers that case.
            Timer countdown = (Timer) field(field(form, "presenter"), "time");
            if (countdown != null) {
                countdown.cancel();
            }
        }
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Opens the form from the login screen's link. */
    private SetPassWordActivity formFromLogin(int link) {
        LoginActivity login = loginScreen();
        click(login.findViewById(link));
        // The link only queues an intent. open builds the form from that intent, so its extras
        // decide the title and whether the invite row shows.
        form = open(SetPassWordActivity.class, shadowOf(login).getNextStartedActivity());
        return form;
    }

    /** Asks for a code for the mobile and waits until the server has sent it. */
    private void getCode(String mobile) {
        // Resets first, so the wait below cannot match a "code sent" toast left over from an
        // earlier request.
        ShadowToast.reset();
        type(form, R.id.phone_no, mobile);
        click(form.findViewById(R.id.get_code));
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void submit(String code, String password) {
        type(form, R.id.user_code_txt, code);
        type(form, R.id.password_txt, password);
        click(form.findViewById(R.id.send_to_txt));
    }

    /** Logs in through the login screen; true when MainActivity opens. */
    private boolean logsIn(String mobile, String password) {
        ShadowToast.reset();
        LoginActivity login = loginScreen();
        type(login, R.id.edit_username, mobile);
        type(login, R.id.edit_pass, password);
        click(login.findViewById(R.id.btn_login));
        // Either outcome ends the wait: success finishes the login screen, and failure shows a
        // toast that the reset above makes detectable.
        waitFor("login answer", () -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeAndInviteCodeThenTheNewAccountLogsIn() throws Exception {
        formFromLogin(R.id.tv_regit);
        assertEquals("机构注册", text(form, R.id.org_data_title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_invite).getVisibility());

        getCode("13700000001");
        assertFalse(form.isFinishing()); // the form stays open for the code
        // The server keys codes by kind and mobile, here "regist:13700000001".
        String code = code("regist", "13700000001");
        assertNotNull(code);
        Button getCode = form.findViewById(R.id.get_code);
        waitFor("countdown", () -> !getCode.isEnabled() && getCode.getText().toString().endsWith("s后重新获取"));
        // A click during the countdown must not ask for a new code. After a 300 ms pause and an
        // idle, the stored code is still the same one.
        click(getCode); // during the countdown no new code is asked for
        Thread.sleep(300);
        idle();
        assertEquals(code, code("regist", "13700000001"));

        type(form, R.id.inviteCode, "YG2016");
        submit(code, "abc123");
        waitFor("registered", form::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The invite code typed on the form is stored on the new account as inviter_code.
        assertEquals("YG2016", account("13700000001").get("inviter_code"));
        assertTrue(logsIn("13700000001", "abc123"));
    }

    @Test
    public void missingFieldsGetTheCodesMessages() {
        formFromLogin(R.id.tv_regit);
        click(form.findViewById(R.id.get_code));
        // Validation runs before any request, in a fixed order: mobile, then code, then password.
        // Each message is already showing when the click returns.
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.send_to_txt));
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone_no, "13700000001");
        click(form.findViewById(R.id.send_to_txt));
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_code_txt, "123456");
        click(form.findViewById(R.id.send_to_txt));
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // The accounts list still holds two records and no code was logged, so none of these
        // clicks reached the server.
        assertTrue(list("accounts").size() == 2 && code("regist", "13700000001") == null);
    }

    @Test
    public void forgotPasswordSetsTheNewOneAndTheOldOneNoLongerLogsIn() {
        formFromLogin(R.id.tv_foget);
        assertEquals("机构忘记密码", text(form, R.id.org_data_title));
        assertEquals(View.GONE, form.findViewById(R.id.layout_invite).getVisibility());

        getCode("13800000000");
        submit(code("findpwd", "13800000000"), "654321");
        waitFor("reset", form::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The old password, 123456, now fails with the server's wrong-password toast.
        assertFalse(logsIn("13800000000", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("13800000000", "654321"));
    }

    @Test
    public void changePasswordFromTheMeTabRefusesAWrongCode() {
        openMe();
        Intent intent = clickMe(R.id.rel_updatePwd);
        assertEquals("修改密码", intent.getStringExtra("title"));
        form = open(SetPassWordActivity.class, intent);
        assertEquals("机构修改密码", text(form, R.id.org_data_title));
        assertEquals(View.GONE, form.findViewById(R.id.layout_invite).getVisibility());

        getCode("13800000000");
        // Picks a code that must differ from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        String wrong = code("findpwd", "13800000000").equals("000000") ? "111111" : "000000";
        submit(wrong, "654321");
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The stored password is still 123456 after the refusal.
        assertEquals("123456", account("13800000000").get("password"));
    }

    @Test
    public void withTheServerDownTheCodeAndTheSubmitSaySo() {
        formFromLogin(R.id.tv_regit);
        server.stop();
        type(form, R.id.phone_no, "13700000001");
        click(form.findViewById(R.id.get_code));
        // With the server stopped, the code request and the submit each end in the timeout toast,
        // and the form stays open.
        waitFor("the code's failure", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        submit("123456", "abc123");
        waitFor("the submit's failure", () -> "请求超时!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void registeredActivityOpensOnTheSetPasswordLayout() {
        // RegisteredActivity opens on the set-password layout: it has the phone_no field and the
        // get-code button's label.
        RegisteredActivity screen = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.phone_no));
        assertEquals("获取验证码", text(screen, R.id.get_code));
    }
}
