/*
 * Holds an order RecyclerView and an empty-state TextView for one pager page, bound by the ids
 * rv_order and tv_empty.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;

public class OnwayOrderPagerHolder extends BaseHolder {

  @BindView(R.id.rv_order) public RecyclerView rvOrder;

  @BindView(R.id.tv_empty) public TextView tvEmpty;

  public OnwayOrderPagerHolder(Context context, View rootview) {
    super(context, rootview);
  }
}
