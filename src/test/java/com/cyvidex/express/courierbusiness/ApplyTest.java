/*
 * Covers the ways to become a courier, each test with a freshly registered user from CourierSteps.
 * One route is the full recruiting form with photos and deposit. Another is the short form reached
 * by grabbing as a non-courier. A third is the review screen with its correction form for an
 * application already sent. The tests drive the screens, wait on toasts and text through
 * CourierSteps, and check the stored application through the backend. Payment runs through a popup
 * window; the new user's balance cannot pay the deposit.
 */
package com.cyvidex.express.courierbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AuditingActivity;
import com.cyvidex.express.controllers.activitys.FindDeliveryActivity;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.NewlySubmitActivity;
import com.cyvidex.express.controllers.activitys.RecruitRespondActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
import com.cyvidex.express.module.RecommenderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Becoming a courier, each with a new user. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /**
     * The user is signed in before any screen is built, so the recruiting screens load his data.
     */
    private static String newUser(String phone) throws Exception {
        String uid = CourierSteps.register(phone);
        TestHost.signIn(RuntimeEnvironment.getApplication(), uid);
        return uid;
    }

    /**
     * The latest popup window is the payment chooser that opens after a successful commit.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** From the recruiting screen to the application form, sent as an agent with the deposit, which a new balance cannot pay. */
    @Test
    public void applyWithDeposit() throws Exception {
        String phone = CourierSteps.phone(), uid = newUser(phone);
        RecruitWelcomeActivity welcome = Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get();
        TestHost.click(welcome.findViewById(R.id.btn_join_us));
        Intent next = TestHost.awaitStarted(welcome);
        assertEquals(RecruitRespondActivity.class.getName(), next.getComponent().getClassName());
        RecruitRespondActivity form = Robolectric.buildActivity(RecruitRespondActivity.class, next).setup().get();
        View v = form.getWindow().getDecorView();
        CourierSteps.awaitText(v.findViewById(R.id.tv_phone_num), phone);
        // Committing the empty form must stop at the first check, the real name.
        TestHost.click(v.findViewById(R.id.tv_commit));
        CourierSteps.awaitToast("请输入真实姓名");

        type(v, R.id.et_real_name, "周八");
        type(v, R.id.et_id_num, "321202199902021111");
        type(v, R.id.et_tall, "170");
        type(v, R.id.et_age, "22");
        for (int id : new int[]{R.id.iv_push1, R.id.iv_push2, R.id.iv_push3}) CourierSteps.pickPhoto(form, v.findViewById(id));
        // The first cell of the life-photo grid is the add slot that starts the picker.
        CourierSteps.pickPhoto(form, ((GridView) v.findViewById(R.id.grid_life_photos)).getChildAt(0));
        // Photos are compressed in the background, so each list field must hold one entry before
        // commit or the form would still see it empty.
        for (String photo : new String[]{"strCardF", "strCardB", "strCardSc", "lifePicList"}) CourierSteps.awaitSize(form, photo, 1);  // compressed meanwhile
        TestHost.click(v.findViewById(R.id.cb_bzj));
        TestHost.click(v.findViewById(R.id.cb_daili));  // the boxes themselves ticked: deposit and agent
        TestHost.click(v.findViewById(R.id.tv_commit));
        CourierSteps.awaitToast("提交成功，请等待审核");
        JSONObject stored = CourierSteps.application(uid);
        // Name and salesmanstatus are joined so that one assertion checks both. salesmanstatus is
        // 1 after the agent box was ticked.
        assertEquals("周八 1", stored.getString("real_name") + " " + stored.getString("salesmanstatus"));
        assertEquals(0, stored.getInt("apply_status"));
        // The student-card photo is stored as an uploaded path, which shows the upload ran before
        // the record was saved.
        assertTrue(stored.getString("card_pho_sc").contains("/upload/"));

        View pay = popup();
        // The payment methods are loaded asynchronously, so pay is tapped only once paymentIdMap
        // holds one entry.
        CourierSteps.awaitSize(form, "paymentIdMap", 1);
        TestHost.click(pay.findViewById(R.id.ll_pay_yue));
        TestHost.click(pay.findViewById(R.id.btn_pay));
        CourierSteps.awaitToast("余额不足");
    }

    /** The recruiting screen lists the couriers I referred (seed courier 5 named courier 2's phone). */
    @Test
    public void referredCouriers() throws Exception {
        // Courier 2 is the one whose phone seed courier 5 named as his recommender.
        TestHost.signIn(RuntimeEnvironment.getApplication(), "2");
        final ListView referred = (ListView) Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get().findViewById(R.id.listview_recommeder);
        // The adapter is set only after the list reply arrives, so the test waits for it before
        // reading items.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return referred.getAdapter() != null; }
        });
        // The referred courier is expected at position 1 of the adapter.
        assertEquals("孙七", ((RecommenderModule) referred.getAdapter().getItem(1)).getName());
    }

    /** Grabbing as a non-courier opens the short registration; after it the screen shows the review state. */
    @Test
    public void quickRegistrationFromAnOrder() throws Exception {
        String phone = CourierSteps.phone();
        newUser(phone);
        // Order "1" comes from the backend's data. Tapping grab as a new user, who is not a
        // courier, is what opens the short form.
        GetOrderDetailActivity detail = Robolectric.buildActivity(GetOrderDetailActivity.class, new Intent().putExtra("id", "1").putExtra("type", "xy")).setup().get();
        TestHost.click(detail.findViewById(R.id.btn_grab));
        Intent next = TestHost.awaitStarted(detail);
        assertEquals(FindDeliveryActivity.class.getName(), next.getComponent().getClassName());
        CourierSteps.awaitToast("请先注册成为配送员");

        FindDeliveryActivity form = Robolectric.buildActivity(FindDeliveryActivity.class, next).setup().get();
        View v = form.getWindow().getDecorView();
        // The commit button's label shows that the form has finished loading before typing starts.
        CourierSteps.awaitText(v.findViewById(R.id.commit), "提交");
        type(v, R.id.et_delivery_username, "小郑");
        // A four-digit phone must be rejected before the other fields are checked.
        type(v, R.id.et_delivery_userphone, "1234");
        TestHost.click(v.findViewById(R.id.commit));
        CourierSteps.awaitToast("请填写正确地手机号");
        type(v, R.id.et_delivery_userphone, phone);
        type(v, R.id.et_delivery_true_name, "郑十");
        type(v, R.id.et_delivery_idcard, "32120219990404123X");
        for (int id : new int[]{R.id.tv_push1, R.id.tv_push2, R.id.tv_push3}) CourierSteps.pickPhoto(form, v.findViewById(id));
        // Ticking the deposit row makes the successful commit open the payment popup.
        TestHost.click(v.findViewById(R.id.rl_bzj));
        TestHost.click(v.findViewById(R.id.commit));
        CourierSteps.awaitToast("提交成功，请等待审核");
        for (int way : new int[]{R.id.ll_pay_yue, R.id.ll_pay_weixin, R.id.ll_pay_zfb}) assertEquals(View.VISIBLE, popup().findViewById(way).getVisibility());
        TestHost.click(popup().findViewById(R.id.ll_pay_yue));
        TestHost.click(popup().findViewById(R.id.btn_pay));
        CourierSteps.awaitToast("余额不足");
        // After the failed payment the commit button's label switches to pay.
        CourierSteps.awaitText(v.findViewById(R.id.commit), "付款");

        // A fresh screen with no intent loads the user's application and shows it under review.
        FindDeliveryActivity later = Robolectric.buildActivity(FindDeliveryActivity.class).setup().get();
        CourierSteps.awaitText(later.findViewById(R.id.tv_disable), "审核中");
    }

    /** An application under review is shown back; its correction form sends it back to review. */
    @Test
    public void underReviewShownBackAndCorrected() throws Exception {
        String phone = CourierSteps.phone(), uid = newUser(phone);
        // The application is posted straight to the backend, so the join button finds one already
        // under review.
        TestHost.post("ctl", "distribute_sender", "act", "recruit", "user_id", uid, "real_name", "吴九", "tel", phone, "card_no", "321202199903031234",
                "sex", "0", "height", "160", "age", "21", "is_student", "0", "sendtel", "13800000002");
        RecruitWelcomeActivity welcome = Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get();
        TestHost.click(welcome.findViewById(R.id.btn_join_us));
        Intent next = TestHost.awaitStarted(welcome);
        // An existing application routes the join button to AuditingActivity instead of the form.
        assertEquals(AuditingActivity.class.getName(), next.getComponent().getClassName());
        AuditingActivity review = Robolectric.buildActivity(AuditingActivity.class, next).setup().get();
        CourierSteps.awaitText(review.findViewById(R.id.tv_real_name), "吴九");
        CourierSteps.awaitText(review.findViewById(R.id.tv_recommender_phone), "13800000002");
        assertTrue(((RadioButton) review.findViewById(R.id.radio_woman)).isChecked());
        // The deposit box stays unticked because none was paid.
        assertFalse(((CheckBox) review.findViewById(R.id.cb_bzj)).isChecked());

        // The correction form is built without an intent and loads the application itself; the
        // awaited age of 21 is the value posted above.
        NewlySubmitActivity fix = Robolectric.buildActivity(NewlySubmitActivity.class).setup().get();
        View v = fix.getWindow().getDecorView();
        CourierSteps.awaitText(v.findViewById(R.id.et_age), "21");
        TestHost.click(v.findViewById(R.id.tv_commit));
        // The posted application had no life photo, so commit first asks for one.
        CourierSteps.awaitToast("生活照至少上传一张");
        CourierSteps.pickPhoto(fix, ((GridView) v.findViewById(R.id.grid_life_photos)).getChildAt(0));
        CourierSteps.awaitSize(fix, "lifePushList", 1);
        TestHost.click(v.findViewById(R.id.tv_bzj));  // the deposit by WeChat, which is not here: back leaves its wait
        TestHost.click(v.findViewById(R.id.tv_commit));
        CourierSteps.awaitSize(fix, "paymentIdMap", 1);
        TestHost.click(popup().findViewById(R.id.ll_pay_weixin));
        TestHost.click(popup().findViewById(R.id.btn_pay));
        // The wait ends once a progress dialog from the WeChat attempt is left showing.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog().isShowing() && "".equals(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()); }
        });
        // Back must dismiss the progress dialog, so the form can be used again.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second tap clears the deposit choice, so the later commits go to review without a
        // payment popup.
        TestHost.click(v.findViewById(R.id.tv_bzj));
        type(v, R.id.et_age, "22");
        TestHost.click(v.findViewById(R.id.rela_student));  // a student needs a student card photo
        TestHost.click(v.findViewById(R.id.tv_commit));
        CourierSteps.awaitToast("请上传学生证");
        // Switching back to not-student removes the need for the student card, so this commit
        // succeeds.
        TestHost.click(v.findViewById(R.id.rela_not_student));
        TestHost.click(v.findViewById(R.id.tv_commit));
        CourierSteps.awaitToast("提交成功，请等待审核");
        // A successful correction returns to the review screen.
        assertEquals(AuditingActivity.class.getName(), TestHost.awaitStarted(fix).getComponent().getClassName());
        assertEquals("22", CourierSteps.application(uid).getString("age"));
    }
}
