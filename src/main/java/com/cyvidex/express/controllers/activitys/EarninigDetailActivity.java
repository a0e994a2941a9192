/*
 * Shows the user's balance, today's income, total income and a paged list of earnings records,
 * with buttons that open the withdrawal and bank-card screens. loadData(true) resets paging and
 * replaces the list, while loadData(false), posted by the scroll check, appends the next page. A
 * loading flag is set before each request and cleared in both callbacks, so the scroll check
 * cannot start a second request while one is running. A receiver registered in initView and
 * unregistered in onDestroy updates the balance text from a broadcast.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.EarningAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class EarninigDetailActivity extends BaseActivity implements Handler.Callback{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_day_earn)
    TextView tvDayEarn;
    @BindView(R.id.tv_history_earn)
    TextView tvHistoryEarn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_bank_card_detail)
    TextView tvBankCardDetail;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;

    /**
     * Created in initView with this activity as its callback, and used only to post the delayed
     * runnable.
     */
    Handler handler;
    @BindView(R.id.refresher)
    SwipeRefreshLayout refresher;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private EarningAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Reset on each first load; every response sets its total, and sumPage advances it only when
     * items are read.
     */
    Pagination pagination = new Pagination();

    /**
     * True from the moment a request is sent until either callback runs, and checked by the scroll
     * response.
     */
    private boolean loading;

    /**
     * Loads the next page, appending it without resetting paging.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            EarninigDetailActivity.this.loadData(false);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earning_detail;
    }

    @OnClick(R.id.tv_right)
    void goToWithdrawal(){

        /* 跳转到提现界面*/
        Intent w = new Intent(EarninigDetailActivity.this, WithDrawalActivity.class);
        startActivity(w);

    }

    @OnClick(R.id.tv_bank_card_detail)
    void goToBindCardDetail(){
        /* 跳转到绑定卡*/
        Intent w = new Intent(EarninigDetailActivity.this, BindRechargeAccountActivity.class);
        startActivity(w);

    }

    // 创建注册广播接受者
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        /**
         * Action:得到绿蚁余额  income
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast value is shown as received, without the formatMoney step that loadData
            // applies.
            String  income = intent.getStringExtra("income");
            tvYue.setText(income);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();

        loadData(true);
    }

    private void loadData(final boolean firstLoadData) {

        if (firstLoadData) {
            this.pagination.init();
            // The spinner is shown only for first loads; page appends run without it.
            this.refresher.setRefreshing(true);
        }

        // When pagination reports no further page, no request is sent and loading stays false.
        if(pagination.hasNext()) {
            loading = true;
            Member member = new Member();
            // The user id comes from the inherited storage, and the current page number is sent as
            // a string.
            member.earningInfo(storage.get("id"), "" + pagination.page, new Response() {
                @Override
                public cc.eltanix.utils.Response success() throws JSONException {
                    refresher.setRefreshing(false);
                    loading = false;

                    JSONObject result = getJsonResult();

                    // org.json's getString turns a JSON null into the text "null", which is why
                    // the two income fields below are checked for it and replaced with "0.00"
                    // before formatting.
                    String income = result.getString("income");
                    tvYue.setText(StringUtils.formatMoney(income));

                    String dayincome = result.getString("dayincome");
                    if(dayincome.equals("null")) {
                        dayincome = "0.00";
                    }
                    tvDayEarn.setText(StringUtils.formatMoney(dayincome));

                    String  totalincome = result.getString("totalincome");

                    if(totalincome.equals("null")) {
                        totalincome = "0.00";
                    }
                    tvHistoryEarn.setText(StringUtils.formatMoney(totalincome));

                 // 数据

                    String totalPage = result.getString("total_page");
                    // total is set before status is checked, and parseInt throws
                    // NumberFormatException if the text is not numeric.
                    pagination.total = Integer.parseInt(totalPage);

                    List<JSONObject> list = new ArrayList<>();
                    // Items are read only when status is "1" and there is at least one page. Only
                    // then does sumPage advance the page. Otherwise the adapter is left as is,
                    // except that a first load reporting zero pages clears it.
                    if (result.getString("status").equals("1") && !totalPage.equals("0")) {
                        pagination.sumPage();

                        JSONArray arry = result.getJSONArray("distributes");


                        for (int i = 0; i < arry.length(); i++) {
                            JSONObject object = arry.getJSONObject(i);
                            list.add(object);
                        }

                        // A first load replaces the rows; later pages are appended after them.
                        if (firstLoadData) {
                            adapter.setItems(list);

                        }else {
                            adapter.appendItem(list);
                        }

                    } else if (firstLoadData && totalPage.equals("0")) {
                        adapter.setItems(list);
                    }

                    return null;
                }

                @Override
                public cc.eltanix.utils.Response failure() {

                    refresher.setRefreshing(false);
                    loading = false;
                    return null;
                }
            });
        }
    }

    private void initView() {

        handler = new Handler(this);
        // Paging is also reset by loadData(true), which onCreate calls right after this method.
        this.pagination.init();
        tvTitle.setText("收入明细");
        tvRight.setText("提现");

        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        this.rv.setLayoutManager(this.layoutManager);
        adapter = new EarningAdapter(this);
        this.rv.setAdapter(adapter);

        // getResponse() gives the scroll listener the end-of-list check that posts the next load.
        this.rv.addOnScrollListener(new RecycleViewScrollListener(getResponse()));
        this.refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        /*初始化注册广播*/

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongcheng.dao.yue");
        // This registration is undone in onDestroy.
        registerReceiver(myReceiver, intentFilter);

    }



    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @OnClick(R.id.rl_back)
    void close(){
        finish();
    }


    public cc.eltanix.utils.Response getResponse() {
        return new cc.eltanix.utils.Response() {

            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                int visibleItemCount = rv.getChildCount();
                int firstVisiableItem = layoutManager.findFirstVisibleItemPosition();
                int total = layoutManager.getItemCount();

                // For example, with 10 items, 6 child views and first visible position 4, 10 - 6 =
                // 4 ≤ 4, so a load is posted if none is already running.
                if ((total - visibleItemCount <= firstVisiableItem) && (pagination.hasNext()) && !loading) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 400);

                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        };
    }

    @Override
    public void onDestroy() {
       // Drops any pending page load so that it cannot run after the activity is destroyed.
       handler.removeCallbacks(runnable);
       if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }

        super.onDestroy();
    }
}
