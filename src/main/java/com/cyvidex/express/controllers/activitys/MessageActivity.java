/*
 * Lists the messages of one message type, taken from the "type" extra, and titles the screen with
 * the "classname" extra. onCreate binds views, initviews sets up the list, swipe refresh and
 * scroll listener, and then loadData(true) fetches the first page. Pagination and isLoading are
 * shared between loadData, its response callbacks and the scroll listener: a first load resets
 * paging and replaces the adapter's items, while scrolling to the bottom appends the next page.
 * Tapping a message row opens MessageDetailsActivity with that message's id and type.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MessageInTypeAdapter;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_msgs)
    RecyclerView rvMsgs;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    LinearLayoutManager layoutManager;
    MessageInTypeAdapter adapter;
    Pagination pagination = new Pagination();
    /**
     * True while a page request is outstanding. The scroll listener checks it so that one scroll
     * gesture does not send overlapping requests, and both callbacks reset it.
     */
    boolean isLoading;
    @BindView(R.id.rela_my_header)
    RelativeLayout relaMyHeader;
    @BindView(R.id.iv_off)
    ImageView ivOff;
    @BindView(R.id.ll_top_left)
    LinearLayout llTopLeft;
    @BindView(R.id.partial_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initviews and loadData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initviews();
        loadData(true);

    }

    /**
     * With true, this resets paging, shows the spinner and replaces the adapter's items. With
     * false, it appends the next page. If pagination.hasNext() is false, no request is sent.
     */
    private void loadData(final boolean isFirstLoadData) {
        if (isFirstLoadData) {
            refresh.setRefreshing(true);
            pagination.init();
        }
        Others others = new Others();
        if (pagination.hasNext()) {
            isLoading = true;
            // The page number is sent as a string, and the message type comes straight from the
            // launching intent's "type" extra.
            others.getMessageForType(storage.get("id"), "" + pagination.page, getIntent().getStringExtra("type"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    LogUtils.e("getMessageForType", result);
                    // The spinner and isLoading are reset before parsing, so a JSONException
                    // thrown below still leaves the list able to load again.
                    refresh.setRefreshing(false);
                    isLoading = false;
                    // type_page arrives as a string. Integer.valueOf turns it into the total
                    // before sumPage runs, and a non-numeric value throws NumberFormatException
                    // here. For "3" the total becomes 3; for "0" the block below is skipped, so
                    // type_msgs is not read and the current list and views stay as they were.
                    String totalPage = result.getString("type_page");
                    pagination.total = Integer.valueOf(totalPage);
                    pagination.sumPage();
                    if (!totalPage.equals("0")) {
                        JSONArray msgs = result.getJSONArray("type_msgs");
                        List<JSONObject> items = new ArrayList<>();
                        for (int i = 0; i < msgs.length(); i++) {
                            JSONObject jsonObject = msgs.getJSONObject(i);
                            items.add(jsonObject);
                        }
                        // Only a first load chooses between the empty text and the list; later
                        // pages are appended even when they hold no items.
                        if (isFirstLoadData) {
                            if (items.size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                                rvMsgs.setVisibility(View.VISIBLE);
                                adapter.setItems(items);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                tvEmpty.setText(getString(R.string.empty_message));
                                rvMsgs.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.appendItem(items);
                        }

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Called once from onCreate before the first loadData. The adapter must exist before the
     * scroll listener or item clicks use it.
     */
    public void initviews() {
        llTopLeft.setBackgroundColor(getResources().getColor(R.color.darkSkyBlue));
        tvTitle.setText(getIntent().getStringExtra("classname"));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Paging is reset here as well as in loadData(true), so its state is set before any
        // listener can fire.
        pagination.init();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgs.setLayoutManager(layoutManager);
        adapter = new MessageInTypeAdapter(this, getMessageItemClickListener());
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
                // The next page loads only on a downward scroll (dy > 0), with no request in
                // flight, once the last visible position reaches the final item. With 20 items,
                // that means position 19 or later is on screen.
                if (dy > 0 && !isLoading
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadData(false);
                }
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this, HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing HomeActivity in the task and
                // finishes the activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.iv_off)
    public void onClick() {
        finish();
    }

    /**
     * Clicks are dispatched on the id of the touched view. Only rl_message, the row that
     * MessageViewHolder reports, opens the details screen.
     */
    public RecyclerItemClickListener getMessageItemClickListener() {
        return new RecyclerItemClickListener(this, rvMsgs, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) throws JSONException {
                switch (view.getId()) {
                    case R.id.rl_message:
                        // position indexes the adapter's items. getString throws JSONException if
                        // id or type is missing, so the details screen is then not started.
                        JSONObject msg = adapter.getItem(position);
                        String id = msg.getString("id");
                        String type = msg.getString("type");
                        Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }
}
