/*
 * Shows three task counts above a two-tab pager holding a task list and a completed list. loadData
 * requests the counts and writes the details object's overall, total and dn values into the three
 * text views. The counts reload on create and when a broadcast with the action
 * "com.tongchenghui.activenumber" arrives, which also refreshes the completed tab. They also
 * reload on each return from a pause, which also refreshes the task tab. The receiver registered
 * in initView is unregistered in onDestroy.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.express.adapters.MyNumberViewPagerAdapter;
import com.cyvidex.express.controllers.fragments.CompletedFragment;
import com.cyvidex.express.controllers.fragments.MyTaskFragment;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNumberActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_total_task)
    TextView tvTotalTask;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    /**
     * Set in onPause so that onResume reloads only after the screen was actually paused, not on
     * the first resume after onCreate.
     */
    private boolean   isPause = false;
    MyTaskFragment myTaskFragment;
    CompletedFragment completedFragment;
    /**
     * Tab pages in order; the titles built below must follow the same order, with index 0 the task
     * list and index 1 the completed list.
     */
    private List<Fragment> list = new ArrayList<>();
    Others others;

    private BroadcastReceiver receiver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("我的号码");
        tvRight.setText("领取");
        tvRight.setVisibility(View.GONE);
        loadData();
        myTaskFragment = MyTaskFragment.newInstance(this);
        completedFragment = CompletedFragment.newInstance(this);
        list.add(myTaskFragment);
        list.add(completedFragment);
        List<String> titles = new ArrayList<>();
        titles.add("我的任务");
        titles.add("已完成");
        MyNumberViewPagerAdapter adapter = new MyNumberViewPagerAdapter(getSupportFragmentManager(),list,titles);
        vpView.setAdapter(adapter);
        tabs.setupWithViewPager(vpView);



        //更新任务数量    更新已完成
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action reloads the counts and refreshes the completed tab.
        intentFilter.addAction("com.tongchenghui.activenumber");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
                completedFragment.onRefresh();
            }
        };
        // Registered against the activity and paired with unregisterReceiver in onDestroy; without
        // that pairing, the activity would leak the receiver.
        registerReceiver(receiver,intentFilter);
        loadData();
    }

    /**
     * Both ids share one handler: rl_back closes the screen, and tv_right opens
     * PublicNumberActivity.
     */
    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, PublicNumberActivity.class);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(intent);
                break;
        }
    }
    /**
     * Sets the tv_right action to GONE, hiding the link to PublicNumberActivity.
     */
    public void showButton(){
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Makes tv_right visible so that a click on it opens PublicNumberActivity.
     */
    public void hideButton(){
        tvRight.setVisibility(View.VISIBLE);
    }

    public void loadData(){
        // Created on the first load and reused by every later one.
        if(others == null){
            others = new Others();
        }
        others.countNum(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                // The counts sit in a details object; a missing key throws JSONException and
                // leaves the later text views unchanged.
                JSONObject result = (JSONObject) getJsonResult().get("details");
                LogUtils.e("任务数量",result.toString());
                tvTotalTask.setText(result.getString("overall"));
                tvDone.setText(result.getString("total"));
                tvToday.setText(result.getString("dn"));
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        if(isPause){
            isPause = false;
            loadData();
            // Only the task tab is refreshed here; the completed tab refreshes on the broadcast.
            myTaskFragment.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
