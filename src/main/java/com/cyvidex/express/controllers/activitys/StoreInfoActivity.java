/*
 * Store detail screen: it fetches one store by the intent's id and fills in the header fields. The
 * action buttons it shows depend on the list the user came from (the type extra) and on the
 * store's audit and submit status. loadData runs on create, on pull-to-refresh and on every
 * restart, and each run rebuilds the visit history and rewrites the views from the newest reply.
 * For private-sea stores, and after a successful grab, a CountDownTimer shows the remaining
 * holding time through toColorfulText. The isStartCountDown flag stops reloads from starting a
 * second timer, and onDestroy cancels whichever timer is running.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.adapters.StoreVisitHistoryAdapter;
import com.cyvidex.express.controllers.fragments.MyStoreFragment;
import com.cyvidex.express.controllers.fragments.PassedFragment;
import com.cyvidex.express.controllers.fragments.PrivateSeaFragment;
import com.cyvidex.express.controllers.fragments.RejectedFragment;
import com.cyvidex.express.controllers.fragments.SavedFragment;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.Constant;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;
import com.cyvidex.express.widget.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情.
 */

public class StoreInfoActivity extends BaseActivity implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_owner)
    TextView tvStoreOwner;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.tv_trans_flow)
    TextView tvTransFlow;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    private ImageLoader imageLoader;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_grab)
    TextView tvGrab;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refresher)
    public CustomSwipeToRefresh refresher;
    @BindView(R.id.tv_type)
    TextView tvType;


    @BindView(R.id.tv_subtype)
    TextView tvSubtype;
    @BindView(R.id.tv_audit_name)
    TextView tvAuditName;
    /**
     * Store id taken from the last successful reply and passed by every action button; it stays
     * null until a load succeeds.
     */
    private String id;
    /**
     * Milliseconds left until three days after get_createtime; zero or negative once that point
     * has passed.
     */
    private long midTime;
    /**
     * Holds the most recently started timer so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    StoreVisitHistoryAdapter storeVisitHistoryAdapter;
    List<JSONObject> visitHistory = new ArrayList<>();
    //判断是否开始倒计时
    private boolean isStartCountDown = false;
    /**
     * Source-list key read from the intent; it decides whether the request sends a member id and
     * which action buttons appear.
     */
    private String type = "";
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvRight.setText("修改信息");
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("门店详情");
        // The shared ImageLoader has to be initialised before the load callback calls
        // displayImage.
        imageLoader = ImageLoader.getInstance();
        //初始化图片加载
        imageLoader.init(ImageLoaderConfiguration.createDefault(StoreInfoActivity.this));

        rvHistory.setLayoutManager(new FullyLinearLayoutManager(this));
        // Nested scrolling is turned off so the history list does not scroll on its own inside the
        // page.
        rvHistory.setNestedScrollingEnabled(false);
        storeVisitHistoryAdapter = new StoreVisitHistoryAdapter(this);
        rvHistory.setAdapter(storeVisitHistoryAdapter);
        type = getIntent().getStringExtra("type");
        loadData();
        refresher.setOnRefreshListener(this);
        // Shows the spinner for the first request; both the success and the failure callback turn
        // it off.
        refresher.setRefreshing(true);
    }

    private void loadData() {
        // Cleared at the start of each load so that a refresh replaces the visit history instead
        // of adding to it.
        visitHistory.clear();
        Store store = new Store();
        String memberId = "";
        // Only these four source lists send the logged-in member's id; any other type, null
        // included, sends an empty member id.
        if (MyStoreFragment.status.equals(type)
                || SavedFragment.status.equals(type)
                || RejectedFragment.status.equals(type)
                || PassedFragment.status.equals(type)) {
            memberId = storage.get("id");
        }
        store.getStoreInfo(memberId, getIntent().getStringExtra("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                refresher.setRefreshing(false);
                // Store fields come from the detail object, while the visit list further down is
                // read from the top-level visit array.
                JSONObject result = (JSONObject) this.getJsonResult().get("detail");
                LogUtils.e("result", this.getJsonResult().toString());
                tvStoreName.setText(result.getString("supplier_name"));
                tvStoreOwner.setText(result.getString("link_man"));
                tvStorePhone.setText(result.getString("link_mobile"));
                tvLocation.setText(result.getString("address"));
                // org.json's getString turns a JSON null into the text "null", which is why that
                // string is compared here; a flow of 1200 shows as "1200 元".
                if ("null".equals(result.getString("transaction_flow"))) {
                    tvTransFlow.setText("暂无");
                } else {
                    tvTransFlow.setText(result.getString("transaction_flow") + " 元");
                }
                // The three audit checks are separate. A rejected store gets the edit action, the
                // failure reason in the audit colour and a hidden history. A saved store gets only
                // the edit action, and a passed store shows its visit history.
                if (result.has("manual_audit")) {
                    if (Constant.AuditStatus.REJECT.getKey() == result.getInt("manual_audit")) {

                        tvRight.setVisibility(View.VISIBLE);
                        tvAuditName.setText("审核失败原因：" + result.getString("failure_reason"));
                        tvAuditName.setTextColor(getResources().getColor(R.color.audit_text));
                        rvHistory.setVisibility(View.GONE);
                    }
                    if (Constant.AuditStatus.SAVED.getKey() == result.getInt("manual_audit")) {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                    if (Constant.AuditStatus.PASS.getKey() == result.getInt("manual_audit")) {
                        rvHistory.setVisibility(View.VISIBLE);
                        JSONArray visitArray = this.getJsonResult().getJSONArray("visit");
                        for (int i = 0; i < visitArray.length(); i++) {
                            visitHistory.add(visitArray.getJSONObject(i));
                        }
                        storeVisitHistoryAdapter.setItems(visitHistory);
                    }
                }
                String licenseUrl = result.getString("top_img");
                imageLoader.displayImage(licenseUrl, ivTop);
                tvType.setText(result.getString("cate_name"));
                // Commas in the sub-category list become three spaces, so "a,b" is shown as "a
                // b".
                tvSubtype.setText(result.getString("deal_cate_name").replace(",", "   "));
                id = result.getString("id");
                // A public-sea store offers the grab button and hides the countdown.
                if (type != null && "publicSea".equals(type)) {
                    tvGrab.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.GONE);
                }
                if (type != null && PrivateSeaFragment.status.equals(type)) {
                    tvVisit.setVisibility(View.VISIBLE);
                    tvComplete.setVisibility(View.VISIBLE);
                    // With get_createtime missing, or holding a JSON null, no countdown is
                    // computed.
                    if (result.has("get_createtime") && !"null".equals(result.getString("get_createtime"))) {
                        try {
                            // Once a timer has started, reloads from refresh or onRestart skip
                            // this block, so only one timer runs at a time.
                            if (!isStartCountDown) {
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义格式，不显示毫秒
                                Date date = df.parse(result.getString("get_createtime"));
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                c.add(Calendar.DATE, 3);
                                java.util.Date threeTime = c.getTime();
                                java.util.Date now = new Date();
                                // Example: a store taken 2 days 5 hours ago leaves 3 days minus
                                // that, so midTime is 19 hours (68,400,000 ms) and the label
                                // starts near 19时0分0秒.
                                midTime = threeTime.getTime() - now.getTime();

                                // A non-positive value means the three days are over, so no timer
                                // starts; the flag below is still set, so later reloads do not
                                // recompute it.
                                if (midTime > 0) {
                                    tvCountDown.setVisibility(View.VISIBLE);
                                    countDownTimer = new CountDownTimer(midTime, 1000) {

                                        @Override
                                        public void onTick(long l) {
                                            tvCountDown.setText(toColorfulText(l));
                                        }

                                        @Override
                                        public void onFinish() {
                                            tvCountDown.setVisibility(View.GONE);
                                            tvGrab.setVisibility(View.VISIBLE);
                                            tvVisit.setVisibility(View.GONE);
                                        }
                                    }.start();
                                }
                                isStartCountDown = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
                // Runs after the private-sea block, so it can hide the visit button shown there.
                // Status "0" or "1" relabels the complete button to view data, "2" relabels it to
                // complete data, and both hide visit.
                if (result.has("submit_status")) {
                    if ("0".equals(result.getString("submit_status")) || "1".equals(result.getString("submit_status"))) {
                        tvVisit.setVisibility(View.GONE);
                        tvComplete.setText("查看资料");
                    } else if ("2".equals(result.getString("submit_status"))) {
                        tvVisit.setVisibility(View.GONE);
                        tvComplete.setText("完善资料");
                    }
                }

                return null;
            }

            @Override
            public Response failure() {
                // A failed request stops the spinner and shows a network-error toast; the views
                // keep whatever they showed before.
                refresher.setRefreshing(false);
                ToastUI.show("网络错误", getApplicationContext());
                return null;
            }
        });

    }


    @OnClick({R.id.iv_title_back, R.id.tv_right, R.id.tv_grab, R.id.tv_complete, R.id.tv_visit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the store form with this store's id; the button is visible only for
                // rejected or saved stores.
                intent = new Intent(this, AddStoreActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_grab:
                Store store = new Store();
                store.grabStore(storage.get("id"), id, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = this.getJsonResult();
                        LogUtils.e(result.toString());
                        // The server's message is shown whether the grab worked or not; only
                        // status 1 changes the views.
                        ToastUI.show(result.getJSONObject("detail").getString("msg"), getApplicationContext());
                        //判断是否抢单成功 1成功
                        if (result.getJSONObject("detail").getInt("status") == 1) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvGrab.setVisibility(View.GONE);
                            // A successful grab starts a fresh 72-hour hold (259,200,000 ms)
                            // counted from now, not from the server's get_createtime.
                            countDownTimer = new CountDownTimer(1000 * 60 * 60 * 72, 1000) {

                                @Override
                                public void onTick(long l) {
                                    tvCountDown.setText(toColorfulText(l));
                                }

                                @Override
                                public void onFinish() {
                                    tvCountDown.setVisibility(View.GONE);
                                    tvGrab.setVisibility(View.VISIBLE);
                                }
                            }.start();
                            // Marks a timer as running so that the next reload does not start a
                            // second one from the server time.
                            isStartCountDown = true;

                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                break;
            case R.id.tv_complete:
                intent = new Intent(this, BusinessEnterActivity.class);
                intent.putExtra("id", id);
                // Tags the intent with source "store" for BusinessEnterActivity to read.
                intent.putExtra("source", "store");
                startActivity(intent);
                break;
            case R.id.tv_visit:
                //进入拜访
                intent = new Intent(this, StoreVisitActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        // Declines every message; returning false lets a Handler fall back to its own
        // handleMessage.
        return false;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onRestart() {
        // Reloads before the activity is shown again, so changes made on screens started from here
        // appear on return.
        loadData();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public static Spanned toColorfulText(long time) {
        // Splits milliseconds into whole hours, minutes within the hour and seconds within the
        // minute; 90,061,000 ms gives hh 25, mm 1, ss 1.
        long hh = time / 1000 / 60 / 60;
        long mm = time / 1000 / 60 % 60;
        long ss = time / 1000 % 60;
        String colorfulText = "";
        // Above 24 hours the label shows days, hours and minutes, so 25 hours is shown as 1天1时1分.
        // At 24 hours or less it shows hours, minutes and seconds, so exactly 24 hours is shown as
        // 24时0分0秒.
        if (hh > 24) {
            colorfulText = "倒计时<br/><font color='#fa6114'>" + hh / 24 + "</font>天"
                    + "<font color='#fa6114'>" + (hh % 24) + "</font>时"
                    + "<font color='#fa6114'>" + mm
                    + "</font>分";
        } else {
            colorfulText = "倒计时<br/><font color='#fa6114'>" + hh + "</font>时"
                    + "<font color='#fa6114'>" + mm
                    + "</font>分"
                    + "<font color='#fa6114'>" + ss
                    + "</font>秒";
        }
        // Html.fromHtml turns the font tags into orange spans and the <br/> tag into a line break.
        return Html.fromHtml(colorfulText);
    }
}
