/*
 * Binds the five @BindView fields of a MyWalletPagerHolder to views under a root, and later clears
 * them. The constructor looks up each id and assigns the result to the holder. A missing id or a
 * wrong view class throws IllegalStateException naming the field. unbind nulls the fields, then
 * the holder reference, so a second unbind throws.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyWalletPagerHolder_ViewBinding<T extends MyWalletPagerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletPagerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAllZhiChu = Utils.findRequiredViewAsType(source, R.id.tv_all_zhichu, "field 'tvAllZhiChu'", TextView.class);
    target.rvWallets = Utils.findRequiredViewAsType(source, R.id.rv_wallets, "field 'rvWallets'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
    // The untyped lookup matches the plain View field and skips the class check the other lookups
    // make.
    target.viewAllZhiChu = Utils.findRequiredView(source, R.id.view_all_zhichu, "field 'viewAllZhiChu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllZhiChu = null;
    target.rvWallets = null;
    target.tvEmpty = null;
    target.refresher = null;
    target.viewAllZhiChu = null;

    // Cleared after the fields so that the guard above blocks any later call.
    this.target = null;
  }
}
