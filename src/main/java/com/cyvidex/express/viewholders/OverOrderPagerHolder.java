/*
 * Holds an order RecyclerView and an empty-state TextView for one pager page, with the same two
 * ids as OnwayOrderPagerHolder.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;

public class OverOrderPagerHolder extends BaseHolder {

  @BindView(R.id.rv_order) public RecyclerView rvOrder;

  @BindView(R.id.tv_empty) public TextView tvEmpty;

  public OverOrderPagerHolder(Context context, View rootview) {
    super(context, rootview);
  }
}
