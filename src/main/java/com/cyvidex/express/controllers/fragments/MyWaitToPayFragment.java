/*
 * Shows the signed-in user's orders fetched with status "2" for the current modelType as a paged
 * list with pull-to-refresh. onCreateView builds the view holder, then onActivityCreated resets
 * pagination, runs initview to wire the broadcast receiver, adapter and listeners, and calls
 * loadData(true) for the first page. Scrolling near the end posts a delayed runnable that calls
 * loadData(false) to append the next page. Pull-to-refresh, a returning activity and a
 * "com.tongchenghui.changeType" broadcast (which also replaces modelType) all reload from the
 * first page. Tapping a row opens a detail screen chosen by its model_type, and the operate button
 * cancels, dials or opens a management screen depending on model_type and msg_status.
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
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cc.eltanix.widget.MySpaceItemDecoration;

import com.cyvidex.express.adapters.MyRelreaseAdapter;
import com.cyvidex.express.controllers.activitys.ManagePeopleActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySchoolReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback only so the handler field can be built from this object; the handler
 * is used just to post the load runnable.
 */
public class MyWaitToPayFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreateView and read by every later step, so initview and loadData must not run
     * before the view exists.
     */
    public MyReleaseOnwayPagerHolder viewHolder;
    /**
     * Optional observer of load start, success and failure; every call site checks it for null.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public MyRelreaseAdapter myReleaseAdapter;

    /**
     * Reset by init() at the start of each first-page load; its page field is sent as the
     * requested page number, total is set from the response's total_page, and sumPage() runs after
     * each result that has pages.
     */
    public Pagination pagination = new Pagination();
    /**
     * Set just before a request and cleared in both callbacks; the scroll handler reads it so a
     * new page is not requested while one is in flight.
     */
    private boolean loading;
    /**
     * Posted with a 400 ms delay by the scroll handler, which first removes any pending copy so a
     * burst of scroll events leads to one appending load.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * Set by newInstance, then replaced with getContext() in initview; the receiver is registered
     * and unregistered through this field.
     */
    public Context context;
    public Order order;
    public Handler handler;
    public LinearLayoutManager releaseManager;
    private BroadcastReceiver receiver;
    /**
     * Sent as the first argument of every order query; defaults to "1" and is replaced by the
     * fragment arguments or by each changeType broadcast.
     */
    private String modelType = "1";

    /**
     * The context set here is used until initview runs and swaps in the attached context.
     */
    public static MyWaitToPayFragment newInstance(Context context) {
        MyWaitToPayFragment fragment = new MyWaitToPayFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after a type was chosen in the title, the fragment starts with that type.
        if (getArguments() != null) modelType = getArguments().getString("modelType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pagination is reset here and again inside loadData(true); both leave it at the first
        // page.
        pagination.init();
        initview();
        // Shows the spinner before the first request; it is cleared by either callback or by the
        // not-logged-in branch.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * 加载待付款订单
     */
    public void loadData(final boolean isLoadDataFist) {
        //没有登录
        if (!storage.has("id")) {
            // No "id" in storage is treated as not logged in: the list is hidden, a login prompt
            // is shown, listeners hear a failure, the spinner stops and no request is sent.
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) onFragmentLoadDataListener.fragmentLoadDataFaild();
            viewHolder.refresher.setRefreshing(false);
            return;
        }

        // A first-page load restarts paging; with false the page counter continues where the last
        // successful load left it.
        if (isLoadDataFist) pagination.init();
        // Start is reported only for first-page loads, while success and failure are reported for
        // every request.
        if (onFragmentLoadDataListener != null && isLoadDataFist) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }
        //2.获取支付中的订单
        if (order == null) order = new Order();
        loading = true;
        // The request goes out only while pagination reports a next page; its arguments are
        // modelType, the fixed status "2", the user id and the page number as text.
        if (pagination.hasNext()) order.getAllOrdersOrSome(modelType, "2", storage.get("id"), pagination.page+"", new Response() {
            @Override
            public Response success() throws JSONException {
                loading = false;
                viewHolder.refresher.setRefreshing(false);
                LogUtils.e("getWaitToPayOrders",getJsonResult());
                if (onFragmentLoadDataListener != null) onFragmentLoadDataListener.fragmentLoadDataSucess();
                JSONObject json = getJsonResult();
                String status = json.getString("status");
                // total_page is read from every response and stored before the status is checked,
                // so a failed status still updates the page total.
                int totalPage = json.getInt("total_page");
                pagination.total = totalPage;
                List<JSONObject> items = new ArrayList<JSONObject>();

                // Rows are taken only when status is "1" and total_page is not zero; for example
                // status "1" with total_page 0 yields an empty list, which shows the empty text on
                // a first load and appends nothing otherwise.
                if (status.equals("1") && totalPage != 0) {
                    pagination.sumPage();
                    JSONArray ary = json.getJSONArray("distributes");
                    for (int i = 0; i < ary.length(); i++) {
                        items.add(ary.getJSONObject(i));
                    }
                }

                // A first load replaces the adapter's rows and toggles list versus empty text;
                // later pages are appended without touching visibility.
                if (isLoadDataFist) {
                    if (items.size() > 0) {
                        LogUtils.e("items.size() > 0");
                        viewHolder.rvOrder.setVisibility(View.VISIBLE);
                        viewHolder.tvEmpty.setVisibility(View.GONE);
                        myReleaseAdapter.setItems(items);
                    } else {
                        viewHolder.rvOrder.setVisibility(View.GONE);
                        viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                        // Shown when the first page returns no rows.
                        viewHolder.tvEmpty.setText("无待付款订单");
                    }
                } else {
                    // Appends even when items is empty, which leaves the list as it was.
                    myReleaseAdapter.appendItem(items);
                }
                return null;
            }

            @Override
            public Response failure() {
                // On failure the adapter keeps its current rows; only the loading flag, spinner
                // and listener are updated.
                loading = false;
                viewHolder.refresher.setRefreshing(false);
                if (onFragmentLoadDataListener != null) onFragmentLoadDataListener.fragmentLoadDataFaild();
                return null;
            }
        });

    }

    /**
     * Unregisters any receiver from an earlier call before creating a new one, so running this
     * again does not leave two receivers registered.
     */
    private void initview() {
        if (receiver != null) context.unregisterReceiver(receiver);
        // Assigned after the unregister above so the old receiver is removed through the context
        // it was registered with.
        context = getContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A changeType broadcast switches the order type from its "modelType" extra and
                // reloads from the first page.
                modelType = intent.getStringExtra("modelType");
                loadData(true);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tongchenghui.changeType");
         context.registerReceiver(receiver, filter);

        order = new Order();
        // Built on the calling thread's looper, so the posted runnable and its loadData call run
        // on the UI thread.
        handler = new Handler(this);
        //订单列表相关
        releaseManager = new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(releaseManager);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10.0F, 1));
        // The click listener reads myReleaseAdapter only when a click happens, so creating it
        // before the adapter is assigned works.
        RecyclerItemClickListener onwayListener = getOnwayClickListener();
        myReleaseAdapter = new MyRelreaseAdapter(getActivity(), onwayListener);
        viewHolder.rvOrder.setAdapter(myReleaseAdapter);
        viewHolder.refresher.setOnRefreshListener(this);
        // The scroll listener invokes getScrollResponse's success callback on scroll events, which
        // decides whether to load the next page.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));

    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initview, using the same context field it was
        // registered through.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }

    public RecyclerItemClickListener getOnwayClickListener() {

        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View child, int position) throws JSONException {
                // All four fields are read with getString, which throws JSONException if a key is
                // absent from the row.
                String modelName = myReleaseAdapter.getItem(position).getString("model_type");
                String msgStates = myReleaseAdapter.getItem(position).getString("msg_status");
                String orderId =  myReleaseAdapter.getItem(position).getString("id");
                String qsTel = myReleaseAdapter.getItem(position).getString("qs_tel");


                // Guards the row lookup used by both branches below against a position outside the
                // adapter's list.
                if (position > -1 && position < myReleaseAdapter.getItems().size()) {
                    JSONObject json = myReleaseAdapter.getItem(position);
                    Intent intent =null;
                    // The child id tells whether the whole row or its operate button was tapped.
                    switch (child.getId()) {
                        case R.id.linear_all:
                            //0.进入订单详情
                           if (json.getString("model_type").equals("8")){
                               intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                               intent.putExtra("id", json.getString("id"));
                               startActivityForResult(intent, 200);
                            }

                            if (json.getString("model_type").equals("9")){
                                intent = new Intent(getActivity(), MySchoolReleaseDetailActivity.class);
                                intent.putExtra("id", json.getString("id"));
                                startActivityForResult(intent, 200);
                            }


                            if (json.getString("model_type").equals("10")){
                                intent = new Intent(getActivity(), MySendOutReleaseDetailActivity.class);
                                intent.putExtra("id", json.getString("id"));
                                startActivity(intent);
                            }
                            break;
                        case R.id.tv_operate:
                            //1.取消订单
                            //2.管理订单
                            //3.拨打电话
                            if (modelName!=null&&orderId!=null&&msgStates!=null){
                                if (modelName.equals("8")&&msgStates.equals("1")){

                                }
                                if (modelName.equals("8")&&msgStates.equals("2")){
                                   cancel(orderId,position);
                                }

                                if (modelName.equals("8")&&msgStates.equals("3")){
                                    // ACTION_DIAL opens the dialer with the rider's number filled
                                    // in; the user still places the call.
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("8")&&msgStates.equals("4")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("8")&&msgStates.equals("5")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("8")&&msgStates.equals("6")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }


                                if (modelName.equals("8")&&msgStates.equals("11")){
                                    qsTel = json.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("8")&&msgStates.equals("12")){
                                    qsTel = json.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }



                                if (modelName.equals("9")&&msgStates.equals("1")){

                                }
                                if (modelName.equals("9")&&msgStates.equals("2")){
                                    cancel(orderId,position);
                                }

                                if (modelName.equals("9")&&msgStates.equals("8")){
                                    // Opens the management screen for this order, passing its id
                                    // under "orderId".
                                    Intent intentMannage = new Intent(getActivity(), ManagePeopleActivity.class);
                                    intentMannage.putExtra("orderId",orderId);
                                    startActivity(intentMannage);
                                }

                                if (modelName.equals("9")&&msgStates.equals("9")){
                                    Intent intentMannage = new Intent(getActivity(), ManagePeopleActivity.class);
                                    intentMannage.putExtra("orderId",orderId);
                                    startActivity(intentMannage);
                                }

                                if (modelName.equals("9")&&msgStates.equals("10")){
                                    Intent intentMannage = new Intent(getActivity(), ManagePeopleActivity.class);
                                    intentMannage.putExtra("orderId",orderId);
                                    startActivity(intentMannage);
                                }


                                if (modelName.equals("9")&&msgStates.equals("11")){
                                    qsTel = json.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("9")&&msgStates.equals("12")){
                                    qsTel = json.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("10")&&msgStates.equals("1")){

                                }


                                if (modelName.equals("10")&&msgStates.equals("3")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("10")&&msgStates.equals("4")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("10")&&msgStates.equals("5")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("10")&&msgStates.equals("6")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("10")&&msgStates.equals("11")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10")&&msgStates.equals("12")){
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                            }


                            break;
                    }
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View child, int position) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, including a cancelled one, triggers loadData(true), which
        // reloads from the first page and replaces the list.
        loadData(true);
    }

    /**
     * Cancels one order by id for the signed-in user and, on success, may remove the row at the
     * position captured when the button was tapped; an empty id sends nothing.
     */
    void cancel(String id,final int position){
        if (!id.equals("")){
            Order order =new Order();
            order.cancelOrderById(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("cancelOrderById",jsonObject);
                    // The result object is read from "dis"; if that key is absent getJSONObject
                    // throws and the rest of this callback is skipped.
                    JSONObject jsonDis = jsonObject.getJSONObject("dis");
                    LogUtils.e("cancelOrderByIdDis",jsonDis);

                    if (jsonDis.has("qx_status")){
                        int qxStatus = jsonDis.getInt("qx_status");
                        // Only qx_status 1 or 3 removes the row; any other value leaves the list
                        // unchanged while the message below may still be shown.
                        if (qxStatus ==1||qxStatus==3){
                            // The row is removed from the adapter's data and then the whole list
                            // is redrawn.
                            myReleaseAdapter.remove(position);
                            myReleaseAdapter.notifyDataSetChanged();
                        }
                    }
                    if (jsonDis.has("msg")){
                        String msg = jsonDis.getString("msg");
                        // Shows the server's message whether or not the row was removed.
                        ToastUI.show(msg,getActivity());
                    }

                    return null;
                }

                @Override
                public Response failure() {
                    // A failed cancel request leaves the list as it was and shows nothing.
                    return null;
                }
            });
        }
    }


    /**
     * 滚动到底部自动加载
     */
    private Response getScrollResponse() {
        // Returns the scroll callback that schedules the next page when the end of the list is in
        // view.
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstVisibleItem = releaseManager.findFirstVisibleItemPosition();
                int totalItemCount = releaseManager.getItemCount();
                // Fires when the visible rows reach the last item; for example 20 items with 6 on
                // screen and the first visible at 14 gives 20 - 6 = 14 <= 14, so a load is
                // scheduled.
                if (totalItemCount - visibleItemCount <= firstVisibleItem) {
                    // Requires both another page and no request in flight before scheduling the
                    // delayed load.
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
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns false for any message; posted runnables are run directly by the handler and do
        // not pass through this method.
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page and replaces the list.
        loadData(true);
    }
}
