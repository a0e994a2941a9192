/*
 * Connects ActInfoActivity's four text views and two click targets through ButterKnife's Unbinder
 * contract. The constructor fills the view fields, then attaches debounced listeners that call
 * quit for the back row and startParttime for the start button. It keeps both clicked views so
 * unbind can detach them. unbind nulls every bound field and listener reference and may run once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class ActInfoActivity_ViewBinding<T extends ActInfoActivity> implements Unbinder {
  protected T target;

  private View view2131689761;

  private View view2131689644;

  @UiThread
  public ActInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    // The debounce stops a fast double tap from sending two checkTag requests through
    // startParttime.
    view = Utils.findRequiredView(source, R.id.btn_start_parttime, "method 'startParttime'");
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startParttime();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvTip1 = null;
    target.tvTip2 = null;

    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;

    this.target = null;
  }
}
