/*
 * Shows that each published order appears in the courier's tab-1 list of its own type, laid out
 * for that type. The test publishes one delivery, one campus job and one takeaway. It opens the
 * home screen as courier 2 and reads each order's row through Courier.row, which waits for the
 * list to load. It then checks the row texts, including the distance from the device location.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The open orders near the courier, one list per order type, on tab 1. */
@RunWith(RobolectricTestRunner.class)
public class BrowseOrdersTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newOrdersShowInTheListOfTheirTypeWithTheDistance() throws Exception {
        // Only kind "8" uses the receiver sex, so the job and takeaway pass null.
        String delivery = Api.publish("8", "0"), job = Api.publish("9", null), takeaway = Api.publish("10", null);
        HomeActivity home = Courier.home("2");

        View row = Courier.row(home, "8", delivery);
        assertEquals("文件", text(row, R.id.tv_title));
        assertEquals("取 青柳苑小区", text(row, R.id.tv_first_loca));
        assertEquals("送 鼓楼商业广场", text(row, R.id.tv_second_loca));
        assertEquals("￥5.00", text(row, R.id.tv_money));
        assertEquals("0m", text(row, R.id.tv_distance));
        assertEquals("119.931", new Storage(home).get("longitude"));

        row = Courier.row(home, "9", job);
        // In the job list the first line carries the order description and the second the pickup
        // place, unlike the delivery row.
        assertEquals("测试订单", text(row, R.id.tv_first_loca));
        assertEquals("青柳苑小区", text(row, R.id.tv_second_loca));

        row = Courier.row(home, "10", takeaway);
        // The takeaway's title and destination come from backend data, since publish sends an
        // empty send_location for kind "10".
        assertEquals("小王快餐", text(row, R.id.tv_title));
        assertEquals("送 城南大学", text(row, R.id.tv_second_loca));
    }
}
