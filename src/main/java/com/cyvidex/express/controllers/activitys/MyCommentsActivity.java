/*
 * Shows the reviews a courier has received: an overall score in a rating bar and two text views,
 * and a vertical list of review entries. onCreate binds the views, sets the title, builds the list
 * with its adapter, then requests the comments. The response callback uses commentAdapter, so
 * initView must run before initData. The response's userInfo array is copied into a list of JSON
 * objects and passed to the adapter in one call.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.widget.MySpaceItemDecoration;

import com.cyvidex.express.adapters.CommentAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentsActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_star_score)
    TextView tvStarScore;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public CommentAdapter commentAdapter;
    public LinearLayoutManager commentLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();

    }

    private void initView() {

        commentLinearLayoutManager = new LinearLayoutManager(this);
        commentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(commentLinearLayoutManager);
        // Disabled so the list doesn't run its own nested scrolling inside an enclosing scroll
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        MySpaceItemDecoration decoration =
                new MySpaceItemDecoration(this, 1.0F, 1);
        recyclerView.addItemDecoration(decoration);

        RecyclerItemClickListener  commentClickListener = getCommentClickListener();
        // The adapter is created here, before any request, so the response callback always finds
        // it set.
        commentAdapter = new CommentAdapter(this,commentClickListener);
        recyclerView.setAdapter(commentAdapter);
    }

    public RecyclerItemClickListener getCommentClickListener(){
        RecyclerItemClickListener commentClickListener = new RecyclerItemClickListener(getApplicationContext(),
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                view.getId();
            }
            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        return commentClickListener;
    }

    private void initData() {
        Member member = new Member();
        member.getMyComments(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getMyComments", result);
                // stars and evaluateNum are written to the same three views. When both are
                // present, the stars value is used.
                if (result.has("stars")) {
                    int stars = result.getInt("stars");
                    // The integer score sets the rating directly, e.g. stars 4 gives a rating of 4
                    // and "4" in both text views.
                    ratingBar.setRating(stars);
                    tvScore.setText(stars+"");
                    tvStarScore.setText(stars+"");
                } else if (result.has("evaluateNum")) {
                    int stars = result.getInt("evaluateNum");
                    ratingBar.setRating(stars);
                    tvScore.setText(stars+"");
                    tvStarScore.setText(stars+"");
                }

                // getJSONArray throws JSONException when userInfo is absent, leaving the adapter
                // unchanged; an empty array passes the adapter an empty list.
                JSONArray userInfoArray = result.getJSONArray("userInfo");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; i < userInfoArray.length(); i++) {
                    items.add(userInfoArray.getJSONObject(i));
                }
                commentAdapter.setItems(items);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("我的评价");
        tvRight.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comments;
    }



    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }
}
