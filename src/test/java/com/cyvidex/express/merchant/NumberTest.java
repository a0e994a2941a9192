package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Job 52: an agent takes a SIM-card number from the pool, sees it among its tasks and opens its activation page. */
@RunWith(RobolectricTestRunner.class)
public class NumberTest {

    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void agentTakesANumberAndOpensItsActivation() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "4");
        final ActInfoActivity act = Robolectric.buildActivity(ActInfoActivity.class, new Intent().putExtra("tag", "2")).setup().get();
        TestHost.click(act.findViewById(R.id.btn_start_parttime));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(act).peekNextStartedActivity() != null; }
        });
        ActivityController<MyNumberActivity> ctl = Robolectric.buildActivity(MyNumberActivity.class, shadowOf(act).getNextStartedActivity()).setup();
        final MyNumberActivity mine = ctl.get();
        final MyTaskFragment tasks = Shots.fragment(mine, MyTaskFragment.class);
        final RecyclerView mineList = (RecyclerView) tasks.getView().findViewById(R.id.rv_order);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(mine, R.id.tv_total_task).length() > 0 && !((SwipeRefreshLayout) tasks.getView().findViewById(R.id.refresher)).isRefreshing(); }
        });
        final int before = Integer.parseInt(text(mine, R.id.tv_total_task));
        TestHost.click(mine.findViewById(R.id.tv_right).isShown() ? mine.findViewById(R.id.tv_right) : tasks.getView().findViewById(R.id.btn_take_number));
        PublicNumberActivity pool = StoreTest.next(mine, PublicNumberActivity.class);
        final RecyclerView cuc = (RecyclerView) Shots.fragment(pool, CUCFragment.class).getView().findViewById(R.id.rv_order);
        String number = Shots.row(cuc, 0, R.id.tv_number_pre) + Shots.row(cuc, 0, R.id.tv_number_other).replace(" ", "");
        final int free = cuc.getAdapter().getItemCount();
        TestHost.click(cuc.getChildAt(0).findViewById(R.id.tv_take));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return cuc.getAdapter().getItemCount() < free; }
        });
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        ctl.pause().resume();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(mine, R.id.tv_total_task).equals(String.valueOf(before + 1)); }
        });
        View row = null;
        for (int i = 0; row == null; i++) {
            Shots.row(mineList, i, R.id.tv_num);
            View r = mineList.getChildAt(i);
            if ((text(r, R.id.tv_number_pre) + text(r, R.id.tv_number_other).replace(" ", "")).equals(number)) row = r;
        }
        assertEquals("激活", text(row, R.id.tv_take));
        TestHost.click(row.findViewById(R.id.ll_my_number));
        final NumberInfoActivity info = StoreTest.next(mine, NumberInfoActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(info, R.id.tv_name).length() > 0; }
        });
        assertEquals(number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7), text(info, R.id.tv_num));
        assertTrue(text(row, R.id.tv_number_type).contains(text(info, R.id.tv_name)));

        TestHost.click(row.findViewById(R.id.tv_take));
        Web web = StoreTest.next(mine, Web.class);
        assertEquals("号码激活", text(web, R.id.tv_title));
        assertEquals("http://numbers.example:8000/wapycfd/gxsm/login", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Jobs 51 and 52 are an agent's: anyone else is told so. */
    @Test
    public void othersAreNotLetIn() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        for (String tag : new String[]{"1", "2"}) {
            final ActInfoActivity act = Robolectric.buildActivity(ActInfoActivity.class, new Intent().putExtra("tag", tag)).setup().get();
            ShadowToast.reset();
            TestHost.click(act.findViewById(R.id.btn_start_parttime));
            TestHost.await(new Callable<Boolean>() {
                public Boolean call() { return ShadowToast.getLatestToast() != null; }
            });
            assertEquals("你还不是业务代理", ShadowToast.getTextOfLatestToast());
        }
    }
}
