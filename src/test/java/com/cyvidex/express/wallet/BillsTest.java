package com.cyvidex.express.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** Job 45: the wallet shows the balance and the bills of the money moved; a bill opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Test
    public void aWithdrawalShowsAsAnExpenseBill() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "61");
        final boolean[] moved = {false};
        new Pay().withDraw("61", "1", "12.34", new Response() {
            public Response success() { moved[0] = true; return null; }
            public Response failure() { return null; }
        });
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return moved[0]; } });

        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final TextView balance = wallet.findViewById(R.id.tv_yue);
        View all = null, out = null;
        for (android.support.v4.app.Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAllBillsFragment) all = f.getView();
            if (f instanceof MyOutcomeBillsFragment) out = f.getView();
        }
        final RecyclerView rows = all.findViewById(R.id.rv_wallets);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return balance.getText().toString().contains(".") && rows.getChildCount() > 0; }
        });
        System.out.println("balance " + balance.getText());
        assertEquals("-12.34", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("提现到微信", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        ((android.support.v4.view.ViewPager) wallet.findViewById(R.id.viewpager)).setCurrentItem(2);
        final RecyclerView outRows = out.findViewById(R.id.rv_wallets);
        try { TestHost.await(new Callable<Boolean>() { public Boolean call() { return outRows.getChildCount() > 0; } }); }
        catch (AssertionError e) { System.out.println("adapter " + outRows.getAdapter() + " h=" + outRows.getHeight() + " vis=" + outRows.getVisibility() + " " + (outRows.getAdapter()==null?-1:outRows.getAdapter().getItemCount())); throw e; }
        TestHost.click(outRows.getChildAt(0));
        Intent next = Shadows.shadowOf(wallet).getNextStartedActivity();
        final BillDetailsActivity detail = Robolectric.buildActivity(BillDetailsActivity.class, next).setup().get();
        final TextView money = detail.findViewById(R.id.tv_money);
        TestHost.await(new Callable<Boolean>() { public Boolean call() { return money.getText().length() > 0; } });
        assertEquals("12.34", money.getText().toString());
        assertEquals("微信", ((TextView) detail.findViewById(R.id.tv_pay_way)).getText().toString());
        assertEquals("支出时间", ((TextView) detail.findViewById(R.id.tv_time_type)).getText().toString());
    }
}
