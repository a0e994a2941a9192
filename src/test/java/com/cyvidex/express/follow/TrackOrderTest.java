package com.cyvidex.express.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.DistributionInfoActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySchoolReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 26: the publisher follows a delivery order on its detail screen as couriers move it on. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    static <T extends Activity> T open(Class<T> screen, String id) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
    }

    /** Waits (past the 10 s poll when asked) until the view id of a shows text. */
    static void shows(final Activity a, final int id, final String text, boolean poll) throws Exception {
        if (poll) ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) a.findViewById(id)).getText().toString().equals(text); }
        });
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void cityDeliveryFollowsTheCourier() throws Exception {
        String id = Api.publish("3", "8", "1", true);
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, id);
        shows(a, R.id.tv_qs_message, "等待接单", false);
        assertEquals(View.GONE, shown(a, R.id.rela_qs_info));
        Api.courier("qd_dis", id, "2");
        shows(a, R.id.tv_qs_message, "已接单，待取货", true);
        assertEquals("李四", ((TextView) a.findViewById(R.id.tv_qs_name)).getText().toString());
        TestHost.click(a.findViewById(R.id.iv_driver_phone));
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());
        TestHost.click(a.findViewById(R.id.rela_qs_info));
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals("2", profile.getStringExtra("userId"));
        Activity info = Robolectric.buildActivity(DistributionInfoActivity.class, profile).setup().get();
        shows(info, R.id.tv_name, "李四", false);

        Api.courier("qh_dis", id, "2");
        shows(a, R.id.tv_qs_message, "已取货，配送中", true);
        assertEquals(View.VISIBLE, shown(a, R.id.tv_tuikuan));
        Api.courier("sd_dis", id, "2");
        shows(a, R.id.tv_qs_message, "已送达，待评价", true);
        assertEquals(View.VISIBLE, shown(a, R.id.tv_comment));
    }

    @Test
    public void takeawayAndPartTimeDetails() throws Exception {
        String takeaway = Api.publish("3", "10", "40", true);
        Api.courier("qd_dis", takeaway, "5");
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, takeaway);
        shows(s, R.id.tv_order_state, "已接单，待取货", false);
        assertEquals("孙七 数量:2份", ((TextView) s.findViewById(R.id.tv_qs_name)).getText() + " " + ((TextView) s.findViewById(R.id.tv_num)).getText());

        String job = Api.publish("3", "9", "21", true);
        Api.courier("qd_dis", job, "2");
        new Storage(RuntimeEnvironment.getApplication()).set("latitude", "32.4556");
        new Storage(RuntimeEnvironment.getApplication()).set("longitude", "119.9522");
        MySchoolReleaseDetailActivity p = open(MySchoolReleaseDetailActivity.class, job);
        shows(p, R.id.tv_state, "已有人接单", false);
        assertEquals(View.VISIBLE, shown(p, R.id.btn_sure_complete));
    }
}
