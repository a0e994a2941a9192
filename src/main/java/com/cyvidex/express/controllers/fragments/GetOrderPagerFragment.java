/*
 * Shows a paged list of orders for the type id in typeId, fetched with the stored longitude,
 * latitude and user id, in a RecyclerView whose adapter is one of three picked by that id.
 * onActivityCreated builds the list in initview and then calls loadData(true). Scrolling near the
 * end schedules loadData(false) through the handler, and each response either replaces or appends
 * the matching adapter's items. The Pagination object and the loading flag are shared by the
 * request callbacks and the scroll check, so the check schedules no page while one is in flight or
 * once hasNext is false. Item taps check login and the item's is_taking value before opening a
 * detail screen or grabbing an order; a grab answered with qd_flag "1", or a child screen
 * returning result 990, reloads from the first page.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import com.cyvidex.express.adapters.OrderAdapter;
import com.cyvidex.express.adapters.SchoolOrderAdapter;
import com.cyvidex.express.adapters.SendOutOrderAdapter;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.GetOrderPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also its own Handler.Callback. handleMessage returns false, so the handler does
 * nothing but run the delayed page-load runnable posted from the scroll response.
 */
@SuppressWarnings("ALL")
public class GetOrderPagerFragment extends BaseFragment implements android.os.Handler.Callback {
    /**
     * Read by the scroll response to get the first visible position and the total item count.
     */
    public LinearLayoutManager orderLinearLayoutManager;
    /**
     * All three adapters are built in initview, but only the one matching typeId is attached, and
     * loadData feeds only that one.
     */
    public OrderAdapter orderAdapter;
    public SchoolOrderAdapter schoolOrderAdapter;
    public SendOutOrderAdapter sendOutOrderAdapter;

