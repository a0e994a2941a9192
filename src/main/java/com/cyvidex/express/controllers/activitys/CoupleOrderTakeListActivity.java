/*
 * Shows the current user's 24-hour couple orders in a list, with pull-to-refresh reloading them.
 * onCreate binds the views, sets the title and refresh listener, shows the spinner and starts
 * initView. initView asks Others.canJoin24Act for the orders of the stored user id. On success the
 * "list.orders" array becomes MyCoupleOrderModule items, and either the list or the empty-state
 * text is shown. Both success and failure stop the spinner.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyCoupleListAdapter;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.MyCoupleOrderModule;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoupleOrderTakeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<MyCoupleOrderModule> coupleList = new ArrayList<>();

    MyCoupleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitle and initView, which use the bound views.
        ButterKnife.bind(this);
        initTitle();
        refresher.setRefreshing(true);
        initView();
    }

    /**
     * Runs on create and on every pull-down refresh; the backing list is emptied before each
     * request so results are not appended to the previous load.
     */
    private void initView() {
        coupleList.clear();
        Others others = new Others();
        // The request is keyed by the value stored under "id".
        others.canJoin24Act(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                refresher.setRefreshing(false);
                JSONObject result = getJsonResult();
                LogUtils.e("canJoin24Act",result);

                // Expects an object "list" holding an array "orders"; if either is missing,
                // getJSONObject or getJSONArray throws a JSONException out of success.
                JSONArray dataArray = result.getJSONObject("list").getJSONArray("orders");
                if (dataArray.length() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    for (int i = 0;i< dataArray.length();i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        MyCoupleOrderModule module = new MyCoupleOrderModule();
                        module.setDisId(obj.getString("dis_id"));
                        module.setPdHeadUrl(obj.getString("pd_url"));
                        module.setQdHeadUrl(obj.getString("qd_url"));
                        // competition_number is optional and defaults to "0".
                        if (obj.has("competition_number")) {
                            module.setNum(obj.getString("competition_number"));
                        } else {
                            module.setNum("0");
                        }
                        // is_taking is read as an int and turned into a string, e.g. 1 becomes
                        // "1".
                        module.setIsOverDue(obj.getInt("is_taking")+"");
                        coupleList.add(module);
                    }
                    // A new adapter over coupleList is created and set on every successful load,
                    // rather than refreshing an existing one.
                    MyCoupleListAdapter adapter = new MyCoupleListAdapter(getApplicationContext(), coupleList);
                    listView.setAdapter(adapter);
                } else {
                    // An empty orders array swaps in the empty-state text and hides the list.
                    tvEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                return null;
            }

            @Override
            public Response failure() {
                // On failure only the spinner stops; the list and empty text keep whatever
                // visibility they had.
                refresher.setRefreshing(false);
                return null;
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("24小时情侣");
        tvRight.setVisibility(View.GONE);
        refresher.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple_order_list;
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        initView();
    }
}
