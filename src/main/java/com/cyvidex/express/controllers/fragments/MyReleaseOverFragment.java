/*
 * Shows the signed-in user's released orders in a paged RecyclerView, using the order list that
 * Order.getReleaseOeder returns for type "2". onCreateView builds the view holder, wires the list
 * through initview and requests the first page, and onActivityCreated then resets pagination and
 * runs initview again. Later pages are fetched when scrolling reaches the end of the list, and the
 * shared pagination and loading fields keep overlapping or surplus requests from going out. Load
 * progress is reported to an optional OnFragmentLoadDataListener, and tapping a row opens its
 * detail screen.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.content.Intent;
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
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyReleaseOverAdapter;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOverPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReleaseOverFragment extends BaseFragment implements Handler.Callback{

    public Context context;
    public Order order;
    public MyReleaseOverAdapter myReleaseOverAdapter;
    public LinearLayoutManager myReleaseOverManager;

    public OnFragmentLoadDataListener onFragmentLoadDataListener;

    /**
     * Tracks the page to request next and the total page count from the server; loadData checks
     * hasNext before every request.
     */
    public Pagination pagination = new Pagination();
    /**
     * True while a request is in flight, so the scroll listener does not queue another page until
     * success or failure clears it.
     */
    private boolean loading;

    public MyReleaseOverPagerHolder viewHolder;
    public Handler handler;

    /**
     * Posted by the scroll listener to fetch the next page without resetting pagination or
     * replacing the list contents.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    /**
     * The context passed here is the one the layout manager and the item click listener use.
     */
    public static MyReleaseOverFragment newInstance(Context context) {
        MyReleaseOverFragment fragment = new MyReleaseOverFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_release_over, container, false);
        viewHolder = new MyReleaseOverPagerHolder(getActivity(), v);
        initview();
        loadData(true);

        return v;
    }

    /**
     * This runs after onCreateView, so initview runs a second time and replaces the Order,
     * handler, layout manager and adapter; loadData's callback writes to whichever adapter is
     * current when the response arrives.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagination.init();
        initview();
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener){
        this.onFragmentLoadDataListener = onFragmentLoadDataListener;
    }

    /**
     * With isLoadDataFist true, pagination restarts and the response replaces the list or shows
     * the empty text; with false, the response's items are appended to the adapter.
     */
    public void loadData(final boolean isLoadDataFist) {
        // Without a stored user id, no request is made and the list is swapped for the login
        // prompt.
        if (!storage.has("id")) {
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
        }else{
            if (isLoadDataFist){
                pagination.init();
            }

            // A non-null Order is replaced with a fresh instance before each request.
            if (order != null){
                order=new Order();
            }

            if (onFragmentLoadDataListener != null && isLoadDataFist){
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }

            // When pagination says no further page exists, nothing is requested and the listener's
            // start call is the only effect.
            if (pagination.hasNext()){
                loading = true;
                order.getReleaseOeder("2", storage.get("id"), pagination.page + "", new Response() {

                    @Override
                    public Response success() throws JSONException {
                        loading = false;

                        if (onFragmentLoadDataListener != null){
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }

                        JSONObject res = getJsonResult();
                        String status = res.getString("status");
                        String totalPage = res.getString("total_page");
                        // The total is set from every response, even when status is not "1", so
                        // hasNext reflects the latest server count.
                        pagination.total = Integer.valueOf(totalPage);
                        List<JSONObject> items = new ArrayList<>();
                        // Items are read, and pagination.sumPage() is called, only when status is
                        // "1" and at least one page exists; otherwise items stays empty.
                        if (status.equals("1") && !totalPage.equals("0")) {

                            pagination.sumPage();

                            JSONArray itemArray = res.getJSONArray("distributes");
                            for (int i = 0; i < itemArray.length(); i++) {
                                JSONObject item = itemArray.getJSONObject(i);
                                items.add(item);
                            }
                        }

                        // On a first load an empty result shows the release-over empty text, while
                        // on a later load an empty result appends nothing.
                        if (isLoadDataFist){
                            if (items.size() > 0){
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                myReleaseOverAdapter.setItems(items);
                            }else{
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText(getString(R.string.empty_release_over));
                            }
                        }else{
                            myReleaseOverAdapter.appendItem(items);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        loading = false;

                        if (onFragmentLoadDataListener != null){
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        }
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Builds a vertical list with a new adapter, click handling and end-of-list scroll detection,
     * and must run after viewHolder is set because every step uses viewHolder.rvOrder.
     */
    private void initview() {
        order = new Order();

        handler = new Handler(this);
        myReleaseOverManager = new LinearLayoutManager(context);
        myReleaseOverManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(myReleaseOverManager);

        RecyclerItemClickListener itemListener = getOverClickListener();

        myReleaseOverAdapter = new MyReleaseOverAdapter(getActivity(), itemListener);
        viewHolder.rvOrder.setAdapter(myReleaseOverAdapter);

        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }

    /**
     * A tap reads the row's JSON "id" and passes it to MyReleaseDetailActivity as the "id" extra;
     * long taps do nothing.
     */
    public RecyclerItemClickListener getOverClickListener() {
        return new RecyclerItemClickListener(context, viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                JSONObject item = myReleaseOverAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                intent.putExtra("id", item.getString("id"));
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    /**
     * The scroll listener calls success() on scroll events; failure() is a no-op.
     */
    private Response getScrollResponse() {
        return new Response(){
            @Override
            public Response success() throws JSONException {
                int visibleItemCount = viewHolder.rvOrder.getChildCount();
                int firstItem = myReleaseOverManager.findFirstVisibleItemPosition();
                int total = myReleaseOverManager.getItemCount();
                //结束
                int lastItem = total - visibleItemCount;
                if (lastItem <= firstItem && pagination.hasNext() && !loading) {
                    // Removing the pending runnable before reposting means repeated scroll events
                    // within 400 ms collapse into one loadData(false) call.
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
     * The handler is used only to post the runnable, so messages are left unhandled by returning
     * false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
