package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.BusinessEnterFinishedActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 50: apply to become a merchant; the application is kept and shown back. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationTest {

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void type(BusinessEnterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void applicationIsSentAndShownBack() throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), Shots.newUser());
        new Storage(RuntimeEnvironment.getApplication()).set("mobile", "13912345678");
        final BusinessEnterActivity a = Robolectric.buildActivity(BusinessEnterActivity.class).setup().get();
        type(a, R.id.et_business_name, "阿福小吃");
        TestHost.click(a.findViewById(R.id.tv_chose_business_part));
        final ListView jobs = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return jobs.getAdapter().getCount() > 0; }
        });
        jobs.performItemClick(null, 0, 0);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.flowTagLayout);
        TestHost.click(tags.getChildAt(1));
        TestHost.click(a.findViewById(R.id.tv_chose_city));
        TestHost.click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定"));
        type(a, R.id.et_business_location, "海陵区坡子街1号");
        type(a, R.id.et_business_phone, "052388886666");
        type(a, R.id.et_business_time, "08:00-20:00");
        type(a, R.id.et_charger_name, "阿福");
        TestHost.click(a.findViewById(R.id.iv_licence));
        Shots.pick(a, a.findViewById(R.id.iv_licence));
        TestHost.click(a.findViewById(R.id.btn_sure));
        assertEquals("请上传商家图标", ShadowToast.getTextOfLatestToast());
        TestHost.click(a.findViewById(R.id.iv_business_icon));
        Shots.pick(a, a.findViewById(R.id.iv_business_icon));
        TestHost.click(a.findViewById(R.id.cb_xieyi));
        TestHost.click(a.findViewById(R.id.btn_sure));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return a.isFinishing(); }
        });
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessEnterFinishedActivity.class.getName(), next.getComponent().getClassName());

        final BusinessEnterFinishedActivity f = Robolectric.buildActivity(BusinessEnterFinishedActivity.class, next).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) f.findViewById(R.id.h_name)).length() + ((TextView) f.findViewById(R.id.charger_name)).length() > 0; }
        });
        assertEquals("阿福小吃", ((TextView) f.findViewById(R.id.business_name)).getText().toString());
        assertEquals("餐饮", ((TextView) f.findViewById(R.id.business_part)).getText().toString());
        assertEquals("泰州市 海陵区", ((TextView) f.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("奶茶饮品", ((TextView) ((ViewGroup) f.findViewById(R.id.flowTagLayout)).getChildAt(0)).getText().toString());
        assertEquals("阿福", ((TextView) f.findViewById(R.id.charger_name)).getText().toString());
        assertEquals("审核中", ((TextView) f.findViewById(R.id.btn_sure)).getText().toString());
    }
}
