/*
 * Shows a paged, searchable list of numbers of type "2" for the stored user. A row can be opened
 * in NumberInfoActivity or taken. onCreateView builds the view holder. onActivityCreated then
 * wires the list and registers a broadcast receiver, and loads the first page. Search broadcasts
 * set the key and reload from page one. Scrolling near the end posts the shared runnable, which
 * loads the next page only when no request is pending. The pagination state, the loading flag, the
 * key and the single Others instance are shared by all these paths. The receiver is unregistered
 * in onDestroyView.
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
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyNumberAdapter;
import com.cyvidex.express.controllers.activitys.NumberInfoActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handler exists only to post the delayed page runnable.
 */
public class CUCFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    public MyReleaseOnwayPagerHolder viewHolder;
    public Pagination pagination = new Pagination();//分页统计数据
    /**
     * Sent with every list request. It starts empty and is replaced by each search broadcast.
     */
    private String key = "";//关键字
    private String type = "2";//号码类型
    private List<JSONObject> items;//数据源items
    public MyNumberAdapter myNumberAdapter;//号码适配器
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Others others;
    public LinearLayoutManager linearLayoutManager;//线性列表
    public Handler handler;//延迟加载下一页
    /**
     * Posted through handler by the scroll listener. It loads a following page with the
     * current key unless a request is still pending.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!loading)
                loadData(false);
        }
    };
    private BroadcastReceiver receiver;
    /**
     * Set when a list request starts and cleared in both callbacks. Only the runnable checks it,
     * so refreshes and searches can start a request while another is open.
     */
    private boolean loading;

    public static CUCFragment newInstance(Context context) {
        CUCFragment fragment = new CUCFragment();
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

    //初始化view
    private void initview() {
        // context is reassigned here, so the receiver is registered on this context and
        // unregistered on the same one in onDestroyView.
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerItemClickListener listener = myTaskClickListener();
        myNumberAdapter = new MyNumberAdapter(getActivity(), type, listener);
        viewHolder.rvOrder.setAdapter(myNumberAdapter);
        viewHolder.refresher.setOnRefreshListener(this);//用户下拉刷新数据
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
        // Each broadcast replaces the key and restarts from the first page. The old rows stay
        // until the first-page response calls setItems or shows the empty text.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                key = intent.getStringExtra("key");
                loadData(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.searchnumber");
        // Registered each time onActivityCreated runs, and paired with the unregister in
        // onDestroyView, which also clears the field so the unregister runs only once.
        context.registerReceiver(receiver, intentFilter);//注册广播接收者
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), view);
        return view;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }


    //加载数据
    private void loadData(final boolean isLoadDataFist) {
        // With no stored "id", nothing is requested. The login hint replaces the list and the
        // listener hears a failure, so a search broadcast while logged out also lands here.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null)
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        }else {
            // Restarting the pagination on a first load lets a new search or refresh query page
            // one, whatever the previous key had reached.
            if (isLoadDataFist) //清空分页数据
                pagination.init();
            if (onFragmentLoadDataListener != null && isLoadDataFist)//通知开始加载
                onFragmentLoadDataListener.fragmentLoadDataStart();
            if(others == null){
                others = new Others();
            }
            // Unlike the scroll path, this check does not look at loading. Overlapping first-page
            // requests can therefore finish in any order, and the last response decides what is
            // shown.
            if (pagination.hasNext()){
                LogUtils.e("页数",pagination.page);
                loading = true;
                others.getAllNumList(type, key, pagination.page + "", storage.get("id"), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        JSONObject result = getJsonResult();
                        LogUtils.e("移动结果",result.toString());
                        // Each response gets a new list holding only its own page, which is then
                        // either set as the whole list or appended.
                        items = new ArrayList<>();
                        JSONArray details = result.getJSONArray("detail");
                        int totalPage = result.getInt("total_page");
                        pagination.total=totalPage;
                        // A total_page of 0 skips reading rows and sumPage(). A first load then
                        // shows the "暂无数据" text, and a following page appends nothing.
                        if(totalPage>0){
                            pagination.sumPage();
                            if (details != null && details.length() > 0)
                                for (int i = 0; i < details.length(); i++)
                                    items.add(details.getJSONObject(i));
                        }
                        if (isLoadDataFist) {
                            if (items.size() > 0) {
                                LogUtils.e("items.size() > 0","");
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                myNumberAdapter.setItems(items);
                            } else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("暂无数据");
                            }
                        } else
                            myNumberAdapter.appendItem(items);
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

    //点击列表
    public RecyclerItemClickListener myTaskClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) throws JSONException {
                // The row is read before the view id is checked, so both the open and the take
                // actions use the same adapter item.
                final JSONObject item = myNumberAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_my_number:
                        // Opening a row passes only its "number" to NumberInfoActivity.
                        Intent intent = new Intent(context, NumberInfoActivity.class);
                        intent.putExtra("number", item.getString("number"));
                        startActivity(intent);
                        break;
                    case R.id.tv_take:
                        LogUtils.e("item",item.toString());
                        // Rows without an "id" cannot be taken, and the click is ignored.
                        if(item.has("id")){
                            // This replaces the shared Others instance that later list requests
                            // reuse.
                            others = new Others();
                            others.takeNumber(storage.get("id"), item.getString("number"), item.getString("id"), new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = (JSONObject) getJsonResult().get("details");
                                    LogUtils.e("领取结果",result.toString());
                                    ToastUI.show(result.getString("msg"),context);
                                    // The server message is always shown. The row at the clicked
                                    // position is removed only when the status is "1".
                                    if ("1".equals(result.getString("status")))
                                        myNumberAdapter.remove(position);

                                    return null;
                                }
                                @Override
                                public Response failure() {
                                    return null;
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    //列表滚动到底部时加载下一页
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                // Loading triggers when the last visible row reaches the adapter's end. For
                // example, with 30 items, 10 attached children and the first visible at 20, 30 -
                // 10 = 20 <= 20 triggers a load.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();

                int total = linearLayoutManager.getItemCount();
                if ((total - visibleItemCount) <= firstItem) {
                    if (pagination.hasNext()) {
                        // Each qualifying scroll event cancels the earlier post, so only one load
                        // runs, 400 ms after scrolling stops meeting the condition.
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
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }
}
