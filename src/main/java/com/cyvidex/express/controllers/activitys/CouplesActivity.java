/*
 * Shows a two-column grid of items from Others.matchListOf24 that is paged while browsing and
 * replaced by a number search while the search field has text. onCreate binds the views, builds
 * the list and adapter in initView, and starts the first browse load. Scrolling to the bottom
 * posts a delayed runnable that loads the next page. The shared isSearchMode flag switches both
 * scroll paging and pull-to-refresh between browsing and searching. Browse requests pass an empty
 * text, "0" and the page number; search requests pass the field text, "1" and "0". Search
 * responses always replace the whole adapter contents, whichever of the three entry points sent
 * them.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.CoupleAdapter;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.JSONUtil;
import com.cyvidex.express.utils.SpacesItemDecoration;
import com.cyvidex.express.widget.CustomSwipeToRefresh;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouplesActivity extends BaseActivity implements Handler.Callback,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Browse paging state: loadData(true) resets it with init, each browse response stores
     * total_page in total, and sumPage runs after each non-empty page. A browse request is sent
     * only while hasNext returns true.
     */
    Pagination pagination = new Pagination();
    private CoupleAdapter mAdapter;
    /**
     * Holds the list array of the latest non-empty browse page and is read only inside that same
     * callback.
     */
    private JSONArray distributes;

    /**
     * Copied into pagination.total after each successful browse response.
     */
    private int totalPage;  // 总页数
    /**
     * Public and never assigned in this class. When another class sets it, it is told of the start
     * of first loads only, but of the success or failure of every browse load.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Created in initView with this activity as its callback. handleMessage handles nothing, so
     * the handler is used only to post and cancel runnable.
     */
    Handler handler;
    private StaggeredGridLayoutManager mLayoutManager;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.et_search_num)
    EditText etSearchNum;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * True while the search field holds text. It turns off scroll paging and makes pull-to-refresh
     * repeat the current search.
     */
    private boolean isSearchMode = false;

    /**
     * A single shared instance, so removeCallbacks can cancel a load-more that is still pending
     * before a new one is posted.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {

            loadData(false);
        }
    };


    /**
     * ButterKnife.bind must run before initView, because initView uses the bound views. The
     * spinner turned on here is turned off only by the callbacks of the first browse request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        pagination.init();
        initView();
        refresher.setRefreshing(true);
        loadData(true);
    }

    /**
     * The click listener is built before the adapter because the adapter constructor takes it. The
     * handler is created before the scroll listener is added, so a scroll event always finds it.
     */
    private void initView() {
        handler = new Handler(this);
        refresher.setOnRefreshListener(this);
        RecyclerItemClickListener recyclerItemClickListener = getOnItemClickListener();

        // Two columns, stacked vertically, with a 15 spacing set by the item decoration.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.addItemDecoration(new SpacesItemDecoration(15));
        recycleView.setHasFixedSize(true);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Outside search mode, any scroll-state change at the bottom re-posts the runnable.
                // Removing the pending one first means a burst of changes sends one page request,
                // 600 ms after the last.
                if (!isSearchMode && isSlideToBottom(recyclerView)) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 600);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        etSearchNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field returns to browse mode and reloads from the first page.
                // setItems then replaces the search results.
                if (s.toString().length() == 0) {
                    isSearchMode = false;
                    tvSearch.setVisibility(View.INVISIBLE);
                    refresher.setRefreshing(true);
                    loadData(true);
                } else {
                    isSearchMode = true;
                    tvSearch.setVisibility(View.VISIBLE);
                    refresher.setRefreshing(true);
                    // Captured as final so the callback can tell whether the field still holds the
                    // text this request was sent for.
                    final String substanceContent = etSearchNum.getText().toString();
                    Others others = new Others();
                    // Each text change sends its own search request. A successful response
                    // replaces the whole adapter contents if the field still holds its text.
                    others.matchListOf24(storage.get("id"), substanceContent, "1", "0", new Response() {
                        @Override
                        public Response success() throws JSONException {
                            // Stale responses are dropped before the spinner is cleared. For
                            // example, typing "12" and then "123" sends two requests; if the reply
                            // for "12" arrives last, it is ignored and the spinner stays on for
                            // "123".
                            if (!substanceContent.equals(etSearchNum.getText().toString())) return null;
                            refresher.setRefreshing(false);
                            JSONObject obj = this.getJsonResult();
                            LogUtils.e("根据编号搜索", obj);
                            // A response without a "list" key changes nothing. Any list value that
                            // JSONUtil does not type as an array counts as no results.
                            if (obj.has("list")) {
                                String list = obj.getString("list");
                                if (JSONUtil.getJSONType(list) == JSONUtil.JSON_TYPE.JSON_TYPE_ARRAY) {
                                    tvEmpty.setVisibility(View.GONE);
                                    recycleView.setVisibility(View.VISIBLE);
                                    JSONArray distribute = obj.getJSONArray("list");
                                    List<JSONObject> items = new ArrayList<>();
                                    for (int i = 0; i < distribute.length(); i++) {
                                        items.add(distribute.getJSONObject(i));
                                    }
                                    mAdapter.setItems(items);
                                } else {
                                    ToastUI.show("无搜索结果", getApplicationContext());
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    recycleView.setVisibility(View.GONE);
                                }
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            refresher.setRefreshing(false);
                            return null;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter gets the stored user id and the Umeng registration id along with the click
        // listener.
        mAdapter = new CoupleAdapter(this,storage.get("id"), UmengRegistrar.getRegistrationId(this), recyclerItemClickListener);
        recycleView.setAdapter(mAdapter);

    }

    /**
     * The list is at the bottom when visible extent plus scroll offset reaches the total range.
     * For example, range 3000, extent 1000 and offset 2000 gives 3000 >= 3000, which is true;
     * offset 1999 gives false. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 加载数据
     *
     * @param isFirstLoadData 是否是首次加载数据
     */
    public void loadData(final boolean isFirstLoadData) {
        // A first load resets paging, so the request below asks for the first page again. Later
        // loads keep the page that earlier responses reached.
        if (isFirstLoadData) {
            pagination.init();
        }
        if (onFragmentLoadDataListener != null && isFirstLoadData) {
            onFragmentLoadDataListener.fragmentLoadDataStart();
        }

        Others others = new Others();

        // When hasNext is false, no request is sent and no callback runs, so neither the spinner
        // nor the listener is updated.
        if (pagination.hasNext()) {
            others.matchListOf24(storage.get("id"),"", "0", pagination.page + "", new Response() {
                @Override
                public Response success() throws JSONException {
                    refresher.setRefreshing(false);
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataSucess();
                    }
                    JSONObject obj = this.getJsonResult();
                    LogUtils.e("matchListOf24", obj);
                    // getInt throws JSONException when total_page is missing or not numeric, and
                    // then none of the list handling below runs.
                    totalPage = Integer.valueOf(obj.getInt("total_page"));
                    pagination.total = totalPage;
                    List<JSONObject> items = new ArrayList<>();
                    if (obj.has("list")) {
                        String list = obj.getString("list");
                        if (JSONUtil.getJSONType(list) == JSONUtil.JSON_TYPE.JSON_TYPE_ARRAY) {
                            // A list array with total_page 0 clears the adapter and shows the
                            // empty view on a first load, and changes nothing on later pages.
                            if (totalPage != 0) {
                                // sumPage runs once per non-empty page, before the items are
                                // shown. The next loadData(false) sends whatever pagination.page
                                // then holds.
                                pagination.sumPage();
                                distributes = obj.getJSONArray("list");
                                for (int i = 0; i < distributes.length(); i++) {
                                    items.add(distributes.getJSONObject(i));
                                }
                                // A first load replaces what the adapter holds, including any
                                // earlier search results. Scroll loads append to the end.
                                if (isFirstLoadData) {
                                    mAdapter.setItems(items);
                                } else {
                                    mAdapter.appendItem(items);
                                }
                                tvEmpty.setVisibility(View.GONE);
                                recycleView.setVisibility(View.VISIBLE);
                            } else if (isFirstLoadData) {
                                mAdapter.setItems(items);
                                tvEmpty.setVisibility(View.VISIBLE);
                                recycleView.setVisibility(View.GONE);
                            }
                        } else {
                            // A list that is not an array shows the empty view on any page, even
                            // when earlier pages are already in the adapter.
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // On failure the adapter and paging state are left as they were, so the next
                    // scroll or refresh can retry.
                    refresher.setRefreshing(false);
                    if (onFragmentLoadDataListener != null) {
                        onFragmentLoadDataListener.fragmentLoadDataFaild();
                    }
                    return null;
                }
            });
        }

    }

    /**
     * RecycleView Item的点击事件
     */
    public RecyclerItemClickListener getOnItemClickListener() {
        // The listener is handed to the adapter in initView. Neither a tap nor a long press
        // changes any state of this activity.
        return new RecyclerItemClickListener(getApplicationContext(), recycleView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {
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
    protected int getLayoutId() {
        // The layout whose view ids the @BindView and @OnClick members refer to.
        return R.layout.activity_couples;
    }
    @OnClick(R.id.iv_left)
    void back() {
        finish();
    }
    @OnClick(R.id.tv_search)
    void search(){
        if (etSearchNum.getText().toString().isEmpty()){
            ToastUI.show("请输入编号",this);
        } else {
            refresher.setRefreshing(true);
            String substanceContent = etSearchNum.getText().toString();
            Others others = new Others();
            others.matchListOf24(storage.get("id"),substanceContent,"1","0",new Response() {
                @Override
                public Response success() throws JSONException {
                    refresher.setRefreshing(false);
                    JSONObject obj =this.getJsonResult();
                    LogUtils.e("根据编号搜索",obj);
                    if (obj.has("list")){
                        String list = obj.getString("list");
                        if (JSONUtil.getJSONType(list) == JSONUtil.JSON_TYPE.JSON_TYPE_ARRAY){
                            tvEmpty.setVisibility(View.GONE);
                            recycleView.setVisibility(View.VISIBLE);
                            JSONArray distribute = obj.getJSONArray("list");
                            List<JSONObject> items = new ArrayList<>();
                            for (int i = 0; i < distribute.length(); i++) {
                                items.add(distribute.getJSONObject(i));
                            }
                            mAdapter.setItems(items);
                        } else {
                            ToastUI.show("无搜索结果", getApplicationContext());
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    refresher.setRefreshing(false);
                    return null;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (isSearchMode){
            // The text is read when the refresh starts, and the response is applied even if the
            // field has changed since then.
            String substanceContent = etSearchNum.getText().toString();
            Others others = new Others();
            others.matchListOf24(storage.get("id"),substanceContent,"1","0",new Response() {
                @Override
                public Response success() throws JSONException {
                    refresher.setRefreshing(false);
                    JSONObject obj =this.getJsonResult();
                    LogUtils.e("根据编号搜索",obj);
                    if (obj.has("list")){
                        String list = obj.getString("list");
                        if (JSONUtil.getJSONType(list) == JSONUtil.JSON_TYPE.JSON_TYPE_ARRAY){
                            tvEmpty.setVisibility(View.GONE);
                            recycleView.setVisibility(View.VISIBLE);
                            JSONArray distribute = obj.getJSONArray("list");
                            List<JSONObject> items = new ArrayList<>();
                            for (int i = 0; i < distribute.length(); i++) {
                                items.add(distribute.getJSONObject(i));
                            }
                            mAdapter.setItems(items);
                        } else {
                            ToastUI.show("无搜索结果", getApplicationContext());
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    refresher.setRefreshing(false);
                    return null;
                }
            });
        }else
        {
            loadData(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
