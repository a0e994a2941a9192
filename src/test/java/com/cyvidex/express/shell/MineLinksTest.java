/*
 * Drives the links on the Me tab under Robolectric. Before each test, meTab builds a signed-in
 * HomeActivity and selects the Me tab. The tests then tap a view, read the Intent the shadow
 * recorded, and build the next activity from it themselves, because Robolectric does not launch
 * started activities. Screens whose content arrives from the back end are checked only after
 * TestHost.await has been given a Callable that turns true once that content is on screen. The
 * customer-service checks look at the message of the latest dialog rather than at a started
 * activity.
 */
package com.cyvidex.express.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AboutUsActivity;
import com.cyvidex.express.controllers.activitys.DispatchMentionActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.MessageActivity;
import com.cyvidex.express.controllers.activitys.MessageDetailsActivity;
import com.cyvidex.express.controllers.activitys.MessageTypeActivity;
import com.cyvidex.express.controllers.activitys.UserGrabGuideActivity;
import com.cyvidex.express.controllers.activitys.UserGuideActivity;
import com.cyvidex.express.controllers.activitys.UserNewOrderGuideActivity;
import com.cyvidex.express.controllers.fragments.MineFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reached from the Me tab: messages, customer service (no Qiyu service here: the app's
 * own "not available" dialog), user guides, about us with the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLinksTest {

    /**
     * Built again before every test by meTab. A test that needs another user signs that user in
     * again on this same activity.
     */
    private HomeActivity home;
    /**
     * Root view of the MineFragment found after the Me tab is tapped. It stays null if no such
     * fragment is attached.
     */
    private View mine;

    @Before
    public void meTab() throws Exception {
        TestHost.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.signIn(home, "1");
        // Tapping the Me tab attaches MineFragment. The loop scans every fragment the manager
        // holds and keeps the view of the last MineFragment it finds.
        TestHost.click(home.findViewById(R.id.ll_mine));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
    }

    /** Taps a view and opens the screen it started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        // Under Robolectric the tap only records an Intent. Its class name is compared before
        // building, so a wrong target fails here rather than later as a missing view.
        TestHost.click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the recorded Intent, so any extras the tapped
        // screen added reach the new one.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the list's first page, then taps its first row. */
    private static void tapFirstRow(Activity a) throws Exception {
        // MessageTypeActivity and MessageActivity both use the id rv_msgs, so one helper serves
        // both lists.
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_msgs);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getItemCount() > 0; }
        });
        // Nothing lays the list out here, so it is measured and laid out at 480 by 1600 by hand.
        // Without this, no rows are bound and getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        TestHost.click(list.getChildAt(0));
    }

    /**
     * AlertDialog puts its message text in the standard android.R.id.message view, so that is
     * where the text is read.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void messageCentreOpensAClassThenAMessage() throws Exception {
        // The message icon opens the list of message classes. Its first row must open a message
        // list titled 系统公告.
        MessageTypeActivity types = open(home, R.id.iv_message, MessageTypeActivity.class);
        tapFirstRow(types);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        assertEquals("系统公告", text(list, R.id.partial_title));
        tapFirstRow(list);
        // The details arrive after the screen is built, so the test waits for tv_content to be
        // non-empty before comparing the type and title.
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(details, R.id.tv_content).length() > 0; }
        });
        assertEquals("系统公告", text(details, R.id.tv_type));
        assertEquals("配送员保证金说明", text(details, R.id.tv_title));
    }

    /** A class with more than a page of messages shows the next page once its list is scrolled to the end. */
    @Test
    public void messagesPageOnAtTheEnd() throws Exception {
        // Twelve type-3 messages are added for user 90, more than the ten rows the first page is
        // awaited to hold, so at least one further page exists.
        for (int i = 0; i < 12; i++) TestHost.server.inform("90", "3", "服务提醒" + i);
        // Signing in as 90 on the same home lets MessageActivity, which is built straight from an
        // Intent below, query as that user.
        TestHost.signIn(home, "90");
        // Built directly from an Intent with the type and classname extras, which skips the class
        // list.
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("type", "3").putExtra("classname", "服务提醒")).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_msgs);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getAdapter().getItemCount() == 10; }
        });
        // The total is ten plus the length of type_msgs returned by asking get_type_infolist for
        // page 1 directly, so the second page's size is read rather than assumed.
        final int all = 10 + TestHost.post("ctl", "distribute", "act", "get_type_infolist", "type", "3", "user_id", "90", "page", "1").getJSONArray("type_msgs").length();
        // Scrolling 10000 pixels reaches the end of the list and makes it load the next page. The
        // wait needs exactly both pages, so a duplicate load would never satisfy it.
        rows.scrollBy(0, 10000);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return rows.getAdapter().getItemCount() == all; }
        });
    }

    @Test
    public void customerServiceIsNotAvailableWithoutTheService() {
        // With no customer-service binding the app shows its own not-available dialog. The same
        // message is expected from the Me tab, from the dispatch notes link and from About us.
        TestHost.click(mine.findViewById(R.id.tv_kefu));
        assertEquals("未成功绑定 AppKey 无法联系客服", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // the "在线客服" link of the dispatch notes
        TextView notes = (TextView) Robolectric.buildActivity(DispatchMentionActivity.class).setup().get().findViewById(R.id.tv_click3);
        ((Spanned) notes.getText()).getSpans(0, notes.length(), ClickableSpan.class)[0].onClick(notes);
        // The link is fired by calling onClick, with the TextView, on the first ClickableSpan in
        // tv_click3's text. It must raise the same dialog message.
        assertEquals("未成功绑定 AppKey 无法联系客服", dialogMessage());
    }

    @Test
    public void guidesPageWithinTheirPages() {
        // The guides screen opens the grab guide on its first page, 抢单界面. Previous on that page
        // gives the 已经是第一页 toast.
        UserGuideActivity guide = open(home, R.id.tv_zhinan, UserGuideActivity.class);
        UserGrabGuideActivity grab = open(guide, R.id.tv_guide_grab, UserGrabGuideActivity.class);
        assertEquals("抢单界面", text(grab, R.id.tv_guide_title));
        TestHost.click(grab.findViewById(R.id.btn_prev));
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        // Nine Next taps must end on 招募申请 with the 已经是最后一页 toast. That toast needs at least one
        // tap past the last page, so the grab guide has at most nine pages.
        for (int i = 0; i < 9; i++) TestHost.click(grab.findViewById(R.id.btn_next));
        assertEquals("招募申请", text(grab, R.id.tv_guide_title));
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        // The new-order guide is reached from the same guide screen and must start on 发布界面.
        assertEquals("发布界面", text(open(guide, R.id.tv_new_order, UserNewOrderGuideActivity.class), R.id.tv_guide_title));
    }

    @Test
    public void aboutUsShowsTheVersionAndFindsNoNewerOne() throws Exception {
        // tv_is_new stays empty until the version answer arrives, so it is awaited before the
        // version text is compared.
        final AboutUsActivity about = open(home, R.id.tv_aboutus, AboutUsActivity.class);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(about, R.id.tv_is_new).length() > 0; }
        });
        assertEquals("V1.0", text(about, R.id.tv_version_num));
        assertEquals("已是最新版本", text(about, R.id.tv_is_new));
        // Tapping the check row asks again and answers with a toast. Robolectric clears toasts
        // between tests, so the first toast of this test is the one awaited.
        TestHost.click(about.findViewById(R.id.rela_check_is_new));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The customer-service row on this screen gives the same not-available dialog as the Me
        // tab.
        TestHost.click(about.findViewById(R.id.rela_kefu));
        assertEquals("未成功绑定 AppKey 无法联系客服", dialogMessage());
    }
}
