/*
 * Drives the courier's screens against the live test back-end while signed in as the seed courier.
 * Each test first posts its tasks through CourierSteps, then builds activities with Robolectric,
 * taps views and waits on texts and toasts. Expected figures are fetched by the same posts the
 * screens make. Started intents are caught and used to build the next screen.
 */
package com.cyvidex.express.courierbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.adapters.Base;
import com.cyvidex.express.controllers.activitys.AuditFinishedActivity;
import com.cyvidex.express.controllers.activitys.AuditingActivity;
import com.cyvidex.express.controllers.activitys.DistributionInfoActivity;
import com.cyvidex.express.controllers.activitys.EarninigDetailActivity;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.MyBusinessActivity;
import com.cyvidex.express.controllers.activitys.MyCommentsActivity;
import com.cyvidex.express.controllers.fragments.MyOnwayOrderFragment;
import com.cyvidex.express.controllers.fragments.MyOrderFragment;
import com.cyvidex.express.controllers.fragments.MyOverOrderFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** An approved courier's own business, as the seed's test courier. */
@RunWith(RobolectricTestRunner.class)
public class CourierTest {

    /**
     * Runs before every test, so each test starts with the host running and the courier signed in.
     */
    @Before
    public void signIn() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), CourierSteps.COURIER);
    }

    /**
     * Content of the most recently shown popup, found through the application shadow rather than
     * any one activity.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * optString gives "" for a row without an id, so all such rows collapse into one entry.
     */
    private static Set<String> ids(Base<?> rows) {
        Set<String> ids = new HashSet<>();
        for (JSONObject o : rows.getItems()) ids.add(o.optString("id"));
        return ids;
    }

    /**
     * Polls until the adapter holds a row with that id, because the lists fill from network
     * replies.
     */
    private static void awaitRows(final Base<?> rows, final String id) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ids(rows).contains(id); }
        });
    }

    /** Ongoing and finished tasks, a row opening its order (pickup confirmed there), again after a login, then filtered by a type the courier has none of. */
    @Test
    public void tasks() throws Exception {
        // The ongoing task is only grabbed, while the done task goes through all three acts.
        String ongoing = CourierSteps.task(false), done = CourierSteps.task(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.click(home.findViewById(R.id.ll_myorder));
        MyOrderFragment tab = null;
        MyOnwayOrderFragment onway = null;
        MyOverOrderFragment over = null;
        // Finds the order tab among the home fragments; if it is missing, tab stays null and the
        // next loop throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyOrderFragment) tab = (MyOrderFragment) f;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MyOnwayOrderFragment) onway = (MyOnwayOrderFragment) f;
            if (f instanceof MyOverOrderFragment) over = (MyOverOrderFragment) f;
        }
        // Each task must land in its own list, and the finished one must not also show as ongoing.
        awaitRows(onway.onwayAdapter, ongoing);
        awaitRows(over.overAdapter, done);
        assertFalse(ids(onway.onwayAdapter).contains(done));
        RecyclerView list = onway.getView().findViewById(R.id.rv_order);
        for (int i = 0; i < onway.onwayAdapter.getItemCount(); i++) {
            if (!onway.onwayAdapter.getItem(i).optString("id").equals(ongoing)) continue;
            // Scrolling first, then idling the looper, lays out the row so that
            // findViewHolderForAdapterPosition returns a holder to click.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            TestHost.click(list.findViewHolderForAdapterPosition(i).itemView);
        }
        // The row tap starts the order screen, and its id extra must be the tapped task.
        Intent open = TestHost.awaitStarted(home);
        assertEquals(ongoing, open.getStringExtra("id"));
        GetOrderDetailActivity detail = Robolectric.buildActivity(GetOrderDetailActivity.class, open).setup().get();
        // Waits for the state text before confirming, so the button acts on a loaded order.
        CourierSteps.awaitText(detail.findViewById(R.id.tv_state), "待取货");
        TestHost.click(detail.findViewById(R.id.btn_confirm_pick));
        CourierSteps.awaitToast("已确认取货");

        new Storage(home).remove("id");  // signed out meanwhile: a refresh asks to log in first
        tab.onRefresh();
        // Accepts the login prompt the refresh raised, which starts login for a result.
        TestHost.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent login = CourierSteps.nextForResult(home).intent;
        TestHost.signIn(home, CourierSteps.COURIER);
        // Emptying the adapter first means the wait below passes only once the list has reloaded
        // after the login result.
        onway.onwayAdapter.clearData();
        // A RESULT_OK from login, with the courier signed back in, triggers the reload.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        awaitRows(onway.onwayAdapter, ongoing);

        // The title opens a type popup; choosing another type should leave both lists empty.
        TestHost.click(tab.getView().findViewById(R.id.partial_title));
        TestHost.click(popup().findViewById(R.id.tv_send_out_task));
        CourierSteps.awaitText(tab.getView().findViewById(R.id.partial_title), "校园外卖");
        CourierSteps.awaitText(over.getView().findViewById(R.id.tv_empty), "暂无已完成的任务");
        // Only the finished list's message text is checked; the ongoing list is checked just for a
        // visible empty view.
        assertEquals(View.VISIBLE, onway.getView().findViewById(R.id.tv_empty).getVisibility());
    }

    /** From Mine to the business figures, the order-taking switch off and on, the ratings. */
    @Test
    public void business() throws Exception {
        // One finished task, then a 4-star rating from user 1 on it, so the ratings screen has
        // something to show.
        String done = CourierSteps.task(true);
        TestHost.post("ctl", "distribute_sender", "act", "stars_evaluate", "stars", "4", "dp_content", "快", "sender_id", CourierSteps.COURIER, "user_id", "1", "dis_id", done);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.click(home.findViewById(R.id.ll_mine));
        TestHost.click(home.findViewById(R.id.tv_my_yewu));
        Intent next = TestHost.awaitStarted(home);
        assertEquals(MyBusinessActivity.class.getName(), next.getComponent().getClassName());
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class, next).setup().get();
        // Figures are fetched with the same post, so the screen can be compared with them; e.g.
        // going 1 and finish 3 must show "1/3".
        JSONObject figures = TestHost.post("ctl", "distribute_sender", "act", "mybusiness", "user_id", CourierSteps.COURIER);
        assertTrue(figures.getInt("finish") >= 1);
        CourierSteps.awaitText(business.findViewById(R.id.tv_progress), figures.getInt("going") + "/" + figures.getInt("finish"));
        CourierSteps.awaitText(business.findViewById(R.id.tv_all_in), "总收入 " + figures.getInt("Allmoney") + "元");
        CourierSteps.awaitText(business.findViewById(R.id.tv_type_1), "同城配送");

        final android.support.v4.widget.SwipeRefreshLayout refresher = business.findViewById(R.id.customSwipeToRefresh);
        TestHost.await(new Callable<Boolean>() {  // the switch shows the state read from the back-end
            public Boolean call() { return !refresher.isRefreshing(); }
        });
        // The first tap must switch order-taking off, so it is expected to be on. The second tap
        // turns it back on.
        TestHost.click(business.findViewById(R.id.switchbutton));
        CourierSteps.awaitToast("接单已关闭");
        TestHost.click(business.findViewById(R.id.switchbutton));
        CourierSteps.awaitToast("接单已开启");

        TestHost.click(business.findViewById(R.id.rela_my_comments));
        MyCommentsActivity ratings = Robolectric.buildActivity(MyCommentsActivity.class, TestHost.awaitStarted(business)).setup().get();
        // The score shown must be the 4 posted above, and the list is expected to hold exactly one
        // rating.
        CourierSteps.awaitText(ratings.findViewById(R.id.tv_score), "4");
        assertEquals(1, ((RecyclerView) ratings.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    /** The earnings screen, opened from the total income in the business figures, shows the totals and pages on. */
    @Test
    public void earnings() throws Exception {
        // Eleven finished tasks are one more than the first page of 10 waited for below, so a
        // second page must exist.
        for (int i = 0; i < 11; i++) CourierSteps.task(true);
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        TestHost.click(business.findViewById(R.id.tv_all_in));
        Intent next = TestHost.awaitStarted(business);
        assertEquals(EarninigDetailActivity.class.getName(), next.getComponent().getClassName());
        EarninigDetailActivity earnings = Robolectric.buildActivity(EarninigDetailActivity.class, next).setup().get();
        RecyclerView list = earnings.findViewById(R.id.rv);
        final Base<?> rows = (Base<?>) list.getAdapter();
        // Waits for exactly 10 rows: the first page alone, before any scrolling.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getItemCount() == 10; }
        });
        // Both totals are compared with what the getsenderinfo post returns.
        JSONObject sums = TestHost.post("ctl", "distribute_sender", "act", "getsenderinfo", "user_id", CourierSteps.COURIER);
        CourierSteps.awaitText(earnings.findViewById(R.id.tv_history_earn), sums.getString("totalincome"));
        CourierSteps.awaitText(earnings.findViewById(R.id.tv_yue), sums.getString("income"));
        // Every task above carries money 1, so whichever row comes first shows "1.00".
        assertEquals("1.00", rows.getItem(0).getString("money"));

        list.scrollBy(0, 10000);  // at the end the next page follows, not the first again
        // Idling the looper for a second lets the scroll-triggered load run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getItemCount() > 10; }
        });
        // Equal counts mean no id repeats, which a reloaded first page would break; rows without
        // an id would also make the counts differ.
        assertEquals(rows.getItemCount(), ids(rows).size());
    }

    /** Edit the data (seen by customers), take the deposit back, pay it again from the balance. */
    @Test
    public void editAndDeposit() throws Exception {
        // Open tasks of the courier, as the back-end lists them.
        JSONArray open = TestHost.post("ctl", "distribute", "act", "get_mydistributeList", "model_type", "1", "dis_status", "1", "user_id", CourierSteps.COURIER).getJSONArray("distributes");
        for (int i = 0; i < open.length(); i++) {  // the deposit comes back only without open tasks
            // qh_dis, then sd_dis, finishes each open task.
            for (String act : new String[]{"qh_dis", "sd_dis"}) TestHost.post("ctl", "distribute", "act", act, "id", open.getJSONObject(i).getString("id"), "user_id", CourierSteps.COURIER);
        }
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        TestHost.click(business.findViewById(R.id.rela_change_info));
        AuditFinishedActivity data = Robolectric.buildActivity(AuditFinishedActivity.class, TestHost.awaitStarted(business)).setup().get();
        // Waits until the loaded height shows before overwriting it, or the load could replace the
        // new value.
        CourierSteps.awaitText(data.findViewById(R.id.et_tall), "178");
        ((EditText) data.findViewById(R.id.et_tall)).setText("180");
        TestHost.click(data.findViewById(R.id.tv_commit));
        CourierSteps.awaitToast("资料已更新");
        // The public profile, opened for the courier id, must show the edited height.
        DistributionInfoActivity profile = Robolectric.buildActivity(DistributionInfoActivity.class, new Intent().putExtra("userId", CourierSteps.COURIER)).setup().get();
        CourierSteps.awaitText(profile.findViewById(R.id.tv_height_and_student), "180cm");

        // The return button only becomes visible once the screen has loaded, so the test waits for
        // it before tapping.
        final View back = data.findViewById(R.id.tv_apply_return);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return back.getVisibility() == View.VISIBLE; }
        });
        TestHost.click(back);
        View ask = popup();
        // The first submit, with no reason, must be refused; the second, with a reason, returns
        // the deposit.
        TestHost.click(ask.findViewById(R.id.negativeButton));
        CourierSteps.awaitToast("请填写退款理由");
        ((EditText) ask.findViewById(R.id.et_refund_reason)).setText("暂不接单");
        TestHost.click(ask.findViewById(R.id.negativeButton));
        CourierSteps.awaitToast("保证金已退还至余额");

        // A fresh screen must load the saved height, proving the edit persisted.
        data = Robolectric.buildActivity(AuditFinishedActivity.class).setup().get();
        CourierSteps.awaitText(data.findViewById(R.id.et_tall), "180");
        TestHost.click(data.findViewById(R.id.cb_bzj));
        TestHost.click(data.findViewById(R.id.tv_commit));
        View pay = popup();
        // Waits until payment ways have loaded into paymentIdMap, so choosing balance has a way to
        // use.
        CourierSteps.awaitSize(data, "paymentIdMap", 1);
        TestHost.click(pay.findViewById(R.id.ll_pay_yue));
        TestHost.click(pay.findViewById(R.id.btn_pay));
        CourierSteps.awaitToast("支付成功");
        // is_auth of the application must read "1" after paying the deposit from the balance.
        assertEquals("1", CourierSteps.application(CourierSteps.COURIER).getString("is_auth"));

        data = Robolectric.buildActivity(AuditFinishedActivity.class).setup().get();
        CourierSteps.awaitText(data.findViewById(R.id.et_tall), "180");
        // Ticking the cb_daili box and committing must open the auditing screen and set
        // salesmanstatus to "1".
        TestHost.click(data.findViewById(R.id.cb_daili));  // the agent box itself ticked
        TestHost.click(data.findViewById(R.id.tv_commit));
        assertEquals(AuditingActivity.class.getName(), TestHost.awaitStarted(data).getComponent().getClassName());
        assertEquals("1", CourierSteps.application(CourierSteps.COURIER).getString("salesmanstatus"));
    }
}
