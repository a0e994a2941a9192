/*
 * Connects BindRechargeAccountActivity's annotated view fields to views found under a root view.
 * It also gives three clickable rows debounced listeners that call bindWechat, bindAli and close.
 * unbind undoes all of this once; a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class BindRechargeAccountActivity_ViewBinding<T extends BindRechargeAccountActivity> implements Unbinder {
  protected T target;

  /**
   * The three stored views keep their listeners reachable so unbind can detach them.
   */
  private View view2131689754;

  private View view2131689751;

  private View view2131689761;

  @UiThread
  public BindRechargeAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup, and each result is saved in its own field
    // before the next lookup.
    View view;
    // The required lookups fail when an id is missing or has the wrong type instead of leaving a
    // field null. The quoted text names the field for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvAlipayBoundState = Utils.findRequiredViewAsType(source, R.id.tv_alipay_bound_state, "field 'tvAlipayBoundState'", TextView.class);
    target.tvWechatBoundState = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bound_state, "field 'tvWechatBoundState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_wechat_pay, "method 'bindWechat'");
    view2131689754 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_alipay, "method 'bindAli'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAli();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and detaching the listeners stops the views and the activity from keeping
    // references to each other.
    target.tvTitle = null;
    target.tvRight = null;
    target.relaTitle = null;
    target.ivTitleBack = null;
    target.tvAlipayBoundState = null;
    target.tvWechatBoundState = null;

    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    this.target = null;
  }
}
