/*
 * Shows a paged, pull-to-refresh list of the user's entries fetched through Others.getMyTaskList,
 * and offers a button that opens PublicNumberActivity when the list is empty. onCreateView looks
 * up the button, list and refresher, then onActivityCreated wires the adapter, scroll and refresh
 * listeners and fetches page one. loadData is the single fetch path: a true argument resets paging
 * and replaces the list, while false appends the next page, with the shared pagination cursor and
 * loading flag preventing overlapping requests. The host context is cast to MyNumberActivity to
 * show or hide its button and to reload it on refresh, so this fragment must run inside that
 * activity.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyNumberAdapter;
import com.cyvidex.express.controllers.activitys.MyNumberActivity;
import com.cyvidex.express.controllers.activitys.NumberInfoActivity;
import com.cyvidex.express.controllers.activitys.PublicNumberActivity;
import com.cyvidex.express.controllers.activitys.Web;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback is implemented only so the handler can be built from this fragment;
 * handleMessage consumes nothing.
 */
public class MyTaskFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    public Handler handler;
    public LinearLayoutManager linearLayoutManager;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public MyNumberAdapter myNumberAdapter;
    /**
     * Shared page cursor: init runs before each fresh load, total is taken from every response's
     * total_page, sumPage runs when that total is above zero, and hasNext gates both loadData and
     * the scroll trigger.
     */
    public Pagination pagination = new Pagination();
    /**
     * True from dispatching a request until its success or failure callback runs; while it is set,
     * the scroll trigger schedules nothing.
     */
    private boolean loading;
    public Others others;
    Button btnTake;
    RecyclerView rvOrder;
    CustomSwipeToRefresh refresher;

    public static MyTaskFragment newInstance(Context context) {
        MyTaskFragment fragment = new MyTaskFragment();
        // The context given here is replaced with getContext() once initview runs, and that
        // context is what gets cast to MyNumberActivity.
        fragment.setContext(context);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // The first fetch is asynchronous, so the spinner is started here, and every loadData
        // outcome that sends or skips a request turns it off.
        refresher.setRefreshing(true);
        loadData(true);
    }
    /**
     * Fixed filter value sent with every task list request.
     */
    private String status = "2";
    /**
     * Rebuilt on every successful response, so it holds only the page just fetched.
     */
    private List<JSONObject> items;
    /**
     * Posted with a delay by the scroll trigger; it loads the next page without resetting the
     * cursor.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
    private void initview() {
        context = getContext();

        handler = new Handler(this);
        linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(linearLayoutManager);
        rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerItemClickListener recyclerItemClickListener = myTaskClickListener();
        myNumberAdapter = new MyNumberAdapter(getActivity(), recyclerItemClickListener);
        rvOrder.setAdapter(myNumberAdapter);
        refresher.setOnRefreshListener(this);
        rvOrder.addOnScrollListener(
                new RecycleViewScrollListener(getScrollResponse())
        );//每加载一页加载下一页数据

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task, container, false);
        btnTake = (Button) view.findViewById(R.id.btn_take_number);
        rvOrder = (RecyclerView) view.findViewById(R.id.rv_order);
        refresher = (CustomSwipeToRefresh) view.findViewById(R.id.refresher);
        // The take button leads to PublicNumberActivity; loadData shows it only when a first load
        // returns no rows.
        btnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //领号
                startActivity(new Intent(getActivity(), PublicNumberActivity.class));
            }
        });
        return view;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * A true argument resets paging, tells the listener a load started and replaces the list;
     * false fetches the next page and appends it.
     */
    private void loadData(final boolean isLoadDataFist) {
        // With no stored user id, nothing is fetched: the list is hidden, the listener hears a
        // failure and the spinner stops; the take button keeps whatever visibility it had.
        if (!storage.has("id")) {
            rvOrder.setVisibility(View.GONE);
            if (onFragmentLoadDataListener != null)
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            refresher.setRefreshing(false);
        } else {
            if (isLoadDataFist) {
                pagination.init();
            }
            if (onFragmentLoadDataListener != null && isLoadDataFist)
                onFragmentLoadDataListener.fragmentLoadDataStart();
            // Created lazily on the first signed-in load and reused afterward.
            if (others == null) others = new Others();
            // When no page remains, no request is sent.
            if (pagination.hasNext()) {
                LogUtils.e("页数",pagination.page);
                loading = true;
                others.getMyTaskList(storage.get("id"), status, "" + pagination.page, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        loading = false;
                        refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        JSONObject result = getJsonResult();
                        LogUtils.e("我的任务",result.toString());
                        // The page arrays are read only when total_page is above zero; for
                        // example, a first load with total_page 0 leaves items empty, hides the
                        // list and shows the take button.
                        items = new ArrayList<>();
                        JSONArray detail = result.getJSONArray("detail");
                        int pageTatal = result.getInt("total_page");
                        pagination.total = pageTatal;
                        if (pageTatal > 0) {
                            pagination.sumPage();
                            if (detail != null && detail.length() > 0) {
                                for (int i = 0; i < detail.length(); i++) {
                                    items.add(detail.getJSONObject(i));
                                }
                            }
                        }
                        // On a first load, the fragment's button and the host activity's button
                        // are toggled together: rows present hide both, an empty page shows both.
                        if (isLoadDataFist) {
                            if (items.size() > 0) {
                                LogUtils.e("items.size() > 0","");
                                rvOrder.setVisibility(View.VISIBLE);
                                btnTake.setVisibility(View.GONE);
                                // The cast requires the host to be MyNumberActivity; any other
                                // host makes it throw.
                                MyNumberActivity activity = (MyNumberActivity) context;
                                activity.hideButton();
                                myNumberAdapter.setItems(items);
                            } else {
                                rvOrder.setVisibility(View.GONE);
                                btnTake.setVisibility(View.VISIBLE);
                                MyNumberActivity activity = (MyNumberActivity) context;
                                activity.showButton();
                            }
                        } else {
                            // Later pages are appended even when the page came back empty.
                            myNumberAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        // The cursor is left unchanged on failure, so the next attempt asks for
                        // the same page; a toast is also shown.
                        loading = false;
                        refresher.setRefreshing(false);
                        if (onFragmentLoadDataListener != null)
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        ToastUI.show("网络错误,请检查网络后重试", context);
                        return null;
                    }
                });
            }
        }
    }

    /**
     * RecycleView 的点击事件
     */
    public RecyclerItemClickListener myTaskClickListener() {
        return new RecyclerItemClickListener(context,rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // Row taps open the entry's detail by its "number" field, which must exist or
                // getString throws; taps on the take view open an in-app web page with a fixed
                // address and title.
                switch (view.getId()) {
                    case R.id.ll_my_number:
                        JSONObject item = myNumberAdapter.getItem(position);
                        Intent new_detail = new Intent(context, NumberInfoActivity.class);
                        new_detail.putExtra("number", item.getString("number"));
                        startActivity(new_detail);
                        break;
                    case R.id.tv_take:
                        //领号
                        Intent web = new Intent(getActivity(), Web.class);
                        web.putExtra("url", "http://numbers.example:8000/wapycfd/gxsm/login");
                        web.putExtra("title", "号码激活");
                        startActivity(web);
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
                // Near-bottom test, for example 20 items with 6 visible and the first visible at
                // 14: 20 - 6 = 14 <= 14, so the next page is scheduled.
                int visibleItemCount = rvOrder.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (totalItemCount - visibleItemCount <= firstVisibleItem) { // item available if totalItem - visibleItem <= firstVisibleItem
                    if (pagination.hasNext() && !loading) {
                        // Dropping any pending runnable before posting a new one means a burst of
                        // scroll events within 400 ms yields a single load.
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
        // No messages are posted to the handler, so returning false leaves default handling.
        return false;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads this list from page one and also asks the host MyNumberActivity to
        // reload its own data.
        loadData(true);
        MyNumberActivity activity = (MyNumberActivity) context;
        activity.loadData();
    }
}
