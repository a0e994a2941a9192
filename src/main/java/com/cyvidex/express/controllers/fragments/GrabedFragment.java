/*
 * Shows a grabbed-orders page built from a RecyclerView with pull-to-refresh and a near-end scroll
 * check. loadData sends no request: without a stored user id it shows the login empty text,
 * otherwise it resets pagination when asked, creates the Store model once and shows a fixed empty
 * text. Both paths switch the refresh spinner off. initview attaches a StoreManageAdapter whose
 * click handlers do nothing, and a scroll response that posts loadData(false) after 400 ms.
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

/**
 * Fragment that is its own Handler.Callback and refresh listener; handleMessage returns false, so
 * the handler only runs the posted runnable.
 */
@SuppressWarnings("ALL")
public class GrabedFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    public LinearLayoutManager linearLayoutManager;
    public Handler handler;
    public MyReleaseOnwayPagerHolder viewHolder;
    public Store store;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Pagination pagination = new Pagination();
    public StoreManageAdapter storeManageAdapter;
    private List<JSONObject> items;

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * The context set here is replaced by getContext() when initview runs.
     */
    public static GrabedFragment newInstance(Context context) {
        GrabedFragment fragment = new GrabedFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // The spinner is turned on before the first load, and loadData turns it off again on both
        // of its paths.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    private void initview() {
        // The host context is read again here because the layout manager and the click listener
        // below both use the context field.
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        RecyclerItemClickListener itemListener = mysStoreClickListener();
        storeManageAdapter = new StoreManageAdapter(getActivity(), itemListener);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);

        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), v);
        return v;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * With isLoadDataFist true it resets pagination and notifies the listener of a start; with
     * false neither happens.
     */
    private void loadData(final boolean isLoadDataFist) {
        // Without a stored user id the listener gets only a failure, with no start before it, and
        // the method returns before pagination is touched.
        if(!storage.has("id")){
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
            return;
        }
        if (isLoadDataFist) {
            pagination.init();
        }
        if (onFragmentLoadDataListener != null && isLoadDataFist == true) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }
        // The Store model is created on the first load and reused after that.
        if (store == null) {
            store = new Store();
        }
        // No grabbed orders are fetched; the empty state is always shown
        viewHolder.refresher.setRefreshing(false);
        viewHolder.rvOrder.setVisibility(View.GONE);
        viewHolder.tvEmpty.setVisibility(View.VISIBLE);
        viewHolder.tvEmpty.setText("暂无已被抢");
    }



    public RecyclerItemClickListener mysStoreClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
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
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // No loading flag is checked here, so the 400 ms delay with removeCallbacks is the
                // only thing that merges repeated triggers. For example, with 10 items, 4 visible
                // and the first visible at 6, 10 - 4 = 6 <= 6 triggers a load.
                if (totalItemCount - visibleItemCount <= firstVisibleItem && pagination.hasNext()) {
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
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }
}
