/*
 * Shows the signed-in user's stores with status "3" in a paged list with pull-to-refresh,
 * scroll-to-end loading and search by broadcast. onCreateView builds the view holder first.
 * onActivityCreated then wires the list, adapter, listeners and receiver in initview and asks for
 * page one through loadData(true). Each request goes through Store.getMyStore with the current
 * page, the last search key and the status. Its callback replaces the adapter's rows on a
 * first-page load or appends them for a later page. The loading flag and the Pagination object are
 * shared with the scroll check, so scroll loads start only while no request is running and more
 * pages remain.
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

public class PassedFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so every instance shares it; it is the status filter sent to getMyStore, the
     * adapter's mode and the "type" extra passed to the detail screen.
     */
    public static String status = "3";//已审核的门店

    public Store store;
    public LinearLayoutManager linearLayoutManager;
    public StoreManageAdapter storeManageAdapter;
    public Pagination pagination = new Pagination();
    /**
     * Set when a page request is sent and cleared in both callbacks; the scroll check reads it so
     * it does not stack requests.
     */
    private boolean loading;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Handler handler;
    public MyReleaseOnwayPagerHolder viewHolder;
    private List<JSONObject> items;

    /**
     * Search text from the last broadcast; it starts empty and stays in effect for later refreshes
     * and pages until another search arrives.
     */
    private String key = "";
    private BroadcastReceiver receiver;


    public static PassedFragment newInstance(Context context){
        PassedFragment fragment = new PassedFragment();
        fragment.setContext(context);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // Shows the spinner before the first request; loadData clears it in both callbacks and in
        // the not-signed-in branch.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    private void initview() {
        // The old receiver is unregistered with the context it was registered on, before that
        // field is overwritten below, so a second initview on the same instance leaves only one
        // receiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Built before the adapter because the adapter takes it in its constructor; it reads
        // viewHolder.rvOrder, so onCreateView must already have run.
        RecyclerItemClickListener onItemClickListener = mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), status, onItemClickListener);

        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);

        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));


        /*
        *搜索
        */
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A search restarts from page one with the received key; if the intent has no
                // "key" extra, getStringExtra returns null and that null is sent as the key.
                key = intent.getStringExtra("key");
                loadData(true);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tongchenghui.searchstore");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), view);
        return view;
    }


    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener listener) {
        onFragmentLoadDataListener = listener;
    }


    /**
     * True restarts at page one and replaces the rows; false fetches the next page and appends.
     * With no "id" in storage, no request is sent and the login prompt is shown instead.
     */
    private void loadData(final boolean isLoadDataFist) {

        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
        } else {

            if (isLoadDataFist) {
                pagination.init();
            }

            if (onFragmentLoadDataListener != null && isLoadDataFist) {
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }

            if (store == null) store = new Store();


            if (pagination.hasNext()) {
                LogUtils.e("页数", pagination.page);
                loading = true;
                store.getMyStore(storage.get("id"), "" + pagination.page, key, status, new cc.eltanix.utils.Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Cleared before parsing, so scroll loads are not blocked if the reply
                        // below turns out malformed.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null) {
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }


                        JSONObject jsonResult = getJsonResult();
                        items = new ArrayList<>();
                        // getJSONArray and getInt throw JSONException when a key is absent, so a
                        // reply without "detail" or "total_page" ends this method before the list
                        // is touched.
                        JSONArray detail = jsonResult.getJSONArray("detail");
                        int totalPage = jsonResult.getInt("total_page");
                        pagination.total = totalPage;

                        // A total of zero skips sumPage and leaves items empty, so a first-page
                        // load shows the empty text and a later page appends nothing.
                        if (totalPage > 0) {
                            pagination.sumPage();
                            if (detail != null && detail.length() > 0) {
                                for (int i = 0; i < detail.length(); i++) {
                                    items.add(detail.getJSONObject(i));
                                }
                            }
                        }

                        if (isLoadDataFist) {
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
                            storeManageAdapter.appendItem(items);
                        }


                        return null;
                    }

                    @Override
                    public Response failure() {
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
     * 小店点击事件
     */
    public RecyclerItemClickListener mysStoreClickListener() {
        // Only taps whose view id is ll_store_manage open a screen; any other id falls through the
        // switch and does nothing.
        RecyclerItemClickListener listener = new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {

                    case R.id.ll_store_manage://门店管理
                        JSONObject item = storeManageAdapter.getItem(position);
                        LogUtils.e("item", item.toString());
                        // Rows without an "id" field are ignored; otherwise the store id and this
                        // fragment's status go to StoreInfoActivity.
                        if (item.has("id")) {
                            Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
                            intent.putExtra("id", item.getString("id"));
                            intent.putExtra("type", status);
                            startActivity(intent);
                        }


                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        return listener;
    }


    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {

                int visibleItemCount = viewHolder.rvOrder.getChildCount();//当前RecyclerView显示的元素个数
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();//第一个可见的View的位置
                int totalItemCount = linearLayoutManager.getItemCount();//一共的条目
                // True once the last item is on screen: with 20 items, 6 visible and the first
                // visible at 14, 20 - 6 = 14 <= 14. Each qualifying scroll event cancels the
                // pending load and posts it again, so the next page is requested once, 400 ms
                // after such events stop.
                if (totalItemCount - visibleItemCount <= firstVisibleItem && pagination.hasNext() && !loading) {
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

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };




    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initview, so the receiver does not stay registered on the
        // context after the fragment is destroyed.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

    }
}
