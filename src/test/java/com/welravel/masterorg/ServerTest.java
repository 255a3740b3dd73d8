package com.welravel.masterorg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.MainController;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts a fresh stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("masterorg.host", server.base());
        // The app keeps one HTTP client; each test has a new Application, so it starts a new one.
        Field client = HttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before it ran would leave clicks off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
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
}
