/*
 * Checks rating a courier on two kinds of delivered order. Each test publishes an order, applies
 * the courier acts up to delivery, opens the publisher's detail screen and checks that it shows
 * delivered, awaiting rating. rate taps the rating trigger, waits for the popup's labels to load
 * and checks the first label, which depends on the order type. submit sets the stars, taps confirm
 * and returns the toast. Before every test the host is started and user 3 is signed in.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.*;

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

/** Rating the courier of a delivered order, with the labels of its order type. */
@RunWith(RobolectricTestRunner.class)
public class RateCourierTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    /** The rating popup opened by tap, once its first label reads first. */
    static PopupWindow rate(View tap, String first) throws Exception {
        TestHost.click(tap);
        PopupWindow p = popup();
        final ViewGroup tags = p.getContentView().findViewById(R.id.flowTagLayout);
        // The labels arrive after the popup is shown. Before then getChildAt(0) is null and the
        // cast text read would throw.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return tags.getChildCount() > 0; }
        });
        assertEquals(first, ((TextView) tags.getChildAt(0)).getText().toString());
        return p;
    }

    static String submit(PopupWindow p, float stars) throws Exception {
        ((RatingBar) p.getContentView().findViewById(R.id.ratingbar)).setRating(stars);
        return toast(p.getContentView().findViewById(R.id.tv_sure));
    }

    @Test
    public void deliveredOrderIsRatedWithALabel() throws Exception {
        String id = publish("3", "8", "1", true);
        courier(id, "2", "qd_dis", "qh_dis", "sd_dis");
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, "id", id);
        shows(a, R.id.tv_qs_message, "已送达，待评价");
        PopupWindow p = rate(a.findViewById(R.id.tv_comment), "准时送达");
        // Tapping a label appends it and a semicolon to the comment box. The stars start at five.
        TestHost.click(((ViewGroup) p.getContentView().findViewById(R.id.flowTagLayout)).getChildAt(0));
        shows(p.getContentView(), R.id.et_comments, "准时送达;");
        assertEquals(5f, ((RatingBar) p.getContentView().findViewById(R.id.ratingbar)).getRating(), 0);
        // Zero stars is refused with a prompt and the popup stays open. Four stars succeeds,
        // closes it and moves the order to finished.
        assertEquals("请选择评分", submit(p, 0));
        assertTrue(p.isShowing());
        assertEquals("评价成功", submit(p, 4));
        assertFalse(p.isShowing());
        shows(a, R.id.tv_qs_message, "已完成");
    }

    @Test
    public void takeawayCourierIsRatedWithTakeawayLabels() throws Exception {
        // With "10" and "40" in place of "8" and "1", the order opens on the takeaway screen. That
        // screen has its own state view and comment button, and its first label is the takeaway
        // one.
        String id = publish("3", "10", "40", true);
        courier(id, "5", "qd_dis", "qh_dis", "sd_dis");
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, "id", id);
        shows(s, R.id.tv_order_state, "已送达，待评价");
        assertEquals("评价成功", submit(rate(s.findViewById(R.id.btn_comment), "送餐及时"), 5));
    }
}
