package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;


import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.controllers.fragments.LoginAccountFragment;
import com.cyvidex.express.tongchenghui.R;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Account tests' helpers: form posts straight to the stand-in server (another device, an earlier visit), typing, toasts. */
final class Backend {

    private static long last;

    /** A phone number no seed account and no earlier test of this JVM uses. */
    static synchronized String phone() {
        last = Math.max(last + 1, System.currentTimeMillis() % 100000000L);
        return String.format("137%08d", last);
    }


    /** An account registered with the phone, user name "u" + phone and password 123456; its id. */
    static String account(String phone) throws Exception {
        return TestHost.post("ctl", "user", "act", "doregister", "user_name", "u" + phone, "user_email", phone, "user_pwd", "123456").getString("id");
    }

    static boolean logsIn(String key, String pwd) throws Exception {
        return TestHost.post("ctl", "user", "act", "dologin", "user_key", key, "user_pwd", pwd).getInt("status") == 1;
    }

    /** The password page of the login screen. */
    static View passwordPage(LoginActivity login) {
        ((ViewPager) login.findViewById(R.id.vp_login)).setCurrentItem(1);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginAccountFragment) return f.getView();
        }
        return null;
    }

    /** Logs in with the password 123456 on the login screen, as a user does. */
    static void logInOnScreen(String key) throws Exception {
        View page = passwordPage(Robolectric.buildActivity(LoginActivity.class).setup().get());
        type(page, R.id.et_phonenum, key, R.id.et_password, "123456");
        assertEquals("登录成功", toastAfter(page.findViewById(R.id.login)));
    }

    /** Types text into views by id: id, text, id, text... */
    static void type(Activity a, Object... idText) {
        type(a.getWindow().getDecorView(), idText);
    }

    static void type(View root, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((TextView) root.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /** Taps and waits for the next toast; its text. */
    static String toastAfter(View button) throws Exception {
        final int before = ShadowToast.shownToastCount();
        TestHost.click(button);
        TestHost.await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }
}
