/*
 * Covers how user 3, as employer, handles the two workers taken on for a paid type 9, class 28
 * post on the manage screen. Couriers take places through Api.courier posts. Each step taps a
 * row's hire button or a screen button, then waits for the new text or toast. hire polls until row
 * i exists and shows the expected label.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ManagePeopleActivity;
import com.cyvidex.express.controllers.activitys.MySchoolReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The employer manages the part-timers hired for an off-campus hiring post (class 28). */
@RunWith(RobolectricTestRunner.class)
public class ManagePeopleTest {

    /**
     * Every test acts as user 3, who publishes the posts.
     */
    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    /** The hire button of staff row i, once it reads text. */
    static View hire(ManagePeopleActivity a, final int i, String text) throws Exception {
        final RecyclerView rv = a.findViewById(R.id.rv_members);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return row(rv, i) != null; }
        });
        shows(row(rv, i), R.id.tv_hire_choice, text);
        return row(rv, i).findViewById(R.id.tv_hire_choice);
    }

    @Test
    public void dismissStopStartCompleteAndRate() throws Exception {
        String id = publish("3", "9", "28", true);
        // Two grabs fill the post's job_num of 2.
        courier(id, "2", "qd_dis");
        courier(id, "5", "qd_dis");
        // Stores the same coordinates the courier posts send.
        Storage st = new Storage(RuntimeEnvironment.getApplication());
        st.set("latitude", "32.4");
        st.set("longitude", "119.9");
        MySchoolReleaseDetailActivity detail = open(MySchoolReleaseDetailActivity.class, "id", id);
        shows(detail, R.id.tv_state, "已停止招募");
        TestHost.click(detail.findViewById(R.id.iv_state));
        // The manage screen is built from the intent the state icon started.
        ManagePeopleActivity a = Robolectric.buildActivity(ManagePeopleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // Dismissing row 1 must keep the total at 2, turn that row to dismissed and show the
        // stop-hire button.
        TestHost.click(hire(a, 1, "不雇佣"));
        assertEquals("已接单总人数:2人", text(a.getWindow().getDecorView(), R.id.tv_taking_all));
        hire(a, 1, "已解雇");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_stop_hire).getVisibility());
        assertEquals("已停止招募", toast(a.findViewById(R.id.tv_stop_hire)));

        TestHost.click(a.findViewById(R.id.tv_start_work));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Starting work with one worker not signed in asks for confirmation, naming that worker.
        assertEquals("还有 李四 未签到，确认开始工作?", shadowOf(ask).getMessage().toString());
        TestHost.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        hire(a, 0, "未完成");
        assertEquals("已确认完成", toast(a.findViewById(R.id.tv_sure_complete)));
        View rate = hire(a, 0, "评价");
        // The refund of 8 matches one job_fee of 8, with one of the two workers dismissed.
        assertEquals("退款费用:8元", text(a.getWindow().getDecorView(), R.id.tv_refund_money));
        // Rates row 0 with 5 stars through RateCourierTest's helpers, after which the row must
        // read as rated.
        assertEquals("评价成功", RateCourierTest.submit(RateCourierTest.rate(rate, "认真负责"), 5));
        hire(a, 0, "已评价");
    }

    @Test
    public void startNeedsStaffAndAWorkerIsMarkedNotDone() throws Exception {
        String id = publish("3", "9", "28", true);
        ManagePeopleActivity a = open(ManagePeopleActivity.class, "orderId", id);
        shows(a, R.id.tv_taking_all, "已接单总人数:0人");
        // With no worker yet, starting work is refused with a toast.
        assertEquals("还没有人报名", toast(a.findViewById(R.id.tv_start_work)));
        courier(id, "2", "qd_dis", "work_sign");
        // Reopened, so the list shows the worker who took the place and signed in.
        a = open(ManagePeopleActivity.class, "orderId", id);
        hire(a, 0, "已签到");
        TestHost.click(a.findViewById(R.id.tv_start_work));
        // Once work starts, tapping the worker's button marks them not done.
        assertEquals("已标记为未完成", toast(hire(a, 0, "未完成")));
    }
}
