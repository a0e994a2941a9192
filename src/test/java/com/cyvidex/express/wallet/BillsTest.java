/*
 * Makes a 12.34 withdrawal for user 61 through Pay.withDraw, then opens the wallet. It checks the
 * bill in the all-bills list, and in the expense list on pager index 2, whose first row opens
 * BillDetailsActivity. awaitRows waits until a RecyclerView has bound at least one child view.
 */
package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.eltanix.utils.Response;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BillDetailsActivity;
import com.cyvidex.express.controllers.activitys.MyWalletActivity;
import com.cyvidex.express.controllers.fragments.MyAllBillsFragment;
import com.cyvidex.express.controllers.fragments.MyOutcomeBillsFragment;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** The wallet lists the money moved as bills; an expense bill opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Counts child views, not adapter items, so it only turns true once rows are laid out.
     */
    static void awaitRows(final RecyclerView rows) throws Exception {
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return rows.getChildCount() > 0; } });
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void aWithdrawalShowsAsAnExpenseBill() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "61");
        // The one-element array lets the anonymous Response set the flag. The wallet opens only
        // after the withdrawal is confirmed, so its first load already holds the bill.
        final boolean[] moved = {false};
        new Pay().withDraw("61", "1", "12.34", new Response() {
            public Response success() { moved[0] = true; return null; }
            public Response failure() { return null; }
        });
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return moved[0]; } });

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView all = null, out = null;
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            // Both fragments use rv_wallets, so the fragment class tells the lists apart. A
            // fragment that is not attached leaves its list null.
            if (f instanceof MyAllBillsFragment) all = f.getView().findViewById(R.id.rv_wallets);
            if (f instanceof MyOutcomeBillsFragment) out = f.getView().findViewById(R.id.rv_wallets);
        }
        awaitRows(all);
        // The newest bill is the first row. Its amount is -12.34, with a minus sign, and its
        // description is 提现到微信.
        assertEquals("-12.34", text(all.getChildAt(0).findViewById(R.id.tv_money)));
        assertEquals("提现到微信", text(all.getChildAt(0).findViewById(R.id.tv_desc)));

        ((ViewPager) wallet.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager index 2 is the third page, which holds MyOutcomeBillsFragment. Its rows load after
        // the switch, hence the wait.
        awaitRows(out);
        TestHost.click(out.getChildAt(0));
        BillDetailsActivity detail = Robolectric.buildActivity(BillDetailsActivity.class,
                Shadows.shadowOf(wallet).getNextStartedActivity()).setup().get();
        final TextView money = detail.findViewById(R.id.tv_money);
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return money.length() > 0; } });
        // The detail shows the amount without the sign, the way as 微信 and the time label as 支出时间.
        assertEquals("12.34", text(money));
        assertEquals("微信", text(detail.findViewById(R.id.tv_pay_way)));
        assertEquals("支出时间", text(detail.findViewById(R.id.tv_time_type)));
    }
}
