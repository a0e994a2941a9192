package com.cyvidex.express.courier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.adapters.Base;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.fragments.MyOnwayOrderFragment;
import com.cyvidex.express.controllers.fragments.MyOrderFragment;
import com.cyvidex.express.controllers.fragments.MyOverOrderFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 38: the courier's tasks tab lists ongoing and finished tasks, filtered by type. */
@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {

    private MyOnwayOrderFragment onway;
    private MyOverOrderFragment over;

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    private static List<String> ids(Base<?> adapter) {
        List<String> ids = new ArrayList<>();
        for (JSONObject o : adapter.getItems()) ids.add(o.optString("id"));
        return ids;
    }

    private void awaitLists(final String ongoing, final String done) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ids(onway.onwayAdapter).contains(ongoing) && ids(over.overAdapter).contains(done); }
        });
        assertFalse(ids(onway.onwayAdapter).contains(done));
    }

    @Test
    public void tasksByStateAndType() throws Exception {
        String ongoing = C2.task(false), done = C2.task(true);
        TestHost.signIn(RuntimeEnvironment.getApplication(), C2.COURIER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.click(home.findViewById(R.id.ll_myorder));
        MyOrderFragment tasks = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyOrderFragment) tasks = (MyOrderFragment) f;
        for (Fragment f : tasks.getChildFragmentManager().getFragments()) {
            if (f instanceof MyOnwayOrderFragment) onway = (MyOnwayOrderFragment) f;
            if (f instanceof MyOverOrderFragment) over = (MyOverOrderFragment) f;
        }
        awaitLists(ongoing, done);

        // signed out meanwhile: a refresh asks to log in, and coming back from the login reloads both lists
        new Storage(home).remove("id");
        tasks.onRefresh();
        TestHost.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult login = C2.nextForResult(home);
        TestHost.signIn(home, C2.COURIER);
        onway.onwayAdapter.clearData();
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        awaitLists(ongoing, done);

        // 校园外卖: this courier has no such tasks
        TestHost.click(tasks.getView().findViewById(R.id.partial_title));
        TestHost.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send_out_task));
        final TextView empty = (TextView) over.getView().findViewById(R.id.tv_empty);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return empty.getVisibility() == View.VISIBLE; }
        });
        assertEquals("暂无已完成的任务", empty.getText().toString());
        assertEquals("校园外卖", ((TextView) tasks.getView().findViewById(R.id.partial_title)).getText().toString());
    }
}
