/*
 * Publishes a same-city delivery order (type "8") through IssueNewOrderActivity and checks its
 * pricing, its field checks, payment from the balance and the paths that leave it unpaid.
 * PhoneBook is a one-row ContentProvider registered under ContactsContract.AUTHORITY, so the
 * contact list screen the form opens reads that row. form() fills both addresses and waits for the
 * price. publish() then adds sender, receiver, time and order type and leaves the payment chooser
 * open. The tests pay from the balance, fail to pay, or hand off to Alipay and WeChat without
 * completing, and read back the order status and balance through Api.
 */
package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ConfirmOrderAcrivity;
import com.cyvidex.express.controllers.activitys.ContactListActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Publish a city delivery order, with a phone-book contact, and pay for it. */
@RunWith(RobolectricTestRunner.class)
public class CityOrderTest {

    /** The phone book: one contact. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Returning true marks the provider as started, so queries reach it.
         */
        public boolean onCreate() { return true; }
        /**
         * The uri, columns, filter and order are all ignored: every query returns the same one-row
         * cursor built on Phone's column names.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID});
            // The number has spaces; the form later shows it as 13800001802, so they are dropped
            // on the way.
            c.addRow(new Object[]{1, "李四", "138 0000 1802", "57"});
            return c;
        }
        /**
         * Writes are not supported: inserts give null and deletes and updates report no rows
         * changed.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Does not start the host or sign in, so the caller must do both first. Extra "id" 8 is the
     * type myLatest reads back.
     */
    static IssueNewOrderActivity form() throws Exception {
        final IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class,
                new Intent().putExtra("id", "8").putExtra("className", "同城配送")).setup().get();
        // Both places are answered with code 200, name and coordinates, as the map picker would
        // return them.
        pick(form, R.id.tv_delivery_address, 200, new Intent().putExtra("name", "青柳苑小区").putExtra("mLongitude", "119.931").putExtra("mLatitude", "32.4605"));
        pick(form, R.id.tv_attend_address, 200, new Intent().putExtra("name", "鼓楼商业广场").putExtra("mLongitude", "119.9265").putExtra("mLatitude", "32.456"));
        // This pair of places is priced at ￥6.0. The wait also requires the order types (typeList)
        // to be loaded, because publish() picks one later.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return Api.text(form, R.id.tv_pay).equals("￥6.0") && form.typeList.size() > 0; }
        });
        return form;
    }

    /**
     * Answers the screen the tapped field started with the given result code and Intent.
     */
    static void pick(IssueNewOrderActivity form, int field, int code, Intent answer) {
        shadowOf(form).receiveResult(Api.tap(form, field), code, answer);
    }

    /** Fills and publishes the form as the signed-in user: the confirm screen, its payment chooser open. */
    static ConfirmOrderAcrivity publish() throws Exception {
        IssueNewOrderActivity form = form();
        // The sender comes back with code -1, Android's RESULT_OK, plus name, phone and contactId,
        // without building the contact screen.
        pick(form, R.id.rela_fahuocontact, -1, new Intent().putExtra("name", "张三").putExtra("phoneNumber", "13800001801").putExtra("contactId", "11"));
        // The receiver goes through a real ContactListActivity so its PhoneBook row is picked by
        // the app's own code.
        Intent asked = Api.tap(form, R.id.rela_shouhuocontact);
        ActivityController<ContactListActivity> opened = Robolectric.buildActivity(ContactListActivity.class, asked).setup();
        ContactListActivity book = opened.get();
        ListView contacts = (ListView) book.findViewById(R.id.lv_contacts);
        // Taps list position 0 with row id 1, the only contact.
        contacts.performItemClick(contacts, 0, 1);
        // Whatever code and Intent the contact screen set as its result are passed back to the
        // form unchanged.
        shadowOf(form).receiveResult(asked, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The contact screen is destroyed once its result has been relayed.
        opened.destroy();
        // The receiver field shows number(name), with the spaces of the phone-book number gone.
        assertEquals("13800001802(李四)", Api.text(form, R.id.tv_picker_name));
        // The confirmed time must read yyyy-MM-dd HH:mm with a year starting with 20.
        assertTrue(Api.pickTime(form, R.id.tv_delivery_time).matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        TestHost.click(form.findViewById(R.id.tv_order_type));
        // tv_order_type opens an AppCompat dialog; its positive button accepts the type it
        // preselects.
        TestHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // btn_gopay starts the confirm screen, whose btn_pay then opens the payment chooser; the
        // caller uses that chooser.
        ConfirmOrderAcrivity confirm = Robolectric.buildActivity(ConfirmOrderAcrivity.class, Api.tap(form, R.id.btn_gopay)).setup().get();
        TestHost.click(confirm.findViewById(R.id.btn_pay));
        return confirm;
    }

    @Test
    public void publishedOrderIsPaidFromTheBalanceAndOpenToCouriers() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        // The phone book must be registered before publish() opens the contact list.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        double before = Api.balance("1");
        ConfirmOrderAcrivity confirm = publish();
        Api.pay(Api.payPopup(), R.id.ll_pay_yue);
        Api.toast("发布成功");
        // After the success toast the confirm screen starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // The balance drops by exactly the ￥6.0 the form showed.
        assertEquals(before - 6, Api.balance("1"), 0.001);
        JSONObject mine = Api.myLatest("1", "8");
        assertEquals("青柳苑小区 鼓楼商业广场 张三 李四 13800001802 等待接单", Api.fields(mine, "get_location", "send_location", "fh_user", "sh_user", "sh_tel", "message"));
        // User "2"'s list of type 8 orders includes the new one; the id is matched as a substring
        // of the whole response.
        assertTrue(Api.call("distribute/get_distributeList", "sys_class", "8", "user_id", "2").toString().contains(mine.getString("id")));
    }

    @Test
    public void unpaidOrderStaysUnpaidUntilSomethingReallyPays() throws Exception {
        // A newly registered user has a balance of 0, so paying from the balance must fail.
        String user = Api.newUser("13918182201");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ConfirmOrderAcrivity confirm = publish();
        View pop = Api.payPopup();
        // Confirming with no method chosen is refused with the choose-a-payment toast.
        TestHost.click(pop.findViewById(R.id.btn_pay));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        Api.pay(pop, R.id.ll_pay_yue);
        // With a balance of 0 the balance payment is refused with 余额不足.
        Api.toast("余额不足");

        // closing the chooser leads to the order's detail, where "continue pay" opens it again
        TestHost.click(confirm.findViewById(R.id.btn_pay));
        // Closing the chooser sends the user to the order's detail screen, whose Intent carries
        // the new order's id.
        TestHost.click(Api.payPopup().findViewById(R.id.rl_close));
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Api.myLatest(user, "8").getString("id"), detail.getStringExtra("id"));
        final MyReleaseDetailActivity d = Robolectric.buildActivity(MyReleaseDetailActivity.class, detail).setup().get();
        // btn_continue_pay becomes visible only after the detail screen has loaded the order, so
        // the wait comes before the tap.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return d.findViewById(R.id.btn_continue_pay).getVisibility() == View.VISIBLE; }
        });
        TestHost.click(d.findViewById(R.id.btn_continue_pay));
        Api.pay(Api.payPopup(), R.id.ll_pay_zfb);
        Thread.sleep(500); // Alipay answers (unpaid) from its own thread
        // Runs what the Alipay thread posted to the main thread, so its unpaid answer is handled
        // before the next tap.
        ShadowLooper.idleMainLooper();
        TestHost.click(d.findViewById(R.id.btn_continue_pay));
        Api.pay(Api.payPopup(), R.id.ll_pay_weixin);
        // The WeChat hand-off shows a progress dialog with an empty message, which marks the point
        // where the app waits.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { // handed to WeChat: an empty progress dialog waits for its broadcast
                ProgressDialog p = (ProgressDialog) ShadowDialog.getLatestDialog();
                return p.isShowing() && "".equals(shadowOf(p).getMessage());
            }
        });
        // No path showed the success toast.
        assertTrue(!"发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After balance, Alipay and WeChat attempts the order is still 待付款 and the balance is
        // still 0.0.
        assertEquals("待付款 0.0", Api.myLatest(user, "8").getString("message") + " " + Api.balance(user));
    }

    @Test
    public void formChecksFieldsAndPricesCarAndTip() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        // Built with no extras and nothing filled in, so the first check that fails is the sender
        // address.
        IssueNewOrderActivity empty = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        TestHost.click(empty.findViewById(R.id.btn_gopay));
        assertEquals("请填写发货地", ShadowToast.getTextOfLatestToast());
        // Starring an address while the field is empty is refused with a toast.
        TestHost.click(empty.findViewById(R.id.shoucang));
        assertEquals("地址为空，不能收藏!", ShadowToast.getTextOfLatestToast());

        final IssueNewOrderActivity form = form();
        ((CheckBox) form.findViewById(R.id.check2)).setChecked(true);
        // check2 raises the price from ￥6.0 to ￥16.0, which is 10 more; the new price arrives
        // later, so it is awaited.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return Api.text(form, R.id.tv_pay).equals("￥16.0"); }
        });
        ((EditText) form.findViewById(R.id.et_xiaofei)).setText("3");
        // A tip of 3 is added at once, with no wait: 16 + 3 = ￥19.0.
        assertEquals("￥19.0", Api.text(form, R.id.tv_pay));
        // With both addresses filled, the next missing field reported is the sender.
        TestHost.click(form.findViewById(R.id.btn_gopay));
        assertEquals("请填写发货人", ShadowToast.getTextOfLatestToast());
    }
}
