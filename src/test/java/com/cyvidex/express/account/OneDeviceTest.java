/*
 * Tests that the login watch service ends this device's session when the same account logs in on
 * another install. After a login through the screen, the test takes the service intent that the
 * login started, checks that it carries the stored user id, and runs the service itself. Polls are
 * let through by advancing the main looper and sleeping for the network reply. Two idle polls must
 * leave the login in place. After a direct back-end login with another device token, the next poll
 * must clear the stored id, show a toast and open the login screen.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.utils.CheckLoginService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login watch drops this device to the login screen once the account logs in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class OneDeviceTest {

    /** Lets the watch's next poll go out and its reply come back. */
    private static void poll() throws Exception {
        // Moves the main looper's clock three seconds ahead so the watch's delayed poll runs,
        // sleeps half a second for the reply to come back, then runs whatever the reply posted.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginElsewhereEndsThisSession() throws Exception {
        TestHost.start();
        String phone = Backend.phone();
        Backend.account(phone);
        Backend.logInOnScreen(phone);
        Storage storage = new Storage(RuntimeEnvironment.getApplication());
        Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckLoginService.class.getName(), watch.getComponent().getClassName());
        assertEquals(storage.get("id"), watch.getStringExtra("userId"));
        // Robolectric only records startService, so the test creates the service itself and
        // delivers a start command with start id 1.
        Robolectric.buildService(CheckLoginService.class, watch).create().startCommand(0, 1);

        poll();
        poll();
        // Two quiet polls: with no other login, the session stays.
        assertTrue(storage.has("id"));
        // The login sent this install's push id, so an install without it is another device.
        assertEquals(0, TestHost.post("ctl", "user", "act", "api_testing", "user_id", storage.get("id"), "device_token", "").getInt("status"));

        // Logs the same account in with a different device token, as a second install would.
        assertEquals(1, TestHost.post("ctl", "user", "act", "dologin", "user_key", phone, "user_pwd", "123456",
                "device_token", "id-of-another-install", "dev_type", "android").getInt("status"));
        poll();
        // The reply may be handled after poll returns, so the test waits until the id is cleared.
        TestHost.await(() -> !storage.has("id"));
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
