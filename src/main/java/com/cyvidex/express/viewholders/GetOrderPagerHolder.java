/*
 * Holds the RecyclerView and empty-state text of one order-list page; ButterKnife binds both
 * fields in the base constructor.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;

public class GetOrderPagerHolder extends BaseHolder {
    @BindView(R.id.rv_order)
    public RecyclerView rvOrder;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Adds nothing beyond the base binding.
     */
    public GetOrderPagerHolder(Context context, View rootview) {
        super(context, rootview);
    }
}
