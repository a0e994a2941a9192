/*
 * Shows the signed-in user's stores as a paged, pull-to-refresh list and opens a store's detail
 * screen when a row is tapped. onCreateView inflates the layout and builds the view holder, then
 * onActivityCreated wires the list, adapter, scroll and refresh listeners and a search broadcast
 * receiver before fetching page one. loadData is the single fetch path: a true argument resets
 * paging and replaces the adapter contents, while false appends the next page. The shared
 * pagination cursor and loading flag stop the scroll trigger from queuing a request while one is
 * in flight. A search broadcast stores its key and restarts from page one, so the key filters
 * every later page as well.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.StoreManageAdapter;
import com.cyvidex.express.controllers.activitys.StoreInfoActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback is implemented only so the handler can be built from this fragment;
 * handleMessage consumes nothing.
 */
public class MyStoreFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    public Handler handler;
    public LinearLayoutManager linearLayoutManager;
    public MyReleaseOnwayPagerHolder viewHolder;
    /**
     * Shared page cursor: init runs before each fresh load, total is taken from every response's
     * total_page, sumPage runs when that total is above zero, and hasNext gates both loadData and
     * the scroll trigger.
     */
    public Pagination pagination = new Pagination();
    public Store store;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public StoreManageAdapter storeManageAdapter;
    /**
     * Sent with every fetch, handed to the adapter and forwarded as the detail screen's "type"
     * extra; being static, its value is shared by all instances.
     */
    public static String status = "1";
    /**
     * Search term sent with each request; it stays empty, so requests are unfiltered, until a
     * search broadcast arrives.
     */
    private String key="";
    private BroadcastReceiver receiver;
    /**
     * True from dispatching a request until its success or failure callback runs; while it is set,
     * the scroll trigger schedules nothing.
     */
    private boolean loading;
    public static MyStoreFragment newInstance(Context context) {
        MyStoreFragment fragment = new MyStoreFragment();
        // The context given here is replaced with getContext() once initview runs.
        fragment.setContext(context);
        return fragment;
    }
      @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // The first fetch is asynchronous, so the spinner is started here, and every loadData
        // outcome that sends or skips a request turns it off.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }
    /**
     * Rebuilt on every successful response, so it holds only the page just fetched, which is then
     * either set or appended.
     */
    private List<JSONObject> items;
    /**
     * Posted with a delay by the scroll trigger; it loads the next page without resetting the
     * cursor.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
    private void initview() {
        context = getContext();

        handler = new Handler(this);
        linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerItemClickListener recyclerItemClickListener = mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), status,recyclerItemClickListener);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvOrder.addOnScrollListener(
                new RecycleViewScrollListener(getScrollResponse())
        );//每加载一页加载下一页数据
        //搜索广播
        if (receiver != null) {
            // A receiver left from an earlier initview is unregistered first, so one receiver is
            // registered at most.
            context.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra yields null when the broadcast carries no "key" extra, and that
                // value is kept as is.
                key=intent.getStringExtra("key");
                // A search restarts from page one, so its results replace the list instead of
                // being appended.
                loadData(true);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tongchenghui.searchstore");
        context.registerReceiver(receiver,filter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), view);
        return view;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * A true argument resets paging, tells the listener a load started and replaces the list;
     * false fetches the next page and appends it.
     */
    private void loadData(final boolean isLoadDataFist) {
        // With no stored user id, nothing is fetched: the list is hidden, the login prompt is
        // shown, the listener hears a failure and the spinner stops.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null)
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        } else {
            if (isLoadDataFist) {
                pagination.init();
            }
            if (onFragmentLoadDataListener != null && isLoadDataFist)
                onFragmentLoadDataListener.fragmentLoadDataStart();
            // Created lazily on the first signed-in load and reused afterward.
            if (store== null) store = new Store();
            // When no page remains, no request is sent.
            if (pagination.hasNext()) {
                LogUtils.e("页数",pagination.page);
                loading = true;
                    store.getMyStore(storage.get("id"), "" + pagination.page, key,status,new Response() {
                        @Override
                        public Response success() throws JSONException {
                            loading = false;
                            viewHolder.refresher.setRefreshing(false);
                            if (onFragmentLoadDataListener != null)
                                onFragmentLoadDataListener.fragmentLoadDataSucess();
                            JSONObject result = getJsonResult();
                            LogUtils.e("我的门店",result.toString());
                            // The page arrays are read only when total_page is above zero; for
                            // example, a first load with total_page 0 leaves items empty and shows
                            // the empty message.
                            items = new ArrayList<>();
                            JSONArray detail = result.getJSONArray("detail");
                            int pageTatal = result.getInt("total_page");
                            pagination.total = pageTatal;
                            if (pageTatal > 0) {
                                pagination.sumPage();
                                if (detail != null && detail.length() > 0) {
                                    for (int i = 0; i < detail.length(); i++) {
                                        items.add(detail.getJSONObject(i));
                                    }
                                }
                            }
                            // A first load replaces the adapter contents, or shows the empty
                            // message when the page has no rows.
                            if (isLoadDataFist) {

                                if (items.size() > 0) {
                                    LogUtils.e("items.size() > 0","");
                                    viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setVisibility(View.GONE);
                                    storeManageAdapter.setItems(items);
                                } else {
                                    viewHolder.rvOrder.setVisibility(View.GONE);
                                    viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setText("暂无门店");
                                }
                            } else {
                                // Later pages are appended even when the page came back empty.
                                storeManageAdapter.appendItem(items);
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            loading = false;
                            viewHolder.refresher.setRefreshing(false);
                            if (onFragmentLoadDataListener != null)
                                onFragmentLoadDataListener.fragmentLoadDataFaild();
                            return null;
                        }
                    });
                }
            }
        }

    /**
     * RecycleView 的点击事件
     */
    public RecyclerItemClickListener mysStoreClickListener() {
        return new RecyclerItemClickListener(context,viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // Only taps on the store row react; taps that resolve to any other view id are
                // ignored.
                switch (view.getId()) {
                    case R.id.ll_store_manage:
                        JSONObject item = storeManageAdapter.getItem(position);
                        LogUtils.e("item",item.toString());
                        // A row without an "id" field opens nothing.
                        if (item.has("id")) {
                            Intent new_detail = new Intent(getActivity(), StoreInfoActivity.class);
                            new_detail.putExtra("id", item.getString("id"));
                            new_detail.putExtra("type",status);
                            startActivity(new_detail);
                        }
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
                // Near-bottom test, for example 20 items with 6 visible and the first visible at
                // 14: 20 - 6 = 14 <= 14, so the next page is scheduled.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (totalItemCount - visibleItemCount <= firstVisibleItem) { // item available if totalItem - visibleItem <= firstVisibleItem
                    if (pagination.hasNext() && !loading) {
                        // Dropping any pending runnable before posting a new one means a burst of
                        // scroll events within 400 ms yields a single load.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 400);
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
    public boolean handleMessage(Message msg) {
        // No messages are posted to the handler, so returning false leaves default handling.
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page one with the current search key.
        loadData(true);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The receiver is cleared after unregistering, so a repeated call skips it.
        if (receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
