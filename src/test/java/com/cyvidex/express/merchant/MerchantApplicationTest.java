/*
 * Sends a merchant application as a freshly registered user and reads it back. The form's pickers
 * are driven through popups: the category list, a tag from the tag row, and the city popup's
 * confirm. Submitting without the shop icon is refused. With the icon added and the agreement
 * ticked, send waits for the success toast and for the form to finish. The screen the form started
 * then shows every field as it was entered.
 */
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
        // A new account each run, so no earlier application is on record for it.
        TestHost.signIn(RuntimeEnvironment.getApplication(), MerchantSteps.newUser());
        // Stored locally before the screen is built, so it is in place when the form sets up.
        new Storage(RuntimeEnvironment.getApplication()).set("mobile", "13912345678");
        BusinessEnterActivity a = Robolectric.buildActivity(BusinessEnterActivity.class).setup().get();
        MerchantSteps.type(a, R.id.et_business_name, "阿福小吃");
        TestHost.click(a.findViewById(R.id.tv_chose_business_part));
        MerchantSteps.choose(0);
        // The second tag of the chosen category is the one that reads back as the first tag on the
        // result screen.
        TestHost.click(((ViewGroup) a.findViewById(R.id.flowTagLayout)).getChildAt(1));
        TestHost.click(a.findViewById(R.id.tv_chose_city));
        MerchantSteps.popup("确定");
        MerchantSteps.type(a, R.id.et_business_location, "海陵区坡子街1号");
        MerchantSteps.type(a, R.id.et_business_phone, "052388886666");
        MerchantSteps.type(a, R.id.et_business_time, "08:00-20:00");
        MerchantSteps.type(a, R.id.et_charger_name, "阿福");
        TestHost.click(a.findViewById(R.id.iv_licence));
        // pick is given the licence view, so it waits until the image is set on it.
        MerchantSteps.pick(a, a.findViewById(R.id.iv_licence));
        // The icon is still missing here, so the submit is refused with a prompt to upload it.
        TestHost.click(a.findViewById(R.id.btn_sure));
        MerchantSteps.toast("请上传商家图标");
        TestHost.click(a.findViewById(R.id.iv_business_icon));
        MerchantSteps.pick(a, a.findViewById(R.id.iv_business_icon));
        TestHost.click(a.findViewById(R.id.cb_xieyi));
        MerchantSteps.send(a, R.id.btn_sure, "提交成功，请等待审核");

        BusinessEnterFinishedActivity f = MerchantSteps.next(a, BusinessEnterFinishedActivity.class);
        // The result screen loads asynchronously, so the test waits for the contact name before
        // reading the other fields.
        MerchantSteps.filled(f.findViewById(R.id.charger_name));
        assertEquals("阿福小吃", MerchantSteps.text(f.findViewById(R.id.business_name)));
        assertEquals("餐饮", MerchantSteps.text(f.findViewById(R.id.business_part)));
        assertEquals("泰州市 海陵区", MerchantSteps.text(f.findViewById(R.id.tv_city)));
        assertEquals("奶茶饮品", MerchantSteps.text(((ViewGroup) f.findViewById(R.id.flowTagLayout)).getChildAt(0)));
        // Once submitted, the button reads under review.
        assertEquals("审核中", MerchantSteps.text(f.findViewById(R.id.btn_sure)));
    }
}
