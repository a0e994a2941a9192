/*
 * Shows the signed-in user's private-sea stores for one menu status in a paged list with
 * pull-to-refresh, scroll-to-end loading and search by broadcast. The menu status is put into the
 * fragment arguments by newInstance and read back in initview. That read must happen before the
 * adapter is built and before any request, because both use the value. loadData requests pages
 * through Store.getPrivateSeaStore and either replaces or appends the adapter's rows. The loading
 * flag and the Pagination object are shared with the scroll check, so scroll loads wait while a
 * request runs and stop once no page remains.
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

//我的发布页面——私海门店

public class PrivateSeaFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static and shared by every instance; it is the prefix of the adapter mode and the "type"
     * extra for the detail screen, while the server request is filtered by menu_status instead.
     */
    public static String status = "privateSea";//私海门店


    public Store store;
    public LinearLayoutManager linearLayoutManager;
    public StoreManageAdapter storeManageAdapter;
    public Pagination pagination = new Pagination();
    private boolean loading;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Handler handler;
    public MyReleaseOnwayPagerHolder viewHolder;
    private List<JSONObject> items;

    private String key = "";
    /**
     * Read from the "menu_status" argument; it filters the server request, completes the adapter
     * mode and is passed on as the "status" extra.
     */
    private String menu_status;
    private BroadcastReceiver receiver;


    /**
     * menu_status goes into the arguments bundle rather than a field, and initview reads it back
     * with getArguments().
     */
    public static PrivateSeaFragment newInstance(Context context, String menu_status) {
        PrivateSeaFragment fragment = new PrivateSeaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("menu_status", menu_status);
        fragment.setArguments(bundle);
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        viewHolder.refresher.setRefreshing(true);

        loadData(true);
    }

    private void initview() {
        if (getArguments() != null) {
            // Without arguments the field stays null, so the adapter mode becomes "privateSeanull"
            // and null is sent as the filter.
            menu_status = getArguments().getString("menu_status");
        }
        // The old receiver is unregistered with the context it was registered on, before that
        // field is replaced, so repeated initview calls leave a single receiver.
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

        RecyclerItemClickListener onItemClickListener = mysStoreClickListener();
        // For example, a menu_status of "1" gives the adapter the mode "privateSea1".
        storeManageAdapter = new StoreManageAdapter(getActivity(), status + menu_status, onItemClickListener);

        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);

        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));


                /*
        *搜索
        */
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A search broadcast reloads page one with its "key" extra, which then stays in
                // effect for refreshes and later pages.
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

                loading = true;
                store.getPrivateSeaStore(storage.get("id"), "" + pagination.page, key, menu_status, new cc.eltanix.utils.Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Cleared before parsing, so later scroll checks are not blocked if the
                        // reply turns out malformed.
                        loading = false;

                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null) {
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }

                        JSONObject jsonResult = getJsonResult();
                        LogUtils.e("私海门店", jsonResult.toString());
                        items = new ArrayList<>();
                        JSONArray detail = jsonResult.getJSONArray("list");//list 不是detail
                        // getJSONArray and getInt throw JSONException if "list" or "total_page" is
                        // missing, which ends this callback before the rows are touched.
                        int totalPage = jsonResult.getInt("total_page");
                        pagination.total = totalPage;

                        // A zero total skips sumPage and leaves items empty, so a first-page load
                        // shows the "no stores" text and a later page appends nothing.
                        if (totalPage > 0) {
                            pagination.sumPage();
                            if (detail != null && detail.length() > 0) {
                                for (int i = 0; i < detail.length(); i++) {
                                    items.add(detail.getJSONObject(i));
                                }
                            }
                        }

                        // For example, a refresh returning 10 rows replaces whatever the adapter
                        // held with those 10, while a scroll load appends its 10 after the rows
                        // already shown.
                        if (isLoadDataFist) {
                            if (items.size() > 0) {
                                LogUtils.e("items.size() > 0", "");
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);

                                storeManageAdapter.setItems(items);

                            } else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("暂无门店");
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
     * 店铺管理点击事件
     */
    public RecyclerItemClickListener mysStoreClickListener() {
        RecyclerItemClickListener listener = new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {

                    // Only taps on ll_store_manage are handled; taps on any other view id fall
                    // through and open nothing.
                    case R.id.ll_store_manage://门店管理
                        JSONObject item = storeManageAdapter.getItem(position);
                        LogUtils.e("item", item.toString());
                        if (item.has("id")) {
                            Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
                            intent.putExtra("id", item.getString("id"));
                            intent.putExtra("type", status);
                            // getString throws JSONException when the row has no "submit_status",
                            // so such a row opens nothing even though it has an id.
                            intent.putExtra("submit_status", item.getString("submit_status"));
                            // Besides the row's id and submit_status, the detail screen receives
                            // the fixed status as "type" and this fragment's menu_status as
                            // "status".
                            intent.putExtra("status", menu_status);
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
                // Worked example: 20 items, 6 on screen and the first visible at 14 give 20 - 6 =
                // 14 <= 14, so the end is reached. Each such event cancels the pending load and
                // reposts it, so the next page is requested once, 400 ms after the events stop,
                // and only while more pages remain and no request is running.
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

    /**
     * The same instance is both removed and posted above, which is what lets removeCallbacks
     * cancel an earlier post.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves messages to the handler's own handleMessage; this fragment only
        // posts runnables to it.
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page one and keeps the current search key and menu status.
        loadData(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initview, so the receiver is not left on the context after
        // the fragment is destroyed.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

    }
}
