/*
 * Covers the Alipay payout account screen for two users. User 63's bind attempt ends in 授权失败. User
 * 62 is already bound and unbinds from the accounts screen. awaitQuery waits for the latest dialog
 * to close, which these tests take as the end of the screen's opening query, and WeChatAccountTest
 * reuses it. After the unbind, the back end is asked again through Member.ifBound and must return
 * a z_status of 1.
 */
package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import cc.eltanix.utils.Response;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BindAlipayAccountActivity;
import com.cyvidex.express.controllers.activitys.BindRechargeAccountActivity;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Bind an Alipay payout account (Alipay answers not authorised here) or unbind it. */
@RunWith(RobolectricTestRunner.class)
public class AlipayAccountTest {

    /**
     * getLatestDialog returns null until some dialog has been shown, so this relies on the screen
     * having shown one already.
     */
    static void awaitQuery() throws Exception {
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return !ShadowDialog.getLatestDialog().isShowing(); } });
    }

    @Test
    public void bindingEndsNotAuthorised() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "63");
        BindAlipayAccountActivity a = Robolectric.buildActivity(BindAlipayAccountActivity.class).setup().get();
        awaitQuery();
        // After the failed authorisation the button still reads 立即绑定, so the screen stays unbound.
        Button bind = a.findViewById(R.id.btn_bind_ali);
        TestHost.click(bind);
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return ShadowToast.getLatestToast() != null; } });
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("立即绑定", bind.getText().toString());
    }

    @Test
    public void unbindFromTheAccountsScreen() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "62");
        BindRechargeAccountActivity accounts = Robolectric.buildActivity(BindRechargeAccountActivity.class).setup().get();
        // The row is tapped only after the accounts screen shows 已绑定 for user 62.
        final TextView state = accounts.findViewById(R.id.tv_alipay_bound_state);
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return state.getText().toString().equals("已绑定"); } });
        TestHost.click(accounts.findViewById(R.id.rela_alipay));
        final BindAlipayAccountActivity a = Robolectric.buildActivity(BindAlipayAccountActivity.class,
                Shadows.shadowOf(accounts).getNextStartedActivity()).setup().get();
        awaitQuery();
        // The header shows the bound account holder's name followed by 的支付宝.
        assertEquals("周九的支付宝", ((TextView) a.findViewById(R.id.tv_ali_head)).getText().toString());
        // For a bound account the same button asks for confirmation. The positive button confirms,
        // and a successful unbind finishes the screen with a toast.
        TestHost.click(a.findViewById(R.id.btn_bind_ali));
        TestHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return a.isFinishing(); } });
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Starts at -1 so the wait can tell when success has stored a status. The failure callback
        // never sets it.
        final int[] z = {-1};
        new Member().ifBound("62", new Response() {
            public Response success() throws org.json.JSONException { z[0] = getJsonResult().getInt("z_status"); return null; }
            public Response failure() { return null; }
        });
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return z[0] >= 0; } });
        assertEquals(1, z[0]);
    }
}
