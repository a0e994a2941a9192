/*
 * Shows a single bill's details. The intent's "type" extra chooses the expense or income labels,
 * and its "disId" extra selects the bill passed to Order.getBillDetails. On success the avatar and
 * the text views are filled from the "list" object in the reply. The refresh spinner is shown on
 * create and cleared in both success and failure, and a pull-to-refresh reruns loadData with the
 * same disId.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CircleImageView;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import org.json.JSONException;
import org.json.JSONObject;

//账单详情页
public class BillDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_parttime_money)
    TextView tvParttimeMoney;
    @BindView(R.id.tv_survice_money)
    TextView tvSurviceMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    private ImageLoader imageLoader;
    private String orderType;
    private String userName;
    private String createTime;
    /**
     * A field is assigned only when its key is present, so a key missing from a later reply leaves
     * the value from the previous load on screen.
     */
    private String imgUrl, money, realMoney, serveMoney, type, disId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // super.onCreate has already set the content view, so binding works here. initView must
        // run before loadData because loadData reads disId and imageLoader.
        initTitle();
        initView();
        refresher.setRefreshing(true);
        loadData();
    }

    private void initView() {
        // ImageLoader is a shared singleton, and init gives it the default configuration for this
        // context before displayImage is used in loadData.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(configuration);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                orderType = intent.getStringExtra("type");
                // "0" labels the bill as an expense and "1" as income; any other value leaves the
                // layout's own label text.
                if (orderType.equals("0")){
                    tvWay.setText("付款方式");
                    tvTimeType.setText("支出时间");
                }else if (orderType.equals("1")){
                    tvWay.setText("收款方式");
                    tvTimeType.setText("收入时间");
                }
            }
            // Without this extra disId stays null, and that null is what the request is given.
            if (intent.hasExtra("disId")) {
                disId = intent.getStringExtra("disId");
            }
        }
        refresher.setOnRefreshListener(this);
    }

    private void loadData() {

        Order order = new Order();
        order.getBillDetails(disId, new Response() {
            @Override
            public Response success() throws JSONException {
                // The spinner is stopped before parsing, so it stops even if reading the reply
                // throws.
                refresher.setRefreshing(false);

                JSONObject data = getJsonResult();
                LogUtils.e("getBillDetails", data);
                // The fields sit under a nested "list" object. If that object is missing,
                // getJSONObject throws a JSONException out of success, which is declared to throw
                // it.
                data = data.getJSONObject("list");
                if (data.has("user_name")) {
                    userName = data.getString("user_name");
                }
                if (data.has("create_time")) {
                    createTime = data.getString("create_time");
                }
                if (data.has("img_url")) {
                    imgUrl = data.getString("img_url");
                }
                if (data.has("money")) {
                    money = data.getString("money");
                }
                if (data.has("real_money")) {
                    realMoney = data.getString("real_money");
                }
                if (data.has("serve_money")) {
                    serveMoney = data.getString("serve_money");
                }
                if (data.has("type")) {
                    type = data.getString("type");
                }
                imageLoader.displayImage(imgUrl, civHead);
                tvUserName.setText(userName);
                tvMoney.setText(money);
                tvParttimeMoney.setText(realMoney);
                tvSurviceMoney.setText(serveMoney);
                // The payment-method line shows the reply's "type" value unchanged.
                tvPayWay.setText(type);
                tvTime.setText(createTime);

                // Returns null because no follow-up response is chained.
                return null;
            }

            @Override
            public Response failure() {
                refresher.setRefreshing(false);

                return null;
            }
        });

    }

    //初始化标题
    private void initTitle() {
        tvTitle.setText("账单详情");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh repeats the same request for the disId read in initView.
        loadData();
    }
}
