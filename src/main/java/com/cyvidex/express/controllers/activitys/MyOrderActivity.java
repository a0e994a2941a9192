/*
 * Shows the user's orders under four tabs, each backed by one fragment in the fragments array and
 * picked by the 1-based fragmentTag. initView chooses the starting tab from the "disStatus" extra
 * and adds that fragment. A tab click goes through onClick to initTitle, which recolours the tab
 * strip, and to changeTab, which hides the current fragment and adds or shows the chosen one.
 * Tapping the title opens an OrderTypeTopViewForActivity popup, and its choice comes back through
 * myOrderChangeTitle. That method maps the chosen text to modelType and broadcasts it as
 * "com.tongchenghui.changeType"; modelType is kept so fragments added later start with the same
 * type.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.eltanix.utils.LogUtils;

import com.cyvidex.express.controllers.fragments.BaseFragment;
import com.cyvidex.express.controllers.fragments.MyAllOrderFragment;
import com.cyvidex.express.controllers.fragments.MyFinishedFragment;
import com.cyvidex.express.controllers.fragments.MyRunningOrderFragment;
import com.cyvidex.express.controllers.fragments.MyWaitToPayFragment;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.OrderTypeTopViewForActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
        OrderTypeTopViewForActivity.MyOrderChangeTitle {
    /**
     * 1-based number of the tab on screen, so fragments[fragmentTag - 1] is always the visible
     * fragment; it starts at 1 when no "disStatus" extra is given.
     */
    public int fragmentTag = 1;
    @BindView(R.id.ll_top_left)
    LinearLayout llTopLeft;
    @BindView(R.id.partial_title)
    TextView tvTitle;
    @BindView(R.id.iv_order_type)
    ImageView ivOrderType;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.tv_quanbu)
    TextView tvQuanbu;
    @BindView(R.id.tv_wtp)
    TextView tvWtp;
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private FragmentManager mFragmentManager;
    private FragmentTransaction trx;
    private List<Fragment> mFraments = new ArrayList<>();
    private MyAllOrderFragment myAllOrderFragment;
    private MyWaitToPayFragment myWaitToPayFragment;
    private MyRunningOrderFragment myRunningOrderFragment;
    private MyFinishedFragment myFinishedFragment;
    /**
     * Fixed order that ties tab numbers to fragments: index 0 is tab 1 (all orders) and index 3 is
     * tab 4 (finished); initView and changeTab index it with fragmentTag - 1.
     */
    protected Fragment[] fragments;
    private int index;
    private OrderTypeTopViewForActivity orderTypeTopView;
    /**
     * Text last chosen in the title popup, handed to each new popup; it stays empty until the
     * first choice.
     */
    String tagNow = "";
    /**
     * Order category sent with every changeType broadcast and given to fragments added later; it
     * starts as "1" and only myOrderChangeTitle changes it.
     */
    private String modelType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Views must be bound before initView, because initView styles the tab TextViews.
        ButterKnife.bind(this);
        initView();
        initOnClick();
    }

    private void initOnClick() {
        tvQuanbu.setOnClickListener(this);
        tvWtp.setOnClickListener(this);
        tvDoing.setOnClickListener(this);
        tvFinished.setOnClickListener(this);
        llTopLeft.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        myAllOrderFragment = MyAllOrderFragment.newInstance(this);
        myWaitToPayFragment = MyWaitToPayFragment.newInstance(this);
        myRunningOrderFragment = MyRunningOrderFragment.newInstance(this);
        myFinishedFragment = MyFinishedFragment.newInstance(this);
        mFraments.add(myAllOrderFragment);
        mFraments.add(myWaitToPayFragment);
        mFraments.add(myRunningOrderFragment);
        mFraments.add(myFinishedFragment);

        fragments = new Fragment[]{myAllOrderFragment, myWaitToPayFragment, myRunningOrderFragment,
                myFinishedFragment};
        // One transaction for the starting fragment, committed at the end of initView once
        // fragmentTag is settled.
        trx = mFragmentManager.beginTransaction();
        /** Intent判断 */
        Intent i = getIntent();
        if (i != null) {
            String s = i.getStringExtra("disStatus");
            // disStatus arrives as a string and must parse to 1 to 4: a non-number makes
            // Integer.parseInt throw, and any other number indexes outside the four-entry array at
            // the add below. For example, "3" highlights tvDoing and starts on fragments[2].
            if (s != null) {
                int j = Integer.parseInt(s);
                LogUtils.e("disStatus", j);
                initTitle(j);
                fragmentTag = j;
            } else {
                // Without the extra, fragmentTag keeps its default 1, so the first tab is both
                // highlighted and shown.
                initTitle(1);
            }
        }
        // The fragment tag is its array index as text, the same scheme changeTab uses;
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        trx.add(R.id.fragment_content, fragments[fragmentTag - 1], "" + (fragmentTag - 1))
                .show(fragments[fragmentTag - 1]).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * Does nothing when tagItem is already showing. Otherwise it hides the current fragment, adds
     * the target on its first visit only, and then shows it, so visited fragments stay in the
     * manager. Example: going from tab 1 to tab 3 hides fragments[0] and adds fragments[2] under
     * tag "2".
     */
    public void changeTab(int tagItem, boolean isSmooth) {
        if (fragmentTag != tagItem) {
            initTitle(tagItem);
            trx = mFragmentManager.beginTransaction();
            Fragment fromFragment = fragments[fragmentTag - 1];
            trx.hide(fromFragment);
            fragmentTag = tagItem;
            Fragment toFragment = fragments[fragmentTag - 1];
            // Context, storage and arguments are set only before the first add, so a fragment
            // shown again keeps the modelType it was given then. The casts need every entry of
            // fragments to be a BaseFragment.
            if (!toFragment.isAdded()) {
                ((BaseFragment)toFragment).setContext(mContext);
                ((BaseFragment)toFragment).setStorage(storage);
                // It missed the title's broadcasts, so it is handed the type the title shows.
                Bundle type = new Bundle();
                type.putString("modelType", modelType);
                toFragment.setArguments(type);
                trx.add(R.id.fragment_content, toFragment, "" + (fragmentTag - 1));
            }
            trx.show(toFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Resets all four tabs through clearTitle, then highlights the one numbered webPosition. The
     * first and last tabs get shaped backgrounds and the middle two a plain white one; a number
     * outside 1 to 4 leaves every tab cleared.
     */
    public void initTitle(int webPosition) {
        clearTitle();
        switch (webPosition) {
            case 1:
                tvQuanbu.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvQuanbu.setBackgroundResource(R.drawable.shape_quanbu);
                break;
            case 2:
                tvWtp.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvWtp.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tvDoing.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvDoing.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 4:
                tvFinished.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvFinished.setBackgroundResource(R.drawable.shape_finished);

                break;
            default:
                break;
        }
    }

    /**
     * Returns every tab to white text on a transparent background, the unselected look that
     * initTitle starts from.
     */
    public void clearTitle() {
        tvQuanbu.setTextColor(getResources().getColor(R.color.white));
        tvQuanbu.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvWtp.setTextColor(getResources().getColor(R.color.white));
        tvWtp.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvDoing.setTextColor(getResources().getColor(R.color.white));
        tvDoing.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvFinished.setTextColor(getResources().getColor(R.color.white));
        tvFinished.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // Each tab case highlights its own tab because changeTab skips the redraw when that tab is
        // already showing.
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.tv_quanbu:
                index = 1;
                initTitle(index);
                changeTab(1, true);
                break;
            case R.id.tv_wtp:
                index = 2;
                initTitle(index);
                changeTab(2, true);
                break;
            case R.id.tv_doing:
                index = 3;
                initTitle(index);
                changeTab(3, true);
                break;
            case R.id.tv_finished:
                index = 4;
                initTitle(index);
                changeTab(4, true);
                // Only the finished tab re-broadcasts the current modelType when it is selected.
                Intent tchhType4 = new Intent("com.tongchenghui.changeType");
                tchhType4.putExtra("modelType", modelType);
                sendBroadcast(tchhType4);
                break;
            case R.id.partial_title:
                // A new popup is built on each title tap, anchored to relaTitle and given tagNow.
                // The arrow turns up here and back down in popupDismissListener.
                orderTypeTopView = new OrderTypeTopViewForActivity(this, getApplicationContext(),
                        relaTitle, tagNow);
                ivOrderType.setImageResource(R.mipmap.triangle_top);
                orderTypeTopView.popupWindow.setOnDismissListener(new popupDismissListener());
                break;
            default:
                break;
        }
    }


    /**
     * Restores the down arrow and full window opacity when the type popup closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            ivOrderType.setImageResource(R.mipmap.triangle_bottom);

            backgroundAlpha(1f);
        }
    }

    /**
     * 标题文字
     *
     * @param title
     */
    @Override
    public void myOrderChangeTitle(String title) {

        // Maps the four known titles to modelType "1" to "4"; for example, "同城跑腿" gives "2". Any
        // other title keeps the previous modelType, but that value is still broadcast and the new
        // title is still shown.
        if (title.equals("全部任务")) {
            modelType = "1";
        }else if (title.equals("同城跑腿")) {
            modelType = "2";
        }else if (title.equals("校园兼职")) {
            modelType = "3";
        }else if (title.equals("校园外卖")) {
            modelType = "4";
        }
        // The broadcast goes out on every call, even when modelType did not change.
        Intent tchhType1 = new Intent("com.tongchenghui.changeType");
        tchhType1.putExtra("modelType", modelType);
        sendBroadcast(tchhType1);
        tagNow = title;
        tvTitle.setText(tagNow);
    }



    /**
     * Changes the opacity of the whole window; the popup's dismiss listener passes 1, leaving the
     * window fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
