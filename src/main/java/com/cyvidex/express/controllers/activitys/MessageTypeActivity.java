/*
 * Shows the message categories as a paged, pull-to-refresh list and opens MessageActivity for the
 * tapped category, passing its type and class_name. onCreate binds views, initViews builds the
 * list and its listeners, and loadData(true) fetches the first page. loadData and the scroll
 * listener share pagination and isLoading: a first load resets paging and replaces the adapter's
 * items, and reaching the bottom while scrolling down appends the next page.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MessageAdapter;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rv_msgs)
    RecyclerView rvMsgs;
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;
    Pagination pagination = new Pagination();
    /**
     * Set while a request is in flight and cleared by both callbacks; the scroll listener skips
     * loading while it is true.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        loadData(true);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    private void initViews() {
        tvTitle.setText("消息中心");
        // The right-hand header text is hidden on this screen.
        tvRight.setVisibility(View.GONE);
        pagination.init();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgs.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, getMessageItemClickListener());
        rvMsgs.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        rvMsgs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !isLoading
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadData(false);
                }
            }
        });
    }

    /**
     * With true, this resets paging, shows the spinner and replaces the items; with false, it
     * appends a page. No request is sent unless pagination.hasNext() is true.
     */
    private void loadData(final  boolean isFirstLoadData) {
        if (isFirstLoadData) {
            refresh.setRefreshing(true);
            pagination.init();
        }
        Others others = new Others();
        if (pagination.hasNext()) {
            isLoading = true;
            others.getMessage(storage.get("id"), "" + pagination.page, new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    LogUtils.e("getMessage", result);
                    // The spinner and flag are cleared before parsing, so a JSONException from a
                    // missing "list" still allows a later reload.
                    refresh.setRefreshing(false);
                    isLoading = false;
                    JSONArray msgs = result.getJSONArray("list");
                    List<JSONObject> items = new ArrayList<>();
                    for (int i = 0; i < msgs.length(); i++) {
                        JSONObject jsonObject = msgs.getJSONObject(i);
                        items.add(jsonObject);
                    }
                    // optInt keeps the previous total when total_page is absent or not numeric; a
                    // total of 5 stays 5. sumPage then runs on that total.
                    pagination.total = result.optInt("total_page", pagination.total);
                    pagination.sumPage();
                    // An empty first page only hides the list; this screen shows no empty text.
                    if (isFirstLoadData) {
                        if (items.size()>0) {
                            rvMsgs.setVisibility(View.VISIBLE);
                            adapter.setItems(items);
                        } else {
                            rvMsgs.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.appendItem(items);
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    refresh.setRefreshing(false);
                    isLoading = false;
                    return null;
                }
            });
        }
    }

    public RecyclerItemClickListener getMessageItemClickListener() {
        return new RecyclerItemClickListener(this, rvMsgs, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // Every row tap opens the category, whichever child view was hit. getString throws
                // JSONException when type or class_name is missing, and then the activity does not
                // start.
                JSONObject jsonObject = adapter.getItem(position);
                Intent intent = new Intent(MessageTypeActivity.this, MessageActivity.class);
                LogUtils.e("type",jsonObject.getString("type"));
                intent.putExtra("type", jsonObject.getString("type"));
                intent.putExtra("classname",jsonObject.getString("class_name"));
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_types;
    }

}
