package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AuditingActivity;
import com.cyvidex.express.controllers.activitys.NewlySubmitActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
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

/** Job 43: an applicant under review is sent to the review screen, which shows the application back; its correction form. */
@RunWith(RobolectricTestRunner.class)
public class AuditingTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void applicationUnderReviewIsShownBack() throws Exception {
        String phone = C2.phone(), uid = C2.register(phone);
        C2.post("ctl", "distribute_sender", "act", "recruit", "user_id", uid, "real_name", "吴九", "tel", phone, "card_no", "321202199903031234",
                "sex", "0", "height", "160", "age", "21", "is_student", "0", "sendtel", "13800000002", "is_auth", "0", "salesmanstatus", "0");
        TestHost.signIn(RuntimeEnvironment.getApplication(), uid);
        RecruitWelcomeActivity welcome = Robolectric.buildActivity(RecruitWelcomeActivity.class).setup().get();
        TestHost.click(welcome.findViewById(R.id.btn_join_us));
        Intent next = C2.awaitStarted(welcome);
        assertEquals(AuditingActivity.class.getName(), next.getComponent().getClassName());

        final AuditingActivity review = Robolectric.buildActivity(AuditingActivity.class, next).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) review.findViewById(R.id.tv_real_name)).getText().toString().equals("吴九"); }
        });
        assertEquals(phone, ((TextView) review.findViewById(R.id.tv_phone_num)).getText().toString());
        assertEquals("13800000002", ((TextView) review.findViewById(R.id.tv_recommender_phone)).getText().toString());
        assertTrue(((RadioButton) review.findViewById(R.id.radio_woman)).isChecked());
        assertFalse(((CheckBox) review.findViewById(R.id.cb_bzj)).isChecked());

        // the correction form (for an application sent back) fills in the application and sends it back to review
        final NewlySubmitActivity fix = Robolectric.buildActivity(NewlySubmitActivity.class).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) fix.findViewById(R.id.et_age)).getText().toString().equals("21"); }
        });
        TestHost.click(fix.findViewById(R.id.tv_commit));
        C2.awaitToast("生活照至少上传一张");
        C2.pickPhoto(fix, ((GridView) fix.findViewById(R.id.grid_life_photos)).getChildAt(0));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((List<?>) ReflectionHelpers.getField(fix, "lifePushList")).size() == 1; }
        });
        ((TextView) fix.findViewById(R.id.et_age)).setText("22");
        TestHost.click(fix.findViewById(R.id.tv_commit));
        C2.awaitToast("提交成功，请等待审核");
        assertEquals(AuditingActivity.class.getName(), C2.awaitStarted(fix).getComponent().getClassName());
        JSONObject stored = C2.post("ctl", "distribute_sender", "act", "updatemeans", "user_id", uid);
        assertEquals("22", stored.getString("age"));
        assertEquals(1, stored.getJSONArray("user_card_life").length());
    }
}
