/*
 * Hosts the order screen: a ViewPager with two tabs holding a MyOnwayOrderFragment and a
 * MyOverOrderFragment, under a SwipeRefreshLayout and a tappable title. Each child reports load
 * start, success and failure through an OnFragmentLoadDataListener, which turns the shared refresh
 * spinner on and off. Tapping the title opens an OrderTypeTopView popup; the chosen type comes
 * back through changeTitle, which renames the title and broadcasts the type to the children.
 * Pull-to-refresh reloads both children, or asks a signed-out user to log in. A return from the
 * login screen updates both pages.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvidex.express.adapters.MyOrderPagerAdapter;
import com.cyvidex.express.adapters.MyTabViewPagerAdapter;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.MyOrderHolder;
import com.cyvidex.express.widget.OrderTypeTopView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderTypeTopView.ChangeTitle {


    private OrderTypeTopView orderTypeTopView;
    private MyOnwayOrderFragment myOnwayOrderFragment;
    private MyOverOrderFragment myOverOrderFragment;
    private static MyOrderFragment fragment;
    private boolean isOnWay = true;
    private int index = 0;
    private List<Fragment> mFraments = new ArrayList<>();
    Context context;
    MyOrderHolder viewholder;
    /**
     * Last type chosen in the popup. It is shown as the title and passed to each new popup, and it
     * stays empty until the first choice.
     */
    private String tagNow = "";
    public MyOrderPagerAdapter adapter;

    public static MyOrderFragment newInstance(Context context) {
        // The latest instance is kept statically. A type picked in the popup goes to the fragment
        // that opened it.
        fragment = new MyOrderFragment();
        fragment.setContext(context);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // The holder is built with the context handed to newInstance, not the one the inflater
        // carries.
        viewholder = new MyOrderHolder(context, view);
        viewholder.partialTitle.setText("我的任务");
        viewholder.partialTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and given tagNow. The arrow points up while it
                // is open, and the dismiss listener flips it back.
                orderTypeTopView = new OrderTypeTopView(MyOrderFragment.this, context, viewholder.relaTitle, tagNow);
                viewholder.ivOrderType.setImageResource(R.mipmap.triangle_top);
                orderTypeTopView.popupWindow.setOnDismissListener(new popupDismissListener());
            }
        });
        loadData();
        viewholder.refresher.setOnRefreshListener(this);
        return view;
    }

    //添加适配器
    public void loadData() {
        myOnwayOrderFragment = MyOnwayOrderFragment.newInstance(getActivity());
        // Both children get the same pattern: start turns the shared spinner on, and success or
        // failure turns it off.
        myOnwayOrderFragment.setOnFragmentLoadDataListene(new OnFragmentLoadDataListener() {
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
        mFraments.add(myOnwayOrderFragment);
        myOverOrderFragment = MyOverOrderFragment.newInstance(getActivity());
        myOverOrderFragment.setOnFragmentLoadDataListene(new OnFragmentLoadDataListener() {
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
        mFraments.add(myOverOrderFragment);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");
        fragments.add(myOnwayOrderFragment);
        fragments.add(myOverOrderFragment);
        // The field keeps a MyOrderPagerAdapter over the same two fragments for onActivityResult.
        // The pager itself shows a MyTabViewPagerAdapter that also carries the tab titles.
        this.adapter = new MyOrderPagerAdapter(getChildFragmentManager(), fragments);
        MyTabViewPagerAdapter adapter = new MyTabViewPagerAdapter(getChildFragmentManager(),fragments,titles);
        viewholder.vp.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so both children load and the onway child keeps its
        // type receiver registered while the other tab is showing.
        viewholder.vp.setOffscreenPageLimit(2);
        viewholder.tabLayout.setupWithViewPager(viewholder.vp);
    }

    @Override
    public void onRefresh() {
        // Both cases reload both children from their first page. A missing child or a signed-out
        // user only stops the spinner, and a signed-out user also gets the login prompt.
        switch (index) {
            case 0:
                if (myOnwayOrderFragment == null || myOverOrderFragment == null) {
                    viewholder.refresher.setRefreshing(false);
                    return;
                }

                if (!storage.has("id")) {
                    viewholder.refresher.setRefreshing(false);
                    showNotLoginDioLog("未登录");
                    return;
                }

                myOnwayOrderFragment.loadData(true);
                myOverOrderFragment.loadData(true);
                break;
            case 1:
                if (myOverOrderFragment == null) {
                    viewholder.refresher.setRefreshing(false);
                    return;
                }

                if (!storage.has("id")) {
                    viewholder.refresher.setRefreshing(false);
                    showNotLoginDioLog("未登录");
                    return;
                }

                myOnwayOrderFragment.loadData(true);
                myOverOrderFragment.loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 997:
                // Request 997 comes from the login prompt. Any result code updates both pager
                // positions.
                adapter.update(0, true);
                adapter.update(1, true);
                break;
            default:
                break;
        }
    }


    private void showNotLoginDioLog(String s) {

        new AlertDialog.Builder(getActivity())
                .setTitle("请登录")
                .setMessage(s)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // Request code 997 sends the return to onActivityResult, which updates
                        // both pages.
                        startActivityForResult(intent, 997);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }


    @Override
    public void changeTitle(String orderType) {
        // Kept so that the next popup gets this type and the title shows it.
        tagNow = orderType;
        viewholder.partialTitle.setText(tagNow);
        // The action and the orderType extra must match the receiver in MyOnwayOrderFragment,
        // which maps the label to a type code and reloads.
        Intent intent = new Intent("com.tongchenghui.myordertype");
        intent.putExtra("orderType", tagNow);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        //停掉刷新动画
        viewholder.refresher.setRefreshing(false);
        super.onPause();
    }

    public void backgroundAlpha(float bgAlpha) {
        // context must be an Activity, or the cast throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Runs whenever the popup closes. It points the arrow down again and restores full window
     * opacity.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            viewholder.ivOrderType.setImageResource(R.mipmap.triangle_bottom);
            backgroundAlpha(1f);
        }
    }
}
