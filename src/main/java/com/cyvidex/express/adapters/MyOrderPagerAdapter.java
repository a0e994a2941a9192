/*
 * Pages a growing list of order fragments in a ViewPager: add appends one and notifies the pager,
 * and update asks the fragment at a position to reload its data. The list passed in is the one
 * kept and appended to, so the caller's list grows too.
 */
package com.cyvidex.express.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvidex.express.controllers.fragments.MyOnwayOrderFragment;
import com.cyvidex.express.controllers.fragments.MyOverOrderFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseOnwayFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseOverFragment;

import java.util.List;

/**
 * 订单列表分页: 页面逐个 add 进来, update 让某一页重新加载数据
 */
public class MyOrderPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * This changes the caller's list, and notifyDataSetChanged makes the pager read the new count.
     */
    public void add(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // isFirstLoadData 为 true 时从第一页重新加载
    public void update(int position, boolean isFirstLoadData) {
        // Only the four order fragment types are asked to loadData, and any other fragment here is
        // left as it is. A position outside the list throws from get.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof MyReleaseOnwayFragment) {
            ((MyReleaseOnwayFragment) fragment).loadData(isFirstLoadData);
        } else if (fragment instanceof MyReleaseOverFragment) {
            ((MyReleaseOverFragment) fragment).loadData(isFirstLoadData);
        } else if (fragment instanceof MyOnwayOrderFragment) {
            ((MyOnwayOrderFragment) fragment).loadData(isFirstLoadData);
        } else if (fragment instanceof MyOverOrderFragment) {
            ((MyOverOrderFragment) fragment).loadData(isFirstLoadData);
        }
    }
}
