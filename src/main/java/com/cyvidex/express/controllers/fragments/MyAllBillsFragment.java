/*
 * Shows the logged-in user's bills as a paged list with pull-to-refresh and automatic loading of
 * further pages. Each load goes through loadData, which asks Order.getMybills for one page and, in
 * the callback, either replaces the adapter's items (first page) or appends to them. The
 * pagination object and the isLoading flag are shared between loadData, its callbacks and the
 * scroll check. initview must run before any load, because the callbacks use the adapter and the
 * scroll check uses the layout manager it creates.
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
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyWalletPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAllBillsFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    public Context context;

    public Order order;
    public Handler handler;

    public MyWalletInfoAdapter onwayAdapter;
    public LinearLayoutManager onwayLinearLayoutManager;
    public MyWalletPagerHolder viewHolder;
    public String id;

    Pagination pagination = new Pagination();
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Set to true when a request starts and back to false in either callback, so the scroll check
     * will not queue a second page while one is in flight.
     */
    private boolean isLoading;


    public static MyAllBillsFragment newInstance(Context context) {
        MyAllBillsFragment fragment = new MyAllBillsFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        viewHolder = new MyWalletPagerHolder(getActivity(), view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pagination is reset here and again by loadData(true), so the first request always asks
        // for the starting page.
        this.pagination.init();
        // Must come before loadData: the success callback writes to onwayAdapter, which initview
        // creates.
        initview();
        // Shows the spinner for the first request. Each callback and the not-logged-in branch turn
        // it off again.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    /**
     * 加载数据
     */
    public void loadData(final boolean isFirstLoadData) {
        //判断是否登陆
        if (!storage.has("id")) {
            // With no stored id, the list is hidden, the login message is shown, and the listener
            // is told the load failed. No request is sent.
            viewHolder.rvWallets.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
            return;
        }
        // A first load restarts paging. Later loads continue from the current pagination.page.
        if (isFirstLoadData) {
            pagination.init();
        }

        if (this.order == null) {
            this.order = new Order();
        }

        if (onFragmentLoadDataListener != null && isFirstLoadData) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }

        // When pagination reports no next page, no request is sent and neither callback runs.
        if (pagination.hasNext()) {
            isLoading = true;
            // The page number is sent as a string, built from pagination.page.
            order.getMybills("1", storage.get("id"), pagination.page + "", new Response() {
                @Override
                public Response success() throws JSONException {
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataSucess();
                    }
                    viewHolder.refresher.setRefreshing(false);
                    isLoading = false;
                    JSONObject result = getJsonResult();
                    LogUtils.e("getMyAllBills",result);
                    int status = result.getInt("status");
                    // total is stored before status is checked, so hasNext follows the server's
                    // page count even when status is not 1. getInt and getJSONArray throw
                    // JSONException when a key is missing, which ends this method before the list
                    // is updated.
                    int total_page = result.getInt("total_page");
                    pagination.total = total_page;
                    JSONArray log = result.getJSONArray("log");
                    List<JSONObject> orderList = new ArrayList<>();
                    // The page only advances (sumPage) when status is 1 and total_page is
                    // non-zero. Otherwise orderList stays empty.
                    if (status == 1 && total_page != 0) {
                        pagination.sumPage();
                        for (int i = 0;i<log.length();i++){
                            orderList.add(log.getJSONObject(i));
                        }
                    }
                    // On a first load, an empty result swaps the list for the "no bills" text. On
                    // later pages the list is appended to even when it is empty, so the view is
                    // left unchanged.
                    if (isFirstLoadData) {
                        if (orderList.size() > 0) {
                            viewHolder.rvWallets.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setVisibility(View.GONE);
                            onwayAdapter.setItems(orderList);
                        } else {
                            viewHolder.rvWallets.setVisibility(View.GONE);
                            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setText("没有账单记录");
                        }

                    } else {
                        onwayAdapter.appendItem(orderList);
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    viewHolder.refresher.setRefreshing(false);
                    isLoading = false;
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataFaild();
                    }
                    return null;
                }
            });
        }
    }


    //绑定点击事件
    private void initview() {
        order = new Order();
        handler = new Handler(this);
        // 初始化MyWalletInfoAdapter
        onwayLinearLayoutManager = new LinearLayoutManager(getActivity());
        onwayLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvWallets.setLayoutManager(onwayLinearLayoutManager);
        RecyclerItemClickListener onwayClickListener=getOnwayClickListener();
        onwayAdapter = new MyWalletInfoAdapter(getActivity(), onwayClickListener);
        viewHolder.rvWallets.setAdapter(onwayAdapter);

        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvWallets.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
        // The total-expense label and its view are always hidden on this screen.
        viewHolder.tvAllZhiChu.setVisibility(View.GONE);
        viewHolder.viewAllZhiChu.setVisibility(View.GONE);

    }

    public RecyclerItemClickListener getOnwayClickListener() {
        // Both callbacks are empty, so tapping or long-pressing a bill does nothing.
        RecyclerItemClickListener result = new RecyclerItemClickListener(context, viewHolder.rvWallets, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        return result;
    }


    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                // The check fires when the items below the first visible one fit on screen. For
                // example, 20 items with 8 children visible triggers at first visible position 12,
                // since 20 - 8 = 12 <= 12.
                int visibleItemCount = viewHolder.rvWallets.getChildCount();
                int firstVisibleItem = onwayLinearLayoutManager.findFirstVisibleItemPosition();
                int itemCount = onwayLinearLayoutManager.getItemCount();
                if ((itemCount - visibleItemCount) <= firstVisibleItem && pagination.hasNext() && !isLoading) {
                    // Removing the pending runnable first debounces: several scroll events within
                    // 400 ms lead to a single page load.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 400);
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
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled. The handler is only used to post the
        // delayed runnable.
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 reloads the list from the first page.
        if (requestCode == 200) {
            loadData(true);
        }
    }

    @Override
    public void onPause() {
        // Stops the spinner so it is not left showing when the fragment pauses mid-request.
        viewHolder.refresher.setRefreshing(false);
        super.onPause();
    }

    /**
     * Loads the next page without resetting pagination. It is posted only by the scroll check.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

}
