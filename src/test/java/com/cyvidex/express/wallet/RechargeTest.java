/*
 * Walks through the recharge popup of MyWalletActivity for user 63. The amount and payment-way
 * checks answer with toasts. Once Alipay is chosen, the pay tap hands the order on and closes the
 * popup. The test then waits one second and requires the latest toast to be unchanged, so no
 * success toast appeared in that time.
 */
package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyWalletActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A recharge is handed to Alipay, which answers unpaid here, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * The latest PopupWindow the application shadow recorded. It is null before the recharge row
     * opens one, hence the null check in the wait.
     */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void rechargeByAlipayStaysUnpaid() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "63");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestHost.click(wallet.findViewById(R.id.rela_recharge));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return popup() != null && popup().isShowing(); }
        });
        PopupWindow pop = popup();
        View v = pop.getContentView();
        EditText amount = v.findViewById(R.id.et_money);
        TestHost.click(v.findViewById(R.id.btn_pay));
        // An empty amount fails first, 0.001 is under the 0.01 minimum, and 30 passes the amount
        // checks, stopping only for the missing payment way.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0.001");
        TestHost.click(v.findViewById(R.id.btn_pay));
        assertEquals("最小金额为0.01元", ShadowToast.getTextOfLatestToast());
        amount.setText("30");
        TestHost.click(v.findViewById(R.id.btn_pay));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        // Tapping ll_pay_zfb picks the way, so the next pay tap closes the popup instead of giving
        // a toast.
        TestHost.click(v.findViewById(R.id.ll_pay_zfb));
        TestHost.click(v.findViewById(R.id.btn_pay));
        assertFalse(pop.isShowing());
        // The wait ends only once the clock passes end, a fixed one-second window in which any
        // answer could raise a toast.
        final long end = System.currentTimeMillis() + 1000;
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return System.currentTimeMillis() > end; } });
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast()); // no "充值成功"
    }
}
