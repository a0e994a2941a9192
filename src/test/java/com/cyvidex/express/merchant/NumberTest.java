/*
 * Drives the SIM-number campaign for agent 4 and checks that other users are turned away. campaign
 * signs a user in, opens the campaign screen for a tag and taps start. For the agent, that starts
 * the number screen, whose task page gives a task total. Taking the top number from the pool must
 * drop it from the pool's first row. After a pause and resume, the total rises by one and the
 * number is among the tasks. number joins a row's prefix and its space-grouped remainder, giving a
 * plain digit string to compare.
 */
package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ActInfoActivity;
import com.cyvidex.express.controllers.activitys.MyNumberActivity;
import com.cyvidex.express.controllers.activitys.NumberInfoActivity;
import com.cyvidex.express.controllers.activitys.PublicNumberActivity;
import com.cyvidex.express.controllers.activitys.Web;
import com.cyvidex.express.controllers.fragments.CUCFragment;
import com.cyvidex.express.controllers.fragments.MyTaskFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An agent takes a SIM-card number from the pool, finds it among its tasks and opens its activation page. */
@RunWith(RobolectricTestRunner.class)
public class NumberTest {

    private static ActInfoActivity campaign(String user, String tag) throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        ActInfoActivity act = Robolectric.buildActivity(ActInfoActivity.class, new Intent().putExtra("tag", tag)).setup().get();
        // The start tap leads either to the next screen or to a refusal toast; the tests check one
        // or the other.
        TestHost.click(act.findViewById(R.id.btn_start_parttime));
        return act;
    }

    private static String number(View row) {
        // The remainder is displayed in space-separated groups, which are stripped so the result
        // equals the plain number.
        return MerchantSteps.text(row.findViewById(R.id.tv_number_pre)) + MerchantSteps.text(row.findViewById(R.id.tv_number_other)).replace(" ", "");
    }

    @Test
    public void agentTakesANumberAndOpensItsActivation() throws Exception {
        final ActInfoActivity act = campaign("4", "2");
        // The next screen is started asynchronously after the tap, so the test waits until an
        // intent is recorded.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(act).peekNextStartedActivity() != null; }
        });
        ActivityController<MyNumberActivity> ctl = Robolectric.buildActivity(MyNumberActivity.class, shadowOf(act).getNextStartedActivity()).setup();
        final MyNumberActivity mine = ctl.get();
        final RecyclerView tasks = MerchantSteps.list(mine, MyTaskFragment.class, R.id.rv_order);
        MerchantSteps.filled(mine.findViewById(R.id.tv_total_task));
        // The refresher sits beside the task list under its parent, and the test waits for it to
        // stop before reading the total.
        MerchantSteps.loaded(((View) tasks.getParent()).findViewById(R.id.refresher));
        // This is the total expected after one take, for example a shown 7 becomes "8".
        final String total = String.valueOf(Integer.parseInt(MerchantSteps.text(mine.findViewById(R.id.tv_total_task))) + 1);
        View take = mine.findViewById(R.id.tv_right);
        // The header's right action takes a number when it is shown. Otherwise the button found
        // two parents above the list does.
        TestHost.click(take.isShown() ? take : ((View) tasks.getParent().getParent()).findViewById(R.id.btn_take_number));
        PublicNumberActivity pool = MerchantSteps.next(mine, PublicNumberActivity.class);
        final RecyclerView cuc = MerchantSteps.list(pool, CUCFragment.class, R.id.rv_order);
        String number = number(MerchantSteps.row(cuc, 0));
        TestHost.click(cuc.getChildAt(0).findViewById(R.id.tv_take));
        MerchantSteps.toast("领取成功");
        // Either the pool is now empty or its first row holds another number, so the taken one
        // cannot still be on top.
        assertTrue(cuc.getAdapter().getItemCount() == 0 || !number(MerchantSteps.row(cuc, 0)).equals(number));

        // The test relies on pausing and resuming the number screen to reload it with the new
        // total.
        ctl.pause().resume();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return MerchantSteps.text(mine.findViewById(R.id.tv_total_task)).equals(total); }
        });
        View row = MerchantSteps.row(tasks, 0);
        // Walks the laid-out task rows from row 0 until the taken number is found.
        for (int i = 1; !number(row).equals(number); i++) row = tasks.getChildAt(i);
        assertEquals("激活", MerchantSteps.text(row.findViewById(R.id.tv_take)));
        TestHost.click(row.findViewById(R.id.ll_my_number));
        NumberInfoActivity info = MerchantSteps.next(mine, NumberInfoActivity.class);
        MerchantSteps.filled(info.findViewById(R.id.tv_name));
        // The info screen groups the eleven digits as three, four and the rest, for example
        // 12345678901 becomes 123 4567 8901.
        assertEquals(number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7), MerchantSteps.text(info.findViewById(R.id.tv_num)));
        // The row's type text must contain the name the info screen shows.
        assertTrue(MerchantSteps.text(row.findViewById(R.id.tv_number_type)).contains(MerchantSteps.text(info.findViewById(R.id.tv_name))));

        TestHost.click(row.findViewById(R.id.tv_take));
        Web web = MerchantSteps.next(mine, Web.class);
        assertEquals("号码激活", MerchantSteps.text(web.findViewById(R.id.tv_title)));
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://numbers.example:8000/wapycfd/gxsm/login", shadowOf(page).getLastLoadedUrl());
        // Links inside the activation site stay in the WebView, and any other host is handled
        // outside it.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://numbers.example:8000/wapycfd/gxsm/home"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/"));  // not with the page's plug-ins
    }

    /** Stores and numbers are an agent's: anyone else is told so. */
    @Test
    public void othersAreNotLetIn() throws Exception {
        // Seed user 1 tries both campaign tags, and each attempt must end with the not-an-agent
        // toast.
        for (String tag : new String[]{"1", "2"}) {
            campaign("1", tag);
            MerchantSteps.toast("你还不是业务代理");
        }
    }
}
