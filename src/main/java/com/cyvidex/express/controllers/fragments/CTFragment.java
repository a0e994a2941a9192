/*
 * Shows a paged list of numbers of type "3" for the stored user and lets the user take one from
 * the list. onCreateView builds the view holder first. onActivityCreated then wires the
 * RecyclerView, the adapter, pull-to-refresh and the scroll listener, and requests the first page.
 * Later pages come from the scroll listener, which posts the shared runnable through the handler;
 * that runnable calls loadData(false). The pagination object, the loading flag and the single
 * Others instance are shared by every request path.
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
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyNumberAdapter;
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
 * The handler only posts the delayed page runnable, so its Callback side has no work of its own.
 */
public class CTFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    public MyReleaseOnwayPagerHolder viewHolder;
    public Pagination pagination = new Pagination();//分页统计数据
    private String key = "";//关键字
    /**
     * The same type value is passed both to the adapter and to every list request, so the rows and
     * the server query agree on the kind of number.
     */
    private String type = "3";//号码类型
    private List<JSONObject> items;//数据源items
    public MyNumberAdapter myNumberAdapter;//号码适配器
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public Others others;
    public LinearLayoutManager linearLayoutManager;//线性列表
    public Handler handler;//延迟加载下一页
    /**
     * Set just before a list request and cleared in both callbacks. It keeps scroll-driven loads
     * from overlapping, but a first-page load ignores it.
     */
    private boolean loading;//正在加载
    /**
     * Always loads a following page. The check for a pending request happens inside loadData.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
    /**
     * The context passed here is replaced by getContext() once initview runs.
     */
    public static CTFragment newInstance(Context context) {
        CTFragment fragment = new CTFragment();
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
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The click listener reads viewHolder.rvOrder, so it can only be built after onCreateView.
        RecyclerItemClickListener listener = myTaskClickListener();
        myNumberAdapter = new MyNumberAdapter(getActivity(), type, listener);
        viewHolder.rvOrder.setAdapter(myNumberAdapter);
        viewHolder.refresher.setOnRefreshListener(this);//用户下拉刷新数据
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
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
        // Without a stored "id" no request is sent. The list is swapped for the login hint and the
        // listener is told the load failed.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null)
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        }else {
            // A refresh or first load restarts paging before hasNext() is checked, so it can run
            // even after the last page was reached.
            if (isLoadDataFist) //清空分页数据
                pagination.init();
            if (onFragmentLoadDataListener != null && isLoadDataFist)//通知开始加载
                onFragmentLoadDataListener.fragmentLoadDataStart();
            if(others==null){
                others = new Others();
            }
            // A first load may run while an older request is still open; only following pages wait
            // for loading to clear. Two responses can then arrive in either order.
            if (pagination.hasNext() && (isLoadDataFist || !loading)){
                LogUtils.e("页数",pagination.page);
                loading = true;
                others.getAllNumList(type, key, pagination.page + "", storage.get("id"), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Cleared before parsing, so a malformed response cannot leave further
                        // pages blocked.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        JSONObject result = getJsonResult();
                        LogUtils.e("移动结果",result.toString());
                        // A new list is built for each response, so appendItem gets only this
                        // page's rows, not the rows already shown.
                        items = new ArrayList<>();
                        JSONArray details = result.getJSONArray("detail");
                        int totalPage = result.getInt("total_page");
                        pagination.total=totalPage;
                        // With total_page of 0 the rows are not read and sumPage() is skipped. A
                        // first load then shows the "暂无数据" text.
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
                // Only the tv_take view reacts; clicks elsewhere in a row do nothing.
                switch (view.getId()) {
                    case R.id.tv_take:
                        JSONObject item = myNumberAdapter.getItem(position);
                        LogUtils.e("item",item.toString());
                        // Rows without an "id" cannot be taken, and the click is ignored.
                        if(item.has("id")){
                            // This replaces the shared Others instance that loadData reuses for
                            // later list requests.
                            others = new Others();
                            others.takeNumber(storage.get("id"), item.getString("number"), item.getString("id"), new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = (JSONObject) getJsonResult().get("details");
                                    LogUtils.e("领取结果",result.toString());
                                    cc.eltanix.UIPlugins.ToastUI.show(result.getString("msg"),context);
                                    // Only a status of "1" removes the row, at the position
                                    // captured at click time. Any other status only shows the
                                    // server message.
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
                // Fires when the last visible row reaches the end of the adapter. For example,
                // with 20 items, 8 attached children and the first visible at 12, 20 - 8 = 12 <=
                // 12 triggers a load.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();

                int total = linearLayoutManager.getItemCount();
                if ((total - visibleItemCount) <= firstItem) {
                    if (pagination.hasNext()) {
                        // Removing the pending runnable before posting again leaves only one load.
                        // It runs 400 ms after the last scroll event that met the condition.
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
}
