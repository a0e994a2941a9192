/*
 * Shows a paged, pull-to-refresh list of the signed-in user's tasks with status "3". onCreateView
 * builds the view holder, and onActivityCreated wires the list, adapter, refresh and scroll
 * listeners before loading the first page. loadData shows a login prompt when storage has no "id".
 * Otherwise it asks Others.getMyTaskList for the current page and either replaces the adapter's
 * rows (first load) or appends them. Scrolling to the end schedules loadData(false) through the
 * Handler, with the shared loading flag and Pagination preventing overlapping or surplus requests.
 * Tapping a row opens NumberInfoActivity for that row's "number".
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyNumberAdapter;
import com.cyvidex.express.controllers.activitys.MyNumberActivity;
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
 * 已完成任务
 */

public class CompletedFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent unchanged with every list request, so this fragment only ever asks for status "3".
     */
    private String status ="3";
    private List<JSONObject> items;
    public MyReleaseOnwayPagerHolder viewHolder;
    public Handler handler;
    public Others others;
    public LinearLayoutManager linearLayoutManager;
    public MyNumberAdapter myNumberAdapter;
    public Pagination pagination = new Pagination();
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Set true just before a request and cleared in both the success and failure callbacks; the
     * scroll callback checks it so a second page request is not queued while one is in flight.
     */
    private boolean loading;


    /**
     * The given context is stored through setContext, but initview later replaces the context
     * field with getContext().
     */
    public static CompletedFragment newInstance(Context context) {
        CompletedFragment fragment = new CompletedFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagination.init();
        // Needs viewHolder, which onCreateView creates before onActivityCreated runs.
        initview();

        // The spinner is turned off again by the request callbacks or by the not-signed-in branch
        // of loadData.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);

    }


    private void initview() {
        context = getContext();
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerItemClickListener listener = myTaskClickListener();
        myNumberAdapter = new MyNumberAdapter(getActivity(), listener);
        viewHolder.rvOrder.setAdapter(myNumberAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), view);
        return view;
    }


    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * With isLoadDataFist true, paging is reset and the list contents are replaced; with false,
     * the next page is appended to what is already shown.
     */
    private void loadData(final boolean isLoadDataFist) {
        // Having no "id" in storage is treated as not signed in: the list is hidden and the empty
        // text asks the user to log in.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
        } else {
            if (isLoadDataFist) {
                pagination.init();
            }
            if (onFragmentLoadDataListener != null && isLoadDataFist) {
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (others == null) others = new Others();
            // When Pagination reports no further page, nothing is requested and the current list
            // stays as it is.
            if (pagination.hasNext()) {
                LogUtils.e("页数",pagination.page);
                loading = true;
                others.getMyTaskList(storage.get("id"), status,
                        "" + pagination.page, new Response() {
                            public Response success() throws JSONException {
                                loading = false;
                                viewHolder.refresher.setRefreshing(false);
                                if (onFragmentLoadDataListener != null) {
                                    onFragmentLoadDataListener.fragmentLoadDataSucess();
                                }

                                JSONObject result = getJsonResult();
                                LogUtils.e("我的任务", result.toString());
                                // A new list is built for every response, so items holds only the
                                // rows of this page and never rows from earlier pages.
                                items = new ArrayList<JSONObject>();

                                JSONArray details = result.getJSONArray("detail");
                                int totalPage = result.getInt("total_page");
                                // The total is stored so that hasNext can stop requests once the
                                // last page has been fetched; sumPage is only called when the
                                // server reports at least one page.
                                pagination.total = totalPage;

                                // For example, total_page 0 leaves items empty, and on a first
                                // load the list is then hidden and "暂无数据" is shown.
                                if (totalPage > 0) {
                                    pagination.sumPage();
                                    if (details != null && details.length() > 0) {
                                        for (int i = 0; i < details.length(); i++) {
                                            JSONObject object = details.getJSONObject(i);
                                            items.add(object);
                                        }
                                    }
                                }


                                // A first load replaces the adapter contents, while a later page
                                // is appended, even when that page came back empty.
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
                                } else {
                                    myNumberAdapter.appendItem(items);
                                }

                                return null;
                            }

                            // Clearing loading here lets the next scroll to the end retry the same
                            // page.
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
     * Builds a touch listener bound to rvOrder; only clicks whose view id is ll_my_number do
     * anything, and long clicks are ignored.
     */
    public RecyclerItemClickListener myTaskClickListener() {
        RecyclerItemClickListener listener = new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {

                    case R.id.ll_my_number:
                        // position indexes the adapter's rows; a row without a "number" field
                        // throws JSONException at getString.
                        JSONObject object = myNumberAdapter.getItem(position);

                        Intent intent = new Intent(context, NumberInfoActivity.class);
                        intent.putExtra("number", object.getString("number"));
                        startActivity(intent);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        return listener;
    }


    /**
     * Posted by the scroll callback and loads the next page in append mode.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            loadData(false);
        }
    };

    /**
     * Its success callback checks whether the end of the list is in view; failure does nothing.
     */
    private Response getScrollResponse() {
        Response response = new Response() {

            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();//当前所显示的个数
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();//第一个数据的位置
                int total = linearLayoutManager.getItemCount();//总的数据的个数
                // Example: 20 rows in total, 6 visible and the first visible at 14 gives 20 - 6 =
                // 14 <= 14, so the last row is on screen.
                if (total - visibleItemCount <= firstVisibleItemPosition) {
                    if (pagination.hasNext() && !loading) {
                        // Removing the pending runnable before posting it again means repeated
                        // scroll events within 400 ms collapse into a single page load.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 400);
                    }
                }
                return null;
            }

            public Response failure() {
                return null;
            }
        };

        return response;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled, and returning false leaves them to the Handler's own handling.
        return false;
    }

    @Override
    public void onRefresh() {
        // The list is reloaded from page one, then the host activity is asked to reload as well;
        // the cast requires the context to be a MyNumberActivity, otherwise it throws
        // ClassCastException.
        loadData(true);
        MyNumberActivity activity = (MyNumberActivity) context;
        activity.loadData();
    }
}
