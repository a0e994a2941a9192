/*
 * Shows the running orders of the user whose id is in storage as a paged, pull-to-refresh list,
 * and lets the user act on each row. loadData asks Order for one page at a time and either
 * replaces the adapter's rows (first load) or appends them, while the shared Pagination object
 * tracks the next page and the total. A first-page reload comes from activity creation,
 * swipe-refresh, any activity result, and a "com.tongchenghui.changeType" broadcast that also
 * replaces modelType; the next page is scheduled once the list is scrolled to its last row. Row
 * taps open a detail screen, cancel the order, open the dialer or open ManagePeopleActivity,
 * chosen by model_type, msg_status and dis_type. initview must run before loadData, because it
 * creates the adapter and layout manager that the load and scroll callbacks use.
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
 * 我发布的行中订单
 */
public class MyRunningOrderFragment extends BaseFragment implements Handler.Callback
                                        , SwipeRefreshLayout.OnRefreshListener{


    /**
     * initview replaces this with getContext(), after unregistering any earlier receiver from it,
     * so the receiver is registered and unregistered through the same context.
     */
    public Context context;
    /**
     * Shared by loadData, the scroll callback and runnable: init() resets it for a first-page
     * load, page is sent with each request, total comes from total_page, sumPage() runs after a
     * response with status "1" and a non-zero total_page, and hasNext() gates both sending a
     * request and scheduling the next one.
     */
    public Pagination pagination = new Pagination();
    /**
     * Optional and null-checked before each use; it gets start only on first-page loads, success
     * on every successful response, and failure on a failed request or when no id is stored.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;

    public MyReleaseOnwayPagerHolder viewHolder;
    public MyRelreaseAdapter myReleaseAdapter;

    /**
     * Used only to post and cancel runnable; handleMessage handles no messages.
     */
    public Handler handler;
    public LinearLayoutManager releaseManager;
    private BroadcastReceiver receiver;
    /**
     * Rebuilt as a new list on every successful response, so it holds only the rows of the latest
     * page.
     */
    private List<JSONObject> items;
    /**
     * Sent as the first argument of each list request; starts as "1" and may be replaced from the
     * arguments in onCreate or from each changeType broadcast.
     */
    private String modelType = "1";
    /**
     * Request object for the list; initview creates it, and loadData creates one if it is still
     * null.
     */
    public Order order;
    /**
     * Hands the context to setContext; initview later assigns the context field from getContext()
     * regardless of what is passed here.
     */
    public static MyRunningOrderFragment newInstance(Context context) {
        MyRunningOrderFragment fragment = new MyRunningOrderFragment();
        fragment.setContext(context);
        return fragment;
    }

    public MyRunningOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after a type was chosen in the title, the fragment starts with that type.
        if (getArguments() != null) modelType = getArguments().getString("modelType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        // Created here so refresher, rvOrder and tvEmpty exist before onActivityCreated builds the
        // list around them.
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(),view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
        // Shows the spinner before the first request; the success and failure callbacks and the
        // no-id branch of loadData stop it.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener){
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * 加载下一页行中订单数据
     */
    public Runnable runnable= new Runnable() {
        @Override
        public void run() {
            // Passes false, so pagination is not reset and the fetched rows are appended after the
            // existing ones.
            loadData(false);
        }
    };


    /**
     * With fist true the page counter is reset and the result replaces the list or shows the empty
     * text; with false the counter is kept and the rows are appended.
     */
    public void loadData(final boolean fist) {
        //判断是否登录
            if (!storage.has("id")) {
                viewHolder.rvOrder.setVisibility(View.GONE);
                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                viewHolder.tvEmpty.setText(getString(R.string.empty_login));
                if (onFragmentLoadDataListener != null) {
                    onFragmentLoadDataListener.fragmentLoadDataFaild();
                }
                viewHolder.refresher.setRefreshing(false);
            } else {

                if (fist){
                    pagination.init();//第一次加载
                }
                if (onFragmentLoadDataListener!= null&&fist){
                    onFragmentLoadDataListener.fragmentLoadDataStart();//第一次加载时候用于显示进度条


                }
                if (order == null)
                    order = new Order();

                // Arguments are modelType, the fixed "3", the stored user id and the current page
                // as a string, e.g. page 2 is sent as "2". When hasNext() is false no request is
                // sent and neither callback runs.
                if (pagination.hasNext()) {
                    order.getAllOrdersOrSome(modelType, "3", storage.get("id"), "" + pagination.page, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            viewHolder.refresher.setRefreshing(false);
                            LogUtils.e("getRunningOrders", getJsonResult());
                            if (onFragmentLoadDataListener != null) {
                                onFragmentLoadDataListener.fragmentLoadDataSucess();
                            }
                            // This local order shadows the field of the same name and holds the
                            // parsed response; getString and getInt throw JSONException if status
                            // or total_page is missing.
                            JSONObject order = getJsonResult();
                            String status = order.getString("status");
                            int totalPage = order.getInt("total_page");
                            pagination.total = totalPage;

                            items = new ArrayList<>();

                            // Rows are read only when status is "1" and total_page is non-zero;
                            // otherwise items stays empty and the page counter is not advanced.
                            // Example: status "1" with total_page 0 on a first load shows
                            // "无进行中订单".
                            if (status.equals("1") && totalPage != 0) {

                                pagination.sumPage();                       //分页加载
                                JSONArray distributes = order.getJSONArray("distributes");
                                for (int i = 0; i < distributes.length(); i++) {
                                    items.add(distributes.getJSONObject(i));
                                }
                            }
                            // A first load replaces every adapter row; a later page is appended
                            // even when items is empty.
                            if (fist) {                          //第一次加载
                                if (items.size() > 0) {
                                    LogUtils.e("items.size() > 0");
                                    viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setVisibility(View.GONE);
                                    myReleaseAdapter.setItems(items);
                                } else {
                                    viewHolder.rvOrder.setVisibility(View.GONE);
                                    viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                    viewHolder.tvEmpty.setText("无进行中订单");
                                }
                            } else {
                                myReleaseAdapter.appendItem(items);
                            }
                                return null;
                            }

                            @Override
                            public Response failure () {
                                // Stops the spinner and reports failure; the rows already shown
                                // are kept.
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
     * Unregistering the earlier receiver first keeps repeated calls from leaving two of this
     * fragment's receivers registered.
     */
    private void initview() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        context = getContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast replaces modelType with its extra (null if the extra is absent)
                // and reloads from the first page.
                modelType = intent.getStringExtra("modelType");
                loadData(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.changeType");
        context.registerReceiver(receiver,intentFilter);
        order = new Order();
        // Handler(this) binds to the calling thread's looper; since handleMessage handles nothing,
        // the handler only runs the posted runnable.
        handler = new Handler(this);

        releaseManager = new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(releaseManager);

        // The click listener reads myReleaseAdapter only when a tap happens, by which time the
        // adapter below has been assigned.
        RecyclerItemClickListener listener = getOnwayClickListener();
        myReleaseAdapter = new MyRelreaseAdapter(getActivity(),listener);
        viewHolder.rvOrder.setAdapter(myReleaseAdapter);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10.0F, 1));
        viewHolder.refresher.setOnRefreshListener(this);
        // Scroll events reach getScrollResponse, which schedules the next page once the end of the
        // list is visible.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    @Override
    public void onDestroy() {
        // Must use the same context that initview registered the receiver with.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Routes a tap by the id of the tapped child view: linear_all opens a detail screen,
     * tv_operate runs the row's action. Long presses do nothing.
     */
    public RecyclerItemClickListener getOnwayClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // All five fields are read with getString before the bounds check, so a row
                // missing any of them throws JSONException out of onItemClick.
                String modelName = myReleaseAdapter.getItem(position).getString("model_type");
                String msgStates = myReleaseAdapter.getItem(position).getString("msg_status");
                String orderId = myReleaseAdapter.getItem(position).getString("id");
                String disType = myReleaseAdapter.getItem(position).getString("dis_type");
                String qsTel = myReleaseAdapter.getItem(position).getString("qs_tel");
                if (position > -1 && position < myReleaseAdapter.getItems().size()) {
                    JSONObject item = myReleaseAdapter.getItem(position);
                    Intent intent;
                    switch (view.getId()) {
                        case R.id.linear_all:

                            // Types "8" and "9" use startActivityForResult with code 200, so
                            // coming back reaches onActivityResult and reloads page one; type "10"
                            // uses startActivity and causes no reload.
                            if (item.getString("model_type").equals("8")) {//"中转件",model_type=8
                                intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                                intent.putExtra("id", item.getString("id"));
                                startActivityForResult(intent, 200);

                            }
                            if (item.getString("model_type").equals("9")) {//"代拿件",model_type=9
                                intent = new Intent(getActivity(), MySchoolReleaseDetailActivity.class);
                                intent.putExtra("id", item.getString("id"));
                                startActivityForResult(intent, 200);

                            }
                            if (item.getString("model_type").equals("10")) {//"物流派送",model_type=10
                                intent = new Intent(getActivity(), MySendOutReleaseDetailActivity.class);
                                intent.putExtra("id", item.getString("id"));
                                startActivity(intent);
                            }

                            break;
                        case R.id.tv_operate:
                            // Action table: msg_status "1" does nothing; "2" cancels for types 8
                            // and 9; types 8 and 10 with statuses 3 to 6, 11 or 12 dial qs_tel;
                            // type 9 with 8, 9 or 10 opens ManagePeopleActivity when dis_type is
                            // "28", else dials; type 9 with 11 or 12 dials. Any other pair does
                            // nothing.
                            if (modelName != null && orderId != null && msgStates != null) {
                                if (modelName.equals("8") && msgStates.equals("1")) {//"中转件",model_type=8

                                }
                                if (modelName.equals("8") && msgStates.equals("2")) {
                                    cancel(orderId, position);
                                }
                                if (modelName.equals("8") && msgStates.equals("3")) {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // e.g. qs_tel "12345" becomes tel:12345; the user still places
                                    // the call.
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("8") && msgStates.equals("4")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("8") && msgStates.equals("5")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("8") && msgStates.equals("6")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }

                                if (modelName.equals("8") && msgStates.equals("11")) {
                                    qsTel = item.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("8") && msgStates.equals("12")) {
                                    qsTel = item.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("9") && msgStates.equals("1")) {//"代拿件",model_type=9

                                }
                                if (modelName.equals("9") && msgStates.equals("2")) {
                                    cancel(orderId, position);
                                }
                                if (modelName.equals("9") && msgStates.equals("8")) {
                                    // dis_type "28" passes the order id under "orderId" to
                                    // ManagePeopleActivity instead of dialing; the same choice
                                    // repeats for statuses 9 and 10.
                                    if (disType.equals("28")){
                                        intent=new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent.putExtra("orderId",orderId);
                                        startActivity(intent);
                                    }else {
                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }

                                }
                                if (modelName.equals("9") && msgStates.equals("9")) {
                                    if (disType.equals("28")){
                                        intent=new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent.putExtra("orderId",orderId);
                                        startActivity(intent);
                                    }else {
                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                }
                                if (modelName.equals("9") && msgStates.equals("10")) {
                                    if (disType.equals("28")){
                                        intent=new Intent(getActivity(), ManagePeopleActivity.class);
                                        intent.putExtra("orderId",orderId);
                                        startActivity(intent);
                                    }else {
                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                }
                                if (modelName.equals("9") && msgStates.equals("11")) {
                                    qsTel = item.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("9") && msgStates.equals("12")) {
                                    qsTel = item.getString("qs_tel");
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("1")) {//"物流派送",model_type=10

                                }
                                if (modelName.equals("10") && msgStates.equals("3")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("4")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("5")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("6")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("11")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                                if (modelName.equals("10") && msgStates.equals("12")) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                    startActivity(intent);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {//requestCode请求码、resultCode结果码、data数据
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its requestCode or resultCode, calls loadData(true), which reloads
        // from the first page.
        loadData(true);
    }
    /**
     * Runs on each scroll event and only schedules work; the page itself is loaded by runnable.
     */
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = releaseManager.findFirstVisibleItemPosition();
                int total = releaseManager.getItemCount();

                // True once the last row is on screen. Example: 20 rows, 5 visible, first visible
                // 15 gives 20 - 5 = 15 <= 15, so a page is scheduled; with first visible 14 it is
                // not.
                if ((total - visibleItemCount) <= firstItem) {
                    if (pagination.hasNext()) {
                        // Removing the pending runnable before posting collapses scroll events
                        // that arrive within 400 ms into a single page load.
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
        // Returning false leaves every message unhandled; the handler exists only for postDelayed.
        return false;
    }

    /**
     * 取消订单
     *
     * @param id
     * @param position
     */
    void cancel(String id, final int position) {

        // An empty id skips the request; a fresh local Order is used, separate from the list's
        // field.
        if (!id.equals("")) {
            final Order order = new Order();
            order.cancelOrderById(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("cancelOrderById", jsonObject);
                    // Reads the dis object, throwing if absent; qx_status 1 or 3 removes the row
                    // at the position captured at tap time, and any msg is toasted whether or not
                    // a row was removed.
                    JSONObject result = jsonObject.getJSONObject("dis");
                    LogUtils.e("cancelOrderByIdDis", result);
                    if (result.has("qx_status")) {
                        int qxStatus = result.getInt("qx_status");
                        if (qxStatus == 1 || qxStatus == 3) {
                            myReleaseAdapter.remove(position);
                            myReleaseAdapter.notifyDataSetChanged();
                        }
                    }
                    if (result.has("msg")) {
                        String msg = result.getString("msg");
                        ToastUI.show(msg, getActivity());
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // A failed cancel leaves the list as it is and shows no message.
                    return null;
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        // Swipe-to-refresh resets paging and replaces the list with page one.
        loadData(true);
    }
}
