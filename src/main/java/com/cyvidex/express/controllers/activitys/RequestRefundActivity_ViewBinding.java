/*
 * Connects RequestRefundActivity's eight annotated view fields and three click handlers to views
 * under a given root. The constructor looks up each required view by id, assigns the fields, and
 * attaches debouncing listeners so that the reason field calls refundReason, the confirm button
 * calls sure and the back area calls quit. It keeps the three clickable views so unbind can detach
 * their listeners, after it clears every field. Nulling target marks the binding as cleared, so a
 * second unbind throws IllegalStateException.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class RequestRefundActivity_ViewBinding<T extends RequestRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so its listener can be removed in unbind.
   */
  private View view2131689805;

  /**
   * Keeps the reason text view, which serves both as a field and as a click target.
   */
  private View view2131690279;

  /**
   * Keeps the back area, which is bound only to a handler, not to a field.
   */
  private View view2131689761;

  @UiThread
  public RequestRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.tvChoseRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_chose_refund_way, "field 'tvChoseRefundWay'", TextView.class);
    target.tvChoseRefundType = Utils.findRequiredViewAsType(source, R.id.tv_chose_refund_type, "field 'tvChoseRefundType'", TextView.class);
    // The same view object is found once and then used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_refund_reason, "field 'tvChoseRefundReason' and method 'refundReason'");
    target.tvChoseRefundReason = Utils.castView(view, R.id.tv_chose_refund_reason, "field 'tvChoseRefundReason'", TextView.class);
    view2131690279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundReason();
      }
    });
    target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131689805 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap submits only one refund
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // The back area has no field on the activity, so only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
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
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.linearAll = null;
    target.tvChoseRefundWay = null;
    target.tvChoseRefundType = null;
    target.tvChoseRefundReason = null;
    target.etRefundReason = null;
    target.btnSure = null;

    // Detaching listeners stops the views from keeping the activity alive through their anonymous
    // listener objects.
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131690279.setOnClickListener(null);
    view2131690279 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    this.target = null;
  }
}
