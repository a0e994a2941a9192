/*
 * Holds the views of one list page: a RecyclerView of orders, a pull-to-refresh wrapper around it,
 * and a TextView for the empty state. Each is found by the id in its @BindView annotation.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

/**
 * The fields are public so code outside the holder can fill the list and switch the empty text.
 */
public class MyReleaseOnwayPagerHolder extends BaseHolder {

  @BindView(R.id.rv_order) public RecyclerView rvOrder;
  @BindView(R.id.refresher) public CustomSwipeToRefresh refresher;
  @BindView(R.id.tv_empty) public TextView tvEmpty;

  public MyReleaseOnwayPagerHolder(Context context, View rootview) {
    super(context, rootview);
  }
}
