/*
 * Hosts two child list fragments in a ViewPager: page 0 is MyReleaseOnwayFragment and page 1 is
 * MyReleaseOverFragment. Two header views switch between the pages. One SwipeRefreshLayout is
 * shared, and the children drive its spinner through their OnFragmentLoadDataListener callbacks. A
 * swipe refresh goes to whichever child matches index, and the release button opens
 * IssueNewOrderActivity, or a login dialog when no user id is stored. onCreateView must run
 * initviews before loadData, because loadData adds the children to the adapter that initviews
 * creates.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvidex.express.adapters.MyOrderPagerAdapter;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyReleaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    MyReleaseHolder viewholder;
    Context context;
    /**
     * index and isOver follow both swipes and header clicks.
     */
    private int index=0;
    private boolean isOver=false;
    /**
     * Kept so onRefresh can call loadData(true) on the child for the current page; both stay null
     * until onCreateView has run.
     */
    private MyReleaseOnwayFragment myReleaseOnwayFragment;
    private MyReleaseOverFragment myReleaseOverFragment;
    public MyOrderPagerAdapter adapter;
    private List<Fragment> mFragments=new ArrayList<>();
    public static MyReleaseFragment newInstance(Context context){
        MyReleaseFragment myReleaseFragment=new MyReleaseFragment();
        myReleaseFragment.setContext(context);
        return myReleaseFragment;
    }
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_release,container,false);
        viewholder=new MyReleaseHolder(context,view);
        initviews();
        loadData();
        return view;
    }
    private void initviews() {
        adapter=new MyOrderPagerAdapter(getChildFragmentManager(),mFragments);
        viewholder.vp.setAdapter(adapter);
        viewholder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index=position;
                // isOver is true only on page 1, and the header gets chage(true) for page 0 and
                // chage(false) otherwise, so a swipe leaves both fields and the header matching
                // the shown page.
                isOver=index==1;
                if (index==0){
                    viewholder.chage(true);
                }else {
                    viewholder.chage(false);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewholder.refresher.setOnRefreshListener(this);
        viewholder.rlOnway.setOnClickListener(this);
        viewholder.rlOver.setOnClickListener(this);
        viewholder.tv_release.setOnClickListener(this);
    }

    /**
     * Both children get the same three callbacks: a first-load start turns the shared spinner on,
     * and success or failure turns it off.
     */
    private void loadData(){
        myReleaseOnwayFragment=MyReleaseOnwayFragment.newInstance(getActivity());
        myReleaseOnwayFragment.setOnFragmentLoadDataListener(new OnFragmentLoadDataListener() {
            @Override
            public void fragmentLoadDataStart() {
                viewholder.refresher.setRefreshing(true);
            }

            @Override
            public void fragmentLoadDataSucess() {
                viewholder.refresher.setRefreshing(false);
            }

            @Override
            public void fragmentLoadDataFaild() {
                viewholder.refresher.setRefreshing(false);
            }
        });
        // Added first, so it becomes page 0, the index onRefresh and onClick use for this child.
        adapter.add(myReleaseOnwayFragment);
        myReleaseOverFragment=MyReleaseOverFragment.newInstance(getActivity());
        myReleaseOverFragment.setOnFragmentLoadDataListener(new OnFragmentLoadDataListener() {
            @Override
            public void fragmentLoadDataStart() {
                viewholder.refresher.setRefreshing(true);
            }

            @Override
            public void fragmentLoadDataSucess() {
                viewholder.refresher.setRefreshing(false);
            }

            @Override
            public void fragmentLoadDataFaild() {
                viewholder.refresher.setRefreshing(false);
            }
        });
        // Added second, making it page 1.
        adapter.add(myReleaseOverFragment);
    }

    public void chage(boolean tag){
        viewholder.chage(tag);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_onway:
                chage(true);
                index=0;
                // setCurrentItem is called only when the pager shows the other page;
                // onPageSelected then sets index and isOver again to the same values.
                if (isOver){
                    isOver=false;
                    viewholder.vp.setCurrentItem(index);
                }
                break;
            case R.id.rl_over:
                chage(false);
                index=1;
                if (!isOver){
                    isOver=true;
                    viewholder.vp.setCurrentItem(index);
                }
                break;
            case R.id.tv_release:
                // Releasing needs a stored user id; without one the login dialog is shown instead
                // of the release screen.
                if (!storage.has("id")){
                    showNotLoginDioLog("只有登录之后才能发布派送");
                }else {
                    Intent intent=new Intent(getActivity(),IssueNewOrderActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    @Override
    public void onRefresh() {
        // Refresh reaches the child for the current index only when a user id is stored; otherwise
        // the spinner is stopped at once and the login dialog is shown.
        switch (index){
            case 0:
                if (myReleaseOnwayFragment!=null){
                    if (!storage.has("id")){
                        viewholder.refresher.setRefreshing(false);
                        showNotLoginDioLog("未登录");
                    }else {
                        myReleaseOnwayFragment.loadData(true);
                    }
                }
                break;
            case 1:
                if (myReleaseOverFragment !=null){
                    if (!storage.has("id")){
                        viewholder.refresher.setRefreshing(false);
                        showNotLoginDioLog("未登录");
                    }else {
                        myReleaseOverFragment.loadData(true);
                    }
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The positive button opens LoginActivity with request code 997. onActivityResult here only
     * calls super, so returning from login reloads no list. The negative button only closes the
     * dialog.
     */
    private void showNotLoginDioLog(String mes){
        new AlertDialog.Builder(getActivity()).setTitle("请登录")
                .setMessage(mes).setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(getActivity(),LoginActivity.class);
                startActivityForResult(intent,997);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

}
