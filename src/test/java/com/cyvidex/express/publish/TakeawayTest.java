package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.ConfirmSendOutOrderActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.SendOutSpecializedActivity;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.ButtonEventListener;
import com.cyvidex.express.widget.SectorMenuButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Job 20: a merchant publishes a campus takeaway delivery from Home's 商户配送 sector button. */
@RunWith(RobolectricTestRunner.class)
public class TakeawayTest {

    /** Home's sector button 1 (商户配送) as the signed-in user taps it; returns the screen it opens. */
    static Intent sectorButton(final HomeActivity home) throws Exception {
        Field f = SectorMenuButton.class.getDeclaredField("buttonEventListener");
        f.setAccessible(true);
        shadowOf(home).clearNextStartedActivities();
        ((ButtonEventListener) f.get(home.findViewById(R.id.bottom_sector_menu))).onButtonClicked(1);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(home).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        return shadowOf(home).getNextStartedActivity();
    }

    static HomeActivity home(String user) {
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void merchantPublishesAndPaysATakeawayDelivery() throws Exception {
        TestHost.start();
        Intent open = sectorButton(home("3"));
        final SendOutSpecializedActivity form = Robolectric.buildActivity(SendOutSpecializedActivity.class, open).setup().get();
        final ViewGroup schools = (ViewGroup) form.findViewById(R.id.flowTagLayout);
        final TextView total = (TextView) form.findViewById(R.id.tv_pay);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return schools.getChildCount() > 0 && total.getText().toString().equals("￥2.0"); }
        });
        TestHost.click(schools.getChildAt(1));
        TestHost.click(form.findViewById(R.id.rela_add));
        TestHost.click(form.findViewById(R.id.rela_add));
        ((EditText) form.findViewById(R.id.et_fee)).setText("1");
        TestHost.click(form.findViewById(R.id.tv_yes));
        assertEquals("￥5.0", total.getText().toString());
        double before = Api.balance("3");
        ConfirmSendOutOrderActivity c = Robolectric.buildActivity(ConfirmSendOutOrderActivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        TestHost.click(c.findViewById(R.id.btn_pay));
        View pop = CityOrderTest.payPopup();
        TestHost.click(pop.findViewById(R.id.ll_pay_yue));
        TestHost.click(pop.findViewById(R.id.btn_pay));
        Api.toast("发布成功");
        assertEquals(before - 5, Api.balance("3"), 0.001);
        JSONObject o = Api.call("distribute/get_myfbdistributeList", "user_id", "3", "dis_status", "1", "model_status", "10")
                .getJSONArray("distributes").getJSONObject(0);
        assertEquals(((TextView) schools.getChildAt(1)).getText() + " 2 1 小王快餐 等待接单", o.getString("send_location") + " "
                + o.getString("wm_count") + " " + o.getString("upstairs") + " " + o.getString("fh_user") + " " + o.getString("message"));
    }

    @Test
    public void customerIsOfferedTheMerchantApplication() throws Exception {
        TestHost.start();
        HomeActivity home = home("1");
        sectorButton(home);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还不是商户，是否申请?", shadowOf(offer).getMessage());
        TestHost.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BusinessEnterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
