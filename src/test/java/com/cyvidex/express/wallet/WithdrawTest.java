/*
 * Robolectric tests of the withdrawal screen. Each test signs in a test user, builds
 * WithDrawalActivity, and waits for its data to load before driving it. The data is the balance
 * line and the bound-account rows. The shared helper withdraw() runs the success path: choose an
 * account row, type an amount, confirm, accept the dialog, then wait for the updated balance text
 * and check the success toast.
 */
package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BindWeChatActivity;
import com.cyvidex.express.controllers.activitys.WithDrawalActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Withdraw from the balance to a bound WeChat or Alipay account (the whole balance too). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * TestHost.start comes before signIn. setup() runs the activity through create, start and
     * resume, so its views can be looked up at once.
     */
    private WithDrawalActivity open(String user) throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        return Robolectric.buildActivity(WithDrawalActivity.class).setup().get();
    }

    private void withdraw(WithDrawalActivity w, int account, String amount, double left) throws Exception {
        TestHost.click(w.findViewById(account));
        ((EditText) w.findViewById(R.id.et_money)).setText(amount);
        TestHost.click(w.findViewById(R.id.btn_confirm));
        TestHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        final TextView income = w.findViewById(R.id.tv_income);
        // The expected balance is rounded to cents and printed with Double's own formatting. For
        // example, left 50.5 and amount "20" give round(3050.0) / 100.0 = 30.5, so the text is
        // "当前可提余额30.5元".
        final String expect = "当前可提余额" + Math.round((left - Double.parseDouble(amount)) * 100) / 100.0 + "元";
        // The wait comes before the toast check, so the confirmed withdrawal's reply has landed
        // before the latest toast is read.
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return income.getText().toString().equals(expect); } });
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawToBoundAccounts() throws Exception {
        final WithDrawalActivity w = open("61");
        // Both the WeChat name and the balance fill in after setup. This waits until the name is
        // shown and the balance text is no longer the zero shown before loading.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) w.findViewById(R.id.tv_wx_user_name)).getText().toString().equals("钱八")
                        && !((TextView) w.findViewById(R.id.tv_income)).getText().toString().equals("当前可提余额0.00元");
            }
        });
        // Drops every character but digits and dots: "当前可提余额50.50元" becomes "50.50", which parses
        // to 50.5.
        double left = Double.parseDouble(((TextView) w.findViewById(R.id.tv_income)).getText().toString().replaceAll("[^0-9.]", ""));
        // Confirm's checks are met one at a time: no account chosen, then no amount, then a
        // malformed amount, then an amount above the balance. Each step fixes only the previous
        // failure.
        TestHost.click(w.findViewById(R.id.btn_confirm));
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
        TestHost.click(w.findViewById(R.id.rela_wc_withdraw));
        TestHost.click(w.findViewById(R.id.btn_confirm));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_money)).setText(".");
        TestHost.click(w.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_money)).setText(String.valueOf(left + 1));
        TestHost.click(w.findViewById(R.id.btn_confirm));
        assertEquals("提现金额不能大于可提余额", ShadowToast.getTextOfLatestToast());

        withdraw(w, R.id.rela_wc_withdraw, "20", left);
    }

    @Test
    public void wholeBalanceToAlipay() throws Exception {
        final WithDrawalActivity w = open("64");
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) w.findViewById(R.id.tv_income)).getText().toString().equals("当前可提余额0.10元"); }
        });
        // Withdraws the whole balance, so 0.1 - 0.1 rounds to 0.0.
        withdraw(w, R.id.rela_ali_withdraw, "0.1", 0.1);
    }

    @Test
    public void unboundAccountLeadsToBinding() throws Exception {
        WithDrawalActivity w = open("63"); // unbound before and after the binding query answers
        TestHost.click(w.findViewById(R.id.rela_wc_withdraw));
        // Tapping an unbound WeChat row starts the binding screen instead of selecting the row.
        // This is read from the shadow's next started intent.
        assertEquals(BindWeChatActivity.class.getName(), Shadows.shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
