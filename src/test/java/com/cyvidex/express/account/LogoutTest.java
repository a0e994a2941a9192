/*
 * Checks logout from the settings screen in one pass. An account is registered and logged in
 * through the real login screen. The back-end's api_testing call, given the stored id and this
 * install's push registration id, then serves as a probe that returns 1 before logout. The test
 * first cancels the confirmation dialog and expects the stored id to remain. It then confirms and
 * expects the stored login gone, the probe turned to 0, the login watch service stopped and the
 * home screen started on a cleared task.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.SettingActivity;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.CheckLoginService;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the settings: this device forgets the login and the back-end is told. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedLogoutClearsStorageStopsWatchAndGoesHome() throws Exception {
        TestHost.start();
        Storage storage = new Storage(RuntimeEnvironment.getApplication());
        String phone = Backend.phone();
        Backend.account(phone);
        Backend.logInOnScreen(phone);
        // Built once and reused, so the probes before and after logout ask about the same user id
        // and device token.
        final String[] poll = {"ctl", "user", "act", "api_testing", "user_id", storage.get("id"),
                "device_token", UmengRegistrar.getRegistrationId(RuntimeEnvironment.getApplication())};
        assertEquals(1, TestHost.post(poll).getInt("status"));
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();

        TestHost.click(a.findViewById(R.id.btn_logout));
        // The negative button cancels, so the stored id must survive.
        TestHost.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(storage.has("id"));

        TestHost.click(a.findViewById(R.id.btn_logout));
        TestHost.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(storage.has("id"));
        assertFalse(storage.has("is_tmp"));
        // The back-end may be told after the click returns, so the probe is polled until it
        // reports 0.
        TestHost.await(() -> TestHost.post(poll).getInt("status") == 0);  // the back-end was told
        // Logout also sets isFirstStart to "0".
        assertEquals("0", storage.get("isFirstStart"));
        // Logout stopped CheckLoginService, the service OneDeviceTest shows ending a session once
        // the account logs in elsewhere.
        assertEquals(CheckLoginService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task before home starts, so back navigation cannot
        // return to the logged-in screens.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
