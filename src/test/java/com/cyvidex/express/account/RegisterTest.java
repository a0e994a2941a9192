package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.RegisterActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: register with user name, e-mail and password (the screen is started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static RegisterActivity form(String name, String pwd, String again) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Backend.type(a, R.id.et_name, name, R.id.et_email, name + "@mail.example", R.id.et_pwd, pwd, R.id.et_pwd_twice, again);
        return a;
    }

    @Test
    public void newUserRegistersAndCanLogIn() throws Exception {
        String name = "u" + Backend.phone();
        RegisterActivity a = form(name, "abc123", "abc123");
        assertEquals("注册成功", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        assertTrue(a.isFinishing());
        assertTrue(Backend.logsIn(name + "@mail.example", "abc123"));
    }

    @Test
    public void formChecksAndTakenName() throws Exception {
        RegisterActivity a = form("abc", "abc123", "abc123");
        assertEquals("用户名需要大于4位", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        a = form("u" + Backend.phone(), "abc123", "abc124");
        assertEquals("两次密码不一致", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        a = form("zhangsan", "abc123", "abc123");
        assertEquals("该用户已注册", Backend.toastAfter(a.findViewById(R.id.btn_finish)));
        assertFalse(a.isFinishing());
    }
}
