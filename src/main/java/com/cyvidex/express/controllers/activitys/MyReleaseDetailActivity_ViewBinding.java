/*
 * Binds MyReleaseDetailActivity's three view fields and eight click handlers to views in a source
 * hierarchy, and releases them on unbind. Each click view is looked up by id, kept in its own
 * field here and given a debouncing listener that calls a method on the target; none of these
 * eight views is assigned to a target field. The three phone icons share telPhone and pass it the
 * clicked view, while the other five call no-argument methods. unbind nulls the target fields,
 * detaches and drops each listener view, then clears target, so a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class MyReleaseDetailActivity_ViewBinding<T extends MyReleaseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each click view is held only so unbind can remove its listener later.
   */
  private View closeMapView;
  private View deliveryDetailView;
  private View driverPhoneView;
  private View fahuoPhoneView;
  private View shouhuoPhoneView;
  private View commentView;
  private View tuikuanView;
  private View topLeftView;

  @UiThread
  public MyReleaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing from source or the view has another type; the result is
    // assigned directly into the target's field.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnContinuePay = Utils.findRequiredViewAsType(source, R.id.btn_continue_pay, "field 'btnContinuePay'", Button.class);
    target.relaMain = Utils.findRequiredViewAsType(source, R.id.rela_main, "field 'relaMain'", RelativeLayout.class);
    // The local view is reused: each click view is looked up, saved to its field and given its
    // listener before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_closemap, "method 'closeMap'");
    closeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_qs_info, "method 'deliveryDetail'");
    deliveryDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryDetail();
      }
    });
    // Three separate views route to the same telPhone method, each passing p0, the view that was
    // clicked.
    view = Utils.findRequiredView(source, R.id.iv_driver_phone, "method 'telPhone'");
    driverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fahuo_phone, "method 'telPhone'");
    fahuoPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shouhuo_phone, "method 'telPhone'");
    shouhuoPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "method 'tuikuan'");
    tuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuikuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_left, "method 'close'");
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnContinuePay = null;
    target.relaMain = null;

    // Each listener is removed before its reference is dropped, so later taps on these views no
    // longer call into the released target.
    closeMapView.setOnClickListener(null);
    closeMapView = null;
    deliveryDetailView.setOnClickListener(null);
    deliveryDetailView = null;
    driverPhoneView.setOnClickListener(null);
    driverPhoneView = null;
    fahuoPhoneView.setOnClickListener(null);
    fahuoPhoneView = null;
    shouhuoPhoneView.setOnClickListener(null);
    shouhuoPhoneView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    tuikuanView.setOnClickListener(null);
    tuikuanView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;

    this.target = null;
  }
}
