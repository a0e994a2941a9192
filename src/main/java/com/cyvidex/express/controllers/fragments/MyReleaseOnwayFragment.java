/*
 * Fetches pages of records from Order.getReleaseOeder, with "1" as its first argument, into a
 * RecyclerView with an empty-state text. onActivityCreated resets paging, builds the list and
 * requests the first page right away. Scrolling near the bottom then posts a delayed
 * loadData(false) that appends the next page. Tapping an item opens MyReleaseDetailActivity for
 * that item's id, and any activity result reloads with paging reset. Load start, success and
 * failure go to the OnFragmentLoadDataListener set by the parent, which uses them to drive its
 * shared spinner.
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
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyRelreaseAdapter;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReleaseOnwayFragment extends BaseFragment implements Handler.Callback {
    public Context context;
    public Order order;
    public static MyReleaseOnwayFragment newInstance(Context context){
        MyReleaseOnwayFragment onwayFragment=new MyReleaseOnwayFragment();
        onwayFragment.setContext(context);
        return onwayFragment;
    }
    /**
     * Set by the parent fragment right after newInstance, before the view is created.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    public MyReleaseOnwayPagerHolder viewHolder;
    public MyRelreaseAdapter myReleaseAdapter;
    public LinearLayoutManager releaseManager;
    public Handler handler;
    public Pagination pagination=new Pagination();
    /**
     * True while a page request is outstanding; the scroll handler checks it so the next page is
     * not requested before the current one answers.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_release_onway,container,false);
        viewHolder=new MyReleaseOnwayPagerHolder(getActivity(),view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so viewHolder exists; initview must come before loadData
        // because the success callback writes to myReleaseAdapter.
        pagination.init();
        initview();
        loadData(true);
    }

    public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
        this.onFragmentLoadDataListener=onFragmentLoadDataListener;
    }
    /**
     * isLoadDataFist true resets paging, reports a start to the listener and replaces the list,
     * while false only appends. Without a stored user id no request is sent: the list is hidden,
     * the login-needed text is shown and the listener is told of a failure.
     */
    public void loadData(final boolean isLoadDataFist){
        if (!storage.has("id")){
            viewHolder.rvOrder.setVisibility(View.GONE);
            viewHolder.tvEmpty.setVisibility(View.VISIBLE);
            viewHolder.tvEmpty.setText(getString(R.string.empty_login));
            onFragmentLoadDataListener.fragmentLoadDataFaild();
        }else {
            if (isLoadDataFist){
                pagination.init();
            }
            if (onFragmentLoadDataListener!=null&&isLoadDataFist){
                onFragmentLoadDataListener.fragmentLoadDataStart();
            }
            if (order==null){
                order=new Order();
            }
            // With no further page nothing is sent and the list stays unchanged.
            if (pagination.hasNext()){
                loading = true;
                order.getReleaseOeder("1", storage.get("id"), ""+pagination.page, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        loading = false;
                        if (onFragmentLoadDataListener!=null){
                            onFragmentLoadDataListener.fragmentLoadDataSucess();
                        }
                        JSONObject jsonObject=getJsonResult();
                        // status is read as a string and compared with "1". distributes is read
                        // only when status is "1" and total_page is non-zero. So status "0" with
                        // total_page 0 yields an empty list, which shows the empty text on a first
                        // load.
                        String status =jsonObject.getString("status");
                        int total_page = jsonObject.getInt("total_page");
                        pagination.total= Integer.valueOf(total_page);
                        List<JSONObject> orders=new ArrayList<JSONObject>();
                        if (status.equals("1")&&total_page!=0){
                            pagination.sumPage();
                            JSONArray mailrders=jsonObject.getJSONArray("distributes");
                            for (int i = 0; i <mailrders.length() ; i++) {
                                JSONObject job=mailrders.getJSONObject(i);
                                orders.add(job);
                            }
                        }
                        if (isLoadDataFist){
                            if (orders.size()>0){
                                LogUtils.e("items.size() > 0");
                                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setVisibility(View.GONE);
                                myReleaseAdapter.setItems(orders);
                            }else {
                                viewHolder.rvOrder.setVisibility(View.GONE);
                                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                                viewHolder.tvEmpty.setText(getString(R.string.empty_release_onway));
                            }
                        }else {
                            myReleaseAdapter.appendItem(orders);
                        }

                        return null;
                    }
                    @Override
                    public Response failure() {
                        loading = false;
                        if (onFragmentLoadDataListener!=null){
                            onFragmentLoadDataListener.fragmentLoadDataFaild();
                        }
                        return null;
                    }
                });
            }
        }
    }
    private void initview() {
        order=new Order();
        handler=new Handler(this);
        releaseManager=new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvOrder.setLayoutManager(releaseManager);
        RecyclerItemClickListener listener=getOnwayClickListener();
        myReleaseAdapter=new MyRelreaseAdapter(getActivity(), listener);
        viewHolder.rvOrder.setAdapter(myReleaseAdapter);
        viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    }
    public RecyclerItemClickListener getOnwayClickListener(){
        return new RecyclerItemClickListener(context, viewHolder.rvOrder , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // Positions outside the adapter's current items are ignored, so getItem is never
                // reached with an invalid index.
                if (position<0||position >= myReleaseAdapter.getItems().size()) return;
                JSONObject job = myReleaseAdapter.getItem(position);
                // A click reported on tv_cancel does nothing; any other view opens the detail
                // screen with the item's id under request code 200.
                switch (view.getId()){
                    case R.id.tv_cancel:
                        break;
                    default:
                        Intent detail=new Intent(getActivity(), MyReleaseDetailActivity.class);
                        detail.putExtra("id",job.getString("id"));
                        startActivityForResult(detail,200);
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
        // Any request code triggers a reload with paging reset, so returning from the detail
        // screen refreshes the list.
        loadData(true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    private Response getScrollResponse(){
        return new Response() {
            @Override
            public Response success() throws JSONException {

                // Worked example: with 30 items, 8 child views and first visible position 22, 30 -
                // 8 = 22 <= 22 schedules the next page; at position 21 it does not.
                int visibleItemCount = viewHolder.rvOrder.getChildCount();

                int firstItem = releaseManager.findFirstVisibleItemPosition();
                int total = releaseManager.getItemCount();
                // Near the end of the list: load the next page after a short debounce
                if (total - visibleItemCount <= firstItem&&pagination.hasNext() && !loading) {
                    // Removing any pending runnable first collapses a burst of scroll events
                    // within 400 ms into one loadData(false) call.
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
     * Posted by the scroll handler; loadData(false) appends the page without resetting paging or
     * reporting a start to the listener.
     */
    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };
}
