/*
 * Shows the signed-in user's in-progress orders as a paged RecyclerView and reloads it when the
 * order type, the scroll position or a detail screen asks for it. onCreate registers a receiver
 * for the type broadcast, onCreateView builds the view holder, and onActivityCreated wires the
 * list and requests the first page, in that order. loadData is the single entry for every fetch:
 * the type broadcast, the delayed scroll runnable, the parent's pull-to-refresh and a return from
 * a detail screen all call it. A first load replaces the adapter items and a later one appends
 * them. Taps on a row open a detail screen or dial a phone number read from the row's JSON.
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
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecycleViewScrollListener;
import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;
import cc.eltanix.widget.MySpaceItemDecoration;

import com.cyvidex.express.adapters.OnwayAdapter;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.OnwayOrderPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOnwayOrderFragment extends BaseFragment implements Handler.Callback{

    public OnwayAdapter onwayAdapter;
    public LinearLayoutManager onwayLinearLayoutManager;
    /**
     * Holds the paging state; loadData sends pagination.page with each request and only sends one
     * while hasNext() holds.
     */
    Pagination pagination = new Pagination();
    /**
     * Created in initview and used only to post and cancel the delayed next-page runnable.
     */
    public Handler handler;
    /**
     * Client for the orders request; loadData creates one if initview has not run yet.
     */
    public Order order;
    public String id;

    public OnwayOrderPagerHolder viewHolder;

    public Context context;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    private BroadcastReceiver receiver;
    /**
     * True while a next-page request is pending, so further scroll-triggered loads are dropped
     * until success or failure clears it. First loads neither check nor set it.
     */
    private boolean loadingNextPage;

    public static MyOnwayOrderFragment newInstance(Context context) {
        MyOnwayOrderFragment fragment = new MyOnwayOrderFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            //监听
        receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra carries the label picked in MyOrderFragment's popup. A missing or
                    // empty extra is ignored. Each known label becomes a type code from "1" to
                    // "4". An unmatched label keeps the previous code but still reloads from the
                    // first page.
                    String orderType = intent.getStringExtra("orderType");
                    if (orderType == null || orderType.isEmpty()) {
                        return;
                    }
                    switch (orderType) {
                        case "全部任务":
                            MyOnwayOrderFragment.this.orderType = "1";
                            break;
                        case "同城跑腿":
                            MyOnwayOrderFragment.this.orderType = "2";
                            break;
                        case "校园兼职":
                            MyOnwayOrderFragment.this.orderType = "3";
                            break;
                        case "校园外卖":
                            MyOnwayOrderFragment.this.orderType = "4";
                            break;
                        default:
                            break;
                    }
                    loadData(true);
                }
            };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tongchenghui.myordertype");
        // Registered on the host activity here and unregistered in onDestroy.
        // MyOrderFragment.changeTitle sends this same action.
        getActivity().registerReceiver(receiver,filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_onway_order,container,false);
        // initview and loadData read these views, so the holder must exist before
        // onActivityCreated runs.
        viewHolder = new OnwayOrderPagerHolder(getActivity(),view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        // Must come before loadData: the success callback writes to onwayAdapter, and the scroll
        // listener posts through handler.
        initview();
        loadData(true);
    }

    /**
     * Must be called before the first loadData, because the signed-out branch there calls the
     * listener without checking it for null.
     */
    public void setOnFragmentLoadDataListene(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * Type code sent with every request. It starts at "1" and is replaced by the broadcast
     * receiver.
     */
    public String orderType = "1";


    /**
     * true restarts the paging and replaces the list; false asks for the next page and appends its
     * rows.
     */
    public void loadData(final boolean isFirstLoadData) {
        // Without a stored user id no request is sent. The list is hidden and the login text is
        // shown in its place.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
            return;
        }

        if (isFirstLoadData) {
            // A refresh or type change restarts the paging before the hasNext check below.
            pagination.init();
        }
        if (order == null) {
            order = new Order();
        }
        if (onFragmentLoadDataListener != null && isFirstLoadData) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }
        // A first load goes out whenever hasNext holds. A later load is dropped while another is
        // pending, so a burst of scroll events cannot fetch the same page twice.
        if (pagination.hasNext() && (isFirstLoadData || !loadingNextPage)) {
            if (!isFirstLoadData) {
                loadingNextPage = true;
            }
            // The stored user id and the current page, as a string, go with the type code; the
            // reply arrives through success or failure.
            order.getMyOrder(orderType, "1", storage.get("id"), "" + pagination.page, new Response() {
                @Override
                public cc.eltanix.utils.Response success() throws JSONException {
                    // Cleared in both callbacks so that the next scroll can fetch again.
                    if (!isFirstLoadData) {
                        loadingNextPage = false;
                    }
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataSucess();
                    }
                    // This local shadows the Order field and holds the parsed reply body.
                    JSONObject order = getJsonResult();
                    LogUtils.e("getMyOrder", order);
                    String status = order.getString("status");
                    String totalPage = order.getString("total_page");
                    // A missing status or total_page key throws JSONException, and a non-numeric
                    // total_page throws NumberFormatException. Either one ends the callback before
                    // the list changes.
                    pagination.total = Integer.valueOf(totalPage);
                    List<JSONObject> items = new ArrayList<>();
                    // Rows are taken only when status is "1" and total_page is not "0", and
                    // sumPage is called only on that path. Any other reply yields an empty item
                    // list.
                    if (status.equals("1")) {
                        if (!totalPage.equals("0")) {
                            pagination.sumPage();
                            JSONArray distributes = order.getJSONArray("distributes");
                            for (int i = 0; i < distributes.length(); i++) {
                                items.add(distributes.getJSONObject(i));
                            }
                            LogUtils.e("" + distributes.length());
                        }
                    }
                    // For example, a first load with 0 rows shows the empty-onway text. A later
                    // load with 0 rows appends nothing, so the list stays as it was.
                    if (isFirstLoadData) {
                        if (items.size() > 0) {
                            viewHolder.rvOrder.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setVisibility(View.GONE);
                            onwayAdapter.setItems(items);
                        } else {
                            viewHolder.rvOrder.setVisibility(View.GONE);
                            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setText(getString(R.string.empty_order_onway));
                        }
                    } else {
                        onwayAdapter.appendItem(items);
                    }
                    return null;
                }

                @Override
                public cc.eltanix.utils.Response failure() {
                    if (!isFirstLoadData) {
                        loadingNextPage = false;
                    }
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataFaild();
                    }
                    return null;
                }
            });
        }
    }

    private void initview() {
        order=new Order();
        // The handler is bound to the main thread's looper, because onActivityCreated runs there,
        // so the posted runnable can touch views.
        handler =new Handler(this);
        onwayLinearLayoutManager = new LinearLayoutManager(getActivity());
        onwayLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(onwayLinearLayoutManager);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10.0F, 1));

        RecyclerItemClickListener onRecyclerItemClickListener = getOnwayClickListener();
        onwayAdapter = new OnwayAdapter(getActivity(), onRecyclerItemClickListener);
        viewHolder.rvOrder.setAdapter(onwayAdapter);

        // Next-page loads start only through the runnable posted from getScrollResponse's
        // Response.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    public RecyclerItemClickListener getOnwayClickListener() {

        RecyclerItemClickListener onRecyclerItemClickListener = new RecyclerItemClickListener(context, viewHolder.rvOrder,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) throws JSONException {
                        // getString throws JSONException if id, model_type or order_status is
                        // absent, which ends the click before any screen opens or number is
                        // dialled.
                        final JSONObject item = onwayAdapter.getItem(position);
                        final String orderId = onwayAdapter.getItem(position).getString("id");
                        final String modelType = onwayAdapter.getItem(position).getString("model_type");
                        final String orderStatus= onwayAdapter.getItem(position).getString("order_status");
                        onwayAdapter.getItem(position).getString("dis_type");

                        switch (view.getId()) {
                            case R.id.linear_all:
                                // model_type "8" and "10" open GetOrderDetailActivity and "9"
                                // opens SchoolOrderDetailActivity, each given the order id. Any
                                // other value does nothing. Request code 200 makes
                                // onActivityResult reload the list.
                                if (item.getString("model_type").equals("8"))//同城跑腿
                                {
                                    Intent intentTongCheng = new Intent(getActivity(), GetOrderDetailActivity.class);
                                    intentTongCheng.putExtra("id", orderId);
                                    startActivityForResult(intentTongCheng, 200);
                                }
                                if (item.getString("model_type").equals("9"))//校园兼职
                                {
                                    Intent intentSchool = new Intent(getActivity(), SchoolOrderDetailActivity.class);
                                    intentSchool.putExtra("id", orderId);
                                    startActivityForResult(intentSchool, 200);

                                }
                                if (item.getString("model_type").equals("10"))//校园外卖
                                {
                                    Intent intentSendOut = new Intent(getActivity(), GetOrderDetailActivity.class);
                                    intentSendOut.putExtra("id", orderId);
                                    startActivityForResult(intentSendOut, 200);
                                }
                                break;
                            case R.id.tv_operate:
                                // Picks the phone field by model_type and order_status. Type 8
                                // uses fh_tel at status 1, sh_tel at 2 to 4, and pd_mobile at 10
                                // or 11. Type 9 always uses pd_mobile. Type 10 uses pd_mobile at 1
                                // and sh_tel at 2, 3, 4, 10 and 11. Any other pair does nothing.
                                if(modelType != null && orderStatus != null){
                                    if (modelType.equals("8")&&orderStatus.equals("1"))//派单成功
                                    {
                                        String number = onwayAdapter.getItem(position).getString("fh_tel");
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; it does not place the call, so no call permission is
                                        // needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("8")&&orderStatus.equals("2"))//接单成功
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("8")&&orderStatus.equals("3"))//送货成功
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("8")&&orderStatus.equals("4"))//收货成功
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("8")&&orderStatus.equals("10"))//派单失败，催单
                                    {
                                        String number = onwayAdapter.getItem(position).getString("pd_mobile");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("8")&&orderStatus.equals("11"))//派单失败，投诉
                                    {
                                        String number = onwayAdapter.getItem(position).getString("pd_mobile");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("9"))//校园兼职
                                    {
                                        String number = onwayAdapter.getItem(position).getString("pd_mobile");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("1"))//校园外卖派单
                                    {
                                        String number = onwayAdapter.getItem(position).getString("pd_mobile");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("2"))//已接单
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("3"))//已送货
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("4"))//已收货
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("10"))
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent);
                                    }
                                    if (modelType.equals("10")&&orderStatus.equals("11"))
                                    {
                                        String number = onwayAdapter.getItem(position).getString("sh_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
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
        return onRecyclerItemClickListener;
    }


    private Response getScrollResponse() {
        return  new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                // Bottom test: the user is near the end when the items past the visible window are
                // no more than the first visible position. For example, with 20 items, 8 visible
                // and the first at 12, 20 − 8 = 12 ≤ 12, so a load is scheduled.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = onwayLinearLayoutManager.findFirstVisibleItemPosition();
                int total = onwayLinearLayoutManager.getItemCount();
                if ((total - visibleItemCount) <= firstItem && pagination.hasNext()) {
                    // Removing the pending runnable before reposting it means scroll events less
                    // than 400 ms apart collapse into one loadData(false) call.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 400);
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        };
    }
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                // Any result code on request 200 reloads from the first page, whatever the detail
                // screen returned.
                loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null){
            // Pairs with the registration in onCreate. getActivity() is dereferenced, so the
            // fragment must still be attached here.
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves any message to the Handler's own handling. Posted runnables never
        // reach this callback.
        return false;
    }
}
