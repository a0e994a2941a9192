/*
 * Shows a pull-to-refresh list with load-more paging that depends on a stored login id.
 * onCreateView inflates the layout and builds the view holder. onActivityCreated then wires the
 * RecyclerView (layout manager, dividers, adapter with item clicks, scroll listener) and calls
 * loadData. loadData either shows a login hint and reports failure to the optional listener, or
 * resets paging on a first load, reports the start and lazily creates the store, then turns the
 * spinner off and shows the empty-state text. Reaching the bottom while the pagination has a next
 * page schedules a debounced loadData(false) on the handler.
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

public class ToGrabFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {


    public MyReleaseOnwayPagerHolder viewHolder;

    public LinearLayoutManager linearLayoutManager;

    public OnFragmentLoadDataListener onFragmentLoadDataListener;

    public StoreManageAdapter storeManageAdapter;



    /**
     * Created in initview with this fragment as its callback, so it is null until
     * onActivityCreated has run; the scroll listener and the runnable depend on that order.
     */
    public Handler handler;

    public Store store;

    /**
     * 分页工具
     */
    public Pagination pagination = new Pagination();

    /**
     * Load-more task posted by the scroll listener; it passes false so the current page position
     * is kept instead of reset.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    private List<JSONObject> items;


    public static ToGrabFragment newInstance(Context context){
        ToGrabFragment mainNewFragment = new ToGrabFragment();
        // The context stored here is replaced in initview by getContext() once the fragment is
        // attached.
        mainNewFragment.setContext(context);
        return mainNewFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        // viewHolder is set in onCreateView, which runs before this callback, so initview can use
        // its views here.
        initview();
        // Shows the spinner up front; both paths through loadData turn it off again.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    private void initview() {
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        viewHolder.rvOrder.addItemDecoration(dividerItemDecoration);
        // Must come after context is assigned above, because the click listener is built with that
        // context and the list view.
        RecyclerItemClickListener onItemClick = mysStoreClickListener();
        storeManageAdapter   = new StoreManageAdapter(getActivity(),onItemClick);
        viewHolder.rvOrder.setAdapter(storeManageAdapter);

        //设置刷新
        viewHolder.refresher.setOnRefreshListener(this);
        //设置滚动监听
        RecycleViewScrollListener onScrollListener = new RecycleViewScrollListener(getScrollResponse());
        viewHolder.rvOrder.addOnScrollListener(onScrollListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder     = new MyReleaseOnwayPagerHolder(getActivity(), view);
        return view;
    }


    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isLoadDataFist) {
        // Without an "id" entry in storage the list is hidden and the login hint shown; the
        // listener gets only the failure call, never a start call.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
            return;
        }
        // First loads and refreshes reset paging and notify the listener's start; load-more calls
        // do neither.
        if (isLoadDataFist)
            pagination.init();
        if (onFragmentLoadDataListener != null && isLoadDataFist ){
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }

        // The store is created once and reused by later loads.
        if(store == null){
            store = new Store();
        }

        viewHolder.refresher.setRefreshing(false);
        viewHolder.rvOrder.setVisibility(View.GONE);
        viewHolder.tvEmpty.setVisibility(View.VISIBLE);
        viewHolder.tvEmpty.setText("暂无待抢");
    }

    public RecyclerItemClickListener mysStoreClickListener(){
        final RecyclerItemClickListener.OnItemClickListener listener = new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) throws JSONException {
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        };
        RecyclerItemClickListener itemClick =  new RecyclerItemClickListener(context, viewHolder.rvOrder, listener);
        return itemClick;
    }

    /**
     * 加载更多监听
     */
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                //当最下端显示item+最上端显示的item=itemList的长度,表示滚动到了底部
                if ((totalItemCount - visibleItemCount) <= firstVisibleItem) {
                    if (pagination.hasNext()) {
                        // Removing the pending runnable before reposting collapses a burst of
                        // scroll callbacks within 400 ms into a single load.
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
        // Returning false lets the Handler's own handling proceed; the posted runnable runs
        // directly and does not pass through here.
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, so the pagination position is reset.
        loadData(true);
    }

}
