/*
 * Drives the SMS login fragment of LoginActivity and the referrer screen that follows a first
 * login. firstLogin types the phone number and requests a code. It reads the code the back end
 * recorded through TestHost.server.lastSmsCode, fails once with a different code, succeeds with
 * the real one, and returns the Intent the login screen started. The second test builds
 * RecommendActivity from that Intent. Each test uses its own phone number, so each one is a first
 * login.
 */
package com.cyvidex.express.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.controllers.activitys.RecommendActivity;
import com.cyvidex.express.controllers.fragments.LoginFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and SMS code; a first login goes on to enter a referrer. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /**
     * Starts the back end before each test, ahead of building any screen.
     */
    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /**
     * Waits until the latest toast equals text. An earlier toast with the same text would satisfy
     * it at once, so callers wait for distinct messages in turn.
     */
    private static void awaitToast(final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /** Logs a new phone in on tab 1 (once with a wrong code first) and returns the screen opened next. */
    private static Intent firstLogin(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) page = f.getView();
        }
        ((EditText) page.findViewById(R.id.et_phonenum)).setText(phone);
        TestHost.click(page.findViewById(R.id.timer_task_text));
        awaitToast("验证码已发送");
        // Right after the code is sent the timer label reads 60s, so the countdown starts at
        // sixty.
        assertEquals("60s", ((TextView) page.findViewById(R.id.timer_task_text)).getText().toString());
        String sent = TestHost.server.lastSmsCode(phone);
        EditText code = (EditText) page.findViewById(R.id.et_code);
        // The wrong code always differs from the sent one. If 000000 was sent, 111111 is typed;
        // otherwise 000000 is typed.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        TestHost.click(page.findViewById(R.id.login));
        awaitToast("验证码错误");
        // A wrong code leaves the login screen open. Only the right code finishes it.
        assertFalse(login.isFinishing());
        code.setText(sent);
        TestHost.click(page.findViewById(R.id.login));
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        // After success, Storage, opened with the login activity as its context, must hold an id
        // and the mobile number that was typed.
        Storage storage = new Storage(login);
        assertTrue(storage.has("id"));
        assertEquals(phone, storage.get("mobile"));
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void newPhoneLogsInWithTheTextedCodeAndIsAskedForAReferrer() throws Exception {
        assertEquals(RecommendActivity.class.getName(), firstLogin("13911170001").getComponent().getClassName());
    }

    @Test
    public void referrerIsCheckedThenSavedAndHomeOpens() throws Exception {
        RecommendActivity rec = Robolectric.buildActivity(RecommendActivity.class, firstLogin("13911170002")).setup().get();
        EditText phone = (EditText) rec.findViewById(R.id.et_phone);
        // 1380000 has seven digits and is rejected by a toast at once, with no wait, and the
        // screen stays open.
        phone.setText("1380000");
        TestHost.click(rec.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.isFinishing());
        // The eleven-digit number is accepted. Home starts and the referrer screen finishes.
        phone.setText("13800000001");
        TestHost.click(rec.findViewById(R.id.btn_submit));
        awaitToast("推荐人填写成功");
        assertEquals(HomeActivity.class.getName(), shadowOf(rec).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rec.isFinishing());
    }
}
