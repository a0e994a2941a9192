/*
 * Holds a list page with an order RecyclerView and an empty-state TextView. It uses the same two
 * ids as the on-way page but has no refresh wrapper.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;

public class MyReleaseOverPagerHolder extends BaseHolder {

  @BindView(R.id.rv_order) public RecyclerView rvOrder;
  @BindView(R.id.tv_empty) public TextView tvEmpty;

  public MyReleaseOverPagerHolder(Context context, View rootview) {
    super(context, rootview);
  }
}
