/*
 * Sets up a paged RecyclerView with pull-to-refresh and scroll paging for stores, but loadData
 * sends no request. With a stored user id it resets pagination on a first load, notifies the
 * listener and shows a fixed empty text; without one it shows the login prompt. onCreateView
 * creates the view holder, then onActivityCreated wires the list in initview and runs the first
 * loadData(true). The scroll check and the refresh gesture both end in loadData(false), and row
 * clicks do nothing.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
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
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.StoreManageAdapter;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedFragment extends BaseFragment implements Handler.Callback,
        SwipeRefreshLayout.OnRefreshListener {
    private List<JSONObject> items;
    public StoreManageAdapter storeManageAdapter;
    public MyReleaseOnwayPagerHolder viewHolder;
    public LinearLayoutManager linearLayoutManager;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Pagination pagination = new Pagination();


    public Store store;
    public Handler handler;
    /**
     * Posted by the scroll check; being a single instance lets removeCallbacks cancel an earlier
     * post.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * The context given here is replaced by getContext() when initview runs.
     */
    public static SignedFragment newInstance(Context context){
        SignedFragment fragment=new SignedFragment();
        fragment.setContext(context);
        return fragment;
    }

    /**
     * Runs after onCreateView, so viewHolder exists when initview uses it; loadData then turns the
     * spinner off again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    /**
     * No broadcast receiver is registered here, and StoreManageAdapter is built without a status
     * argument.
     */
    private void initview() {
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerItemClickListener itemClickListener=mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), itemClickListener);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder=new MyReleaseOnwayPagerHolder(getActivity(),view);
        return view;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener){
        this.onFragmentLoadDataListener=onFragmentLoadDataListener;
    }


    /**
     * Both branches end with the spinner off, the list hidden and the empty view shown; only the
     * text differs.
     */
    private void loadData(boolean isLoadDataFist) {
        if(!storage.has("id")){
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        }else{
            // A first load resets pagination and calls fragmentLoadDataStart; a later call does
            // neither.
            if (isLoadDataFist) {
                pagination.init();
            }
            if (onFragmentLoadDataListener != null && isLoadDataFist) {
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (store == null) store = new Store();
            // The spinner is stopped here directly, since no request callback exists to stop it.
            viewHolder.refresher.setRefreshing(false);
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText("暂无已签约");
        }

    }


    /**
     * Both callbacks are empty, so taps and long presses on rows have no effect.
     */
    public RecyclerItemClickListener mysStoreClickListener(){
        RecyclerItemClickListener itemClickListener=new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) throws JSONException {

            }

            @Override
            public void onLongItemClick(View view, int pos) {

            }
        });
        return itemClickListener;
    }

    /**
     * Queues loadData(false) when the last rows are on screen. Example: 15 items, 5 visible and
     * first visible position 10 give 15 - 5 = 10 <= 10, so runnable is posted after 400 ms,
     * replacing any pending post.
     */
    private cc.eltanix.utils.Response getScrollResponse() {
        return new cc.eltanix.utils.Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int total = linearLayoutManager.getItemCount();
                if ((total - visibleItemCount) <= (firstItem ) && pagination.hasNext()) {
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
     * The refresh gesture calls loadData(false), so pagination is not reset and the same empty
     * text is shown again.
     */
    @Override
    public void onRefresh() {
        loadData(false);
    }



}
