/*
 * Shows a paged, pull-to-refresh list of the signed-in user's stores for the value in status,
 * fetched through Store.getMyStore and drawn by StoreManageAdapter. onCreateView builds the view
 * holder, then onActivityCreated wires the RecyclerView, the refresh and scroll listeners and a
 * search broadcast receiver in initview before the first loadData(true). A first load resets
 * pagination and replaces the adapter rows. Later loads are started by scrolling near the end
 * through a 400 ms delayed runnable, and they append the next page. The loading flag, pagination
 * and key are shared by the scroll check, the receiver and the response callbacks, and tapping a
 * store row opens StoreInfoActivity with its id.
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

public class SavedFragment extends BaseFragment implements Handler.Callback,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the rows parsed from the latest response only; success() replaces it each time, so it
     * never holds more than one page.
     */
    private List<JSONObject> items;
    public StoreManageAdapter storeManageAdapter;
    public MyReleaseOnwayPagerHolder viewHolder;
    public LinearLayoutManager linearLayoutManager;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Paging state shared by loadData, the response callback and the scroll check; init() resets
     * it on each first load and hasNext() gates each request.
     */
    public Pagination pagination = new Pagination();
    /**
     * Search text sent with each request; it starts empty and is replaced by the "key" extra of
     * each searchstore broadcast, so it stays in force for later pages and refreshes.
     */
    private String key = "";
    private BroadcastReceiver receiver;
    /**
     * True from the moment a request is sent until success or failure runs; the scroll check reads
     * it so no next-page load is queued while a request is in flight.
     */
    private boolean loading = false;

    public Store store;
    public Handler handler;
    /**
     * A single instance, so handler.removeCallbacks can cancel an earlier pending post of it
     * before a new one is posted.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
    /**
     * Static, so shared by every instance; it is passed to the adapter, sent with each request and
     * put in the type extra when a store is opened.
     */
    public static String status = "2";

    /**
     * The context given here is replaced by getContext() when initview runs.
     */
    public static SavedFragment newInstance(Context context){
        SavedFragment fragment=new SavedFragment();
        fragment.setContext(context);
        return fragment;
    }

    /**
     * Runs after onCreateView, so viewHolder exists when initview uses it; the spinner switched on
     * here is turned off by the response callbacks or the not-signed-in branch of loadData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    private void initview() {
        // Any receiver still held is unregistered before a new one is made, so repeated initview
        // calls do not leave two receivers both calling loadData.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // From here on context is the host context; registration below and unregistration in
        // onDestroy both go through it.
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The click listener is built here because it needs viewHolder.rvOrder, which exists only
        // after onCreateView.
        RecyclerItemClickListener itemClickListener=mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), status,itemClickListener);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        // The scroll listener calls back into the success() of getScrollResponse, which decides
        // whether to fetch the next page.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
        // A search broadcast stores the new key and reloads from the first page, replacing the
        // list.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                key = intent.getStringExtra("key");
                loadData(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.searchstore");
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder gives access to rvOrder, refresher and tvEmpty, which the rest of the
        // fragment uses.
        View view=inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder=new MyReleaseOnwayPagerHolder(getActivity(),view);
        return view;
    }




    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener){
        this.onFragmentLoadDataListener=onFragmentLoadDataListener;
    }


    /**
     * isLoadDataFist true resets to the first page and replaces the list; false fetches the next
     * page and appends it. Without a stored user id no request is made and the login text is
     * shown.
     */
    private void loadData(boolean isLoadDataFist) {
        if(!storage.has("id")){
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
        }else{
            if (isLoadDataFist) {
                pagination.init();
            }
            if (onFragmentLoadDataListener != null && isLoadDataFist) {
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (store == null) store = new Store();
            // When pagination reports no further page nothing is sent and the refresh spinner is
            // left as it is.
            if (pagination.hasNext()) {
                LogUtils.e("页数",  pagination.page);
                loading = true;
                // The page number goes out as a string, together with the search key and status.
                store.getMyStore(storage.get("id"), pagination.page + "", key,status, new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws JSONException {
                        // loading is cleared first so that scroll events after this response may
                        // queue the next page.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null) {
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }
                        JSONObject result= getJsonResult();
                        items = new ArrayList<>();
                        // getJSONArray and getInt throw JSONException when detail or total_page is
                        // missing, so the rest of this callback does not run in that case.
                        JSONArray details = result.getJSONArray("detail");
                        int totalPage = result.getInt("total_page");
                        // sumPage is called and rows are collected only when the page count is
                        // positive. Example: total_page 0 leaves items empty, so a first load
                        // shows the empty text.
                        pagination.total = totalPage;
                        if (totalPage > 0) {
                            pagination.sumPage();
                            if (details != null && details.length() > 0) {
                                for (int i = 0; i < details.length(); i++) {
                                    items.add(details.getJSONObject(i));
                                }
                            }
                        }
                        // A first load replaces the adapter contents or shows the empty view; a
                        // later page is appended even when it has no rows.
                        if (isLoadDataFist) {
                            //数据页面
                            if (items.size() > 0) {
                                LogUtils.e("items.size() > 0", "");
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                storeManageAdapter.setItems(items);
                            } else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("暂无数据");
                            }
                        } else {
                            //数据页面
                            storeManageAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null) {
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        }
                        return null;
                    }
                });
            }
        }

    }


    /**
     * Only taps on a view with id ll_store_manage act, and a row without an "id" key is ignored.
     */
    public RecyclerItemClickListener mysStoreClickListener(){
        RecyclerItemClickListener itemClickListener=new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) throws JSONException {
                switch (view.getId()){
                    case R.id.ll_store_manage:
                        JSONObject storeItem= storeManageAdapter.getItem(pos);
                        LogUtils.e("item",storeItem.toString());
                        if(storeItem.has("id")){
                            Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
                            intent.putExtra("id", storeItem.getString("id"));
                            intent.putExtra("type", status);
                            startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int pos) {

            }
        });
        return itemClickListener;
    }

    /**
     * Queues the next-page load when the last rows are on screen. Example: 20 items, 8 visible
     * children and first visible position 12 give 20 - 8 = 12 <= 12, so a load is queued; at first
     * position 11 it is not.
     */
    private cc.eltanix.utils.Response getScrollResponse() {
        return new cc.eltanix.utils.Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int total = linearLayoutManager.getItemCount();
                if ((total - visibleItemCount) <= (firstItem ) && pagination.hasNext() && !loading) {
                    // Removing any pending post before posting again means a burst of scroll
                    // events within 400 ms leads to one load.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 400L);
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        };
    }


    /**
     * In this class handler is used only to post runnable, so messages are left unhandled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * A pull-to-refresh starts again from the first page.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }


    /**
     * Clearing the field after unregistering keeps a later initview from unregistering the same
     * receiver twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册广播
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
