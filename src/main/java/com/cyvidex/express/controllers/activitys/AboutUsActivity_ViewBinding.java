/*
 * Wires AboutUsActivity's views and click handlers to a layout through ButterKnife's Unbinder
 * contract. The constructor looks up six required views by id and stores them in the activity's
 * fields. It then attaches debounced click listeners that forward taps on the rela_check_is_new,
 * rl_back and rela_kefu views to checkIsNew, quit and kefu. The three clicked views are kept in
 * fields so unbind can later detach their listeners. unbind may run only once after construction;
 * a second call throws.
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
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131689632;

  private View view2131689761;

  private View view2131689635;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tvCopyRight'", TextView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
    target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    target.tvIsNew = Utils.findRequiredViewAsType(source, R.id.tv_is_new, "field 'tvIsNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_check_is_new, "method 'checkIsNew'");
    view2131689632 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it just handled, so a
    // quick double tap calls checkIsNew only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkIsNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_kefu, "method 'kefu'");
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check turns a repeated unbind into an
    // IllegalStateException instead of a NullPointerException on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvCopyRight = null;
    target.refresher = null;
    target.tvVersionNum = null;
    target.tvIsNew = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks that reach the activity.
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;

    this.target = null;
  }
}
