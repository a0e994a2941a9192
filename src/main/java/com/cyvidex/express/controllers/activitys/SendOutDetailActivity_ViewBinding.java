/*
 * Binds a SendOutDetailActivity to its layout. The constructor fills two title text view fields
 * and attaches debounced click listeners to eight views. Each listener calls a no-argument
 * activity method, such as confirmPick, confirmDelivery, grab or cancel. unbind must follow the
 * constructor exactly once: it nulls both fields, detaches all eight listeners and clears target.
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

public class SendOutDetailActivity_ViewBinding<T extends SendOutDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and a second unbind detects that null and throws.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so that unbind can remove the listener from exactly that
   * view.
   */
  private View view2131690153;

  private View view2131690233;

  private View view2131690229;

  private View view2131689761;

  private View view2131690223;

  private View view2131690224;

  private View view2131690225;

  private View view2131690146;

  @UiThread
  public SendOutDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_closemap, "method 'closeMap'");
    view2131690153 = view;
    // A debounced listener drops a click that arrives before the main thread runs its next posted
    // task after an earlier debounced click. A fast double tap therefore runs closeMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_order, "method 'linkOrder'");
    view2131690233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkOrder();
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
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'close'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // confirmPick and confirmDelivery sit on separate views with separate listeners. Which of them
    // the user can reach depends on how the activity shows those views, not on anything here.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pick, "method 'confirmPick'");
    view2131690223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confir_delivery, "method 'confirmDelivery'");
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shensu, "method 'shenSu'");
    view2131690225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shenSu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;

    // Detaching each listener releases the anonymous class that captured target, so no clicked
    // view keeps the activity alive.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690233.setOnClickListener(null);
    view2131690233 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;

    // Nulling target at the end marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
