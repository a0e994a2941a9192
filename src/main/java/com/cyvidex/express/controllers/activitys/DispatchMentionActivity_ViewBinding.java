/*
 * Binds the activity's six title and text views from the inflated layout and wires rl_back to
 * quit(). unbind clears all of these again.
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

public class DispatchMentionActivity_ViewBinding<T extends DispatchMentionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener attached to it.
   */
  private View rlBackView;

  @UiThread
  public DispatchMentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvClick1 = Utils.findRequiredViewAsType(source, R.id.tv_click1, "field 'tvClick1'", TextView.class);
    target.tvClick2 = Utils.findRequiredViewAsType(source, R.id.tv_click2, "field 'tvClick2'", TextView.class);
    target.tvClick3 = Utils.findRequiredViewAsType(source, R.id.tv_click3, "field 'tvClick3'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    rlBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls quit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.tvTitle = null;
    target.tvRight = null;
    target.tvClick1 = null;
    target.tvClick2 = null;
    target.tvClick3 = null;
    target.tvRecharge = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
