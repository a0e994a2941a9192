package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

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

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 51: a business agent adds a store, finds it among the saved ones, and edits it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void agent() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "4");
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static long last;

    /** Taps the form's send button (a second tap within 1 s is taken as a double tap) and waits till it closes. */
    static void submit(final Activity a, int button, String toast) throws Exception {
        Thread.sleep(Math.max(0, last + 1100 - System.currentTimeMillis()));
        last = System.currentTimeMillis();
        TestHost.click(a.findViewById(button));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return a.isFinishing(); }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedStoreIsListedAndEdited() throws Exception {
        String name = "测试门店" + System.nanoTime() % 100000;
        StoreManageActivity menu = Robolectric.buildActivity(StoreManageActivity.class).setup().get();
        TestHost.click(menu.findViewById(R.id.tv_add_store));
        final AddStoreActivity add = next(menu, AddStoreActivity.class);
        ((EditText) add.findViewById(R.id.et_business_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_store_location)).setText("海陵区坡子街8号");
        ((EditText) add.findViewById(R.id.et_contactor)).setText("钱老板");
        ((EditText) add.findViewById(R.id.et_business_phone)).setText("13911112222");
        TestHost.click(add.findViewById(R.id.tv_business_type));
        Shots.choose(0);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((ViewGroup) add.findViewById(R.id.flowTagLayout)).getChildCount() > 0; }
        });
        TestHost.click(((ViewGroup) add.findViewById(R.id.flowTagLayout)).getChildAt(2));
        TestHost.click(add.findViewById(R.id.tv_choose_area));
        TestHost.click(Shots.find(Shots.popup(), "确定"));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return add.findViewById(R.id.rl_choose_circle).isShown(); }
        });
        TestHost.click(add.findViewById(R.id.tv_choose_circle));
        Shots.choose(0);
        TestHost.click(add.findViewById(R.id.iv_add_photo));
        Shots.pick(add, null);
        submit(add, R.id.btn_submit, "门店已提交，等待审核");

        TestHost.click(menu.findViewById(R.id.tv_my_store));
        StoreManageViewActivity lists = next(menu, StoreManageViewActivity.class);
        ((EditText) lists.findViewById(R.id.et_search)).setText(name);
        TestHost.click(lists.findViewById(R.id.tv_search));
        RecyclerView saved = (RecyclerView) Shots.fragment(lists, SavedFragment.class).getView().findViewById(R.id.rv_order);
        assertEquals(name, Shots.row(saved, 0, R.id.tv_store_name));
        TestHost.click(saved.getChildAt(0).findViewById(R.id.ll_store_manage));
        final StoreInfoActivity info = next(lists, StoreInfoActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return info.findViewById(R.id.tv_right).isShown(); }
        });
        assertEquals(name, ((android.widget.TextView) info.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("烧烤", ((android.widget.TextView) info.findViewById(R.id.tv_subtype)).getText().toString());
        TestHost.click(info.findViewById(R.id.tv_right));
        final AddStoreActivity edit = next(info, AddStoreActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((EditText) edit.findViewById(R.id.et_business_name)).length() > 0; }
        });
        ((EditText) edit.findViewById(R.id.et_business_name)).setText(name + "新");
        submit(edit, R.id.btn_submit, "门店已修改，等待审核");
    }

    static RecyclerView list(StoreManageViewActivity a, Class<?> c, int i) {
        return (RecyclerView) ((android.support.v4.app.Fragment) Shots.fragment(a, c)).getView().findViewById(R.id.rv_order);
    }

    @Test
    public void claimedStoreIsVisitedAndSigned() throws Exception {
        StoreManageActivity menu = Robolectric.buildActivity(StoreManageActivity.class).setup().get();
        TestHost.click(menu.findViewById(R.id.tv_public_sea));
        StoreManageViewActivity sea = next(menu, StoreManageViewActivity.class);
        final RecyclerView pub = list(sea, PublicSeaFragment.class, 0);
        String name = Shots.row(pub, 0, R.id.tv_store_name);
        final int rows = pub.getAdapter().getItemCount();
        TestHost.click(pub.getChildAt(0).findViewById(R.id.tv_grab));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return pub.getAdapter().getItemCount() < rows; }
        });
        assertEquals("抢占成功，请在72小时内完成签约", ShadowToast.getTextOfLatestToast());

        TestHost.click(menu.findViewById(R.id.tv_private_sea));
        StoreManageViewActivity own = next(menu, StoreManageViewActivity.class);
        ((EditText) own.findViewById(R.id.et_search)).setText(name);
        TestHost.click(own.findViewById(R.id.tv_search));
        RecyclerView held = list(own, PrivateSeaFragment.class, 0);
        assertEquals(name, Shots.row(held, 0, R.id.tv_store_name));
        TestHost.click(held.getChildAt(0).findViewById(R.id.ll_store_manage));
        final StoreInfoActivity info = next(own, StoreInfoActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return info.findViewById(R.id.tv_count_down).isShown(); }
        });
        assertTrue(info.findViewById(R.id.tv_visit).isShown());
        TestHost.click(info.findViewById(R.id.tv_visit));
        StoreVisitActivity visit = next(info, StoreVisitActivity.class);
        ShadowToast.reset();
        TestHost.click(visit.findViewById(R.id.tv_right));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        assertEquals("请选择意向等级和进度", ShadowToast.getTextOfLatestToast());
        TestHost.click(visit.findViewById(R.id.ll_a));
        TestHost.click(visit.findViewById(R.id.rb_progress2));
        ((EditText) visit.findViewById(R.id.et_desc)).setText("老板有意向");
        submit(visit, R.id.tv_right, "拜访记录已保存");

        TestHost.click(info.findViewById(R.id.tv_complete));
        final BusinessEnterActivity sign = next(info, BusinessEnterActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((EditText) sign.findViewById(R.id.et_business_name)).length() > 0; }
        });
        ((EditText) sign.findViewById(R.id.et_business_phone)).setText("052386661234");
        ((EditText) sign.findViewById(R.id.et_business_time)).setText("07:00-22:00");
        for (int id : new int[]{R.id.iv_licence, R.id.iv_business_icon, R.id.iv_sign_pic}) {
            TestHost.click(sign.findViewById(id));
            Shots.pick(sign, sign.findViewById(id));
        }
        TestHost.click(sign.findViewById(R.id.cb_xieyi));
        TestHost.click(sign.findViewById(R.id.btn_sure));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return !sign.findViewById(R.id.btn_sure).isEnabled(); }
        });
        assertEquals("签约资料已提交，等待审核", ShadowToast.getTextOfLatestToast());

        TestHost.click(menu.findViewById(R.id.tv_my_visit));
        StoreManageViewActivity visits = next(menu, StoreManageViewActivity.class);
        ((EditText) visits.findViewById(R.id.et_search)).setText(name);
        TestHost.click(visits.findViewById(R.id.tv_search));
        assertEquals(name, Shots.row(list(visits, MyVisitFragment.class, 0), 0, R.id.tv_store_name));
    }
}
