/*
 * Fragment pager with a title per page; the paging and the pairing of fragments with titles by
 * index all come from MyTabViewPagerAdapter.
 */
package com.cyvidex.express.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 与 MyTabViewPagerAdapter 相同: 带标题的 Fragment 分页
 */
public class MyNumberViewPagerAdapter extends MyTabViewPagerAdapter {

    public MyNumberViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
