/*
 * Shows the user's released orders on two swipeable pages, unfinished at position 0 and finished
 * at position 1, inside a pull-to-refresh wrapper. onCreate binds the views and tints the status
 * bar, then initviews wires the pager and click handlers before loadData creates both fragments
 * and appends them to the adapter in page order. Tab taps and page swipes both update the shared
 * index and isOver fields and call chage to recolor the tabs, and onRefresh uses index to pick
 * which fragment reloads. Refreshing and releasing need a stored "id"; without it a login prompt
 * is shown instead.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.adapters.MyOrderPagerAdapter;
import com.cyvidex.express.controllers.fragments.MyReleaseOnwayFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseOverFragment;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseHolder;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and refresh listener, so onClick dispatches by view id and onRefresh by
 * current page.
 */
public class MyReleaseActivity extends FragmentActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 发布按钮
     */
    @BindView(R.id.tv_release)
    public TextView tv_release;
    /**
     * 未完成
     */
    @BindView(R.id.tv_onway)
    public TextView tvOnway;
    /**
     * Underline shown under the unfinished tab only while the left tab is highlighted; chage
     * always sets it opposite to vRight.
     */
    @BindView(R.id.v_left)
    public View vLeft;
    /**
     * 未完成
     */
    @BindView(R.id.rl_onway)
    public RelativeLayout rlOnway;
    /**
     * 完成
     */
    @BindView(R.id.tv_over)
    public TextView tvOver;
    @BindView(R.id.v_right)
    public View vRight;
    /**
     * 完成
     */
    @BindView(R.id.rl_over)
    public RelativeLayout rlOver;
    /**
     * ViewPager
     */
    @BindView(R.id.vp)
    public ViewPager vp;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.refresher)
    public CustomSwipeToRefresh refresher;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_right)
    public TextView tvRight;

    /**
     * 页码 0 未完成 1 完成
     */
    private int index = 0;

    /**
     * True while the finished page is selected; onClick compares it with the tapped tab so
     * setCurrentItem is only called when the page actually has to change.
     */
    private boolean isOver = false;

    public MyOrderPagerAdapter adapter;

    /**
     * Backing list handed to the adapter; loadData fills it through adapter.add, so list order is
     * page order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private MyReleaseOverFragment myReleaseOverFragment;

    private MyReleaseOnwayFragment myReleaseOnwayFragment;
    Context context;
    private Storage storage;
    /**
     * Tab text colors resolved once in onCreate and reused by every chage call.
     */
    int blue;
    int grey;

    MyReleaseHolder viewholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_release);
        // Must follow setContentView, because the lookups run against the content just set; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // From API 21 the window must draw the system bar background for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT > 20) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // getColor(int, Theme) exists from API 23, so API 21 and 22 use the older overload; below
        // 21 the status bar is left as it is.
        if (Build.VERSION.SDK_INT > 22) {
            window.setStatusBarColor(getResources().getColor(R.color.darkSkyBlue, getTheme()));
        } else if (Build.VERSION.SDK_INT > 20) {
            window.setStatusBarColor(getResources().getColor(R.color.darkSkyBlue));
        }
        context = this;
        blue = context.getResources().getColor(R.color.darkSkyBlue);
        grey = context.getResources().getColor(R.color.gunmetal);
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_my_release, null);
        viewholder = new MyReleaseHolder(context, view);

        storage = new Storage(this);

        // initviews must run before loadData, because loadData adds fragments to the adapter that
        // initviews creates.
        initviews();
        loadData();
    }


    private void initviews() {
        tvTitle.setText("同城跑腿");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        relaTitle.setBackgroundColor(getResources().getColor(R.color.darkSkyBlue));
        ivTitleBack.setBackgroundResource(R.mipmap.white_jiantou);
        tvRight.setVisibility(View.GONE);
        adapter = new MyOrderPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and also for setCurrentItem calls made in onClick, so index
                // follows the visible page either way.
                index = position;
                // keep the tab state in sync when the page is swiped
                isOver = position != 0;
                if (index == 0) {
                    chage(true);
                } else {
                    chage(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refresher.setOnRefreshListener(this);
        rlOnway.setOnClickListener(this);
        rlOver.setOnClickListener(this);
        tv_release.setOnClickListener(this);
    }

    private void loadData() {
        // Added first, so it sits at pager position 0, matching case 0 in onRefresh.
        myReleaseOnwayFragment = MyReleaseOnwayFragment.newInstance(this);
        // Both fragments drive the same refresher: a load start shows the spinner and either
        // success or failure hides it.
        myReleaseOnwayFragment.setOnFragmentLoadDataListener(new OnFragmentLoadDataListener() {
            @Override
            public void fragmentLoadDataStart() {
                refresher.setRefreshing(true);
            }

            @Override
            public void fragmentLoadDataSucess() {
                refresher.setRefreshing(false);
            }

            @Override
            public void fragmentLoadDataFaild() {
                refresher.setRefreshing(false);
            }
        });
        adapter.add(myReleaseOnwayFragment);

        // Added second, giving pager position 1 and case 1 in onRefresh.
        myReleaseOverFragment = MyReleaseOverFragment.newInstance(this);
        myReleaseOverFragment.setOnFragmentLoadDataListener(new OnFragmentLoadDataListener() {
            @Override
            public void fragmentLoadDataStart() {
                refresher.setRefreshing(true);
            }

            @Override
            public void fragmentLoadDataSucess() {
                refresher.setRefreshing(false);
            }

            @Override
            public void fragmentLoadDataFaild() {
                refresher.setRefreshing(false);
            }
        });
        adapter.add(myReleaseOverFragment);
    }

    /**
     * 我的订单 顶部效果切换
     *
     * @param left 当前是否在左边
     */
    public void chage(boolean left) {
        if (left) {
            tvOnway.setTextColor(blue);
            tvOver.setTextColor(grey);
            vLeft.setVisibility(View.VISIBLE);
            vRight.setVisibility(View.GONE);
        } else {
            tvOnway.setTextColor(grey);
            tvOver.setTextColor(blue);
            vLeft.setVisibility(View.GONE);
            vRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads only the fragment of the current page; any index other than 0 or 1 does nothing.
        // Without a stored "id" the spinner is stopped here, since no fragment load will end it,
        // and the login dialog is shown.
        switch (index) {
            case 0:
                if (myReleaseOnwayFragment != null) {
                    if (storage.has("id")) {
                        myReleaseOnwayFragment.loadData(true);
                    } else {
                        refresher.setRefreshing(false);
                        showNotLoginDioLog("未登录");
                    }
                }
                break;
            case 1:
                if (myReleaseOverFragment != null) {
                    if (storage.has("id")) {
                        myReleaseOverFragment.loadData(true);
                    } else {
                        refresher.setRefreshing(false);
                        showNotLoginDioLog("未登录");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release:
                // Opening IssueNewOrderActivity needs a stored "id"; otherwise the user is asked
                // to log in.
                if (storage.has("id")) {
                    Intent intent = new Intent(context, IssueNewOrderActivity.class);
                    startActivity(intent);
                } else {
                    showNotLoginDioLog("只有登录之后才能发布派送");
                }
                break;
            case R.id.rl_onway:
                // Example: on the finished page (isOver true) a tap here recolors the tabs, sets
                // isOver false and calls setCurrentItem(0), which fires onPageSelected(0) and runs
                // chage(true) once more; a tap while already on page 0 only recolors.
                chage(true);
                index = 0;
                if (isOver) {
                    isOver = false;
                    vp.setCurrentItem(index);
                }
                break;
            case R.id.rl_over:
                chage(false);
                index = 1;
                if (!isOver) {
                    isOver = true;
                    vp.setCurrentItem(index);
                }
                break;
        }
    }

    /**
     * Wired to rl_back by the view binding class rather than through the onClick switch.
     */
    @OnClick(R.id.rl_back)
    void close() {
        finish();
    }

    /**
     * The positive button starts LoginActivity for a result with request code 997; the negative
     * button only dismisses the dialog.
     */
    private void showNotLoginDioLog(String s) {
        new AlertDialog.Builder(this)
                .setTitle("请登录")
                .setMessage(s)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivityForResult(intent, 997);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }
}
