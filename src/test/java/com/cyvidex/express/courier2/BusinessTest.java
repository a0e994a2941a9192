package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.MyBusinessActivity;
import com.cyvidex.express.controllers.activitys.MyCommentsActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 39: the courier's business screen: figures, the order-taking switch, ratings. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void dashboardSwitchAndRatings() throws Exception {
        String done = C2.task(true);
        C2.post("ctl", "distribute_sender", "act", "stars_evaluate", "stars", "4", "dp_content", "送得很快", "sender_id", C2.COURIER, "user_id", "1", "dis_id", done);
        TestHost.signIn(RuntimeEnvironment.getApplication(), C2.COURIER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.click(home.findViewById(R.id.ll_mine));
        TestHost.click(home.findViewById(R.id.tv_my_yewu));
        Intent next = C2.awaitStarted(home);
        assertEquals(MyBusinessActivity.class.getName(), next.getComponent().getClassName());

        final MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class, next).setup().get();
        final JSONObject figures = C2.post("ctl", "distribute_sender", "act", "mybusiness", "user_id", C2.COURIER);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) business.findViewById(R.id.tv_progress)).getText().toString()
                    .equals(figures.optInt("going") + "/" + figures.optInt("finish")); }
        });
        assertTrue(figures.getInt("finish") >= 1);
        assertEquals("总收入 " + figures.getInt("Allmoney") + "元", ((TextView) business.findViewById(R.id.tv_all_in)).getText().toString());
        assertEquals("同城配送", ((TextView) business.findViewById(R.id.tv_type_1)).getText().toString());

        final CompoundButton taking = (CompoundButton) business.findViewById(R.id.switchbutton);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return !((android.support.v4.widget.SwipeRefreshLayout) business.findViewById(R.id.customSwipeToRefresh)).isRefreshing(); }
        });
        assertTrue(taking.isChecked());
        TestHost.click(taking);
        C2.awaitToast("接单已关闭");
        TestHost.click(taking);
        C2.awaitToast("接单已开启");

        TestHost.click(business.findViewById(R.id.rela_my_comments));
        final MyCommentsActivity ratings = Robolectric.buildActivity(MyCommentsActivity.class, C2.awaitStarted(business)).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((RecyclerView) ratings.findViewById(R.id.recycleView)).getAdapter().getItemCount() > 0; }
        });
        assertEquals("4", ((TextView) ratings.findViewById(R.id.tv_score)).getText().toString());
    }
}
