/*
 * Covers BindWeChatActivity for two users. User 63 binds through the broadcast that WeChat's
 * callback would send, and user 62 is already bound and unbinds. open starts the back end, signs
 * the user in, builds the screen and waits for its opening query with
 * AlipayAccountTest.awaitQuery.
 */
package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BindWeChatActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Bind a WeChat payout account (the host sends WeChat's callback broadcast) or unbind it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAccountTest {

    private BindWeChatActivity open(String user) throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        BindWeChatActivity a = Robolectric.buildActivity(BindWeChatActivity.class).setup().get();
        AlipayAccountTest.awaitQuery();
        return a;
    }

    @Test
    public void bindThroughWeChatCallback() throws Exception {
        BindWeChatActivity a = open("63");
        Button b = a.findViewById(R.id.btn_bind_wechat);
        TextView name = a.findViewById(R.id.tv_wechat_head);
        assertEquals("立即绑定", b.getText().toString());
        TestHost.click(b);
        // After the bind tap, the test sends the com.cyvidex.wechat broadcast itself with an
        // openid, a nickname and an empty avatar URL.
        a.sendBroadcast(new Intent("com.cyvidex.wechat").putExtra("openid", "o63").putExtra("nickName", "吴十")
                .putExtra("headImgUrl", ""));
        // Idling the main looper delivers the broadcast and runs the work it posts before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals("吴十", name.getText().toString());
        assertEquals("解除绑定", b.getText().toString());
        // Binding also saves isBoundWechat as "1" in Storage.
        assertEquals("1", new Storage(a).get("isBoundWechat"));
    }

    @Test
    public void unbind() throws Exception {
        // User 62 is bound, so the header shows the name and the same button leads to a
        // confirmation dialog.
        final BindWeChatActivity a = open("62");
        assertEquals("周九", ((TextView) a.findViewById(R.id.tv_wechat_head)).getText().toString());
        TestHost.click(a.findViewById(R.id.btn_bind_wechat));
        TestHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return a.isFinishing(); } });
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }
}
