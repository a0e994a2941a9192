/*
 * Shows the logged-in user's income bill records as a paged list with pull-to-refresh, loading the
 * data lazily the first time the page is both created and visible. setUserVisibleHint and
 * onCreateView lead into the same check, so initview and the first page load run once, and only
 * after viewHolder exists. loadData asks Order.getMybills for one page at a time; a first load
 * replaces the adapter's items and a later load appends to them. Scrolling to the end posts a
 * delayed runnable that loads the next page, and tapping a row opens BillDetailsActivity with that
 * record's id. The pagination object and the isLoadingMore flag are shared between the refresh,
 * scroll and callback paths.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyWalletInfoAdapter;
import com.cyvidex.express.controllers.activitys.BillDetailsActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyWalletPagerHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomeBillsFragment extends BaseFragment  implements Handler.Callback,SwipeRefreshLayout.OnRefreshListener{


    public Context context;
    public MyWalletPagerHolder viewHolder;
    public LinearLayoutManager onwayLinearLayoutManager;
    public MyWalletInfoAdapter onwayAdapter;
    /**
     * Shared paging state: init resets it, hasNext gates every request, page is sent as the page
     * number, total is set from the response's total_page, and sumPage is called after each page
     * that holds data.
     */
    Pagination pagination = new Pagination();

    public Handler handler;

    public Order order;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public String id;

    public static MyIncomeBillsFragment newInstance(Context context){
        MyIncomeBillsFragment fragment = new MyIncomeBillsFragment();
        fragment.setContext(context);
        return fragment;
    }
    /**
     * Cleared after the first visible load, so later visibility changes don't rebuild the adapter
     * or reload the list.
     */
    public boolean isFirstLoad=true;
    /**
     * Keeps the last hint because it can arrive before onCreateView, while viewHolder is still
     * null; onCreateView replays it.
     */
    private boolean visibleHint;
    /**
     * Guards only load-more requests, so repeated scroll triggers don't send the same page twice;
     * first loads ignore it.
     */
    private boolean isLoadingMore;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleHint = isVisibleToUser;
        // If the hint comes before the view exists, nothing happens here, and the replay from
        // onCreateView does the load instead.
        if (isVisibleToUser && isFirstLoad && viewHolder != null) {
            pagination.init();
            initview();
            viewHolder.refresher.setRefreshing(true);// 刷新
            loadData(true);
            isFirstLoad = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        viewHolder = new MyWalletPagerHolder(getActivity(), view);
        // Replays the stored hint now that viewHolder exists, in case the page became visible
        // before its view was built.
        setUserVisibleHint(visibleHint);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    /**
     * Downloads the image on a new thread and sets it as the view's background on the UI thread; a
     * null or empty url does nothing, and an IOException is only printed.
     */
    public void setUrlImage(final String url, final ImageView iv) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (url==null||url.isEmpty()) {
                        return;
                    }

                    //请求  
                    URL loadUrl = new URL(url);
                    InputStream in = loadUrl.openConnection().getInputStream();
                    final Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // Closes the stream in finally, so it is released even when decoding
                        // throws.
                        in.close();
                    }
                    Activity activity = getActivity();
                    // The fragment may have been detached while downloading; the bitmap is then
                    // dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //创建Drawable
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            iv.setBackgroundDrawable(drawable);

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }


    /**
     * With isFirstLoadData true the paging restarts and the adapter's items are replaced; with
     * false the next page is appended. Without a stored "id" no request is sent, a login message
     * is shown and failure is reported.
     */
    public void loadData(final boolean isFirstLoadData) {
        if (!storage.has("id")){
            viewHolder.rvWallets.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null)
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        }else{
            if (isFirstLoadData)
                pagination.init();

            if (order == null)
                order = new Order();
            if (onFragmentLoadDataListener != null&&isFirstLoadData)
                onFragmentLoadDataListener.fragmentLoadDataStart();

            // When no page is left, no request is sent.
            if (pagination.hasNext()) {  // 有更多数据
                // isLoadingMore is set only for load-more calls and cleared in both success and
                // failure, so a failed page can be retried by scrolling again.
                if (!isFirstLoadData) {
                    if (isLoadingMore)
                        return;
                    isLoadingMore = true;
                }

                order.getMybills("2", storage.get("id"), pagination.page + "", new Response() {
                    @Override
                    public Response success() throws JSONException {
                        if (!isFirstLoadData)
                            isLoadingMore = false;
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        viewHolder.refresher.setRefreshing(false);

                        JSONObject result = getJsonResult();

                        // "sum" is optional; when present it is shown as an integer amount, e.g.
                        // sum 35 gives "总收入35元".
                        if (result.has("sum")) {
                            viewHolder.tvAllZhiChu.setText("总收入" + result.getInt("sum") + "元");
                        }

                        LogUtils.e("getMyIncomeBills", result);
                        // getInt and getJSONArray throw JSONException when "status", "total_page"
                        // or "log" is missing, which ends this callback before the list is
                        // updated.
                        int status = result.getInt("status");
                        int totalPage = result.getInt("total_page");
                        pagination.total = totalPage;

                        JSONArray jsonArray = result.getJSONArray("log");
                        List<JSONObject> items = new ArrayList<>();

                        // The page advances and items are taken only when status is 1 and
                        // total_page is non-zero. For example, status 0 on a first load leaves
                        // items empty, so the empty text "无收入记录" is shown; on a load-more an empty
                        // list is appended.
                        if (status == 1 && totalPage != 0) {
                            pagination.sumPage();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                items.add(jsonArray.getJSONObject(i));
                            }
                        }
                        if (isFirstLoadData) {
                            if (items.size()>0){
                                viewHolder.rvWallets.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                onwayAdapter.setItems(items);
                            }else{
                                viewHolder.rvWallets.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("无收入记录");
                            }

                        } else
                            onwayAdapter.appendItem(items);
                        return null;
                    }
                    @Override
                    public Response failure() {
                        if (!isFirstLoadData)
                            isLoadingMore = false;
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
     * Builds the Order, handler, layout manager, adapter and listeners; it must run before
     * loadData, whose success callback uses onwayAdapter.
     */
    private void initview() {
        order = new Order();
        // handleMessage returns false, so this handler is used only to post the delayed page-load
        // runnable.
        handler = new Handler(this);
        onwayLinearLayoutManager = new LinearLayoutManager(getActivity());
        onwayLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvWallets.setLayoutManager(onwayLinearLayoutManager);

        RecyclerItemClickListener listener = getOnwayClickListener();
        onwayAdapter = new MyWalletInfoAdapter(getActivity(),listener);
        viewHolder.rvWallets.setAdapter(onwayAdapter);

        viewHolder.refresher.setOnRefreshListener(this);
        // The scroll listener calls the success method of getScrollResponse, which decides when to
        // load the next page.
        viewHolder.rvWallets.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }


    /**
     * Only taps on the rela_bill_info view open BillDetailsActivity, passing type "1" and the
     * tapped record's "id" as disId.
     */
    public RecyclerItemClickListener getOnwayClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvWallets, new RecyclerItemClickListener.OnItemClickListener() {

            private String disId;

            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {
                    case R.id.rela_bill_info:
                        LogUtils.e("outcomeBills","outComeBillsClick");
                        JSONObject jsonObject = onwayAdapter.getItem(position);
                        // disId is only overwritten when the tapped item has an "id" key.
                        if (jsonObject.has("id")) {
                            disId = jsonObject.getString("id");
                        }
                        Intent intent = new Intent(MyIncomeBillsFragment.this.getContext(), BillDetailsActivity.class);
                        intent.putExtra("type","1");
                        intent.putExtra("disId", disId);
                        startActivity(intent);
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
                int visibleItemCount = viewHolder.rvWallets.getChildCount();
                int firstItem = onwayLinearLayoutManager.findFirstVisibleItemPosition();
                int total = onwayLinearLayoutManager.getItemCount();
                // Fires when the last item is on screen; for example, with 20 items, 6 visible
                // children and the first visible at 14, 20 - 6 = 14 <= 14, so a load is scheduled.
                if (total - visibleItemCount <= firstItem) {
                    if (pagination.hasNext()) {
                        // Removing the pending runnable before posting it again turns a burst of
                        // scroll events into one loadData(false), run 400 ms after the last one.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 200 reloads the list from the first page.
            case 200:
                loadData(true);
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops the spinner so it does not stay visible while the page is paused.
        viewHolder.refresher.setRefreshing(false);
        super.onPause();
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Loads the next page; the isLoadingMore guard in loadData drops it if a page request
            // is still running.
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


}
