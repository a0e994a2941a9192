/*
 * Shows the signed-in user's orders of one order type as a paged list, with pull-to-refresh,
 * loading of more pages on scroll, and an action for each row. Setup runs in lifecycle order:
 * onCreate takes the type from the arguments, onCreateView inflates the layout into a view holder,
 * and onActivityCreated builds the list through initview and then calls loadData(true). loadData
 * is the only place the order list is requested. A first-page call replaces the adapter contents
 * and a later call appends to them, while the shared pagination and loading fields decide whether
 * a request goes out. A change-type broadcast, the swipe refresher and a return from any activity
 * all restart the list at page one, and cancel removes a row once the server confirms.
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
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAllOrderFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Paging state shared by every load. It is reset by init on first-page loads, its page is sent
     * with each request, its total is set from each response, and hasNext gates both loadData and
     * the scroll-triggered load.
     */
    public Pagination pagination = new Pagination();
    /**
     * True while a list request is in flight. It is set before the request and cleared in both
     * success and failure, so the scroll check does not queue another page during that time.
     */
    private boolean loading;
    public MyRelreaseAdapter myReleaseAdapter;
    public LinearLayoutManager releaseManager;

    /**
     * Used only to post the delayed runnable; handleMessage below handles no messages.
     */
    public Handler handler;

    /**
     * Hands the context to the fragment through setContext; initview later overwrites the context
     * field with getContext().
     */
    public static MyAllOrderFragment newInstance(Context context){
        MyAllOrderFragment fragment = new MyAllOrderFragment();
        fragment.setContext(context);
        return fragment;
    }

    /**
     * Used for receiver registration, the layout manager and the click listener. initview replaces
     * it, and the value held before that replacement is the one used to unregister an earlier
     * receiver.
     */
    public Context context;

    /**
     * Optional observer. It is told when a first-page load starts, when any load succeeds, and
     * when a load fails or no user id is stored; every call is null-checked.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;

    /**
     * Request helper for the list. It is created in initview and created again in loadData if
     * still null; cancel makes its own instance.
     */
    public Order order;

    public MyReleaseOnwayPagerHolder viewHolder;

    /**
     * Holds only the rows parsed from the latest response; each successful response gives it a new
     * list.
     */
    private List<JSONObject> items;

    private String qsTel;
    /**
     * Order type sent with every list request. It defaults to "1" and is replaced from the
     * arguments in onCreate and from each change-type broadcast.
     */
    private String modelType = "1"; // 订单类型
    /**
     * Change-type receiver from the latest initview; it is kept so that it can be unregistered
     * later.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after a type was chosen in the title, the fragment starts with that type.
        if (getArguments() != null) modelType = getArguments().getString("modelType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        // The holder supplies rvOrder, tvEmpty and refresher, which every other method relies on,
        // so it must exist before onActivityCreated runs.
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // The spinner is shown before the first request and hidden only in the response callbacks
        // or on the not-logged-in path.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * With isLoadDataFist true, the list restarts at page one and replaces the shown rows; with
     * false, the next page is fetched and appended. When storage has no "id", the login prompt is
     * shown, failure is reported, and no request is sent.
     */
    public void loadData(boolean isLoadDataFist) {
        if(!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
            return;
        }
        if(isLoadDataFist) {
            pagination.init();
        }
        // The start callback fires only for first-page loads, so scroll-triggered page loads
        // notify only on success or failure.
        if(onFragmentLoadDataListener != null && isLoadDataFist) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }
        if(order == null) {
            order = new Order();
        }
        // When hasNext is false no request is made and loading is left as it was.
        if (pagination.hasNext()) {
            loading = true;
            // Sends the order type, a fixed "1", the stored user id and the current page number as
            // a string.
            order.getAllOrdersOrSome(modelType, "1", storage.get("id"),
                    pagination.page + "", new Response() {
                        @Override
                        public Response success() throws JSONException {
                            loading = false;
                            viewHolder.refresher.setRefreshing(false);
                            LogUtils.e("getAllOrders",getJsonResult());
                            if(onFragmentLoadDataListener != null) {
                                onFragmentLoadDataListener.fragmentLoadDataSucess();
                            }
                            // This local JSON response shadows the Order field of the same name.
                            JSONObject order = getJsonResult();
                            int status = order.getInt("status");
                            int totalPage = order.getInt("total_page");
                            LogUtils.e("totalPage",totalPage);
                            // The total is taken from every response, including ones whose status
                            // is not 1.
                            pagination.total = totalPage;

                            items = new ArrayList<JSONObject>();

                            // Rows are collected only when status is 1 and total_page is nonzero.
                            // Otherwise items stays empty, which on a first load shows the empty
                            // message and on a later load appends nothing.
                            if (status == 1 && totalPage != 0) { // 获取信息成功
                                pagination.sumPage();//计算页数

                                JSONArray jsonArray = order.getJSONArray("distributes");
                                if (jsonArray != null && jsonArray.length() > 0)
                                {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        items.add(jsonArray.getJSONObject(i));
                                    }
                                }
                            }
                            // The flag is the one passed to the loadData call that sent this
                            // request, so each response knows whether to replace the rows or
                            // append to them.
                            if (isLoadDataFist) {
                                if(items.size() > 0) {
                                    LogUtils.e("items.size() > 0","");
                                    viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setVisibility(View.GONE);
                                    myReleaseAdapter.setItems(items);
                                } else {
                                    viewHolder.rvOrder.setVisibility(View.GONE);
                                    viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setText("暂无订单");

                                }
                            } else {
                                myReleaseAdapter.appendItem(items);
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            // On failure the list and the empty text are left as they were; only
                            // the spinner and the loading flag are reset.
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

    private void initview() {
        // The receiver from an earlier view setup is unregistered with the context stored at that
        // time, before the field is overwritten. Without this, a rebuilt view would leave two
        // receivers, and both would reload on a single broadcast.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        context = getContext();
        order = new Order();
        handler = new Handler(MyAllOrderFragment.this);
        releaseManager = new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(releaseManager);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10.f, 1));
        // The click listener reads the context and rvOrder fields, so it has to be built after
        // both are set above.
        RecyclerItemClickListener releaseClickListener = getOnwayClickListener();
        myReleaseAdapter = new MyRelreaseAdapter(getActivity(), releaseClickListener);
        viewHolder.rvOrder.setAdapter(myReleaseAdapter);

        viewHolder.refresher.setOnRefreshListener(this);
        // The scroll listener reports to the Response from getScrollResponse, whose success
        // decides whether the next page is loaded.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The new type comes from the broadcast's modelType extra, and the list then
                // restarts at page one with that type.
                modelType = intent.getStringExtra("modelType");
                loadData(true);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tongchenghui.changeType");

        // Registered each time the view is set up; the previous receiver is unregistered first and
        // the last one in onDestroy.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered by the most recent initview call.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Positions outside the adapter range are ignored. The clicked view id then chooses the
     * action: the whole row opens a detail screen, and tv_operate runs the action for the row's
     * type and status pair.
     */
    public RecyclerItemClickListener getOnwayClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) throws JSONException {
                        if (position <= -1 || position >= myReleaseAdapter.getItems().size()) {
                            return;
                        }
                        // JSONObject.getString throws JSONException when a key is absent, and that
                        // exception leaves onItemClick before any branch runs.
                        String modelName = myReleaseAdapter.getItem(position).getString("model_type"); //(8,9,10)
                        String msgStates = myReleaseAdapter.getItem(position).getString("msg_status");
                        String orderId = myReleaseAdapter.getItem(position).getString("id");
                        String disType = myReleaseAdapter.getItem(position).getString("dis_type");
                        // This local holds the row's qs_tel and shadows the field qsTel; every
                        // dial action below uses the local.
                        String qsTel = myReleaseAdapter.getItem(position).getString("qs_tel"); //邮差联系电话

                        JSONObject item = myReleaseAdapter.getItem(position);

                        switch (view.getId()) {
                            case R.id.linear_all:
                            {
                                // Types 8 and 9 start with request code 200, so onActivityResult
                                // reloads the list when they return. Type 10 uses plain
                                // startActivity, and any other type does nothing.
                                if(item.getString("model_type").equals("8"))
                                {
                                    Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    startActivityForResult(intent, 200);
                                }
                                if(item.getString("model_type").equals("9"))
                                {
                                    Intent intent = new Intent(getActivity(), MySchoolReleaseDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    startActivityForResult(intent, 200);
                                }
                                if(item.getString("model_type").equals("10"))
                                {
                                    Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    startActivity(intent);
                                }
                            }
                            break;
                            case R.id.tv_operate: {
                                if (modelName == null || orderId == null || msgStates == null) {
                                    return;
                                }
                                // Each if tests one type and status pair. For example, type 8 with
                                // status 2 cancels the order, and type 8 with status 3, 4, 5, 6,
                                // 11 or 12 dials qs_tel.
                                if(modelName.equals("8") && msgStates.equals("1")){
                                    // 上门取件代操作
                                }
                                if(modelName.equals("8") && msgStates.equals("2")){
                                    // 上门取件取消订单
                                    cancel(orderId, position);
                                }
                                if(modelName.equals("8") && msgStates.equals("3")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("8") && msgStates.equals("4")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("8") && msgStates.equals("5")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("8") && msgStates.equals("6")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("8") && msgStates.equals("11")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("8") && msgStates.equals("12")){
                                    // 上门取件查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if(modelName.equals("9") && msgStates.equals("1")){
                                    // 校园外卖配送代操作
                                }
                                if(modelName.equals("9") && msgStates.equals("2")){
                                    // 校园外卖配送取消订单
                                    cancel(orderId, position);
                                }
                                // For type 9 with status 8, 9 or 10, a dis_type of "28" opens
                                // ManagePeopleActivity with the order id, and any other dis_type
                                // dials the qs_tel read at the top.
                                if(modelName.equals("9") && msgStates.equals("8")){
                                    // 校园外卖配送查看电话
                                    if(disType.equals("28")){
                                        Intent intent1 = new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent1.putExtra("orderId", orderId);
                                        startActivity(intent1);
                                    }else {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                }
                                if(modelName.equals("9") && msgStates.equals("9")){
                                    // 校园外卖配送查看电话
                                    if(disType.equals("28")){
                                        Intent intent1 = new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent1.putExtra("orderId", orderId);
                                        startActivity(intent1);
                                    }else {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                }
                                if(modelName.equals("9") && msgStates.equals("10")){
                                    // 校园外卖配送查看电话
                                    if(disType.equals("28")){
                                        Intent intent1 = new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent1.putExtra("orderId", orderId);
                                        startActivity(intent1);
                                    }else {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                }

                                if(modelName.equals("10") && msgStates.equals("1")){
                                    // 帮洗衣代操作
                                }
                                // Type 10 has no cancel branch; its statuses 3, 4, 5, 6, 11 and 12
                                // each dial qs_tel.
                                if(modelName.equals("10") && msgStates.equals("3")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("10") && msgStates.equals("4")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("10") && msgStates.equals("5")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("10") && msgStates.equals("6")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("10") && msgStates.equals("11")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if(modelName.equals("10") && msgStates.equals("12")){
                                    // 帮洗衣查看电话
                                    qsTel = item.getString("qs_tel");
                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored. Any returning activity triggers loadData(true),
        // which refreshes the list from the first page.
        loadData(true);
    }

    /**
     * Builds the Response the scroll listener calls back. Its success checks whether the last rows
     * are visible and, if so, schedules loading of the next page.
     */
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = releaseManager.findFirstVisibleItemPosition();
                int total = releaseManager.getItemCount();
                // The end is reached once firstItem is at least total minus visible. For example,
                // with 20 items and 6 visible children, a first visible position of 14 gives 20 -
                // 6 = 14 <= 14, so a load is scheduled if another page exists and none is loading.
                if ((total - visibleItemCount) <= firstItem && pagination.hasNext() && !loading) {
                    // Removing the pending runnable before posting again merges a burst of scroll
                    // callbacks into one loadData(false), which runs 400 ms after the last one.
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

    /**
     * 取消订单
     */
    void cancel(final String id, final int pos) {
        // An empty id returns before any request is sent.
        if(id.equals("")){
            return;
        }
        Order order = new Order();
        order.cancelOrderById(id, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                LogUtils.e("cancelOrderById", jsonObject);
                // getJSONObject throws JSONException if the response has no "dis" object, and no
                // row is then removed or message shown.
                JSONObject dis = jsonObject.getJSONObject("dis");
                LogUtils.e("cancelOrderByIdDis", dis);

                if (dis.has("qx_status")) {
                    int qx_status = dis.getInt("qx_status");
                    // Only qx_status 1 or 3 removes the row, the one whose id matches the
                    // cancelled order.
                    if (qx_status == 1 || qx_status == 3) {
                        // Stops at the first row whose id matches, and notifyDataSetChanged then
                        // redraws the whole list.
                        for (int i = 0; i < myReleaseAdapter.getItems().size(); i++) {
                            if (id.equals(myReleaseAdapter.getItem(i).optString("id"))) {
                                myReleaseAdapter.remove(i);
                                myReleaseAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                // The server's msg is shown whatever qx_status was, including when no row was
                // removed.
                if (dis.has("msg")) {
                    String msg = dis.getString("msg");
                    ToastUI.show(msg, getActivity());
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    /**
     * Posted by the scroll check; it fetches and appends the next page.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);

        }
    };

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
