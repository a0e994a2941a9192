package com.cyvidex.express.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import com.cyvidex.express.TestHost;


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
