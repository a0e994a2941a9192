/*
 * Loads the logged-in user's refund records page by page through Order.getMybills. It shows them
 * in a RecyclerView with a refund total and an empty-state text. The first visible hint after the
 * view exists builds the list and requests the first page. Swipe-to-refresh and a result with
 * request code 200 reload with paging reset, and scrolling near the bottom posts a delayed
 * loadData(false) that appends the next page. The Pagination object and isLoadingPage are shared
 * by these paths, so scroll paging is skipped while a request is outstanding or when hasNext() is
 * false.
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

/**
 * Shows the logged-in user's refund bills, with a total and a paged list. Views and data are set
 * up only the first time the tab is visible and its view has been created.
 */
public class MyRefundBillsFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    public Context context;
    public MyWalletPagerHolder viewHolder;
    public MyWalletInfoAdapter onwayAdapter;
    public Order order;
    /**
     * Shared by first loads, refreshes and scroll paging: init() resets it, page is sent with each
     * request, and each successful response sets total and may call sumPage().
     */
    Pagination pagination=new Pagination();
    public LinearLayoutManager onwayLinearLayoutManager;
    public Handler handler;
    public boolean isFirstLoad=true;
    /**
     * True from sending a request until its success or failure callback runs; the scroll handler
     * checks it so fast scrolling cannot queue a second request for the same page.
     */
    private boolean isLoadingPage;
    public String id;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public static MyRefundBillsFragment newInstance(Context context){
        MyRefundBillsFragment refundBillsFragment=new MyRefundBillsFragment();
        refundBillsFragment.setContext(context);
        return refundBillsFragment;
    }

    /**
     * viewHolder is used here, so if the tab reports itself visible before onCreateView has run,
     * the set-up waits for onCreateView. isFirstLoad is cleared afterwards, so later visibility changes do
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views and the first page are set up lazily, the first time the tab becomes visible
        if (isVisibleToUser&&isFirstLoad&&viewHolder!=null){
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
        View view=inflater.inflate(R.layout.fragment_my_wallet,container,false);
        viewHolder=new MyWalletPagerHolder(getActivity(),view);
        // Replays the current visibility now that viewHolder exists, so a tab already shown before
        // its view was created gets its set-up here; for a hidden tab the check fails and set-up
        // waits for a later visible hint.
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * isFirstLoadData true resets paging, reports a start to the listener and replaces the list,
     * while false only appends. Without a stored user id no request is sent: the list is hidden,
     * the login-needed text is shown, the listener gets a failure and the spinner stops.
     */
    public void loadData(final boolean isFirstLoadData){
        if (!storage.has("id")){
            viewHolder.rvWallets.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener!=null){
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
        }else {
            if (isFirstLoadData){
                pagination.init();
            }
            if (order==null){
                order=new Order();
            }
            if (onFragmentLoadDataListener!=null&&isFirstLoadData){
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            // When hasNext() is false nothing is requested and the list stays as it is.
            if (pagination.hasNext()){
                isLoadingPage=true;
                order.getMybills(
                        "4"
                        ,
                        storage.get("id")
                        , ""+pagination.page
                        , new Response() {
                            @Override
                            public Response success() throws JSONException {
                                isLoadingPage=false;
                                if (onFragmentLoadDataListener!=null){
                                    onFragmentLoadDataListener.fragmentLoadDataSucess();
                                }
                                viewHolder.refresher.setRefreshing(false);
                                JSONObject jsonObject=getJsonResult();
                                LogUtils.e("getRefundBills",jsonObject);
                                // sum is optional; without it the total label keeps its previous
                                // text.
                                if (jsonObject.has("sum")){
                                    viewHolder.tvAllZhiChu.setText("总退款"+jsonObject.getInt("sum")+"元");
                                }
                                int status =jsonObject.getInt("status");
                                int total_page = jsonObject.getInt("total_page");
                                pagination.total=total_page;
                                // log is read before the status check, so a response without that
                                // array throws JSONException even when status is not 1.
                                JSONArray array=jsonObject.getJSONArray("log");
                                List<JSONObject> allInfos=new ArrayList<>();
                                // Items are kept only when status is 1 and total_page is non-zero.
                                // For example, status 1 and total_page 3 with five log entries
                                // sets pagination.total to 3, calls sumPage() and yields five
                                // items; total_page 0 yields none.
                                if (status==1&&total_page!=0){
                                    pagination.sumPage();
                                    for (int i = 0; i < array.length(); i++) {
                                        allInfos.add(array.getJSONObject(i));
                                    }
                                }
                                // A first load replaces the adapter contents, or shows the
                                // no-records text if the page is empty; a later page is appended,
                                // even when empty, so existing rows stay.
                                if (isFirstLoadData){
                                    if (allInfos.size()>0){
                                        viewHolder.rvWallets.setVisibility(View.VISIBLE);
                                        viewHolder.tvEmpty.setVisibility(View.GONE);
                                        onwayAdapter.setItems(allInfos);
                                    }else {
                                        viewHolder.rvWallets.setVisibility(View.GONE);
                                        viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                        viewHolder.tvEmpty.setText("无退款记录");
                                    }
                                }else {
                                    onwayAdapter.appendItem(allInfos);
                                }
                                return null;
                            }

                            @Override
                            public Response failure() {
                                isLoadingPage=false;
                                viewHolder.refresher.setRefreshing(false);
                                if (onFragmentLoadDataListener!=null){
                                    onFragmentLoadDataListener.fragmentLoadDataFaild();
                                }
                                return null;
                            }
                        });
            }
        }
    }
    /**
     * The handler must exist before the scroll listener can post the paging runnable, and the
     * adapter must be set before loadData's callbacks call setItems or appendItem.
     */
    private void initview() {
        order=new Order();
        handler=new Handler(this);
        onwayLinearLayoutManager =new LinearLayoutManager(getActivity());
        onwayLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvWallets.setLayoutManager(onwayLinearLayoutManager);
        RecyclerItemClickListener listener =getOnwayClickListener();
        onwayAdapter =new MyWalletInfoAdapter(getActivity(), listener);
        viewHolder.rvWallets.setAdapter(onwayAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvWallets.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }
    /**
     * Returning false leaves every message unhandled; the handler is used here only to post the
     * paging runnable.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    public RecyclerItemClickListener getOnwayClickListener(){
        // Item clicks and long clicks are accepted but have no effect.
        return new RecyclerItemClickListener(context, viewHolder.rvWallets, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }
    @Override
    public void onRefresh() {
        loadData(true);
    }

    private Response getScrollResponse(){
        return new Response() {
            @Override
            public Response success() throws JSONException {

                // Worked example: 20 items, 6 child views and first visible position 14 give 20 -
                // 6 = 14 <= 14, so the next page is scheduled; at position 13 it is not.
                int visibleItemCount = viewHolder.rvWallets.getChildCount();

                int firstItem = onwayLinearLayoutManager.findFirstVisibleItemPosition();
                int total = onwayLinearLayoutManager.getItemCount();
                // Near the end of the list: load the next page after a short debounce
                if (total - visibleItemCount <= firstItem&&pagination.hasNext()&&!isLoadingPage) {
                    // Removing any pending runnable first makes a burst of scroll events within
                    // 400 ms collapse into one loadData(false) call.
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
     * Passes false, so the fetched page is appended without resetting paging or reporting a start
     * to the listener.
     */
    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 triggers a reload; other results are ignored.
        switch (requestCode){
            case 200:
                loadData(true);
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops the spinner so it is not left running while the fragment is paused.
        viewHolder.refresher.setRefreshing(false);
        super.onPause();
    }
}
