package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.TrackOrderTest.open;
import static com.cyvidex.express.follow.TrackOrderTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the publisher rates the courier of a delivered order, with the server's labels. */
@RunWith(RobolectricTestRunner.class)
public class RateCourierTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    static String delivered(String type, String disType, String courier) throws Exception {
        String id = Api.publish("3", type, disType, true);
        for (String act : new String[]{"qd_dis", "qh_dis", "sd_dis"}) Api.courier(act, id, courier);
        return id;
    }

    /** Taps the rate button of a, waits for the labels and returns the popup. */
    static PopupWindow popup(Activity a, int button) throws Exception {
        TestHost.click(a.findViewById(button));
        final PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return labels(p).getChildCount() > 0; }
        });
        return p;
    }

    static ViewGroup labels(PopupWindow p) {
        return p.getContentView().findViewById(R.id.flowTagLayout);
    }

    static String submit(PopupWindow p, float stars) throws Exception {
        ((RatingBar) p.getContentView().findViewById(R.id.ratingbar)).setRating(stars);
        ShadowToast.reset();
        TestHost.click(p.getContentView().findViewById(R.id.tv_sure));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void deliveredOrderIsRatedWithALabel() throws Exception {
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, delivered("8", "1", "2"));
        shows(a, R.id.tv_qs_message, "已送达，待评价", false);
        PopupWindow p = popup(a, R.id.tv_comment);
        View label = labels(p).getChildAt(0);
        assertEquals("准时送达", ((TextView) label).getText().toString());
        TestHost.click(label);
        assertEquals("准时送达;", ((TextView) p.getContentView().findViewById(R.id.et_comments)).getText().toString());
        assertEquals(5f, ((RatingBar) p.getContentView().findViewById(R.id.ratingbar)).getRating(), 0);
        assertEquals("请选择评分", submit(p, 0));
        assertTrue(p.isShowing());
        assertEquals("评价成功", submit(p, 4));
        assertFalse(p.isShowing());
        shows(a, R.id.tv_qs_message, "已完成", false);
    }

    @Test
    public void takeawayCourierIsRatedWithTakeawayLabels() throws Exception {
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, delivered("10", "40", "5"));
        shows(s, R.id.tv_order_state, "已送达，待评价", false);
        PopupWindow p = popup(s, R.id.btn_comment);
        assertEquals("送餐及时", ((TextView) labels(p).getChildAt(0)).getText().toString());
        assertEquals("评价成功", submit(p, 5));
    }
}
