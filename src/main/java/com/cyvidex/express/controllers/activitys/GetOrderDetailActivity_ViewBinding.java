/*
 * Wires nine clickable views of GetOrderDetailActivity's layout to its methods through debounced
 * click listeners, without copying any view into the activity's fields. Each view is kept in a
 * private field here so that unbind can detach its listener. unbind clears them all and then the
 * target, and throws if called again.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

/**
 * target stays non-null from construction until unbind, and every listener forwards to it.
 */
public class GetOrderDetailActivity_ViewBinding<T extends GetOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These nine fields hold the views that received listeners, kept only so unbind can remove them.
   */
  private View view2131690153;

  private View view2131690083;

  private View view2131690237;

  private View view2131690233;

  private View view2131690229;

  private View view2131690223;

  private View view2131690226;

  private View view2131690225;

  private View view2131690224;

  /**
   * Must run on the main thread. findRequiredView throws IllegalStateException, naming the method
   * from its description, if any of the nine ids is absent from source.
   */
  @UiThread
  public GetOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because this view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_closemap, "method 'closeMap'");
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_left, "method 'close'");
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // tv_link_buyer and tv_link_order both call link with the clicked view, so link tells the two
    // apart by p0.
    view = Utils.findRequiredView(source, R.id.tv_link_buyer, "method 'link'");
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_order, "method 'link'");
    view2131690233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link(p0);
      }
    });
    // The remaining five views each call their own no-argument method, so each of those methods
    // serves exactly one view.
    view = Utils.findRequiredView(source, R.id.btn_grab, "method 'grab'");
    view2131690229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_pick, "method 'confirmPick'");
    view2131690223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131690226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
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
    view = Utils.findRequiredView(source, R.id.btn_confir_delivery, "method 'confirmDelivery'");
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDelivery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no target fields to clear here, so this.target is only checked; a call after
    // unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener captures target, so removing it stops the view tree from keeping the activity
    // reachable.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690233.setOnClickListener(null);
    view2131690233 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;

    // Setting target to null last is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
