package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ConfirmPartTimeOrderActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.SchoolPartTimeActivity;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job 19: publish a campus part-time job (customer) or an off-campus hiring post (merchant). */
@RunWith(RobolectricTestRunner.class)
public class PartTimeTest {

    /** The form with type cell `cell` chosen, a place, a time, and the prefilled phone. */
    static SchoolPartTimeActivity form(String user, final int cell) throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        final SchoolPartTimeActivity form = Robolectric.buildActivity(SchoolPartTimeActivity.class,
                new Intent().putExtra("id", "9").putExtra("className", "校园兼职")).setup().get();
        final GridView grid = (GridView) form.findViewById(R.id.grid_type);
        final EditText phone = (EditText) form.findViewById(R.id.et_jianzhi_phone);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return grid.getAdapter() != null && phone.length() > 0; }
        });
        Intent asked = Api.tap(form, R.id.tv_chose_jzlocation);
        shadowOf(form).receiveResult(asked, 200, new Intent().putExtra("name", "泰州职业学院东校区")
                .putExtra("mLongitude", "119.9398").putExtra("mLatitude", "32.4668"));
        form.result("2030-03-04 08:00");
        // the off-campus cell opens only once the merchant check (if_merchant) has answered
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                grid.performItemClick(grid, cell, cell);
                return cell != 4 || form.findViewById(R.id.linear_out_school).getVisibility() == View.VISIBLE;
            }
        });
        return form;
    }

    static ConfirmPartTimeOrderActivity confirm(SchoolPartTimeActivity form) throws Exception {
        Intent next = Api.tap(form, R.id.btn_gopay);
        ConfirmPartTimeOrderActivity c = Robolectric.buildActivity(ConfirmPartTimeOrderActivity.class, next).setup().get();
        TestHost.click(c.findViewById(R.id.btn_pay));
        return c;
    }

    @Test
    public void customerPublishesAndPaysACampusJob() throws Exception {
        SchoolPartTimeActivity form = form("1", 0);
        ((EditText) form.findViewById(R.id.et_school_jzmoney)).setText("20");
        double before = Api.balance("1");
        ConfirmPartTimeOrderActivity c = confirm(form);
        View pop = CityOrderTest.payPopup();
        TestHost.click(pop.findViewById(R.id.ll_pay_yue));
        TestHost.click(pop.findViewById(R.id.btn_pay));
        Api.toast("发布成功");
        assertEquals(HomeActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 20, Api.balance("1"), 0.001);
        JSONObject o = Api.call("distribute/get_myfbdistributeList", "user_id", "1", "dis_status", "1", "model_status", "9")
                .getJSONArray("distributes").getJSONObject(0);
        assertEquals("传单派发 泰州职业学院东校区 20.00 等待接单", o.getString("class_name") + " " + o.getString("get_location") + " "
                + o.getString("money") + " " + o.getString("message"));
    }

    @Test
    public void merchantPostsOffCampusHiringForThreePeople() throws Exception {
        SchoolPartTimeActivity form = form("3", 4);
        ((EditText) form.findViewById(R.id.et_chose_jznum)).setText("3");
        ((EditText) form.findViewById(R.id.et_chose_jzmoney)).setText("10");
        assertEquals("￥31.50", ((TextView) form.findViewById(R.id.tv_pay)).getText().toString());
        ConfirmPartTimeOrderActivity c = confirm(form);
        assertEquals(View.VISIBLE, c.findViewById(R.id.linear_out_school).getVisibility());
        TestHost.click(CityOrderTest.payPopup().findViewById(R.id.rl_close));
        JSONObject o = Api.call("distribute/get_myfbdistributeList", "user_id", "3", "dis_status", "2", "model_status", "9")
                .getJSONArray("distributes").getJSONObject(0);
        assertEquals("校外兼职 3 10.00 31.50 待付款", o.getString("class_name") + " " + o.getString("job_num") + " "
                + o.getString("job_fee") + " " + o.getString("money") + " " + o.getString("message"));
    }
}
