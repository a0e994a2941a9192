package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ConfirmOrderAcrivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Job 18: publish a city delivery order and pay it from the balance (job 22). */
@RunWith(RobolectricTestRunner.class)
public class CityOrderTest {

    static void pickPlace(IssueNewOrderActivity form, int field, String name, String lng, String lat) {
        Intent asked = Api.tap(form, field);
        shadowOf(form).receiveResult(asked, 200, new Intent().putExtra("name", name).putExtra("mLongitude", lng).putExtra("mLatitude", lat));
    }

    static void pickContact(IssueNewOrderActivity form, int field, String name, String phone, String id) {
        Intent asked = Api.tap(form, field);
        shadowOf(form).receiveResult(asked, -1, new Intent().putExtra("name", name).putExtra("phoneNumber", phone).putExtra("contactId", id));
    }

    /** The payment chooser once the server's payment list has filled it. */
    static View payPopup() throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.ll_pay_yue).getVisibility() == View.VISIBLE;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Fills the form as the signed-in user and publishes it: the confirm screen, its payment chooser open. */
    static ConfirmOrderAcrivity publish() throws Exception {
        final IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class,
                new Intent().putExtra("id", "8").putExtra("className", "同城配送")).setup().get();
        pickPlace(form, R.id.tv_delivery_address, "青柳苑小区", "119.931", "32.4605");
        pickPlace(form, R.id.tv_attend_address, "鼓楼商业广场", "119.9265", "32.456");
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) form.findViewById(R.id.tv_pay)).getText().length() > 0 && form.typeList.size() > 0; }
        });
        pickContact(form, R.id.rela_fahuocontact, "张三", "138 0000 1801", "11");
        pickContact(form, R.id.rela_shouhuocontact, "李四", "13800001802", "12");
        form.result("2030-01-02 10:00");
        TestHost.click(form.findViewById(R.id.tv_order_type));
        TestHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ConfirmOrderAcrivity confirm = Robolectric.buildActivity(ConfirmOrderAcrivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        TestHost.click(confirm.findViewById(R.id.btn_pay));
        return confirm;
    }

    @Test
    public void publishedOrderIsPaidFromTheBalance() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        double before = Api.balance("1");
        ConfirmOrderAcrivity confirm = publish();
        assertEquals("6.0 送食品", ((TextView) confirm.findViewById(R.id.tv_money)).getText() + " " + ((TextView) confirm.findViewById(R.id.tv_order_title)).getText());
        View pop = payPopup();
        TestHost.click(pop.findViewById(R.id.ll_pay_yue));
        TestHost.click(pop.findViewById(R.id.btn_pay));
        Api.toast("发布成功");
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 6, Api.balance("1"), 0.001);
        // what the publisher's list and the couriers' list now show
        JSONObject mine = Api.call("distribute/get_myfbdistributeList", "user_id", "1", "dis_status", "1", "model_status", "8")
                .getJSONArray("distributes").getJSONObject(0);
        assertEquals("青柳苑小区 李四 13800001801 等待接单", mine.getString("get_location") + " " + mine.getString("sh_user") + " "
                + mine.getString("fh_tel") + " " + mine.getString("message"));
        assertTrue(Api.call("distribute/get_distributeList", "sys_class", "8", "user_id", "2").toString().contains("\"id\":\"" + mine.getString("id") + "\""));
    }
}
