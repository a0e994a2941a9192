/*
 * Hosts three number-list fragments behind a tab strip and a shared search box. The fragments go
 * into a ViewPager through MyNumberViewPagerAdapter, and the tab layout is tied to that pager.
 * Search text is not handed to the fragments directly. Every edit, and each press of the search
 * button, sends a broadcast with action "com.tongchenghui.searchnumber" carrying the text under
 * "key" to any receiver registered for that action. Switching tabs clears the box, which in turn
 * broadcasts the cleared text.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.express.adapters.MyNumberViewPagerAdapter;
import com.cyvidex.express.controllers.fragments.CMCCFragment;
import com.cyvidex.express.controllers.fragments.CTFragment;
import com.cyvidex.express.controllers.fragments.CUCFragment;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

public class PublicNumberActivity extends BaseActivity {
    @BindView(R.id.iv_off)
    ImageView ivOff;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.et_search_number)
    EditText etSearchNumber;
    @BindView(R.id.iv_empty_input)
    ImageView ivEmptyInput;
    /**
     * Pages in adapter order: position i of this list pairs with position i of the title list
     * built in initView.
     */
    private List<Fragment> list = new ArrayList<>();
    Others others;
    CMCCFragment cmccFragment;
    CUCFragment cucFragment;
    CTFragment ctFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The fragments are created in one order but added in another, and it is the add order
        // that sets the tab positions.
        cmccFragment = CMCCFragment.newInstance(this);
        cucFragment = CUCFragment.newInstance(this);
        ctFragment = CTFragment.newInstance(this);
        list.add(cucFragment);
        list.add(ctFragment);
        list.add(cmccFragment);

        // Titles must stay in the same order as the fragments added above, or each tab will carry
        // the label of another page.
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("联通号码");
        tabTitle.add("电信号码");
        tabTitle.add("移动号码");
        MyNumberViewPagerAdapter fragmentMyAdapter = new MyNumberViewPagerAdapter(getSupportFragmentManager(), list, tabTitle);
        vpView.setAdapter(fragmentMyAdapter);
        tabs.setupWithViewPager(vpView);
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Moves the pager to the chosen tab and empties the search box, so a query typed
                // on one tab does not carry over to the next.
                vpView.setCurrentItem(tab.getPosition());
                etSearchNumber.setText("");
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        etSearchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon shows only while the box holds text.
                if (!"".equals(s.toString())) {
                    ivEmptyInput.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyInput.setVisibility(View.GONE);
                }
                // Sent on every change, including deletions down to nothing, so receivers get an
                // empty key when the box is cleared by typing, by the clear icon or by a tab
                // switch.
                Intent intent = new Intent("com.tongchenghui.searchnumber");
                intent.putExtra("key", s.toString());
                sendBroadcast(intent);
            }
        });

        // Starts hidden because the box starts empty and the watcher has not run yet.
        ivEmptyInput.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_search, R.id.iv_off, R.id.iv_empty_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Resends the current text unchanged, so a search can be repeated without editing
                // the box.
                Intent intent = new Intent("com.tongchenghui.searchnumber");
                intent.putExtra("key", etSearchNumber.getText().toString());
                sendBroadcast(intent);
                break;
            case R.id.iv_off:
                finish();
                break;
            case R.id.iv_empty_input:
                // Clearing goes through the text watcher, which hides this icon and broadcasts the
                // empty key.
                etSearchNumber.setText("");
                break;
        }
    }
}
