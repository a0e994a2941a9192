/*
 * Holds the order list screen's tab strip, app bar, pager, refresh view, location text and
 * carousel, all bound by ButterKnife in the base constructor. The constructor then calls set,
 * which is empty, and a click handler scrolls the tab strip sideways.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synnapps.carouselview.CarouselView;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class GetOrderHolder extends BaseHolder {
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.vp_order)
    public ViewPager vpOrder;
    @BindView(R.id.refresher)
    public CustomSwipeToRefresh refresher;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.adv)
    public CarouselView adv;

    public GetOrderHolder(Context context, View rootview) {
        super(context, rootview);
        set();
    }

    public void set() {
    }


    // Scrolls the tab strip forward by the width of its first child
    @OnClick(2131690416)
    public void onClick() {
        // The scroll step equals the width of the tab strip's first child. The strip must have a
        // child at index 0; otherwise getChildAt returns null and this line throws.
        int layWidth = tablayout.getChildAt(0).getWidth();
        // Scrolls right only. Calling it again keeps moving by the same width until the view's own
        // scroll limits stop it.
        tablayout.scrollBy(layWidth, 0);
    }
}
