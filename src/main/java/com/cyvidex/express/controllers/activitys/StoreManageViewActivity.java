/*
 * Shows the store lists chosen by the "type" extra as pages of a ViewPager under a TabLayout, and
 * turns the search box into a system-wide broadcast that every page can receive. bootstrap builds
 * the fragment list and the title list side by side, so page i is shown under title i; search() is
 * the only other step and reads the box at the moment it runs. A missing or unknown type leaves
 * both lists empty, which gives no pages, hidden tabs and the default title.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.express.adapters.MyTabViewPagerAdapter;
import com.cyvidex.express.controllers.fragments.MyStoreFragment;
import com.cyvidex.express.controllers.fragments.MyVisitFragment;
import com.cyvidex.express.controllers.fragments.PassedFragment;
import com.cyvidex.express.controllers.fragments.PrivateSeaFragment;
import com.cyvidex.express.controllers.fragments.PublicSeaFragment;
import com.cyvidex.express.controllers.fragments.RejectedFragment;
import com.cyvidex.express.controllers.fragments.SavedFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表: 按 StoreManageActivity 传来的 type (my_store / my_visit / public_sea / private_sea) 显示对应的门店页,
 * 搜索框以广播 com.tongchenghui.searchstore (key) 通知各页按店名重新加载
 */
public class StoreManageViewActivity extends BaseActivity {
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manage_view;
    }

    @Override
    protected void bootstrap() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // May be null; equals() is called on the literals, so null simply matches no branch.
        String type = getIntent().getStringExtra("type");
        if ("my_store".equals(type)) {
            setTitle("我的门店");
            fragments.add(MyStoreFragment.newInstance(this));
            titles.add("全部");
            fragments.add(SavedFragment.newInstance(this));
            titles.add("已保存");
            fragments.add(PassedFragment.newInstance(this));
            titles.add("审核通过");
            fragments.add(RejectedFragment.newInstance(this));
            titles.add("审核失败");
        } else if ("my_visit".equals(type)) {
            setTitle("我的拜访");
            fragments.add(MyVisitFragment.newInstance(this));
            titles.add("我的拜访");
        } else if ("public_sea".equals(type)) {
            setTitle("公海门店");
            fragments.add(PublicSeaFragment.newInstance(this));
            titles.add("公海门店");
        } else if ("private_sea".equals(type)) {
            setTitle("私海门店");
            // Both private-sea pages are the same fragment; "1" and "2" are passed as its second
            // argument, one per title.
            fragments.add(PrivateSeaFragment.newInstance(this, "1"));
            titles.add("未签约");
            fragments.add(PrivateSeaFragment.newInstance(this, "2"));
            titles.add("已签约");
        }
        ViewPager vpStore = (ViewPager) findViewById(R.id.vp_store);
        vpStore.setAdapter(new MyTabViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // 所有页都保持存活, 搜索广播才能让每一页都收到
        vpStore.setOffscreenPageLimit(Math.max(1, fragments.size()));
        TabLayout tabStore = (TabLayout) findViewById(R.id.tab_store);
        tabStore.setupWithViewPager(vpStore);
        // A single page needs no tabs, so my_visit and public_sea show only the list.
        tabStore.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);

        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        Intent intent = new Intent("com.tongchenghui.searchstore");
        // The text is trimmed, so "  abc " is sent as "abc", and an empty box still sends "" to
        // every page.
        intent.putExtra("key", etSearch.getText().toString().trim());
        sendBroadcast(intent);
    }
}
