/*
 * Runs the couple contest end to end against the local server that TestHost.start() runs.
 * deliveredOrder posts the publish, payment and courier acts directly, so the order is finished
 * without any screen. The customer then opens the order list, finds that order's row and joins
 * from its detail screen with a photo and a text made unique by the order id. The contest list is
 * searched for that text, and the entry is liked once and refused a second like. A fresh detail
 * screen for the same order then exchanges a shop coupon.
 */
package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.CoupleDetailActivity;
import com.cyvidex.express.controllers.activitys.CoupleOrderTakeListActivity;
import com.cyvidex.express.controllers.activitys.CouplesActivity;
import com.cyvidex.express.module.MyCoupleOrderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 24-hour couple contest: the pair of a finished order joins, is found and liked, and takes a shop coupon. */
@RunWith(RobolectricTestRunner.class)
public class CoupleTest {

    /** An order of the seed customer (1) that courier 5 has just delivered. */
    static String deliveredOrder() throws Exception {
        // The publish reply's disid is the order id that the payment and courier calls carry.
        String id = MerchantSteps.api("ctl=distribute&act=fb_distribute&pd_user=1&model_type=8&get_location=A&send_location=B&money=0.01").getString("disid");
        MerchantSteps.api("ctl=distribute_pay&act=getPaymentCode&user_id=1&pay_from=2&payment_id=1&disid=" + id);
        // Courier 5 applies take, pick-up and deliver in that order, leaving the order delivered.
        for (String act : new String[]{"qd_dis", "qh_dis", "sd_dis"}) MerchantSteps.api("ctl=distribute&act=" + act + "&user_id=5&id=" + id);
        return id;
    }

    @Test
    public void pairJoinsIsLikedAndTakesACoupon() throws Exception {
        TestHost.start();
        String order = deliveredOrder();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        CoupleOrderTakeListActivity mine = Robolectric.buildActivity(CoupleOrderTakeListActivity.class).setup().get();
        final ListView orders = (ListView) mine.findViewById(R.id.listview);
        // The list fills asynchronously, and the adapter is null until it does.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return orders.getAdapter() != null; }
        });
        // Other orders of the same customer may come first, so rows are scanned until the row's
        // disid equals this order's id.
        int at = 0;
        while (!((MyCoupleOrderModule) orders.getAdapter().getItem(at)).getDisId().equals(order)) at++;
        // getView builds a detached row. Tapping its content view starts the detail screen, which
        // is recorded on the application.
        TestHost.click(orders.getAdapter().getView(at, null, orders).findViewById(R.id.rela_content));
        // The intent is only peeked, so next below still takes it. The copy is kept to reopen the
        // same detail screen later.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        CoupleDetailActivity detail = MerchantSteps.next(null, CoupleDetailActivity.class);
        MerchantSteps.filled(detail.findViewById(R.id.tv_qd_name));
        assertEquals("孙七", MerchantSteps.text(detail.findViewById(R.id.tv_qd_name)));
        // Joining without a photo is refused first.
        TestHost.click(detail.findViewById(R.id.tv_sure));
        MerchantSteps.toast("请上传亲密照");
        TestHost.click(detail.findViewById(R.id.iv_love_photo));
        // pick answers the photo picker without a view, so it does not wait for the image to be
        // drawn.
        MerchantSteps.pick(detail, null);
        // The order id makes the text differ from run to run, so the search below finds this entry
        // at row 0.
        String words = "一起走过" + order + "个路口";
        MerchantSteps.type(detail, R.id.et_announce, words);
        TestHost.click(detail.findViewById(R.id.tv_sure));
        MerchantSteps.toast("参赛成功");
        CouplesActivity all = MerchantSteps.next(null, CouplesActivity.class);
        MerchantSteps.loaded(all.findViewById(R.id.refresher));  // the first page is in before the user types, so it can't land over the search
        MerchantSteps.type(all, R.id.et_search_num, words);
        MerchantSteps.loaded(all.findViewById(R.id.refresher));
        View entry = MerchantSteps.row((RecyclerView) all.findViewById(R.id.recycleView), 0);
        assertEquals(words, MerchantSteps.text(entry.findViewById(R.id.tv_love_talk)));
        // One like raises the shown count to 1, and the second tap on the same entry is refused.
        TestHost.click(entry.findViewById(R.id.iv_praise));
        MerchantSteps.toast("点赞成功");
        assertEquals("1", MerchantSteps.text(entry.findViewById(R.id.tv_praise_num)));
        TestHost.click(entry.findViewById(R.id.iv_praise));
        MerchantSteps.toast("已经点过赞了");

        CoupleDetailActivity again = Robolectric.buildActivity(CoupleDetailActivity.class, open).setup().get();
        MerchantSteps.filled(again.findViewById(R.id.tv_qd_name));  // loaded: the shop list is read in the same reply
        MerchantSteps.shown(again.findViewById(R.id.linear_business_company));
        // Tapping the second shop opens an AlertDialog, and its positive button performs the
        // exchange.
        TestHost.click(again.findViewById(R.id.linear_business_2));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MerchantSteps.toast("兑换成功");
        // After the exchange the certificate panel shows the shop's address.
        assertTrue(again.findViewById(R.id.rela_certificate).isShown());
        assertEquals("地址:海陵区鼓楼南路88号", MerchantSteps.text(again.findViewById(R.id.tv_business_location)));
    }
}
