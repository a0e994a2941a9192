/*
 * Binds a SchoolOrderDetailActivity to its layout. The constructor stores two text views in the
 * activity's fields and attaches debounced click listeners to seven other views, each calling a
 * no-argument method on the activity such as grab, cancel or qianDao. unbind must run once, after
 * the constructor, and undoes both steps. Once it has run, neither the fields nor the listeners
 * hold views or the activity.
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

public class SchoolOrderDetailActivity_ViewBinding<T extends SchoolOrderDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view field below keeps a clicked view only so that unbind can remove its listener later.
   */
  private View view2131690153;

  private View view2131689761;

  private View view2131690282;

  private View view2131690281;

  private View view2131690233;

  private View view2131690229;

  private View view2131690225;

  @UiThread
  public SchoolOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_closemap, "method 'closeMap'");
    view2131690153 = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread runs its next posted task, so a fast double tap calls closeMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'close'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grabed, "method 'cancel'");
    view2131690282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qiandao, "method 'qianDao'");
    view2131690281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qianDao();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_order, "method 'link'");
    view2131690233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grab, "method 'grab'");
    view2131690229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shensu, "method 'shensu'");
    view2131690225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shensu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here instead of dereferencing views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;

    // Clearing each listener drops the anonymous class that captured target, so the views stop
    // referencing the activity.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690281.setOnClickListener(null);
    view2131690281 = null;
    view2131690233.setOnClickListener(null);
    view2131690233 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;

    this.target = null;
  }
}
