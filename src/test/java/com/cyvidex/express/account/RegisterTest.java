/*
 * Tests registration from the login screen and the form's refusals. The form helpers fill in the
 * name, an e-mail built from the name and a fixed domain, and the two password fields; the variant
 * without an activity builds a new screen each time. The main test opens registration from the
 * password page, registers a unique name and confirms on the back-end that the e-mail logs in. It
 * then returns to the same login page and logs in by the name.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.controllers.activitys.RegisterActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen with user name, e-mail and password, then log in by that name. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static RegisterActivity form(String name, String pwd, String again) {
        return form(Robolectric.buildActivity(RegisterActivity.class).setup().get(), name, pwd, again);
    }

    private static RegisterActivity form(RegisterActivity a, String name, String pwd, String again) {
        Backend.type(a, R.id.et_name, name, R.id.et_email, name + "@mail.example", R.id.et_pwd, pwd, R.id.et_pwd_twice, again);
        return a;
    }

    @Test
    public void newUserRegistersFromTheLoginScreenAndLogsInByName() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = Backend.passwordPage(login);
        TestHost.click(page.findViewById(R.id.tv_register));
        // The register screen is built from the intent the login screen started.
        Intent next = TestHost.awaitStarted(login);
        // "u" plus a fresh phone gives a name that no earlier test in this JVM has used.
        String name = "u" + Backend.phone();
        RegisterActivity a = form(Robolectric.buildActivity(RegisterActivity.class, next).setup().get(), name, "abc123", "abc123");
        assertEquals("注册成功", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        assertTrue(a.isFinishing());
        // The e-mail that form filled in works as a login key on the back-end.
        assertTrue(Backend.logsIn(name + "@mail.example", "abc123"));

        // The login page built before registration is used again, and the new name is typed there.
        Backend.type(page, R.id.et_phonenum, name, R.id.et_password, "abc123");
        assertEquals("登录成功", Backend.toastAfter(page.findViewById(R.id.login)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void formChecksAndTakenName() throws Exception {
        RegisterActivity a = form("abc", "abc123", "abc123");
        // "abc" has three characters and fails the length check.
        assertEquals("用户名需要大于4位", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        a = form("u" + Backend.phone(), "abc123", "abc124");
        // A valid name, but the passwords abc123 and abc124 differ.
        assertEquals("两次密码不一致", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        a = form("zhangsan", "abc123", "abc123");
        // "zhangsan" is already registered, so an otherwise valid form is refused.
        assertEquals("该用户已注册", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        assertFalse(a.isFinishing());
    }
}
