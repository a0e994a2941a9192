package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.FindDeliveryActivity;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 42: grabbing an order as a non-courier leads to the short courier registration, with the deposit. */
@RunWith(RobolectricTestRunner.class)
public class FindDeliveryTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static FindDeliveryActivity open(Intent intent) throws Exception {
        final FindDeliveryActivity form = Robolectric.buildActivity(FindDeliveryActivity.class, intent).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return form.findViewById(R.id.commit).getVisibility() == View.VISIBLE
                    || form.findViewById(R.id.tv_disable).getVisibility() == View.VISIBLE; }
        });
        return form;
    }

    @Test
    public void grabAsNonCourierRegistersAndThenShowsUnderReview() throws Exception {
        String phone = C2.phone(), uid = C2.register(phone);
        TestHost.signIn(RuntimeEnvironment.getApplication(), uid);
        GetOrderDetailActivity detail = Robolectric.buildActivity(GetOrderDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("type", "xy")).setup().get();
        TestHost.click(detail.findViewById(R.id.btn_grab));
        Intent next = C2.awaitStarted(detail);
        assertEquals(FindDeliveryActivity.class.getName(), next.getComponent().getClassName());
        C2.awaitToast("请先注册成为配送员");

        FindDeliveryActivity form = open(next);
        ((EditText) form.findViewById(R.id.et_delivery_username)).setText("小郑");
        ((EditText) form.findViewById(R.id.et_delivery_userphone)).setText("1234");
        TestHost.click(form.findViewById(R.id.commit));
        C2.awaitToast("请填写正确地手机号");
        ((EditText) form.findViewById(R.id.et_delivery_userphone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_delivery_true_name)).setText("郑十");
        ((EditText) form.findViewById(R.id.et_delivery_idcard)).setText("32120219990404123X");
        for (int id : new int[]{R.id.tv_push1, R.id.tv_push2, R.id.tv_push3}) C2.pickPhoto(form, form.findViewById(id));
        TestHost.click(form.findViewById(R.id.rl_bzj));
        TestHost.click(form.findViewById(R.id.commit));
        C2.awaitToast("提交成功，请等待审核");

        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestHost.click(pay.findViewById(R.id.ll_pay_yue));
        TestHost.click(pay.findViewById(R.id.btn_pay));
        C2.awaitToast("余额不足");
        assertEquals("付款", ((TextView) form.findViewById(R.id.commit)).getText().toString());

        // coming back later: the registration is under review
        FindDeliveryActivity again = open(new Intent());
        assertEquals("审核中", ((TextView) again.findViewById(R.id.tv_disable)).getText().toString());
    }
}
