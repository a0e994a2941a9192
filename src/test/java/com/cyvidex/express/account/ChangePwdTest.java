/*
 * Drives the change-password flow end to end against the test back-end. Each test first registers
 * a fresh account through Backend and signs the app in with its id, then opens the screens in the
 * order a user would. A screen is chained to the next by building the following activity from the
 * previous one's next started intent, so each click must come before getNextStartedActivity.
 * Results are checked twice: on screen through the toast and the finishing state, and by logging
 * in directly on the back-end with the old and new passwords.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AccountAndSafeActivity;
import com.cyvidex.express.controllers.activitys.ChangePwdActivity;
import com.cyvidex.express.controllers.activitys.SettingActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change the password (Setting, account and safety, change password). */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    /**
     * A new value per test from Backend.phone(), which only ever grows within the JVM, so no two
     * tests reuse an account; the account's password starts as 123456.
     */
    private String phone;

    @Before
    public void account() throws Exception {
        // Each test gets its own freshly registered account, signed in on the application context
        // before any screen is built.
        TestHost.start();
        phone = Backend.phone();
        TestHost.signIn(RuntimeEnvironment.getApplication(), Backend.account(phone));
    }

    @Test
    public void oldPasswordIsReplaced() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.click(setting.findViewById(R.id.rela_account_and_safe));
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The row's visibility is only settled after an asynchronous step, so the test polls for
        // VISIBLE before clicking it.
        TestHost.await(() -> safe.findViewById(R.id.rela_change_password).getVisibility() == View.VISIBLE);
        TestHost.click(safe.findViewById(R.id.rela_change_password));
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        Backend.type(a, R.id.et_prev_pwd, "123456", R.id.et_new_pwd, "654321", R.id.et_sec_new_pwd, "654321");
        assertEquals("修改成功", Backend.toastAfter(a.findViewById(R.id.btn_sure)));
        assertTrue(a.isFinishing());
        // Checked straight on the back-end: the new password works and the old 123456 no longer
        // does.
        assertTrue(Backend.logsIn(phone, "654321"));
        assertFalse(Backend.logsIn(phone, "123456"));
    }

    @Test
    public void wrongOldPasswordOrMismatch() throws Exception {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // The new password and its repeat differ (654321 vs 654320), so the mismatch check answers
        // first.
        Backend.type(a, R.id.et_prev_pwd, "123456", R.id.et_new_pwd, "654321", R.id.et_sec_new_pwd, "654320");
        assertEquals("两次密码不一致", Backend.toastAfter(a.findViewById(R.id.btn_sure)));
        // Only the old password and the repeat are retyped; et_new_pwd keeps 654321, so both new
        // fields now match and only the wrong old password remains.
        Backend.type(a, R.id.et_prev_pwd, "111111", R.id.et_sec_new_pwd, "654321");
        assertEquals("修改失败", Backend.toastAfter(a.findViewById(R.id.btn_sure)));
        assertFalse(a.isFinishing());
        // Neither failed attempt changed anything: the original password still logs in.
        assertTrue(Backend.logsIn(phone, "123456"));
    }
}
