/*
 * Shows the signed-in user's finished orders in a paged list, filtered by an order-type code that
 * a broadcast can change. onCreateView builds the list and loads page one at once. The shared
 * scroll Response then posts a delayed runnable for the following pages, and shows a toast when
 * the last page is fully in view and scrolling has stopped. The broadcast receiver is tied to the
 * host activity from onCreate to onDestroy, and each broadcast carrying an orderType label sets
 * the code and reloads from page one. Tapping a row opens a detail screen chosen by its
 * model_type, and its operate button opens the dialer with a number picked from model_type and
 * order_status.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;
import cc.eltanix.widget.MySpaceItemDecoration;

import com.cyvidex.express.adapters.OverAdapter;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.OverOrderPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOverOrderFragment extends BaseFragment implements Handler.Callback {
    /**
     * Registered against the activity in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private BroadcastReceiver receiver;
    Pagination pagination = new Pagination();
    private boolean loading;
    public OverOrderPagerHolder viewHolder;
    public Order order;
    public Context context;
    public LinearLayoutManager overLinearLayoutManager;
    public OverAdapter overAdapter;
    public Handler handler;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Order-type code sent as the first argument of every page request; it starts at "1" and only
     * the receiver changes it.
     */
    public String orderType = "1";

    public static MyOverOrderFragment newInstance(Context context) {
        MyOverOrderFragment fragment = new MyOverOrderFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Maps the label in the orderType extra to its code and reloads from page one. A label not
        // listed leaves the code unchanged but still triggers the reload. A missing or empty extra
        // does nothing.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String myOrderType = intent.getStringExtra("orderType");
                if (null != myOrderType && !myOrderType.isEmpty()) {
                    switch (myOrderType) {
                        case "同城跑腿":
                            orderType = "2";//1全部 2同城跑腿 3校园兼职 4外卖专送
                            break;
                        case "校园兼职":
                            orderType = "3";
                            break;
                        case "校园外卖":
                            orderType = "4";
                            break;
                        case "全部任务":
                            orderType = "1";
                            break;
                    }
                    loadData(true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.myordertype");
        // Only intents with this action reach onReceive.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_over_order, container, false);
        viewHolder = new OverOrderPagerHolder(getActivity(), view);
        // initview must run before loadData so that the adapter and layout manager exist when the
        // response arrives. Unlike the bills page, loading here starts as soon as the view is
        // created, whether or not the page is visible.
        initview();
        loadData(true);
        return view;
    }

    /**
     * No messages are handled; the Handler built with this callback is used only to post and
     * remove the delayed page-load runnable.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Lets the host supply the listener that is told when a first load starts and when a load
     * succeeds or fails.
     */
    public void setOnFragmentLoadDataListene(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
    /**
     * Raw total_page string from the latest successful response. It stays null until a response
     * arrives, and the scroll callback parses it to detect the last page.
     */
    private String totalPage;

    /**
     * Without a stored "id", shows the login prompt and reports failure. Otherwise a first load
     * resets the pager, and a request goes out only while hasNext() holds. The request carries the
     * current orderType, a fixed "2", the user id and the page number as text.
     */
    public void loadData(final boolean isFirstLoadData) {
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
        } else {
            if (isFirstLoadData) pagination.init();
            if (null != onFragmentLoadDataListener && isFirstLoadData)
                onFragmentLoadDataListener.fragmentLoadDataStart();
            if (null == order) order = new Order();
            if (pagination.hasNext()) {
                loading = true;
                order.getMyOrder(orderType, "2", storage.get("id"), "" + pagination.page, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        loading = false;
                        if (null != onFragmentLoadDataListener)
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        JSONObject result = getJsonResult();
                        LogUtils.e("getFinishedOrder", result);
                        // Status and total page arrive as strings. total_page is kept in the field
                        // for the scroll callback and converted with Integer.valueOf, which throws
                        // NumberFormatException on a non-numeric value.
                        String status = result.getString("status");
                        totalPage = result.getString("total_page");
                        pagination.total = Integer.valueOf(totalPage);
                        List<JSONObject> items = new ArrayList<>();
                        // Rows come from "distributes" only when status is "1" and total_page is
                        // not "0". For example, status "1", total_page "2" and five entries give
                        // five items and advance the pager through sumPage().
                        if (status.equals("1")&&!totalPage.equals("0")) {
                            pagination.sumPage();
                            JSONArray distributes = result.getJSONArray("distributes");
                            for (int i = 0; i < distributes.length(); i++) {
                                items.add(distributes.getJSONObject(i));
                            }
                        }
                        // A first load replaces the list or shows the no-finished-orders text;
                        // later pages are appended, even when they are empty.
                        if (isFirstLoadData) {
                            if(items.size()>0) {
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                overAdapter.setItems(items);
                            }else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText(getString(R.string.empty_order_over));
                            }
                        } else {
                            overAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        // Failure only clears the loading flag and tells the listener; the list
                        // keeps its current rows.
                        loading = false;
                        if (null != onFragmentLoadDataListener)
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        return null;
                    }
                });
            }
        }
    }

    private void initview() {
        order = new Order();
        handler = new Handler(this);
        overLinearLayoutManager = new LinearLayoutManager(getActivity());
        overLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(overLinearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10, 1));
        RecyclerItemClickListener underwayClickListener = getOverClickListener();
        overAdapter = new OverAdapter(getActivity(), underwayClickListener);
        viewHolder.rvOrder.setAdapter(overAdapter);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    /**
     * Returns the field defined below rather than a new object. Field initialisers run at
     * construction, so it is already set when initview attaches it.
     */
    private Response getScrollResponse() {
        return response;
    }

    public RecyclerItemClickListener getOverClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // All three fields are read with getString before the switch. A row missing id,
                // model_type or order_status therefore throws JSONException for any tapped view,
                // not only the views handled below.
                final JSONObject jsonObject = overAdapter.getItem(position);
                String id = overAdapter.getItem(position).getString("id");
                String model_type = overAdapter.getItem(position).getString("model_type");
                String order_status = overAdapter.getItem(position).getString("order_status");
                switch (view.getId()) {
                    // Whole-row tap: model_type "8" and "10" open GetOrderDetailActivity, and "9"
                    // opens SchoolOrderDetailActivity, each with the order id and request code
                    // 200. Other types do nothing.
                    case R.id.linear_all:
                        if (jsonObject.getString("model_type").equals("8")) {
                            Intent intentTongCheng = new Intent(getActivity(), GetOrderDetailActivity.class);
                            intentTongCheng.putExtra("id", id);
                            startActivityForResult(intentTongCheng,200);
                        }
                        if (jsonObject.getString("model_type").equals("9")) {
                            Intent intentSchool = new Intent(getActivity(), SchoolOrderDetailActivity.class);
                            intentSchool.putExtra("id", id);
                            startActivityForResult(intentSchool,200);
                        }
                        if (jsonObject.getString("model_type").equals("10")) {
                            Intent intentSendOut = new Intent(getActivity(), GetOrderDetailActivity.class);
                            intentSendOut.putExtra("id", id);
                            startActivityForResult(intentSendOut,200);
                        }
                        break;
                    // Operate button: opens the dialer with the number filled in, since
                    // ACTION_DIAL does not place the call. Type "8" uses fh_tel for status "1" and
                    // sh_tel for "2" to "4". Type "9" uses pd_mobile for any status. Type "10"
                    // uses pd_mobile for "1" and sh_tel for "2" to "4", "10" and "11". Any other
                    // pair starts nothing.
                    case R.id.tv_operate:
                        if (model_type != null && order_status != null) {
                            if (model_type.equals("8") && order_status.equals("1")) {
                                String fh_phone = overAdapter.getItem(position).getString("fh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("8") && order_status.equals("2")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("8") && order_status.equals("3")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("8") && order_status.equals("4")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }

                            if (model_type.equals("9")) {
                                String fh_phone = overAdapter.getItem(position).getString("pd_mobile");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("1")) {
                                String fh_phone = overAdapter.getItem(position).getString("pd_mobile");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("2")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("3")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("4")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("10")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                            if (model_type.equals("10") && order_status.equals("11")) {
                                String fh_phone = overAdapter.getItem(position).getString("sh_tel");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fh_phone));
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
    }

    /**
     * Scroll callback that schedules the next page and shows a no-more-orders toast when the pager
     * is on the last page, the last item is visible and the list is idle.
     */
    Response response = new Response() {
        @Override
        public Response success() throws JSONException {
            int visibleItemCount = viewHolder.rvOrder.getChildCount();
            int firstVisibleItemPosition = overLinearLayoutManager.findFirstVisibleItemPosition();
            int totalItemCount = overLinearLayoutManager.getItemCount();
            int lastVisibleItemPosition = overLinearLayoutManager.findLastVisibleItemPosition();
            int ScrollState = viewHolder.rvOrder.getScrollState();
            // The current page is compared with the parsed totalPage, which only a successful load
            // sets. The idle-state check keeps the toast from appearing on every scroll frame.
            if (pagination.page==Integer.parseInt(totalPage) && visibleItemCount > 0
                    && lastVisibleItemPosition == totalItemCount - 1 && ScrollState ==RecyclerView.SCROLL_STATE_IDLE){
                ToastUI.show("没有更多已完成订单",getContext());
            }
            // Same end-of-list test as the bills page. With 30 items, 8 views and first visible
            // position 22, 30 − 8 = 22, so the next page is scheduled. Removing any pending
            // runnable before the 400 ms post collapses repeated scroll events into one load.
            if (totalItemCount - visibleItemCount <= firstVisibleItemPosition) {
                if (pagination.hasNext() && !loading) {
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


    @Override
    public void onDestroy() {
        // Unregisters from the activity the receiver was registered with in onCreate; without this
        // call the activity would keep delivering broadcasts to a destroyed fragment.
        if (null != receiver) getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
