/*
 * Binds MineFragment's recharge view: the constructor finds the required view and attaches a
 * debounced click listener that calls target.recharge(), then keeps the view so unbind can detach
 * it.
 */
package com.cyvidex.express.controllers.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View view2131689915;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    view2131689915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target at its end.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689915.setOnClickListener(null);
    view2131689915 = null;

    this.target = null;
  }
}
