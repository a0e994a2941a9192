/*
 * Drives the campus part-time form and Home's merchant-delivery sector button through Robolectric,
 * checking form validation, the merchant-only gate, fee totals, balance payment and the orders the
 * server then lists. partTime and sectorButton start the host and sign a user in before building
 * any screen, so each test begins with one of them. cell taps a job-type cell and, for the
 * off-campus cell, keeps tapping until its section opens. Results are read back through Api: the
 * wallet balance before and after paying, and the fields of the user's newest order of a type. In
 * these tests user "1" is offered the merchant application, while user "3" gets the merchant
 * features.
 */
package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.ConfirmPartTimeOrderActivity;
import com.cyvidex.express.controllers.activitys.ConfirmSendOutOrderActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.SchoolPartTimeActivity;
import com.cyvidex.express.controllers.activitys.SendOutSpecializedActivity;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.ButtonEventListener;
import com.cyvidex.express.widget.SectorMenuButton;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Campus part-time jobs, off-campus hiring and takeaway delivery (merchants only). */
@RunWith(RobolectricTestRunner.class)
public class CampusTest {

    /** The part-time form with a place, a time and the prefilled phone; cell 4 is 校外兼职. */
    static SchoolPartTimeActivity partTime(String user) throws Exception {
        // The host is started and the user signed in before the activity is built, so the screen
        // is created under that user's session.
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        // Extra "id" 9 is the order type; myLatest later reads type "9" to find orders published
        // from this form.
        final SchoolPartTimeActivity form = Robolectric.buildActivity(SchoolPartTimeActivity.class,
                new Intent().putExtra("id", "9").putExtra("className", "校园兼职")).setup().get();
        // Setup alone does not fill the type grid or the prefilled phone, so this waits until the
        // grid has an adapter and et_jianzhi_phone holds text.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((GridView) form.findViewById(R.id.grid_type)).getAdapter() != null && Api.text(form, R.id.et_jianzhi_phone).length() > 0; }
        });
        // Publishing before any type is chosen must fail with the choose-a-type toast; this is
        // checked before the place and time are filled in.
        TestHost.click(form.findViewById(R.id.btn_gopay));
        assertEquals("请选择兼职类型", ShadowToast.getTextOfLatestToast());
        // Api.tap returns the Intent the place field started. Passing it back through
        // receiveResult with code 200, a name and coordinates answers it as the picker would,
        // without building the picker.
        shadowOf(form).receiveResult(Api.tap(form, R.id.tv_chose_jzlocation), 200, new Intent().putExtra("name", "泰州职业学院东校区")
                .putExtra("mLongitude", "119.9398").putExtra("mLatitude", "32.4668"));
        // pickTime confirms whatever time the picker shows, so the form gets a time without the
        // test fixing a value.
        Api.pickTime(form, R.id.tv_chose_jztime);
        return form;
    }

    /**
     * Taps grid position cell, passing cell as the row id too. For cell 4 the tap is repeated
     * until linear_out_school is visible; any other cell makes the condition true after the first
     * tap.
     */
    static void cell(final SchoolPartTimeActivity form, final int cell) throws Exception {
        final GridView grid = (GridView) form.findViewById(R.id.grid_type);
        TestHost.await(new Callable<Boolean>() { // 校外兼职 opens once the merchant check (if_merchant) has answered
            public Boolean call() {
                grid.performItemClick(grid, cell, cell);
                return cell != 4 || form.findViewById(R.id.linear_out_school).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void customerPublishesAndPaysACampusJobButMayNotHire() throws Exception {
        // User "1" goes through the whole form but, as a non-merchant, only gets the dialog for
        // cell 4.
        SchoolPartTimeActivity form = partTime("1");
        ((GridView) form.findViewById(R.id.grid_type)).performItemClick(null, 4, 4); // 校外兼职;
        // Tapped directly, cell 4 shows the apply-to-be-a-merchant dialog instead of opening the
        // off-campus section.
        assertEquals("你还不是商户，是否申请?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Cell 0 is the job type stored as 传单派发 in the check at the end.
        cell(form, 0);
        ((EditText) form.findViewById(R.id.et_school_jzmoney)).setText("0.5");
        // A fee of 0.5 is below the 1 yuan minimum, so the form stays open and shows the toast.
        TestHost.click(form.findViewById(R.id.btn_gopay));
        assertEquals("费用不能小于1元", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_school_jzmoney)).setText("20");
        // The balance is read before paying so the exact deduction of 20 can be checked.
        double before = Api.balance("1");
        // The Intent the publish tap started is used to build the confirm screen.
        ConfirmPartTimeOrderActivity c = Robolectric.buildActivity(ConfirmPartTimeOrderActivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        // btn_pay opens the payment chooser. payPopup waits until the server's methods fill it,
        // and pay then picks the balance and confirms.
        TestHost.click(c.findViewById(R.id.btn_pay));
        Api.pay(Api.payPopup(), R.id.ll_pay_yue);
        Api.toast("发布成功");
        // Paying from the balance takes exactly the 20 entered; 0.001 allows for double rounding.
        assertEquals(before - 20, Api.balance("1"), 0.001);
        // The newest type 9 order shows the cell 0 type, the picked place, the fee with two
        // decimals and the waiting-for-a-taker status.
        assertEquals("传单派发 泰州职业学院东校区 20.00 等待接单", Api.fields(Api.myLatest("1", "9"), "class_name", "get_location", "money", "message"));
    }

    @Test
    public void merchantPostsOffCampusHiringForThreePeople() throws Exception {
        // User "3" passes the merchant check, so cell(form, 4) returns once the off-campus section
        // is visible.
        SchoolPartTimeActivity form = partTime("3");
        cell(form, 4);
        ((EditText) form.findViewById(R.id.et_chose_jznum)).setText("3");
        ((EditText) form.findViewById(R.id.et_chose_jzmoney)).setText("10");
        // 3 people at 10.00 each come to 30.00, and the screen shows 31.50, which is 1.50 more.
        assertEquals("￥31.50", Api.text(form, R.id.tv_pay));
        ConfirmPartTimeOrderActivity c = Robolectric.buildActivity(ConfirmPartTimeOrderActivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        TestHost.click(c.findViewById(R.id.btn_pay));
        // Closing the chooser with rl_close skips payment, so the order is stored but stays 待付款
        // with money 31.50.
        TestHost.click(Api.payPopup().findViewById(R.id.rl_close));
        assertEquals("校外兼职 3 10.00 31.50 待付款", Api.fields(Api.myLatest("3", "9"), "class_name", "job_num", "job_fee", "money", "message"));
    }

    /** Home's 商户配送 sector button, tapped by the signed-in user. */
    static HomeActivity sectorButton(String user) throws Exception {
        // Each call restarts the host and signs in again, so one test can call this first for user
        // "1" and then for user "3".
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), user);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The listener is a private field of SectorMenuButton. It is read by reflection and
        // onButtonClicked(1), the 商户配送 button, is called directly.
        Field f = SectorMenuButton.class.getDeclaredField("buttonEventListener");
        f.setAccessible(true);
        // Clearing earlier started screens means peekNextStartedActivity can only see one the
        // button started.
        shadowOf(home).clearNextStartedActivities();
        ((ButtonEventListener) f.get(home.findViewById(R.id.bottom_sector_menu))).onButtonClicked(1);
        // The check is done when either outcome appears: a started screen, as for a merchant, or a
        // showing dialog, as for a non-merchant.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return shadowOf(home).peekNextStartedActivity() != null || d != null && d.isShowing(); }
        });
        return home;
    }

    @Test
    public void merchantPublishesATakeawayDeliveryACustomerIsOfferedToApply() throws Exception {
        // User "1" is not a merchant and gets the application dialog instead of the form.
        HomeActivity home = sectorButton("1");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还不是商户，是否申请?", shadowOf(offer).getMessage());
        // Accepting the dialog must open BusinessEnterActivity.
        TestHost.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BusinessEnterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // For merchant "3" the button starts a screen, and its Intent builds the takeaway form.
        final SendOutSpecializedActivity form = Robolectric.buildActivity(SendOutSpecializedActivity.class,
                shadowOf(sectorButton("3")).getNextStartedActivity()).setup().get();
        final ViewGroup schools = (ViewGroup) form.findViewById(R.id.flowTagLayout);
        TestHost.await(new Callable<Boolean>() { // schools listed, the default unit price (2) chosen
            public Boolean call() { return schools.getChildCount() > 0 && Api.text(form, R.id.tv_pay).equals("￥2.0"); }
        });
        // With no school chosen, publishing is refused with the choose-a-school toast.
        TestHost.click(form.findViewById(R.id.btn_gopay));
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        // The second school tag is chosen; the first child is not used here.
        TestHost.click(schools.getChildAt(1));
        // Two taps on rela_add give a count of 2, stored later as wm_count.
        TestHost.click(form.findViewById(R.id.rela_add));
        TestHost.click(form.findViewById(R.id.rela_add));
        ((EditText) form.findViewById(R.id.et_fee)).setText("1");
        // tv_yes confirms the amount typed into et_fee; the stored order shows it as upstairs 1.
        TestHost.click(form.findViewById(R.id.tv_yes));
        double before = Api.balance("3");
        ConfirmSendOutOrderActivity c = Robolectric.buildActivity(ConfirmSendOutOrderActivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        TestHost.click(c.findViewById(R.id.btn_pay));
        Api.pay(Api.payPopup(), R.id.ll_pay_yue);
        Api.toast("发布成功");
        // The charge of 5 equals 2 items at the default unit price of 2 plus the 1 entered in
        // et_fee.
        assertEquals(before - 5, Api.balance("3"), 0.001);
        // Takeaway orders are type "10". fh_user 小王快餐 is not typed anywhere in this test, so it
        // comes from the merchant's own details.
        assertEquals("2 1 小王快餐 等待接单", Api.fields(Api.myLatest("3", "10"), "wm_count", "upstairs", "fh_user", "message"));
    }
}
