/*
 * Attaches AccountAndSafeActivity's views and click handlers through ButterKnife's Unbinder
 * contract. The constructor fills five view fields from source and attaches debounced listeners
 * that call perfactInfo, changePwd and quit. For the two rows that are both fields and click
 * targets, each view is looked up once, cast to RelativeLayout for the field, and kept for its
 * listener. The clicked views are retained so unbind can strip their listeners. unbind may run
 * once; afterwards target is null and a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class AccountAndSafeActivity_ViewBinding<T extends AccountAndSafeActivity>
    implements Unbinder {
  protected T target;

  private View view2131689637;

  private View view2131689639;

  private View view2131689761;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // A single lookup serves both the field and the click handler. castView throws, naming
    // relaPerfact, if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rela_perfact, "field 'relaPerfact' and method 'perfactInfo'");
    target.relaPerfact = Utils.castView(view, R.id.rela_perfact, "field 'relaPerfact'", RelativeLayout.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfactInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_change_password, "field 'relaChangePassword' and method 'changePwd'");
    target.relaChangePassword = Utils.castView(view, R.id.rela_change_password, "field 'relaChangePassword'", RelativeLayout.class);
    view2131689639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    // viewPerfact is bound as a plain View, with no cast.
    target.viewPerfact = Utils.findRequiredView(source, R.id.view_perfact, "field 'viewPerfact'");
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind fails here instead of dereferencing the view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.relaPerfact = null;
    target.relaChangePassword = null;
    target.viewPerfact = null;

    // Listeners are detached before the view references are dropped, so the views cannot call into
    // the activity after unbinding.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689639.setOnClickListener(null);
    view2131689639 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    this.target = null;
  }
}
