package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AddPickAddressActivity;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.controllers.activitys.MyPickAddressActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 23: frequent contacts: add, pick one as the sender of a new order, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    static RecyclerView rows(final MyPickAddressActivity list, final int n) throws Exception {
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                rv.measure(0, 0);
                rv.layout(0, 0, 480, 800);
                return rv.getAdapter().getItemCount() == n && (n > 0 ? rv.getChildCount() == n : list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
            }
        });
        return rv;
    }

    @Test
    public void addedContactIsPickedAsSenderThenDeleted() throws Exception {
        String user = Api.newUser("13900002301");
        IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        Intent asked = Api.tap(form, R.id.tv_delivery_username);
        MyPickAddressActivity list = Robolectric.buildActivity(MyPickAddressActivity.class, asked).setup().get();
        rows(list, 0);

        Intent addAsked = Api.tap(list, R.id.tv_right);
        AddPickAddressActivity add = Robolectric.buildActivity(AddPickAddressActivity.class, addAsked).setup().get();
        TestHost.click(add.findViewById(R.id.submit));
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_pick_username)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_pick_userphone)).setText("13900002311");
        TestHost.click(add.findViewById(R.id.rl_female));
        TestHost.click(add.findViewById(R.id.submit));
        Api.toast("添加成功");
        shadowOf(list).receiveResult(addAsked, 0, null);

        TestHost.click(rows(list, 1).getChildAt(0).findViewById(R.id.rl_edit));
        assertEquals(202, shadowOf(list).getResultCode());
        shadowOf(form).receiveResult(asked, 202, shadowOf(list).getResultIntent());
        assertEquals("13900002311(王芳女士)", ((TextView) form.findViewById(R.id.tv_delivery_username)).getText().toString());

        // the same list opened for editing (Setting → 常用联系人)
        MyPickAddressActivity edit = Robolectric.buildActivity(MyPickAddressActivity.class).setup().get();
        TestHost.click(rows(edit, 1).getChildAt(0).findViewById(R.id.tv_delete));
        Api.toast("删除成功");
        assertEquals(0, Api.call("distribute/get_linkuserlist", "user_id", user).getJSONArray("linkuser").length());
        assertEquals(0, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
