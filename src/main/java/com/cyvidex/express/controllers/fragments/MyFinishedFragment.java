/*
 * Shows the user's orders, requested with the fixed argument "4", in a paged list with
 * pull-to-refresh and loading of more pages on scroll. onActivityCreated resets the pagination,
 * initview wires the adapter, broadcast receiver and listeners, and then loadData(true) fetches
 * the first page. Pull-to-refresh, a broadcast carrying a new model type, and a return from a
 * detail screen all reload from page one through loadData(true). Scrolling to the end posts a
 * delayed runnable that calls loadData(false) to append the next page. These paths share the
 * pagination, the loading flag, modelType and the order request object.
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
 * Implements Handler.Callback only so that a Handler can be built with this fragment. That handler
 * is used to delay page loads, and no messages are handled.
 */
public class MyFinishedFragment extends BaseFragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView. Its rvOrder, tvEmpty and refresher are used by every load, so it
     * must exist before onActivityCreated runs.
     */
    public MyReleaseOnwayPagerHolder viewHolder;
    public MyRelreaseAdapter myReleaseAdapter;
    /**
     * Set by newInstance and then replaced in initview with getContext(). This is the context the
     * receiver is registered and unregistered on.
     */
    public Context context;
    /**
     * init() is called before every first-page load. page is sent with each request, and total is
     * overwritten from each response's total_page.
     */
    public Pagination pagination = new Pagination();
    /**
     * Request object for order lists. It is recreated in initview and lazily created in loadData
     * if still null.
     */
    public Order order;
    /**
     * Used only to post the delayed paging runnable.
     */
    public Handler handler;
    public LinearLayoutManager releaseManager;
    public OnFragmentLoadDataListener onFragmentLoadDataListener;

    /**
     * No arguments are set here, so an instance made this way keeps the default modelType "1"
     * until a broadcast changes it.
     */
    public static MyFinishedFragment newInstance(Context context) {
        MyFinishedFragment userFragment = new MyFinishedFragment();
        userFragment.setContext(context);
        return userFragment;
    }

    /**
     * Sent as the first argument of every order request. It is replaced by the "modelType"
     * argument in onCreate and by the extra of each type-change broadcast.
     */
    private String modelType = "1";
    private BroadcastReceiver receiver;
    /**
     * True while a request is pending. It blocks append loads, but it does not block first-page
     * loads.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after a type was chosen in the title, the fragment starts with that type.
        if (getArguments() != null) modelType = getArguments().getString("modelType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
        // Only the holder is built here. Listeners and the adapter are attached later in initview,
        // once the activity exists.
        viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets paging before the first load. loadData(true) resets it again, so page one is
        // always requested.
        pagination.init();
        initview();
        // Shows the spinner before the request. Both the success and failure callbacks hide it
        // again.
        viewHolder.refresher.setRefreshing(true);
        loadData(true);
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * When isLoadDataFist is true, this resets paging and replaces the list. When it is false, it
     * requests the next page and appends it, unless a request is still pending. If no page
     * remains, no request is sent and no
     * listener callback fires.
     */
    public void loadData(final boolean isLoadDataFist) {
        // Without a stored "id" no request is made. The list is hidden, the login message is
        // shown, and the listener gets a failure callback, so the caller sees the load as failed.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            if (onFragmentLoadDataListener != null) {
                onFragmentLoadDataListener.fragmentLoadDataFaild();
            }
            viewHolder.refresher.setRefreshing(false);
        } else {
            // A first-page load resets pagination, so a refresh after scrolling starts again from
            // the first page instead of continuing.
            if (isLoadDataFist)
                pagination.init();
            if (onFragmentLoadDataListener != null && isLoadDataFist) {
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (order == null)
                order = new Order();

            // A first-page load ignores the loading flag, so a refresh is still sent while an
            // append is pending. An append is sent only when nothing is pending. Example: loading
            // is true from a scroll and the user pulls to refresh; isLoadDataFist is true, so a
            // second request goes out. Both callbacks clear the flag.
            if (pagination.hasNext() && (isLoadDataFist || !loading)) {
                loading = true;
                // The current page number is turned into a string and sent with the model type and
                // the stored user id.
                order.getAllOrdersOrSome(modelType, "4", storage.get("id"), pagination.page + "", new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Clears the flag first, so the next scroll to the end can request another
                        // page.
                        loading = false;
                        viewHolder.refresher.setRefreshing(false);
                        LogUtils.e("getAllOrders", getJsonResult());
                        if (onFragmentLoadDataListener != null) {
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }
                        // This local shadows the order field and holds the parsed response.
                        // org.json's getString and getInt throw JSONException if status or
                        // total_page is missing.
                        JSONObject order = getJsonResult();
                        String status = order.getString("status");
                        int totalPage = order.getInt("total_page");
                        pagination.total = totalPage;
                        List<JSONObject> items = new ArrayList<>();
                        // Rows are read, and the page advanced, only when status is "1" and
                        // total_page is non-zero. In any other case items stays empty: a first
                        // load then shows the empty text, and an append adds nothing.
                        if (status.equals("1") && totalPage != 0) {
                            pagination.sumPage();
                            JSONArray distributes = order.getJSONArray("distributes");
                            for (int i = 0; i < distributes.length(); i++) {
                                items.add(distributes.getJSONObject(i));
                            }
                        }

                        // A first load replaces the adapter contents and switches between the list
                        // and the empty text. An append leaves visibility unchanged.
                        if (isLoadDataFist) {
                            if (items.size() > 0) {
                                LogUtils.e("items.size() > 0");
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                myReleaseAdapter.setItems(items);
                            } else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText("无已完成订单");
                            }
                        } else {
                            myReleaseAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        // On failure the list keeps its previous contents, and only the spinner,
                        // the flag and the listener are updated.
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

    private void initview() {
        // If initview runs again, the earlier receiver is unregistered before a new one is made,
        // so this fragment registers only one receiver at a time.
        if (receiver != null) context.unregisterReceiver(receiver);
        context = getContext();
        // A type-change broadcast replaces modelType with its "modelType" extra and reloads from
        // page one.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                modelType = intent.getStringExtra("modelType");
                loadData(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.changeType");
        context.registerReceiver(receiver, intentFilter);
        order = new Order();
        handler = new Handler(this);
        releaseManager = new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(releaseManager);
        // The click listener reads myReleaseAdapter only when a click happens, so it can be built
        // before the adapter is assigned.
        RecyclerItemClickListener listener = getOnwayClickListener();
        myReleaseAdapter = new MyRelreaseAdapter(getActivity(), listener);
        viewHolder.rvOrder.setAdapter(myReleaseAdapter);
        viewHolder.rvOrder.addItemDecoration(new MySpaceItemDecoration(getActivity(), 10.0F, 1));
        viewHolder.refresher.setOnRefreshListener(this);
        // The scroll listener reports scroll events through getScrollResponse's success callback,
        // which decides whether to load the next page.
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that initview registered on this context.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }


    /**
     * Builds the row click handler. Where the click lands decides the action: a tap on linear_all
     * opens a detail screen, and a tap on tv_operate dials a phone number or opens the
     * people-management screen.
     */
    public RecyclerItemClickListener getOnwayClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) throws JSONException {
                // Button handling depends on the order's model type and message status
                String modelName = myReleaseAdapter.getItem(position).getString("model_type");
                // All five fields are read up front. org.json's getString throws JSONException for
                // a missing key, and onItemClick declares that exception.
                String msgStates = myReleaseAdapter.getItem(position).getString("msg_status");
                String orderId = myReleaseAdapter.getItem(position).getString("id");
                String disType = myReleaseAdapter.getItem(position).getString("dis_type");
                String qsTel = myReleaseAdapter.getItem(position).getString("qs_tel");
                {
                    // Acts only for a position inside the adapter's current list.
                    if (position > -1 && position < myReleaseAdapter.getItems().size()) {
                        final JSONObject item = myReleaseAdapter.getItem(position);
                        switch (view.getId()) {


                            // model_type "8" and "9" are opened with request code 200, so
                            // onActivityResult reloads the list on return. "10" uses
                            // startActivity, so no reload follows. Any other model_type does
                            // nothing.
                            case R.id.linear_all:
                                if (item.getString("model_type").equals("8")) {
                                    Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                                    intent.putExtra("id", item.getString("id"));
                                    startActivityForResult(intent, 200);
                                }
                                if (item.getString("model_type").equals("9")) {
                                    Intent intent = new Intent(getActivity(), MySchoolReleaseDetailActivity.class);
                                    intent.putExtra("id", item.getString("id"));
                                    startActivityForResult(intent, 200);
                                }
                                if (item.getString("model_type").equals("10")) {
                                    Intent intent = new Intent(getActivity(), MySendOutReleaseDetailActivity.class);
                                    intent.putExtra("id", item.getString("id"));
                                    startActivity(intent);
                                }
                                break;


                            case R.id.tv_operate:

                                if (!(modelName == null || orderId == null || msgStates == null)) {
                                    // These empty branches mean msg_status "1" does nothing for
                                    // model types "8", "9" and "10". Any pair not listed below
                                    // also does nothing, for example model "8" with status "2".
                                    if (modelName.equals("8") && msgStates.equals("1")) {

                                    }
                                    // For model "8", statuses "3", "4", "5", "6", "11" and "12"
                                    // open the dialer with qs_tel, read again from the item.
                                    if (modelName.equals("8") && msgStates.equals("3")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("8") && msgStates.equals("4")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("8") && msgStates.equals("5")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);

                                    }
                                    if (modelName.equals("8") && msgStates.equals("6")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("8") && msgStates.equals("11")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("8") && msgStates.equals("12")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }

                                    if (modelName.equals("9") && msgStates.equals("1")) {

                                    }
                                    // For model "9", statuses "8", "9" and "10" depend on
                                    // dis_type. Example: model "9", status "9", dis_type "28"
                                    // opens ManagePeopleActivity with the orderId extra. Any other
                                    // dis_type dials the qs_tel read at the top.
                                    if (modelName.equals("9") && msgStates.equals("8")) {
                                        if (disType.equals("28")) {
                                            Intent intent = new Intent(getActivity(), ManagePeopleActivity.class);
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                            startActivity(intent);
                                        }
                                    }
                                    if (modelName.equals("9") && msgStates.equals("9")) {
                                        if (disType.equals("28")) {
                                            Intent intent = new Intent(getActivity(), ManagePeopleActivity.class);
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                            startActivity(intent);
                                        }
                                    }
                                    if (modelName.equals("9") && msgStates.equals("10")) {
                                        if (disType.equals("28")) {
                                            Intent intent = new Intent(getActivity(), ManagePeopleActivity.class);
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                            startActivity(intent);
                                        }
                                    }
                                    // For model "9", statuses "11" and "12" always dial, whatever
                                    // the dis_type.
                                    if (modelName.equals("9") && msgStates.equals("11")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("9") && msgStates.equals("12")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("10") && msgStates.equals("1")) {
                                    }
                                    // For model "10", statuses "3", "4", "5", "6", "11" and "12"
                                    // dial qs_tel, the same as model "8".
                                    if (modelName.equals("10") && msgStates.equals("3")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("10") && msgStates.equals("4")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("10") && msgStates.equals("5")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("10") && msgStates.equals("6")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }

                                    if (modelName.equals("10") && msgStates.equals("11")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }
                                    if (modelName.equals("10") && msgStates.equals("12")) {
                                        qsTel = item.getString("qs_tel");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
                                        startActivity(intent);
                                    }


                                }
                                break;
                        }
                    }
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

    }

    /**
     * Reloads page one for any request code and any result code. The detail screens for model
     * types "8" and "9" return here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData(true);
    }

    /**
     * Checks whether the last item is on screen. Example: total 20, visible 6, first visible 14
     * gives 20 - 6 = 14 ≤ 14, so a load is scheduled. With first visible 10, 14 ≤ 10 is false and
     * nothing happens.
     */
    private Response getScrollResponse() {
        return new Response() {
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = releaseManager.findFirstVisibleItemPosition();
                int total = releaseManager.getItemCount();

                if (total - visibleItemCount <= firstItem) {
                    if (pagination.hasNext()) {
                        // Removing the pending runnable before posting it again turns a burst of
                        // scroll events into one load, 400 ms after the last event.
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
        // Returning false leaves messages unhandled; the handler only runs the posted runnable.
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh discards the appended pages and reloads from page one.
        loadData(true);
    }

    /**
     * Kept as a single field so that removeCallbacks can find and cancel the instance posted
     * earlier. Each run appends the next page.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

}
