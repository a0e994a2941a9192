package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ConfirmOrderAcrivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Job 22: paying a published order. Without a way chosen, or with too little balance, the app
 * says so; Alipay answers unpaid and WeChat sends nothing, so the order stays unpaid; closing the
 * chooser leads to the order's detail, where "continue pay" opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    static JSONObject myOrder(String user) throws Exception {
        return Api.call("distribute/get_myfbdistributeList", "user_id", user, "dis_status", "1", "model_status", "8")
                .getJSONArray("distributes").getJSONObject(0);
    }

    static void payWith(View pop, int way) {
        TestHost.click(pop.findViewById(way));
        TestHost.click(pop.findViewById(R.id.btn_pay));
    }

    @Test
    public void unpaidOrderStaysUnpaidUntilSomethingReallyPays() throws Exception {
        String user = Api.newUser("13900002201");
        ConfirmOrderAcrivity confirm = CityOrderTest.publish();
        View pop = CityOrderTest.payPopup();
        TestHost.click(pop.findViewById(R.id.btn_pay));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        payWith(pop, R.id.ll_pay_yue);
        Api.toast("余额不足");

        // closing the chooser leads to the order's detail
        TestHost.click(confirm.findViewById(R.id.btn_pay));
        TestHost.click(CityOrderTest.payPopup().findViewById(R.id.rl_close));
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(myOrder(user).getString("id"), detail.getStringExtra("id"));

        final MyReleaseDetailActivity d = Robolectric.buildActivity(MyReleaseDetailActivity.class, detail).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return d.findViewById(R.id.btn_continue_pay).getVisibility() == View.VISIBLE; }
        });
        TestHost.click(d.findViewById(R.id.btn_continue_pay));
        payWith(CityOrderTest.payPopup(), R.id.ll_pay_zfb);
        Thread.sleep(500); // Alipay's answer (unpaid) comes from its own thread
        ShadowLooper.idleMainLooper();
        TestHost.click(d.findViewById(R.id.btn_continue_pay));
        payWith(CityOrderTest.payPopup(), R.id.ll_pay_weixin);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { // handed to WeChat: an empty progress dialog waits for its broadcast
                ProgressDialog p = (ProgressDialog) ShadowDialog.getLatestDialog();
                return p.isShowing() && "".equals(shadowOf(p).getMessage());
            }
        });
        assertTrue(!"发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款 0.0", myOrder(user).getString("message") + " " + Api.balance(user));
    }
}
