package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AuditFinishedActivity;
import com.cyvidex.express.controllers.activitys.DistributionInfoActivity;
import com.cyvidex.express.controllers.activitys.MyBusinessActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 44: an approved courier edits the data, takes the deposit back and pays it again. */
@RunWith(RobolectricTestRunner.class)
public class AuditFinishedTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static AuditFinishedActivity open(Intent intent) throws Exception {
        final AuditFinishedActivity data = Robolectric.buildActivity(AuditFinishedActivity.class, intent).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) data.findViewById(R.id.tv_real_name)).getText().toString().equals("陈立"); }
        });
        return data;
    }

    @Test
    public void editRefundAndPayAgain() throws Exception {
        // finish whatever the courier still carries: the deposit comes back only without open tasks
        JSONArray open = C2.post("ctl", "distribute", "act", "get_mydistributeList", "model_type", "1", "dis_status", "1", "user_id", C2.COURIER, "page", "0").getJSONArray("distributes");
        for (int i = 0; i < open.length(); i++) {
            for (String act : new String[]{"qh_dis", "sd_dis"}) C2.post("ctl", "distribute", "act", act, "id", open.getJSONObject(i).getString("id"), "user_id", C2.COURIER);
        }
        TestHost.signIn(RuntimeEnvironment.getApplication(), C2.COURIER);
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        TestHost.click(business.findViewById(R.id.rela_change_info));
        AuditFinishedActivity data = open(C2.awaitStarted(business));
        ((EditText) data.findViewById(R.id.et_tall)).setText("180");
        TestHost.click(data.findViewById(R.id.tv_commit));
        C2.awaitToast("资料已更新");
        assertEquals("180", C2.post("ctl", "distribute_sender", "act", "updatemeans", "user_id", C2.COURIER).getString("height"));
        final DistributionInfoActivity profile = Robolectric.buildActivity(DistributionInfoActivity.class, new Intent().putExtra("userId", C2.COURIER)).setup().get();
        TestHost.await(new Callable<Boolean>() {  // what a customer sees of the courier
            public Boolean call() { return ((TextView) profile.findViewById(R.id.tv_height_and_student)).getText().toString().equals("180cm"); }
        });

        final View back = data.findViewById(R.id.tv_apply_return);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return back.getVisibility() == View.VISIBLE; }
        });
        TestHost.click(back);
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestHost.click(ask.findViewById(R.id.negativeButton));
        C2.awaitToast("请填写退款理由");
        ((EditText) ask.findViewById(R.id.et_refund_reason)).setText("暂不接单");
        TestHost.click(ask.findViewById(R.id.negativeButton));
        C2.awaitToast("保证金已退还至余额");

        // the deposit again, from the refunded balance
        data = open(new Intent());
        TestHost.click(data.findViewById(R.id.cb_bzj));
        TestHost.click(data.findViewById(R.id.tv_commit));
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        C2.awaitPayWays(data);
        TestHost.click(pay.findViewById(R.id.ll_pay_yue));
        TestHost.click(pay.findViewById(R.id.btn_pay));
        C2.awaitToast("支付成功");
        assertEquals("1", C2.post("ctl", "distribute_sender", "act", "updatemeans", "user_id", C2.COURIER).getString("is_auth"));
    }
}
