/*
 * Holds the views of one wallet list page: a total-spending TextView and a view next to it, a
 * RecyclerView of wallet entries, an empty-state TextView and a pull-to-refresh wrapper.
 * MyWalletPagerHolder_ViewBinding fills the fields by id.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyWalletPagerHolder extends BaseHolder {

  @BindView(R.id.tv_all_zhichu) public TextView tvAllZhiChu;
  @BindView(R.id.rv_wallets) public RecyclerView rvWallets;
  @BindView(R.id.tv_empty) public TextView tvEmpty;
  @BindView(R.id.refresher) public CustomSwipeToRefresh refresher;
  /**
   * Declared as plain View, so binding does no class check on it.
   */
  @BindView(R.id.view_all_zhichu) public View viewAllZhiChu;

  public MyWalletPagerHolder(Context context, View rootview) {
    super(context, rootview);
  }
}
