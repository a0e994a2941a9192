/*
 * Shows a recruitment screen with a table of recommenders fetched from the server, plus a join
 * button that sends the user to a screen chosen by their application status. onCreate binds the
 * views through ButterKnife, then initView makes the status bar transparent and places the return
 * icon below it. initData then seeds a header row and asks Others.isIdent for the "sender" array,
 * appends one row per entry to the shared list, and sizes the ListView to fit all rows inside the
 * ScrollView. The join button calls Others.deliverState and opens one of four activities based on
 * the returned "tag", finishing this one.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.RecommendersListAdapter;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.RecommenderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招募
 */
public class RecruitWelcomeActivity extends BaseActivity {

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.listview_recommeder)
    ListView listViewRecommender;

    /**
     * Holds the label row at index 0 followed by one entry per sender; initData rebuilds it from
     * scratch.
     */
    private List<RecommenderModule> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView and initData, because both use the bound ivReturn
        // and listViewRecommender fields, which stay null until bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Others others=new Others();
        list=new ArrayList<>();
        // This row carries column captions rather than data, so the adapter draws a heading first
        // and the list never reaches the adapter empty.
        RecommenderModule recommenderModule1=new RecommenderModule();
        recommenderModule1.setName("姓名");
        recommenderModule1.setTel("电话号码");
        recommenderModule1.setGetIn("获得收益");
        list.add(recommenderModule1);
        // The user id from storage is sent, and rows are built only in success; on failure no
        // adapter is set, so not even the heading row appears.
        others.isIdent(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                LogUtils.e("isIdent", jsonObject);

                // Without a "sender" key only the heading row is shown, and each field is copied
                // only when its key is present, leaving the module's default otherwise.
                if(jsonObject.has("sender")){
                    JSONArray jsonArray = jsonObject.getJSONArray("sender");
                    for(int i=0;i<jsonArray.length();i++){
                        RecommenderModule recommenderModule=new RecommenderModule();
                        JSONObject object=jsonArray.getJSONObject(i);
                        if(object.has("real_name")){
                            recommenderModule.setName(object.getString("real_name"));
                        }
                        if(object.has("tel")){
                            recommenderModule.setTel(object.getString("tel"));
                        }
                        if(object.has("sum")){
                            recommenderModule.setGetIn(object.getString("sum"));
                        }
                        list.add(recommenderModule);
                    }
                }
                // The adapter is created after parsing so it sees every row, and fixListViewHeight
                // must follow setAdapter because it reads the adapter back from the ListView.
                RecommendersListAdapter adapter=new RecommendersListAdapter(getApplicationContext(),list);
                listViewRecommender.setAdapter(adapter);
                fixListViewHeight(listViewRecommender);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }
    //解决ScrollView嵌套ListView item显示不完全问题
    public void fixListViewHeight(ListView listView){
        // Adds up each row's measured height plus the dividers between rows, so the ListView is
        // tall enough to show every row inside the ScrollView; for example 3 rows of 60px with a
        // 2px divider give 180 + 2×2 = 184px, and with no adapter the layout is left unchanged.
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter==null){
            return;
        }
        int totalHeight=0;
        int len=listAdapter.getCount();
        for(int i=0;i<len;i++)
        {
            View listViewItem=listAdapter.getView(i,null,listView);
            // Passing 0 for both specs means MeasureSpec UNSPECIFIED, so each row reports its
            // natural height with no limit from the parent.
            listViewItem.measure(0,0);
            totalHeight+=listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        // The divider count is one less than the row count because dividers sit only between rows.
        params.height=totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
        listView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_welcome;
    }

    /**
     * Assigned by getStatusBarHeight only when the platform dimension is found; the 15px fallback
     * is never stored here.
     */
    private int statusBarHeight;

    public int getStatusBarHeight() {
        // Fallback in pixels, used when the platform has no status_bar_height dimension.
        int result = 15;
        // Looks up the framework's own dimension by name; an identifier of 0 means it does not
        // exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
            statusBarHeight=result;
        }
        return result;
    }

    private void  initView(){
        // On API 21 and above the content is laid out under the status bar, and the status bar is
        // made transparent so the screen's top shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // On API 23 and above the flags are replaced, not added to: the content stays fullscreen,
        // LAYOUT_STABLE is dropped, and LIGHT_STATUS_BAR switches the status bar icons to dark.
        if(Build.VERSION.SDK_INT>=23){
            getWindow().setBackgroundDrawableResource(R.color.black);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Moves the return icon below the status bar by using its height plus 10 as the top
        // margin, so a 63px status bar gives 73px; all margins are raw pixels, and the params type
        // assumes the icon's parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(30,getStatusBarHeight()+10,10,10);
        ivReturn.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.btn_join_us)
    void joinUs(){
        Others others=new Others();
        others.deliverState(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("deliverState", result);
                // A missing "tag", or any value other than 0, 1, 2 or 4, keeps the user on this
                // screen; each matched branch finishes this activity, so Back does not return
                // here.
                if (result.has("tag")) {
                    int disStatus = result.getInt("tag");
                    if (disStatus == 1) {//已审核
                        Intent intent = new Intent(getApplicationContext(), AuditFinishedActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (disStatus == 0) {//待审核
                        Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (disStatus == 2) {//未申请
                        Intent intent = new Intent(getApplicationContext(), RecruitRespondActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (disStatus == 4) {//打回修改
                        Intent intent = new Intent(getApplicationContext(), NewlySubmitActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    @OnClick(R.id.iv_return)
    void quit() {
        finish();
    }
}
