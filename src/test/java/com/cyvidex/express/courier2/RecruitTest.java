package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.RecruitRespondActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
import com.cyvidex.express.module.RecommenderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 41: a new user applies to become a courier from the recruiting screen, with the deposit. */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void newUserAppliesAndTheDepositAsksForMoney() throws Exception {
        final String phone = C2.phone(), uid = C2.register(phone);
        TestHost.signIn(RuntimeEnvironment.getApplication(), uid);
        RecruitWelcomeActivity welcome = Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get();
        TestHost.click(welcome.findViewById(R.id.btn_join_us));
        Intent next = C2.awaitStarted(welcome);
        assertEquals(RecruitRespondActivity.class.getName(), next.getComponent().getClassName());

        final RecruitRespondActivity form = Robolectric.buildActivity(RecruitRespondActivity.class, next).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) form.findViewById(R.id.tv_phone_num)).getText().toString().equals(phone); }
        });
        TestHost.click(form.findViewById(R.id.tv_commit));
        C2.awaitToast("请输入真实姓名");

        ((EditText) form.findViewById(R.id.et_real_name)).setText("周八");
        ((EditText) form.findViewById(R.id.et_id_num)).setText("321202199902021111");
        ((EditText) form.findViewById(R.id.et_tall)).setText("170");
        ((EditText) form.findViewById(R.id.et_age)).setText("22");
        for (int id : new int[]{R.id.iv_push1, R.id.iv_push2, R.id.iv_push3}) C2.pickPhoto(form, form.findViewById(id));
        GridView life = (GridView) form.findViewById(R.id.grid_life_photos);
        C2.pickPhoto(form, life.getChildAt(0));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {  // the photos are compressed in the background, as a user waits for the previews
                return ((List<?>) ReflectionHelpers.getField(form, "lifePicList")).size() == 1
                        && !ReflectionHelpers.getField(form, "strCardF").equals("") && !ReflectionHelpers.getField(form, "strCardSc").equals("");
            }
        });
        TestHost.click(form.findViewById(R.id.cb_bzj));
        TestHost.click(form.findViewById(R.id.tv_commit));
        C2.awaitToast("提交成功，请等待审核");
        JSONObject stored = C2.post("ctl", "distribute_sender", "act", "updatemeans", "user_id", uid);
        assertEquals("周八", stored.getString("real_name"));
        assertEquals(0, stored.getInt("apply_status"));
        assertTrue(stored.getString("card_pho_f").contains("/upload/"));

        // the deposit popup: a new account's balance cannot pay 200
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        C2.awaitPayWays(form);
        TestHost.click(pay.findViewById(R.id.ll_pay_yue));
        TestHost.click(pay.findViewById(R.id.btn_pay));
        C2.awaitToast("余额不足");
        assertTrue(form.isFinishing());
    }

    @Test
    public void recruitingScreenListsTheCouriersIReferred() throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), "2");
        final ListView referred = (ListView) Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get().findViewById(R.id.listview_recommeder);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return referred.getAdapter() != null; }
        });
        assertEquals("孙七", ((RecommenderModule) referred.getAdapter().getItem(1)).getName());
    }
}