    /**
     * Told when a first load starts and after every success or failure; it may be null, so each
     * call is guarded.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Created in onCreate, so it exists before any grab tap, and shown only while a grab request
     * is pending.
     */
    private ProgressDialog dialog;
    /**
     * The id is kept in the typeId field and carried across recreation by the saved instance
     * state.
     */
    public static GetOrderPagerFragment newInstance(String id){
        GetOrderPagerFragment fragment = new GetOrderPagerFragment();
        fragment.setId(id);
        return fragment;
    }
    public GetOrderPagerHolder viewHolder;
    /**
     * Created in initview with this fragment as callback; used only to delay and coalesce page
     * loads.
     */
    private Handler handler;
     /**
      * page is sent as the page number of each request, total is overwritten from total_page on
      * every success, and hasNext gates whether loadData sends anything.
      */
     Pagination pagination = new Pagination();
     /**
      * True from the moment a request is sent until its success or failure runs; only the scroll
      * response reads it.
      */
     private boolean loading;
     /**
      * Decides the adapter and the request type. A value other than "8", "9" or "10" attaches no
      * adapter, and loaded items reach no adapter.
      */
     public String typeId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved "typeId" key, getString returns the current value, so an id set through
        // setId is kept.
        if (savedInstanceState != null) {
            typeId = savedInstanceState.getString("typeId", typeId);
        }
        dialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("typeId", typeId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_order_pager, container, false);
        // The holder must exist before onActivityCreated, because initview and every load callback
        // use its views.
        viewHolder = new GetOrderPagerHolder(getActivity(), v);
        Context context = inflater.getContext();
        // Stored in the inherited context field, which getOrderClickListener passes on;
        // onCreateView runs before initview, so it is set in time.
        this.context = context;
        return v;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        // Runs before loadData so the adapters and handler exist when the first response arrives.
        initview();
        loadData(true);
    }

    /**
     * Loads one page. With isFirstLoad true it resets pagination, notifies the listener and
     * replaces the items; with false it appends the next page. Without a stored longitude and
     * latitude, or when hasNext is false, no request is made and neither success nor failure is
     * reported.
     */
    public void loadData(final boolean isFirstLoad) {
        if(isFirstLoad){
            pagination.init();
        }
        if(onFragmentLoadDataListener != null && isFirstLoad == true){
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }
        Order order = new Order();
        if(storage.has("longitude") && storage.has("latitude") && pagination.hasNext()){
            loading = true;
            // The page number goes out as a string, for example page 2 becomes "2".
            order.getOrders(typeId, pagination.page+"", storage.get("longitude"), storage.get("latitude"),storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    loading = false;
                    if(onFragmentLoadDataListener != null){
                        onFragmentLoadDataListener.fragmentLoadDataSucess();
                    }
                    JSONObject result = getJsonResult();
                    LogUtils.e("getOrders",result);
                    // A total_page that is not a number makes Integer.valueOf throw
                    // NumberFormatException out of success, after loading has already been
                    // cleared.
                    totalPage = result.getString("total_page");
                    pagination.total = Integer.valueOf(totalPage);
                    List<JSONObject> items = new ArrayList<>();
                    // When total_page is "0", distributes is not read and items stays empty. A
                    // first load then shows the empty text and hands an empty list to the adapter;
                    // a later load appends nothing.
                    if (!totalPage.equals("0") ) {
                        pagination.sumPage();
                        JSONArray jsonArray = result.getJSONArray("distributes");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            items.add(jsonArray.getJSONObject(i));
                        }

                    }
                    // The first load replaces the adapter's list, so a reload after a grab or a
                    // returning detail screen shows the fresh first page instead of stacking it on
                    // the old one.
                    if(isFirstLoad){
                        if(items.size()>0){
                            LogUtils.e("items.size() > 0","");
                            viewHolder.rvOrder.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setVisibility(View.GONE);
                        }else {
                            viewHolder.rvOrder.setVisibility(View.GONE);
                            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                            viewHolder.tvEmpty.setText("暂无数据");
                        }
                        // Uses the same typeId check as initview, so data goes to the adapter that
                        // is attached to the list.
                        if (typeId.equals("8")){
                            orderAdapter.setItems(items);
                        }else if(typeId.equals("9")){
                            schoolOrderAdapter.setItems(items);
                        }else if(typeId.equals("10")){
                            sendOutOrderAdapter.setItems(items);
                        }
                    }else{
                        if (typeId.equals("8")){
                            orderAdapter.appendItem(items);
                        }else if(typeId.equals("9")){
                            schoolOrderAdapter.appendItem(items);
                        }else if(typeId.equals("10")){
                            sendOutOrderAdapter.appendItem(items);
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // Clearing the flag lets a later scroll schedule the page again.
                    loading = false;
                    if(onFragmentLoadDataListener != null){
                        onFragmentLoadDataListener.fragmentLoadDataFaild();
                    }
                    return null;
                }
            });
        }

    }


    private void initview() {
        orderLinearLayoutManager = new LinearLayoutManager(getActivity());
        orderLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(orderLinearLayoutManager);
        // Adds 10 units of vertical spacing between rows.
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10, OrientationHelper.VERTICAL));
        // One listener is shared by all three adapters; it tells the row types apart by the id of
        // the tapped view.
        RecyclerItemClickListener getOrderClickListener = getOrderClickListener();
        orderAdapter = new OrderAdapter(getActivity(),getOrderClickListener);
        schoolOrderAdapter = new SchoolOrderAdapter(getActivity(), getContext(), getOrderClickListener);
        sendOutOrderAdapter = new SendOutOrderAdapter(getContext(),getOrderClickListener);
        if (typeId.equals("8")){
            viewHolder.rvOrder.setAdapter(orderAdapter);
        }else if (typeId.equals("9")){
            viewHolder.rvOrder.setAdapter(schoolOrderAdapter);
        }else if (typeId.equals("10")){
            viewHolder.rvOrder.setAdapter(sendOutOrderAdapter);
        }

        // The listener is given the shared response below, which decides whether to fetch the next
        // page.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
        handler = new Handler(this);
    }

    private Response getScrollResponse() {
        return response;
    }
    /**
     * Fires a load once the last row is on screen. For example, with 20 items, 5 visible and the
     * first visible at 15, 20 - 5 = 15 <= 15, so a load is scheduled. Removing the pending
     * runnable before posting again merges a burst of scroll events into one load 400 ms after the
     * last of them.
     */
    Response response = new Response() {
        @Override
        public Response success() throws JSONException {
            int visibleItemCount = viewHolder.rvOrder.getChildCount();
            int firstVisibleItem = orderLinearLayoutManager.findFirstVisibleItemPosition();
            int totalItemCount = orderLinearLayoutManager.getItemCount();
            if (totalItemCount - visibleItemCount <= firstVisibleItem && pagination.hasNext() && !loading) {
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


    /**
     * Always loads the next page without resetting pagination.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * Sends a grab for one order. An empty id is ignored, and the dialog stays up until success or
     * failure. A qd_flag of "1" reloads from the first page; any qd_msg is shown as a toast
     * whatever the flag is.
     */
    void grab(String order_id, final int position){
        if (!order_id.equals("")){
            dialog.setMessage("抢单中...");
            dialog.show();
            Order order = new Order();
            order.grab(order_id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    dialog.dismiss();
                    JSONObject result = getJsonResult();
                    LogUtils.e("grab", result);
                    if (result.has("qd_flag")) {
                        if (result.getString("qd_flag").equals("1")) {
                            LogUtils.e("loadData");
                            loadData(true);
                        }
                    }
                    if (result.has("qd_msg")){
                        String msg = result.getString("qd_msg");
                        ToastUI.show(msg,getActivity());
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    dialog.dismiss();
                    return null;
                }
            });
        }
    }

    /**
     * Builds the handler for all row taps. Without a stored "id" every branch shows the login
     * dialog and stops. An is_taking of "2" sends the user to the recruit screen, "0" opens a
     * detail screen with request code 991, and any other value does nothing on detail taps.
     * getString and getInt throw JSONException when a key is absent.
     */
    public RecyclerItemClickListener getOrderClickListener(){
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()){
                    case R.id.linear_order_item:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录之后才能查看详情");
                            return;
                        }
                        // The "2" and "0" checks are separate ifs, but one string cannot equal
                        // both, so at most one of them acts.
                        if (orderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }
                        if (orderAdapter.getItem(position).getString("is_taking").equals("0")){
                            // Even with is_taking "0", the detail screen opens only when
                            // is_same_sex_send is 1; otherwise only a toast appears.
                            if (orderAdapter.getItem(position).getInt("is_same_sex_send")==1){
                                Intent intent = new Intent(getActivity(), GetOrderDetailActivity.class);
                                intent.putExtra("id",orderAdapter.getItem(position).getString("id"));
                                // The "type" extra is "xy" here and "tc" for send-out rows, and
                                // both rows open the same detail activity.
                                intent.putExtra("type","xy");
                                startActivityForResult(intent,991);
                            }else {
                                ToastUI.show("非同性",getActivity());
                            }
                        }
                        break;
                    // Grab taps pass to grab for any is_taking other than "2", including values
                    // the detail branch ignores.
                    case R.id.btn_grab:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录以后才能抢单");
                            return;
                        }
                        if (orderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }else {
                            grab(orderAdapter.getItem(position).getString("id"),position);
                        }
                        break;
                    case R.id.rela_school_order_item:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录之后才能查看详情");
                            return;
                        }
                        if (schoolOrderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }
                        if (schoolOrderAdapter.getItem(position).getString("is_taking").equals("0")){
                            Intent intent = new Intent(getActivity(), SchoolOrderDetailActivity.class);
                            intent.putExtra("id",schoolOrderAdapter.getItem(position).getString("id"));
                            startActivityForResult(intent,991);
                        }
                        break;
                    case R.id.iv_grab:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录以后才能抢单");
                            return;
                        }
                        if (schoolOrderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }else {
                            grab(schoolOrderAdapter.getItem(position).getString("id"),position);
                        }
                        break;
                    case R.id.iv_send_out_grab:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录以后才能抢单");
                            return;
                        }
                        if (sendOutOrderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }else {
                            grab(sendOutOrderAdapter.getItem(position).getString("id"),position);
                        }
                        break;
                    case R.id.linear_send_out_all:
                        if(!storage.has("id")){
                            showNotLoginDioLog("只有登录之后才能查看详情");
                            return;
                        }
                        if (sendOutOrderAdapter.getItem(position).getString("is_taking").equals("2")){
                            ToastUI.show("你还不是配送员",getActivity());
                            Intent intent = new Intent(getActivity(), RecruitWelcomeActivity.class);
                            startActivity(intent);
                        }
                        if (sendOutOrderAdapter.getItem(position).getString("is_taking").equals("0")){
                            Intent intent = new Intent(getActivity(), GetOrderDetailActivity.class);
                            intent.putExtra("id",sendOutOrderAdapter.getItem(position).getString("id"));
                            intent.putExtra("type","tc");
                            startActivityForResult(intent,991);
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    public void setId(String id) {
        typeId = id;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Holds the raw total_page string of the last successful response.
     */
    private String totalPage;

    /**
     * The positive button clears storage and then opens the login screen; the negative button only
     * closes the dialog.
     */
    private void showNotLoginDioLog(String message) {
        new AlertDialog.Builder(getActivity()).setTitle("请登录").setMessage(message).setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                storage.clear();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 990){
            loadData(true);
        }
    }

    public void setOnGrapListener(OnGrapListener onGrapListener){
        this.onGrapListener = onGrapListener;
    }

    public OnGrapListener onGrapListener;
    public interface OnGrapListener{
        void   onGrap();
    }

}
