/*
 * Tabbed pager with one GetOrderPagerFragment per Type, each titled by that type's class name.
 * instantiateItem records the fragment-manager tag of every page, so update and remove can find
 * live fragments later. update reloads one page's data. remove deletes a category, drops the
 * fragments at and after it, and makes the pager rebuild its pages. Each fragment's grab callback
 * calls update on its own position.
 */
package com.cyvidex.express.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.cyvidex.express.controllers.fragments.GetOrderPagerFragment;
import com.cyvidex.express.module.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页
 */
public class GetOrderPagerAdapter extends FragmentPagerAdapter {
    // 页面类别列表
    private List<Type> mTypeList;
    // 标记列表  => 用于Fragment更新刷新
    private List<String> mTagList;
    /**
     * Set by remove. Once it is true, getItemPosition returns POSITION_NONE for every page, so
     * each notifyDataSetChanged rebuilds all pages.
     */
    private boolean isDataSetChange;
    private FragmentManager mFragmentManager;
    public GetOrderPagerAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.mFragmentManager = fm;
        this.mTypeList = typeList;
        this.mTagList = new ArrayList<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypeList.get(position).getClassName();
    }

    @Override
    public int getCount() {
        return mTypeList.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // FragmentPagerAdapter calls this only when no fragment exists under the page's tag. The
        // type id selects the data the page loads.
        final GetOrderPagerFragment getOrderPagerFragment = GetOrderPagerFragment.newInstance(mTypeList.get(position).getId());
        getOrderPagerFragment.setOnGrapListener(new GetOrderPagerFragment.OnGrapListener() {
            @Override
            public void onGrap() {
                update(position, true);
            }
        });
        return getOrderPagerFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = makeFragmentName(container.getId(), (int) getItemId(position));
        // Pads with nulls so that set works for positions reached out of order. Example: if page 2
        // is instantiated first, the list becomes [null, null, tag].
        while (mTagList.size() <= position) {
            mTagList.add(null);
        }
        mTagList.set(position, tag);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据有变化或类别列表为空时，强制重新加载
        if (isDataSetChange || (mTypeList != null && mTypeList.size() == 0))
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    //  根据viewId和id构造返回fragment在FragmentPagerAdapter内部的标识
    private String makeFragmentName(int viewId, int id) {
        // Matches the tag format FragmentPagerAdapter uses when it adds a page, so
        // findFragmentByTag returns the fragment the pager created.
        return "android:switcher:" + viewId + ":" + id;
    }

    // 更新Fragment
    public void update(int position, boolean isFirstLoadData) {
        // Throws if the tag list has no slot for this position yet.
        Fragment fragment = mFragmentManager.findFragmentByTag(mTagList.get(position));
        if (fragment != null) {
            if (fragment instanceof GetOrderPagerFragment) {
                ((GetOrderPagerFragment) fragment).loadData(isFirstLoadData);
            }
            // Runs only when the fragment exists, so update on a page that was never shown does
            // nothing.
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mTypeList.remove(position);
        isDataSetChange = true;
        // Item ids are positional, so the fragments after the removed page are dropped and built
        // again for the categories that now sit at their positions.
        FragmentTransaction laterTransaction = mFragmentManager.beginTransaction();
        // Example with four pages, removing page 1: the fragments at 2 and 3 are removed here, the
        // tag list is cut to three entries, and then the fragment at 1 is removed. Pages 1 and 2
        // are then rebuilt for the types that moved into them.
        for (int i = position + 1; i < mTagList.size(); i++) {
            Fragment later = mFragmentManager.findFragmentByTag(mTagList.get(i));
            if (later != null) {
                laterTransaction.remove(later);
            }
        }
        laterTransaction.commit();
        // Executed at once so the manager no longer holds these fragments when the pager
        // instantiates pages again.
        mFragmentManager.executePendingTransactions();
        Fragment fragment = mFragmentManager.findFragmentByTag(mTagList.get(position));
        while (mTagList.size() > mTypeList.size()) {
            mTagList.remove(mTagList.size() - 1);
        }
        if(fragment == null) {
            notifyDataSetChanged();
        } else {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            mFragmentManager.executePendingTransactions();
            notifyDataSetChanged();
        }
    }
}
