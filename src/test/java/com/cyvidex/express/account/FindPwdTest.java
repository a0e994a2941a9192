/*
 * Tests the password reset by SMS code on the find-password screen. askCode opens the screen,
 * types the phone and taps the timer button, which must report that a code was sent; the tests
 * then fill in the code and passwords and tap reset. A successful reset is checked by logging in
 * directly with the new and old passwords, while every failure case leaves the screen open and the
 * original 123456 still valid.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.widget.Button;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.FindPwdActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /**
     * The same button that requests the code later shows the countdown.
     */
    private static FindPwdActivity askCode(String phone) throws Exception {
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        Backend.type(a, R.id.phonenum, phone);
        assertEquals("验证码已发送", Backend.toastAfter(a.findViewById(R.id.timer_task_text)));
        return a;
    }

    @Test
    public void codeAndNewPasswordReplaceTheOldOne() throws Exception {
        String phone = Backend.phone();
        Backend.account(phone);
        FindPwdActivity a = askCode(phone);
        // Right after sending, the button shows a 60-second countdown.
        assertEquals("60s", ((Button) a.findViewById(R.id.timer_task_text)).getText().toString());
        // The real code is read from the test server's record for this phone.
        Backend.type(a, R.id.et_yzm, TestHost.server.lastSmsCode(phone), R.id.et_newpwd, "newpw9", R.id.et_newpwd_twic, "newpw9");
        assertEquals("密码已重置", Backend.toastAfter(a.findViewById(R.id.btn_reset)));
        assertTrue(a.isFinishing());
        assertTrue(Backend.logsIn(phone, "newpw9"));
        assertFalse(Backend.logsIn(phone, "123456"));
    }

    @Test
    public void wrongCodeUnknownPhoneAndMismatch() throws Exception {
        String phone = Backend.phone();
        Backend.account(phone);
        FindPwdActivity a = askCode(phone);
        // A wrong code together with mismatched passwords: the mismatch is reported, so it is
        // checked before the code.
        Backend.type(a, R.id.et_yzm, "000000x", R.id.et_newpwd, "newpw9", R.id.et_newpwd_twic, "newpw8");
        assertEquals("两次密码不一致", Backend.toastAfter(a.findViewById(R.id.btn_reset)));
        Backend.type(a, R.id.et_newpwd_twic, "newpw9");
        assertEquals("验证码错误", Backend.toastAfter(a.findViewById(R.id.btn_reset)));
        // A fresh phone that was never registered, while the code is still wrong: the
        // unregistered-number message wins, so the phone is checked before the code.
        Backend.type(a, R.id.phonenum, Backend.phone());
        assertEquals("该手机号未注册", Backend.toastAfter(a.findViewById(R.id.btn_reset)));
        assertFalse(a.isFinishing());
        assertTrue(Backend.logsIn(phone, "123456"));
    }
}
