/*
 * Shows a paged, pull-to-refresh list of stores fetched with Store.getPublicSeaStore for the
 * logged-in user id, and lets a row be opened or grabbed. onCreateView builds the view holder,
 * then onActivityCreated wires the list, adapter, scroll listener and a search broadcast receiver
 * before starting the first load. Every load goes through loadData. First loads (start,
 * pull-to-refresh, search) reset paging and replace the adapter's rows. Later loads, posted by the
 * scroll check after a 400 ms delay, append rows. A per-request sequence number lets only the
 * newest reply update the list and the spinner.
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
import cc.eltanix.UIPlugins.ToastUI;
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

public class PublicSeaFragment extends BaseFragment
    implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Passed to StoreManageAdapter and sent as the "type" extra when StoreInfoActivity is opened.
   */
  public static final String status = "publicSea";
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
   * True while a request is in flight; later-page loads are skipped while it is set, but first
   * loads ignore it.
   */
  private boolean loading;
  /**
   * Incremented for each request; a reply whose captured value no longer matches is stale and
   * returns without touching the list, the spinner or loading.
   */
  private int requestSeq;
  /**
   * Search text sent with every request; set by the search broadcast and kept for later pages and
   * refreshes.
   */
  private String key = "";

  /**
   * 创建实例
   *
   * @param context :上下文
   */
  public static PublicSeaFragment newInstance(Context context) {
    PublicSeaFragment fragment = new PublicSeaFragment();
    // The stored context is replaced by getContext() in initview once the fragment is attached.
    fragment.setContext(context);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.pagination.init();
    this.initview();
    // Shows the spinner for the first load; the success and failure callbacks hide it again.
    this.viewHolder.refresher.setRefreshing(true);
    loadData(true);
  }

  /**
   * 界面初始化
   */
  private void initview() {
    // A receiver left from an earlier view creation is unregistered first, so only one search
    // receiver stays registered.
    if (receiver != null) {
      this.context.unregisterReceiver(receiver);
    }
    this.context = getContext();
    // The handler is only used to post the delayed paging runnable; handleMessage consumes no
    // messages.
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
    // The scroll response decides when the next page is requested.
    this.viewHolder.rvOrder.addOnScrollListener(new RecycleViewScrollListener(getScrollResponse()));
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
      // shown instead.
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
      if (this.pagination.hasNext() && (isLoadDataFist || !this.loading)) {
        // Reached only while pages remain; a first load bypasses the loading check so a refresh or
        // search can start while a page load is in flight, and the older reply is then dropped by
        // the sequence check.
        this.loading = true;
        // Captured per request. Example: a scroll load takes seq 2, then a refresh takes seq 3
        // before reply 2 arrives; reply 2 sees requestSeq 3 and returns null, so reply 3 alone
        // sets the rows.
        final int seq = ++this.requestSeq;
        this.store.getPublicSeaStore(this.storage.get("id"),
                "" + this.pagination.page, this.key,
                new Response() {
          @Override
          public Response success() throws JSONException {
            if (seq != requestSeq) {
              return null;
            }
            loading = false;
            viewHolder.refresher.setRefreshing(false);
            if (onFragmentLoadDataListener != null) {
              onFragmentLoadDataListener.fragmentLoadDataSucess();
            }
            JSONObject result = getJsonResult();
            LogUtils.e("公海门店", result.toString());
            items = new ArrayList<>();
            JSONArray details = result.getJSONArray("list");
            // total_page drives paging; when it is 0 no rows are copied, so a first load shows the
            // empty text.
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

            // isLoadDataFist comes from the call that made this request: first loads replace the
            // rows or show "暂无门店", later loads append, even an empty page.
            if (isLoadDataFist) {
              if (items.size() > 0){
                LogUtils.e("items.size() > 0", "");
                viewHolder.rvOrder.setVisibility(View.VISIBLE);
                viewHolder.tvEmpty.setVisibility(View.GONE);
                storeManageAdapter.setItems(items);
              } else {
                viewHolder.rvOrder.setVisibility(View.GONE);
                viewHolder.tvEmpty.setVisibility(View.VISIBLE);
                viewHolder.tvEmpty.setText("暂无门店");
              }
            } else {
              storeManageAdapter.appendItem(items);
            }
            return null;
          }

          @Override
          public Response failure() {
            if (seq != requestSeq) {
              return null;
            }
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

    // The grab callback, which runs later, looks the clicked row up again, since the list may have
    // changed meanwhile.
    RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(this.context, this.viewHolder.rvOrder, new RecyclerItemClickListener.OnItemClickListener() {
      @Override
      public void onItemClick(View view,final int position) throws JSONException{

        // Read at click time and kept final so the grab callback can search for this same object
        // later.
        final JSONObject item = storeManageAdapter.getItem(position);

        switch (view.getId()) {

          case R.id.ll_store_manage:
            LogUtils.e("item", item.toString());
            // Rows without an "id" are not opened.
            if (item.has("id")) {
              Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
              intent.putExtra("id", item.getString("id"));
              intent.putExtra("type", status);
              startActivity(intent);
            }

            break;

          case R.id.tv_grab:
            Store store = new Store();
            // Grabs with the logged-in user id and the row's id; the server's detail.msg is shown
            // whatever the status.
            store.grabStore(storage.get("id"), item.getString("id"), new Response() {
              @Override
              public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e(result.toString());
                ToastUI.show(result.getJSONObject("detail").getString("msg"), context);

                // Only status 1 removes the row from the list.
                if (result.getJSONObject("detail").getInt("status") == 1) {
                  for (int i = 0; i < storeManageAdapter.getItemCount(); i++) {
                    // Matches by reference, not by content; once a reload has put new JSONObject
                    // instances in the adapter, the grabbed row is not found and nothing is
                    // removed.
                    if (storeManageAdapter.getItem(i) == item) {
                      storeManageAdapter.remove(i);
                      break;
                    }
                  }
                }
                return null;
              }

              @Override
              public Response failure() {
                // On failure nothing is shown and the row stays.
                return null;
              }
            });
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
        // Near-end test: with 20 items, 8 visible and the first visible at 12, 20 - 8 = 12 ≤ 12
        // triggers a load; with the first visible at 11 it does not.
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
    if (handler != null) {
      // Drops a pending page load so it does not run after destruction.
      handler.removeCallbacks(runnable);
    }
    if (receiver != null) {
      // Cleared so the receiver is not unregistered a second time.
      this.context.unregisterReceiver(receiver);
      receiver = null;
    }

  }
}
