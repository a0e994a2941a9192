/*
 * Covers turning an account created by SMS login into a full one with a user name and password.
 * The setup asks the back-end for an SMS code, reads the code the test server recorded for that
 * phone, logs in with it to get the account id, and signs the app in with that id. The tests then
 * use the account-and-safety screen, whose two rows show which kind of account it is, and the name
 * form, checking the outcome on screen and by a direct login.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AccountAndSafeActivity;
import com.cyvidex.express.controllers.activitys.ChangeNameActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A temporary account (first SMS login) gets a user name and password. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAccountTest {

    /**
     * Unique per test; used both as the SMS login number and to build the unique user name "n" +
     * phone.
     */
    private String phone;

    @Before
    public void smsAccount() throws Exception {
        TestHost.start();
        phone = Backend.phone();
        TestHost.post("ctl", "sms", "act", "send_sms_code", "mobile", phone);
        // lastSmsCode reads the code produced by the send_sms_code post above, so the send must
        // come first.
        String id = TestHost.post("ctl", "user", "act", "dophlogin", "mobile", phone, "sms_verify", TestHost.server.lastSmsCode(phone)).getString("id");
        TestHost.signIn(RuntimeEnvironment.getApplication(), id);
    }

    private static AccountAndSafeActivity accountAndSafe() throws Exception {
        AccountAndSafeActivity a = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        // Waits until the complete-info row and the change-password row differ in visibility, that
        // is, until the screen has decided which of the two this account gets.
        TestHost.await(() -> a.findViewById(R.id.rela_perfact).getVisibility() != a.findViewById(R.id.rela_change_password).getVisibility());
        return a;
    }

    @Test
    public void temporaryAccountSetsNameAndPassword() throws Exception {
        AccountAndSafeActivity safe = accountAndSafe();
        // A temporary account has no password yet, so only the complete-info row is offered.
        assertEquals(View.GONE, safe.findViewById(R.id.rela_change_password).getVisibility());
        TestHost.click(safe.findViewById(R.id.rela_perfact));
        Intent next = shadowOf(safe).getNextStartedActivity();
        ChangeNameActivity a = Robolectric.buildActivity(ChangeNameActivity.class, next).setup().get();
        Backend.type(a, R.id.et_name, "n" + phone, R.id.et_newpwd, "pw1234", R.id.et_newpwd_twic, "pw1234");
        assertEquals("信息已完善", Backend.toastAfter(a.findViewById(R.id.btn_name)));
        assertTrue(a.isFinishing());
        // The chosen name now works as a login key together with the new password.
        assertTrue(Backend.logsIn("n" + phone, "pw1234"));
        // A freshly built screen now offers the password change, showing the account is no longer
        // temporary.
        assertEquals(View.VISIBLE, accountAndSafe().findViewById(R.id.rela_change_password).getVisibility());
    }

    @Test
    public void shortOrTakenNameIsRefused() throws Exception {
        ChangeNameActivity a = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        // "abc" is three characters, one short of the four-letter minimum the toast names.
        Backend.type(a, R.id.et_name, "abc", R.id.et_newpwd, "pw1234", R.id.et_newpwd_twic, "pw1234");
        assertEquals("用户名至少为2个汉字或4个英文字符", Backend.toastAfter(a.findViewById(R.id.btn_name)));
        // Only the name is retyped, so the passwords stay pw1234; "zhangsan" is a name already in
        // use.
        Backend.type(a, R.id.et_name, "zhangsan");
        assertEquals("该用户名已被使用", Backend.toastAfter(a.findViewById(R.id.btn_name)));
        assertFalse(a.isFinishing());
    }
}
