/*
 * Shows the signed-in user's store visits as a paged list, with pull-to-refresh, loading more on
 * scroll, and a search broadcast that filters the list. loadData drives everything: a true
 * argument (first show, refresh, search) restarts pagination and replaces the adapter's rows,
 * while false (posted by the scroll check) appends the next page. The loading flag is shared
 * between the request callbacks and the scroll check so only one page request runs at a time.
 * onCreateView must run before onActivityCreated, because initview and loadData use the view
 * holder it builds.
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

public class MyVisitFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent as the "type" extra to StoreInfoActivity; being static, one value is shared by every
     * instance of this fragment.
     */
    public static String status = "privateSea";
    public Store store;
    public MyReleaseOnwayPagerHolder viewHolder;
    public Pagination pagination = new Pagination();
    /**
     * True from the moment a page request starts until success or failure runs; the scroll check
     * refuses to schedule another load while it is set.
     */
    private boolean loading;
    public StoreManageAdapter storeManageAdapter;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public LinearLayoutManager linearLayoutManager;
    public Handler handler;
    /**
     * Rebuilt on each response, so it holds only the rows of the latest page, not the whole list.
     */
    private List<JSONObject> items;
    /**
     * Search key passed to every request; it stays in force for later pages and refreshes until
     * another broadcast changes it, and becomes null if that broadcast carries no "key" extra.
     */
    private String key = "";
    private BroadcastReceiver receiver;
    /**
     * A single shared instance, so handler.removeCallbacks can cancel a load that is already
     * pending before a new one is posted.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * The context set here is later replaced by getContext() in initview.
     */
    public static MyVisitFragment newInstance(Context context) {
        MyVisitFragment fatherTabRankFragment = new MyVisitFragment();
        fatherTabRankFragment.setContext(context);
        return fatherTabRankFragment;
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
        // This same field is used later to unregister the receiver, so it must not be reassigned
        // after registration.
        context = getContext();
        // handleMessage handles nothing; the handler is used only to post and cancel runnable.
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Built after the recycler view exists, because the click listener is attached to
        // viewHolder.rvOrder.
        RecyclerItemClickListener recyclerItemClickListener = mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), recyclerItemClickListener);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
        // Reload the list with the search key sent by the store search
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                key = intent.getStringExtra("key");
                loadData(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.searchstore");
        // Registered once per onActivityCreated and unregistered in onDestroyView or onDestroy on
        // the same context field.
        context.registerReceiver(receiver, intentFilter);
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
     * For example, a refresh calls init on pagination, notifies the listener of the start and
     * requests pagination.page; its success replaces the rows, whereas a scroll-triggered call
     * skips both steps and appends.
     */
    private void loadData(final boolean isLoadDataFist) {
        // The stored "id" is sent as the user id; without it no request is made and a login hint
        // replaces the list.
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

            if (store == null) {
                store = new Store();
            }

            // When there is no next page nothing is requested, so loading and the spinner keep
            // their current state.
            if (pagination.hasNext()) {
                loading = true;
                // The page number is turned into text by concatenation, e.g. page 2 is sent as
                // "2".
                store.getMyVisit(storage.get("id"), "" + pagination.page, key, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Cleared first, so the scroll check can schedule the next page once this
                        // response is handled.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        JSONObject result = getJsonResult();
                        LogUtils.e("我的拜访", result.toString());
                        items = new ArrayList<>();
                        // getJSONArray and getInt throw JSONException when "list" or "total_page"
                        // is missing, before any row is added.
                        JSONArray details = result.getJSONArray("list");
                        int total_page = result.getInt("total_page");
                        pagination.total = total_page;
                        // With total_page 0, sumPage is skipped and items stays empty, which on a
                        // first load shows the empty text.
                        if (total_page > 0) {
                            pagination.sumPage();
                            if (details != null && details.length() > 0) {
                                for (int i = 0; i < details.length(); i++) {
                                    items.add(details.getJSONObject(i));
                                }
                            }
                        }

                        // A first load replaces the adapter's rows; later pages are appended, even
                        // when the page is empty.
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
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        return null;
                    }
                });

            }

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Only taps on the view with id ll_store_manage react, and a row whose JSON has no "id" opens
     * nothing.
     */
    public RecyclerItemClickListener mysStoreClickListener() {
        return new RecyclerItemClickListener(context,
                viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {
                    case R.id.ll_store_manage:
                        JSONObject item = storeManageAdapter.getItem(position);
                        LogUtils.e("item", item.toString());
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
    }

    /**
     * Given to RecycleViewScrollListener in initview; its success() checks whether the end of the
     * list is in view and schedules the next page.
     */
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int total = linearLayoutManager.getItemCount();
                // Near-end test, e.g. 20 rows with 8 on screen and the first visible at 12 gives
                // 20 - 8 = 12 <= 12, so a load is scheduled.
                if (total - visibleItemCount <= firstItem &&
                        pagination.hasNext() && !loading) {
                    // Cancelling before posting means rapid scroll events start only one load, 400
                    // ms after the last qualifying event.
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
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset let whichever of onDestroyView or onDestroy runs first
        // unregister, and stop the other from unregistering again.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached with a receiver only when onDestroyView has not already unregistered it.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
