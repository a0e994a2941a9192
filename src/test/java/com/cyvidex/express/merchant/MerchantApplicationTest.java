package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.BusinessEnterFinishedActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Apply to become a merchant; the application is kept and shown back. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationTest {

    @Test
    public void applicationIsSentAndShownBack() throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), Shots.newUser());
        new Storage(RuntimeEnvironment.getApplication()).set("mobile", "13912345678");
        BusinessEnterActivity a = Robolectric.buildActivity(BusinessEnterActivity.class).setup().get();
        Shots.type(a, R.id.et_business_name, "阿福小吃");
        TestHost.click(a.findViewById(R.id.tv_chose_business_part));
        Shots.choose(0);
        TestHost.click(((ViewGroup) a.findViewById(R.id.flowTagLayout)).getChildAt(1));
        TestHost.click(a.findViewById(R.id.tv_chose_city));
        Shots.popup("确定");
        Shots.type(a, R.id.et_business_location, "海陵区坡子街1号");
        Shots.type(a, R.id.et_business_phone, "052388886666");
        Shots.type(a, R.id.et_business_time, "08:00-20:00");
        Shots.type(a, R.id.et_charger_name, "阿福");
        TestHost.click(a.findViewById(R.id.iv_licence));
        Shots.pick(a, a.findViewById(R.id.iv_licence));
        TestHost.click(a.findViewById(R.id.btn_sure));
        Shots.toast("请上传商家图标");
        TestHost.click(a.findViewById(R.id.iv_business_icon));
        Shots.pick(a, a.findViewById(R.id.iv_business_icon));
        TestHost.click(a.findViewById(R.id.cb_xieyi));
        Shots.send(a, R.id.btn_sure, "提交成功，请等待审核");

        BusinessEnterFinishedActivity f = Shots.next(a, BusinessEnterFinishedActivity.class);
        Shots.filled(f.findViewById(R.id.charger_name));
        assertEquals("阿福小吃", Shots.text(f.findViewById(R.id.business_name)));
        assertEquals("餐饮", Shots.text(f.findViewById(R.id.business_part)));
        assertEquals("泰州市 海陵区", Shots.text(f.findViewById(R.id.tv_city)));
        assertEquals("奶茶饮品", Shots.text(((ViewGroup) f.findViewById(R.id.flowTagLayout)).getChildAt(0)));
        assertEquals("审核中", Shots.text(f.findViewById(R.id.btn_sure)));
    }
}
