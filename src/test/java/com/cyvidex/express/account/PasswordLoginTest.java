/*
 * Logs the seed customer in through the password page of the login screen and checks that the app
 * stores its id and closes the screen. Typing goes straight into the page's EditTexts, the login
 * tap is followed by a wait for a toast, and that toast's text serves as the assertion message so
 * that a refused login shows its reason.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void seedCustomerLogsInAndIsRemembered() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = Backend.passwordPage(login);
        ((EditText) page.findViewById(R.id.et_phonenum)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_password)).setText("123456");
        TestHost.click(page.findViewById(R.id.login));
        // Any toast counts, since none is expected before this tap.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        // Seed phone 13800000001 belongs to account id 1.
        assertEquals(ShadowToast.getTextOfLatestToast(), "1", new Storage(login).get("id"));
        assertTrue(login.isFinishing());
    }
}
