/*
 * Shows a paged list of numbers for the logged-in user, fetched through Others.getAllNumList, with
 * pull-to-refresh, load-more on scroll and a per-row take action. onCreateView builds the view
 * holder, and onActivityCreated uses it for initview and then calls loadData(true).
 * Pull-to-refresh also calls loadData(true). Scrolling to the end posts a shared runnable that
 * runs loadData(false) after 400 ms. The pagination object and the loading flag are shared by
 * these paths. A first load replaces the adapter's rows, and a later load appends to them.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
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

public class CMCCFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    public MyReleaseOnwayPagerHolder viewHolder;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public LinearLayoutManager linearLayoutManager;
    public MyNumberAdapter myNumberAdapter;
    public Handler handler;
    /**
     * Paging state: hasNext gates every list request, init resets it for a first load, and total
     * is taken from the reply's total_page.
     */
    public Pagination pagination = new Pagination();
    private List<JSONObject> items;
    public Others others;

    /**
     * Search key and list type are sent with every list request; type also goes to the adapter
     * when it is created.
     */
    private String key = "";
    private String type = "1";
    /**
     * Set before a list request and cleared in both callbacks; it blocks overlapping load-more
     * requests but not first loads.
     */
    private boolean loading = false;

    private BroadcastReceiver receiver;

    public static CMCCFragment newInstance(Context context) {
        CMCCFragment fragment = new CMCCFragment();
        // The context stored here is replaced in initview by the fragment's own getContext().
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        this.initview();
        // The spinner is shown by hand, because setting a refresh listener does not itself start a
        // load.
        this.viewHolder.refresher.setRefreshing(true);
        this.loadData(true);
    }

    private void initview(){
        this.context = this.getContext();
        // The handler is used only to delay and collapse load-more runs, because handleMessage
        // consumes nothing.
        handler = new Handler(this);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
        this.viewHolder.rvOrder.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
        // The click listener is bound to rvOrder, so it must be built after onCreateView has
        // created viewHolder.
        RecyclerItemClickListener recyclerItemClickListener = this.myTaskClickListener();
        myNumberAdapter = new MyNumberAdapter(this.getActivity(), type, recyclerItemClickListener);
        this.viewHolder.rvOrder.setAdapter(myNumberAdapter);
        this.viewHolder.refresher.setOnRefreshListener(this);
        this.viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(this.getScrollResponse()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        this.viewHolder = new MyReleaseOnwayPagerHolder(this.getActivity(), view);
        return view;
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * isLoadDataFist true resets paging and replaces the list; false fetches the next page and
     * appends it. With no "id" in storage, no request is made: the login-needed text is shown, the
     * listener is told the load failed and the spinner stops.
     */
    private void loadData(final boolean isLoadDataFist) {
        if(!storage.has("id")){
            this.viewHolder.rvOrder.setVisibility(View.GONE);
            this.viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            this.viewHolder.tvEmpty.setText(this.getString(R.string.empty_login));
            if (this.onFragmentLoadDataListener != null) {
                this.onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            this.viewHolder.refresher.setRefreshing(false);
        }
        else {
            if (isLoadDataFist) {
                // The reset happens before the hasNext check below, so a refresh is judged against
                // fresh paging state.
                this.pagination.init();
            }
            if (this.onFragmentLoadDataListener != null && isLoadDataFist) {
                this.onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (this.others == null) {
                this.others = new Others();
            }
            if (!this.pagination.hasNext()) {
                return;
            }
            // Only append requests are dropped while a request is in flight; a first load goes
            // ahead regardless.
            if (!isLoadDataFist && loading) {
                return;
            }
            loading = true;
            LogUtils.e("页数", pagination.page);
            this.others.getAllNumList(this.type, this.key, pagination.page + "", storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    // The flag is cleared before parsing, so a parse error below still lets later
                    // load-more requests through.
                    loading = false;
                    viewHolder.refresher.setRefreshing(false);
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataSucess();
                    }
                    JSONObject result = this.getJsonResult();
                    LogUtils.e("移动结果",result.toString());
                    // A new list is built for each reply, so the adapter never shares a list with
                    // an earlier page.
                    CMCCFragment.this.items = new ArrayList<>();
                    JSONArray jsonArray = result.getJSONArray("detail");
                    int total = result.getInt("total_page");
                    pagination.total = total;
                    // If total_page is 0, sumPage is skipped and the "detail" entries are ignored,
                    // so a first load then shows the empty state.
                    if (((total)) > 0) {
                        pagination.sumPage();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                items.add(jsonArray.getJSONObject(i));
                            }
                        }
                    }
                    if (isLoadDataFist) {
                        if (items.size() > 0) {
                            LogUtils.e("items.size() > 0", "");
                            viewHolder.rvOrder.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setVisibility(View.GONE);
                            myNumberAdapter.setItems(items);
                        } else {
                            viewHolder.rvOrder.setVisibility(View.GONE);
                            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setText("暂无数据");
                        }
                    } else {
                        // Appending keeps the existing rows; a page with no entries adds nothing.
                        myNumberAdapter.appendItem(items);
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // On failure the spinner stops and the current rows stay as they are.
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

    public RecyclerItemClickListener myTaskClickListener(){
        return new RecyclerItemClickListener(context, this.viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) throws JSONException {
                JSONObject taskDetail;
                // Only clicks on the take button inside a row are handled; other views in the row
                // do nothing.
                switch (view.getId()){
                    case R.id.tv_take:
                        // position is taken at click time; the removal after the reply uses that
                        // same index.
                        taskDetail = myNumberAdapter.getItem(position);
                        LogUtils.e("item", taskDetail.toString());
                        if (taskDetail.has("id")){
                            others = new Others();
                            // The take request sends the user id and the row's "number" and "id";
                            // rows without "id" are skipped.
                            others.takeNumber(storage.get("id"), taskDetail.getString("number"), taskDetail.getString("id"), new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = (JSONObject) this.getJsonResult().get("details");
                                    LogUtils.e("领取结果",result.toString());
                                    ToastUI.show(result.getString("msg"),context);
                                    // The reply's "details" object carries msg, which is always
                                    // toasted, and status; only status "1" removes the row.
                                    if("1".equals(result.getString("status"))){
                                        myNumberAdapter.remove(position);
                                    }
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
            public void onLongItemClick(View view, int position) { }
        });
    }

    //RecyclerView滑动事件
    private Response getScrollResponse(){
        return new Response() {
            @Override
            public Response success() throws JSONException {
                // Load-more fires when the last visible row reaches the end of the list. For
                // example, with 20 items, 5 on screen and the first at 15, 20 - 5 <= 15 holds.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int total = linearLayoutManager.getItemCount();
                if(total - visibleItemCount <= firstItem) {
                    if(pagination.hasNext()){
                        // Removing any pending run before posting a new one merges a burst of
                        // scroll events within 400 ms into a single loadData(false).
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

    /**
     * A single shared instance, so that removeCallbacks can find and cancel the pending one.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    @Override
    public void onRefresh() {
        // A pull-down reloads from the first page and replaces the rows.
        this.loadData(true);
    }
}
