/*
 * Runs business-agent flows from the store menu, which is opened fresh for user 4 before every
 * test. find opens a list screen from the menu, optionally types a name, taps search and returns
 * row 0 of the given fragment's list. The first test adds a store whose name is made unique by the
 * clock, finds it among the agent's saved stores and edits it. The second grabs the first public
 * store, finds it among the private ones, records a visit and completes the signing form. Forms go
 * through MerchantSteps.send, which spaces its taps more than a second apart.
 */
package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AddStoreActivity;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.StoreInfoActivity;
import com.cyvidex.express.controllers.activitys.StoreManageActivity;
import com.cyvidex.express.controllers.activitys.StoreManageViewActivity;
import com.cyvidex.express.controllers.activitys.StoreVisitActivity;
import com.cyvidex.express.controllers.fragments.MyVisitFragment;
import com.cyvidex.express.controllers.fragments.PrivateSeaFragment;
import com.cyvidex.express.controllers.fragments.PublicSeaFragment;
import com.cyvidex.express.controllers.fragments.SavedFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The business agent (seed user 4) adds, finds and edits a store; claims one from the public sea, visits and signs it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Rebuilt for each test. Every list screen is started from it, so each intent it records is
     * taken by next in order.
     */
    private StoreManageActivity menu;

    @Before
    public void agent() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "4");
        menu = Robolectric.buildActivity(StoreManageActivity.class).setup().get();
    }

    /** Opens a list screen of the menu, searches it by name and answers row 0 of its page c. */
    private View find(int entry, String name, Class<?> c) throws Exception {
        TestHost.click(menu.findViewById(entry));
        StoreManageViewActivity lists = MerchantSteps.next(menu, StoreManageViewActivity.class);
        // With no name the search is unfiltered, and row 0 is whatever the list puts first.
        if (name != null) MerchantSteps.type(lists, R.id.et_search, name);
        TestHost.click(lists.findViewById(R.id.tv_search));
        // row lays the list out itself and waits until it has children, so row 0 exists on return.
        return MerchantSteps.row(MerchantSteps.list(lists, c, R.id.rv_order), 0);
    }

    @Test
    public void addedStoreIsListedAndEdited() throws Exception {
        // nanoTime % 100000 keeps the last five digits, for example 123456789 gives the suffix
        // 56789.
        String name = "测试门店" + System.nanoTime() % 100000;
        TestHost.click(menu.findViewById(R.id.tv_add_store));
        AddStoreActivity add = MerchantSteps.next(menu, AddStoreActivity.class);
        MerchantSteps.type(add, R.id.et_business_name, name);
        MerchantSteps.type(add, R.id.et_store_location, "海陵区坡子街8号");
        MerchantSteps.type(add, R.id.et_contactor, "钱老板");
        MerchantSteps.type(add, R.id.et_business_phone, "13911112222");
        ReflectionHelpers.<List<?>>getField(add, "bigNameList").clear();  // the industries not come yet: the popup fetches them
        TestHost.click(add.findViewById(R.id.tv_business_type));
        // Picks the first industry, and its sub-type tags appear below once it is chosen.
        MerchantSteps.choose(0);
        ViewGroup tags = (ViewGroup) add.findViewById(R.id.flowTagLayout);
        // The tags show only after the industry loads, and tag 2 is the sub-type read back on the
        // info screen.
        MerchantSteps.shown(tags);
        TestHost.click(tags.getChildAt(2));
        TestHost.click(add.findViewById(R.id.tv_choose_area));
        MerchantSteps.popup("确定");
        // The business-circle row appears only once an area is confirmed.
        MerchantSteps.shown(add.findViewById(R.id.rl_choose_circle));
        TestHost.click(add.findViewById(R.id.tv_choose_circle));
        MerchantSteps.choose(0);
        TestHost.click(add.findViewById(R.id.iv_add_photo));
        MerchantSteps.pick(add, null);
        // send takes the toast and waits for the form to finish, which clears the way for the
        // menu's next intent.
        MerchantSteps.send(add, R.id.btn_submit, "门店已提交，等待审核");

        View row = find(R.id.tv_my_store, name, SavedFragment.class);
        assertEquals(name, MerchantSteps.text(row.findViewById(R.id.tv_store_name)));
        TestHost.click(row.findViewById(R.id.ll_store_manage));
        // The info screen is started by the list screen that holds the row, not by the menu, so
        // the intent is taken from the row's context.
        StoreInfoActivity info = MerchantSteps.next((android.app.Activity) row.getContext(), StoreInfoActivity.class);
        // The edit action shows once the store has loaded.
        MerchantSteps.shown(info.findViewById(R.id.tv_right));
        assertEquals(name, MerchantSteps.text(info.findViewById(R.id.tv_store_name)));
        assertEquals("烧烤", MerchantSteps.text(info.findViewById(R.id.tv_subtype)));
        TestHost.click(info.findViewById(R.id.tv_right));
        AddStoreActivity edit = MerchantSteps.next(info, AddStoreActivity.class);
        // The edit form is prefilled, so the test waits for the name before overwriting it with a
        // suffix.
        MerchantSteps.filled(edit.findViewById(R.id.et_business_name));
        MerchantSteps.type(edit, R.id.et_business_name, name + "新");
        MerchantSteps.send(edit, R.id.btn_submit, "门店已修改，等待审核");
    }

    @Test
    public void claimedStoreIsVisitedAndSigned() throws Exception {
        // A null name leaves the public list unfiltered, so the claimed store is whichever comes
        // first.
        View row = find(R.id.tv_public_sea, null, PublicSeaFragment.class);
        String name = MerchantSteps.text(row.findViewById(R.id.tv_store_name));
        assertTrue(row.findViewById(R.id.tv_grab).isShown());
        TestHost.click(row.findViewById(R.id.tv_grab));
        MerchantSteps.toast("抢占成功，请在72小时内完成签约");

        // The claimed store's name is searched for, so row 0 of the private list is that store.
        row = find(R.id.tv_private_sea, name, PrivateSeaFragment.class);
        TestHost.click(row.findViewById(R.id.ll_store_manage));
        StoreInfoActivity info = MerchantSteps.next((android.app.Activity) row.getContext(), StoreInfoActivity.class);
        // The countdown shows once the claimed store loads, and the visit button must be offered
        // for it.
        MerchantSteps.shown(info.findViewById(R.id.tv_count_down));
        assertTrue(info.findViewById(R.id.tv_visit).isShown());
        TestHost.click(info.findViewById(R.id.tv_visit));
        StoreVisitActivity visit = MerchantSteps.next(info, StoreVisitActivity.class);
        TestHost.click(visit.findViewById(R.id.tv_right));
        // Saving a visit without a level and a progress step is refused.
        MerchantSteps.toast("请选择意向等级和进度");
        // Level A together with the second progress step is enough for the visit to save.
        TestHost.click(visit.findViewById(R.id.ll_a));
        TestHost.click(visit.findViewById(R.id.rb_progress2));
        MerchantSteps.send(visit, R.id.tv_right, "拜访记录已保存");
        // The visit is then listed under my visits by the store's name, through a new list screen
        // from the menu.
        assertEquals(name, MerchantSteps.text(find(R.id.tv_my_visit, name, MyVisitFragment.class).findViewById(R.id.tv_store_name)));

        // info is still the claimed store's screen, and its complete button opens the merchant
        // form for signing.
        TestHost.click(info.findViewById(R.id.tv_complete));
        BusinessEnterActivity sign = MerchantSteps.next(info, BusinessEnterActivity.class);
        // The signing form is prefilled from the store, so the test waits for the name before
        // typing.
        MerchantSteps.filled(sign.findViewById(R.id.et_business_name));
        MerchantSteps.type(sign, R.id.et_business_phone, "052386661234");
        MerchantSteps.type(sign, R.id.et_business_time, "07:00-22:00");
        // Each image slot opens its own picker, and pick waits until the image is set on that
        // slot.
        for (int id : new int[]{R.id.iv_licence, R.id.iv_business_icon, R.id.iv_sign_pic}) {
            TestHost.click(sign.findViewById(id));
            MerchantSteps.pick(sign, sign.findViewById(id));
        }
        TestHost.click(sign.findViewById(R.id.cb_xieyi));
        // The button is tapped directly rather than through send, and the form is then read for
        // its under-review label.
        TestHost.click(sign.findViewById(R.id.btn_sure));
        MerchantSteps.toast("签约资料已提交，等待审核");
        assertEquals("审核中", MerchantSteps.text(sign.findViewById(R.id.btn_sure)));
    }
}
