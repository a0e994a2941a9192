/*
 * Binds the views of the order list screen (tabs, pager, title parts and a swipe-refresh
 * container) and resolves two colours from resources once, at construction.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyOrderHolder extends BaseHolder {
    /**
     * Leaves every bound field null and blue and grey at 0, because no context or root view is
     * given.
     */
    public MyOrderHolder(){}

    public MyOrderHolder(Context context, View rootview) {
        super(context, rootview);
        blue = context.getResources().getColor(R.color.darkSkyBlue);
        grey = context.getResources().getColor(R.color.gunmetal);
    }

    @BindView(R.id.tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.iv_order_type)
    public ImageView ivOrderType;
    @BindView(R.id.rela_title)
    public RelativeLayout relaTitle;
    @BindView(R.id.partial_title)
    public TextView partialTitle;
    @BindView(R.id.refresher)
    public CustomSwipeToRefresh refresher;
    /**
     * Colour values resolved from darkSkyBlue and gunmetal; only the two-argument constructor sets
     * them.
     */
    int blue;
    int grey;
}
