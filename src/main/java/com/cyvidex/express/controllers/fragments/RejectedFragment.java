/*
 * Lists the user's stores for status "4", fetched with Store.getMyStore, as a paged,
 * pull-to-refresh list, and opens a store's details on tap. onCreateView builds the view holder,
 * then onActivityCreated wires the list, adapter, scroll listener and a search broadcast receiver
 * before starting the first load. Every load goes through loadData. The first load,
 * pull-to-refresh and a search each reset paging and replace the rows. Scroll-driven next pages
 * are posted after a 400 ms delay and appended. A loading flag keeps a later-page request from
 * starting while another is in flight.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.StoreManageAdapter;
import com.cyvidex.express.controllers.activitys.StoreInfoActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseOnwayPagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectedFragment extends BaseFragment
    implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Sent to getMyStore as the status filter, given to the adapter, and passed as the "type" extra
   * to StoreInfoActivity.
   */
  public static String status = "4";
  public Pagination pagination = new Pagination();
  public Handler handler;
  public MyReleaseOnwayPagerHolder viewHolder;
  public LinearLayoutManager linearLayoutManager;
  public StoreManageAdapter storeManageAdapter;
  public OnFragmentLoadDataListener onFragmentLoadDataListener;
  public Store store;
  private List<JSONObject> items;
  private BroadcastReceiver receiver;
  /**
   * Search text sent with every request; set by the search broadcast and kept for later pages and
   * refreshes.
   */
  private String key = "";
  /**
   * True while a request is in flight; later-page loads are skipped while it is set, but first
   * loads ignore it.
   */
  private boolean loading;

  /**
   * 创建实例
   *
   * @param context :上下文
   */
  public static RejectedFragment newInstance(Context context) {
    RejectedFragment fragment = new RejectedFragment();
    fragment.setContext(context);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.pagination.init();
    this.initview();
    this.viewHolder.refresher.setRefreshing(true);
    loadData(true);
  }

  /**
   * 界面初始化
   */
  private void initview() {
    // Replaces the context given to newInstance with the attached one; the receiver below is
    // registered on it.
    this.context = getContext();
    // The handler is only used to post the delayed paging runnable.
    this.handler = new Handler(this);
    this.linearLayoutManager = new LinearLayoutManager(this.context);
    this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.viewHolder.rvOrder.setLayoutManager(linearLayoutManager);
    this.viewHolder.rvOrder.addItemDecoration(
        new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    RecyclerItemClickListener listener = mysStoreClickListener();
    storeManageAdapter = new StoreManageAdapter(getActivity(), status, listener);
    this.viewHolder.rvOrder.setAdapter(storeManageAdapter);
    this.viewHolder.refresher.setOnRefreshListener(this);
    this.viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
    // A receiver left from an earlier view creation is unregistered, so only one search receiver
    // stays registered.
    if (receiver != null) {
      context.unregisterReceiver(receiver);
    }
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // A search restarts from the first page with the received key.
        key = intent.getStringExtra("key");
        loadData(true);
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.tongchenghui.searchstore");
    context.registerReceiver(receiver, intentFilter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_release_onway, container, false);
    this.viewHolder = new MyReleaseOnwayPagerHolder(getActivity(), view);
    return view;
  }

  public void setOnFragmentLoadDataListener(OnFragmentLoadDataListener onFragmentLoadDataListener) {
    this.onFragmentLoadDataListener = onFragmentLoadDataListener;
  }

  /**
   * 加载数据
   * @param isLoadDataFist:是否第一次加载数据
   */
  private void loadData(boolean isLoadDataFist) {
    /**
     * 1、如果用户没有登录，则提示登录
     */
    if (!this.storage.has("id")) {

      // Without a stored user id nothing is requested; the list is hidden and the login prompt is
      // shown.
      this.viewHolder.rvOrder.setVisibility(View.GONE);
      this.viewHolder.tvEmpty.setVisibility(View.VISIBLE);
      this.viewHolder.tvEmpty.setText(getString(R.string.empty_login));
      this.onFragmentLoadDataListener.fragmentLoadDataFaild();
      this.viewHolder.refresher.setRefreshing(false);
    } else {

      /**
       * 2、如果是第一次加载数据,则初始化分页。
       */
      if (isLoadDataFist) {
        // Resets paging so the request below asks for the first page again.
        this.pagination.init();
      }

      /**
       * 3、如果是第一次加载数据，还要回调view层，开始加载数据了
       */
      if (this.onFragmentLoadDataListener != null && isLoadDataFist) {
        this.onFragmentLoadDataListener.fragmentLoadDataStart();
      }

      /**
       * 4、判断model对象，如果空，则new一个
       */
      if (this.store == null) {
        this.store = new Store();
      }

      /**
       * 5、调用model层的api
       */
      if (this.pagination.hasNext() && (isLoadDataFist || !loading)) {
        // Reached only while pages remain; a first load bypasses the loading check so a refresh or
        // search can start at any time.
        loading = true;
        LogUtils.e("页数", this.pagination.page);
        this.store.getMyStore(this.storage.get("id"),
                "" + this.pagination.page, this.key, status,
                new Response() {
          @Override
          public Response success() throws JSONException {
            loading = false;
            viewHolder.refresher.setRefreshing(false);
            if (onFragmentLoadDataListener != null) {
              onFragmentLoadDataListener.fragmentLoadDataSucess();
            }
            JSONObject result = getJsonResult();
            items = new ArrayList<>();
            // Rows come under "detail" here; total_page drives paging, and when it is 0 no rows
            // are copied, so a first load shows the empty text.
            JSONArray details = result.getJSONArray("detail");
            int totalPage = result.getInt("total_page");
            pagination.total = totalPage;
            if (pagination.total > 0) {
              pagination.sumPage();
              if (details != null && details.length() > 0) {
                for (int i = 0; i < details.length(); i++) {
                  items.add(details.getJSONObject(i));
                }
              }
            }

            // First loads replace the rows or show "暂无数据"; later loads append, even an empty page.
            if (isLoadDataFist) {
              if (items.size() > 0){
                LogUtils.e("items.size() > 0", "");
                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                viewHolder.tvEmpty.setVisibility(View.GONE);
                storeManageAdapter.setItems(items);
              } else {
                viewHolder.rvOrder.setVisibility(View.GONE);
                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                viewHolder.tvEmpty.setText("暂无数据");
              }
            } else {
              storeManageAdapter.appendItem(items);
            }
            return null;
          }

          @Override
          public Response failure() {
            // Clearing loading lets the next scroll retry; the rows are left as they were.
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


  /**
   * 门店管理的点击事件
   */
  public RecyclerItemClickListener mysStoreClickListener() {

    RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(this.context, this.viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
      @Override
      public void onItemClick(View view,int position) throws JSONException{

        switch (view.getId()) {

          case R.id.ll_store_manage:
            // The row is read only for this view id; clicks on any other id do nothing.
            JSONObject item = storeManageAdapter.getItem(position);
            LogUtils.e("item", item.toString());
            // Rows without an "id" are not opened.
            if (item.has("id")) {
              Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
              intent.putExtra("id", item.getString("id"));
              intent.putExtra("type", status);
              startActivity(intent);
            }

            break;
        }
      }

      @Override
      public void onLongItemClick(View view, int position) {

      }
    });

    return recyclerItemClickListener;
  }

  /**
   * 自动加载
   */
  private Response getScrollResponse() {
    return new Response() {
      @Override
      public Response success() throws JSONException {
        int visibleItemCount = viewHolder.rvOrder.getChildCount();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getItemCount();
        // Near-end test: with 30 items, 10 visible and the first visible at 20, 30 - 10 = 20 ≤ 20
        // triggers a load; with the first visible at 19 it does not.
        if ((totalItemCount - visibleItemCount) <= firstVisibleItem) {
          if (pagination.hasNext()) {
            // Cancels any pending post first, so a burst of scroll events yields one load 400 ms
            // after the last one.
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
    // Returns false, since nothing sends messages to this handler.
    return false;
  }

  public Runnable runnable = new Runnable() {
    @Override
    public void run() {
      loadData(false);
    }
  };


  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads from the first page with the current key.
    loadData(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (receiver != null) {
      // Unregisters the search receiver and clears the field so it is not unregistered a second
      // time.
      this.context.unregisterReceiver(receiver);
      receiver = null;
    }

  }
}
