/*
 * Connects MyNumberViewHolder's fields to its layout. The constructor looks up each required view
 * in the source view and stores it on the target. It also attaches debouncing click listeners to
 * the row container and the take button, and both listeners call target.onClick. unbind reverses
 * this by clearing the fields and detaching those listeners, and it can run only once per binding.
 */
package com.cyvidex.express.itemholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class MyNumberViewHolder_ViewBinding<T extends MyNumberViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the row container.
   */
  private View view2131690503;

  /**
   * Kept so unbind can detach the click listener from the take button.
   */
  private View view2131690507;

  @UiThread
  public MyNumberViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_my_number, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.ll_my_number, "field 'linearLayout'", LinearLayout.class);
    view2131690503 = view;
    // DebouncingOnClickListener ignores further clicks until a queued re-enable has run on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumberPre = Utils.findRequiredViewAsType(source, R.id.tv_number_pre, "field 'tvNumberPre'", TextView.class);
    target.tvNumberOther = Utils.findRequiredViewAsType(source, R.id.tv_number_other, "field 'tvNumberOther'", TextView.class);
    target.tvNumberType = Utils.findRequiredViewAsType(source, R.id.tv_number_type, "field 'tvNumberType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take, "field 'tvTake' and method 'onClick'");
    target.tvTake = Utils.castView(view, R.id.tv_take, "field 'tvTake'", TextView.class);
    view2131690507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.tvNum = null;
    target.tvNumberPre = null;
    target.tvNumberOther = null;
    target.tvNumberType = null;
    target.tvTake = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the holder.
    view2131690503.setOnClickListener(null);
    view2131690503 = null;
    view2131690507.setOnClickListener(null);
    view2131690507 = null;

    this.target = null;
  }
}
