package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.adapters.Base;
import com.cyvidex.express.controllers.activitys.EarninigDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 40: the earnings screen (started by its intent: nothing opens it) pages through the courier's income. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void incomeTotalsAndPages() throws Exception {
        for (int i = 0; i < 11; i++) C2.task(true);
        TestHost.signIn(RuntimeEnvironment.getApplication(), C2.COURIER);
        EarninigDetailActivity earnings = Robolectric.buildActivity(EarninigDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarninigDetailActivity.class)).setup().get();
        final Base<?> rows = (Base<?>) ((RecyclerView) earnings.findViewById(R.id.rv)).getAdapter();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getItemCount() == 10; }
        });
        JSONObject sums = C2.post("ctl", "distribute_sender", "act", "getsenderinfo", "user_id", C2.COURIER);
        assertEquals(sums.getString("totalincome"), ((TextView) earnings.findViewById(R.id.tv_history_earn)).getText().toString());
        assertEquals(sums.getString("income"), ((TextView) earnings.findViewById(R.id.tv_yue)).getText().toString());
        assertEquals("1.00", rows.getItem(0).getString("money"));

        // scrolled to the end: the next page follows, not the first one again
        ((RecyclerView) earnings.findViewById(R.id.rv)).scrollBy(0, 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getItemCount() > 10; }
        });
        Set<String> ids = new HashSet<>();
        for (JSONObject row : rows.getItems()) assertTrue(ids.add(row.getString("id")));
    }
}
