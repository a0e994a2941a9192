/*
 * Shows the signed-in user's outgoing bill records in a paged list, with pull-to-refresh and more
 * pages loaded as the user scrolls. The list is set up only the first time the fragment becomes
 * visible to the user. That path resets the pager and calls loadData(true), which replaces the
 * list. The scroll callback instead posts a delayed runnable that calls loadData(false) to append
 * the next page. The pagination object, the loading flag and the adapter are shared by these
 * paths, and tapping a row opens that bill's detail screen.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyWalletInfoAdapter;
import com.cyvidex.express.controllers.activitys.BillDetailsActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyWalletPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOutcomeBillsFragment extends BaseFragment implements Handler.Callback,SwipeRefreshLayout.OnRefreshListener  {
    public Context context;
    /**
     * Holds the current page and the total; loadData sends the page number with each request and
     * uses hasNext() to decide whether to send one at all.
     */
    Pagination pagination = new Pagination();
    /**
     * Set when a page request is sent and cleared in its success or failure callback; the scroll
     * callback schedules no further load while it is true.
     */
    private boolean loading;
    public Order order;
    public Handler handler;
    /**
     * Cleared after the first visible pass, so the list setup and initial load in
     * setUserVisibleHint run once per fragment instance.
     */
    public boolean isFirstLoad=true;
    public LinearLayoutManager onwayLinearLayoutManager;
    public MyWalletPagerHolder viewHolder;
    public MyWalletInfoAdapter onwayAdapter;
    public String id;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;//数据状态加载监听


    public static MyOutcomeBillsFragment newInstance(Context context) {
        MyOutcomeBillsFragment fragment = new MyOutcomeBillsFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This runs when the page is first shown rather than in onCreateView, so the request waits
        // until the user opens this page. It relies on onCreateView having already built
        // viewHolder. initview must come before loadData because the response callbacks write into
        // the adapter that initview creates.
        if (isVisibleToUser&&isFirstLoad) {
            pagination.init();
            initview();
            viewHolder.refresher.setRefreshing(true);
            loadData(true);
            isFirstLoad=false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        viewHolder = new MyWalletPagerHolder(getActivity(), view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Posted with a delay from the scroll callback; each run requests the next page and appends
     * it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * Without a stored "id", the list is hidden, the login prompt is shown, the listener is told
     * of failure, and no request is sent. Otherwise a first load resets the pager and signals
     * start, then requests the current page if the pager still has one. If hasNext() is false,
     * nothing is sent and the refresh spinner is left as it is.
     */
    public void loadData(final boolean isFirstLoadData) {
        if (!storage.has("id")) {
            viewHolder.rvWallets.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        } else {
            if (isFirstLoadData) pagination.init();
            if (null == order) order = new Order();
            if (null != onFragmentLoadDataListener && isFirstLoadData)
                onFragmentLoadDataListener.fragmentLoadDataStart();
            if (pagination.hasNext()) {
                loading = true;
                order.getMybills("3", storage.get("id"), "" + pagination.page, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Clearing the flag first lets the scroll listener schedule the next page
                        // as soon as this one arrives, even if parsing below throws.
                        loading = false;
                        if (null!=onFragmentLoadDataListener)onFragmentLoadDataListener.fragmentLoadDataSucess();
                        viewHolder.refresher.setRefreshing(false);
                        JSONObject result = getJsonResult();
                        LogUtils.e("getOutIncomeBills",result);
                        // The sum is read with getInt, so a fractional total is cut down before it
                        // goes into the total-expense label; for example, 12.5 shows as 12.
                        if (result.has("sum")) {
                            viewHolder.tvAllZhiChu.setText("总支出"+result.getInt("sum")+"元");
                        }
                        int status = result.getInt("status");
                        int totalPage = result.getInt("total_page");
                        pagination.total=totalPage;
                        JSONArray jsonArray = result.getJSONArray("log");
                        List<JSONObject> items = new ArrayList<>();
                        // Rows are taken only when status is 1 and there is at least one page, and
                        // sumPage() then moves the pager on. For example, status 1, total_page 3
                        // and ten log entries add ten items and advance the page. Status 0 leaves
                        // items empty.
                        if (status == 1 && totalPage!=0) {
                            pagination.sumPage();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                items.add( jsonArray.getJSONObject(i));
                            }
                        }
                        // A first load replaces the adapter contents, or shows the no-expense text
                        // when nothing came back. A later page is appended even when it is empty.
                        if (isFirstLoadData) {
                            if(items.size()>0) {
                                viewHolder.rvWallets.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                onwayAdapter.setItems(items);
                            }else {
                                viewHolder.rvWallets.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("无支出记录");
                            }
                        } else {
                            onwayAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        // On failure the spinner and the loading flag are reset so the user can
                        // pull to retry; the list keeps its current rows.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (null!=onFragmentLoadDataListener)onFragmentLoadDataListener.fragmentLoadDataFaild();
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Builds the vertical list, its adapter and click listener, and hooks up pull-to-refresh and
     * the scroll listener. It also creates a fresh Order and the Handler used for the delayed page
     * loads.
     */
    private void initview() {
        order = new Order();
        handler = new Handler(this);
        onwayLinearLayoutManager = new LinearLayoutManager(getActivity());
        onwayLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvWallets.setLayoutManager(onwayLinearLayoutManager);
        RecyclerItemClickListener onwayClickListener = getOnwayClickListener();
        onwayAdapter = new MyWalletInfoAdapter(getActivity(), onwayClickListener);
        viewHolder.rvWallets.setAdapter(onwayAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvWallets.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    public RecyclerItemClickListener getOnwayClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvWallets, new RecyclerItemClickListener.OnItemClickListener() {
            // Kept on the listener across clicks, so a row without an "id" passes on the value
            // from the previous click, or null before any click.
            private String disId;

            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {
                    // Only taps on the bill info area react; the detail screen receives type "0"
                    // and the bill's id.
                    case R.id.rela_bill_info:
                        LogUtils.e("outcomeBills","outComeBillsClick");
                        JSONObject jsonObject_outComeBills = onwayAdapter.getItem(position);
                        if (jsonObject_outComeBills.has("id")) {
                            disId = jsonObject_outComeBills.getString("id");
                        }
                        Intent intent_outcomeBills = new Intent(getContext(), BillDetailsActivity.class);
                        intent_outcomeBills.putExtra("type", "0");//0支出
                        intent_outcomeBills.putExtra("disId", disId);
                        startActivity(intent_outcomeBills);
                        break;
                }
            }
            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
    }

    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvWallets.getChildCount();
                int firstVisibleItemPosition = onwayLinearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = onwayLinearLayoutManager.getItemCount();
                // Counts the items beyond the visible window; once the first visible position
                // reaches that count, the end of the list is in view. With 20 items, 6 views shown
                // and first position 14, 20 − 6 = 14 ≤ 14, so a load is considered.
                int distance=totalItemCount-visibleItemCount;
                if (distance<=firstVisibleItemPosition){
                    if (pagination.hasNext() && !loading){
                        // Removing any pending runnable before posting collapses a burst of scroll
                        // events within 400 ms into a single loadData(false).
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable,400);
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        };
    }
    @Override
    public void onRefresh() {
        loadData(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 reloads from the first page when a screen started with that code
        // returns, whatever its result code.
        if(requestCode == 200){
            loadData(true);
        }
    }

    @Override
    public void onPause() {
        // Stops the spinner so it does not keep running when the user leaves the page while a
        // request is pending.
        viewHolder.refresher.setRefreshing(false);
        super.onPause();
    }
}
