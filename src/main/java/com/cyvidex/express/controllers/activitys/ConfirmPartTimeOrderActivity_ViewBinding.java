/*
 * Binds the views of a ConfirmPartTimeOrderActivity to its fields and wires three click handlers,
 * then undoes all of it in unbind. The constructor looks up each view by resource ID in source,
 * casts it where a type is given, and stores it on target. Three views also get debouncing click
 * listeners that forward to pay, quit and deliveryMention on the target, and each of those views
 * is kept in a private field so unbind can detach its listener. unbind clears everything the
 * constructor set, and a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class ConfirmPartTimeOrderActivity_ViewBinding<T extends ConfirmPartTimeOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null check in unbind relies on
   * this field to detect a repeated call.
   */
  protected T target;

  /**
   * Keeps the pay button so unbind can remove its listener; view2131689761 and view2131689841 do
   * the same for the back view and the delivery-mention view.
   */
  private View view2131689842;

  private View view2131689761;

  private View view2131689841;

  /**
   * The source view must already hold every ID looked up below, because each lookup is a required
   * one.
   */
  @UiThread
  public ConfirmPartTimeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the description string if the ID is
    // absent or the view is not a TextView, so a layout change surfaces here rather than as a
    // later null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tvClassName'", TextView.class);
    target.tvParttimeType = Utils.findRequiredViewAsType(source, R.id.tv_parttime_type, "field 'tvParttimeType'", TextView.class);
    target.tvParttimeRemark = Utils.findRequiredViewAsType(source, R.id.tv_parttime_remark, "field 'tvParttimeRemark'", TextView.class);
    target.tvParttimeLocation = Utils.findRequiredViewAsType(source, R.id.tv_parttime_location, "field 'tvParttimeLocation'", TextView.class);
    target.tvParttimeTime = Utils.findRequiredViewAsType(source, R.id.tv_parttime_time, "field 'tvParttimeTime'", TextView.class);
    target.tvParttimePhone = Utils.findRequiredViewAsType(source, R.id.tv_parttime_phone, "field 'tvParttimePhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyEach = Utils.findRequiredViewAsType(source, R.id.tv_money_each, "field 'tvMoneyEach'", TextView.class);
    target.tvParttimeNum = Utils.findRequiredViewAsType(source, R.id.tv_parttime_num, "field 'tvParttimeNum'", TextView.class);
    target.tvMoneySpace = Utils.findRequiredViewAsType(source, R.id.tv_money_space, "field 'tvMoneySpace'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // The pay button is looked up once as a plain View so the same object can be cast to Button
    // for the field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131689842 = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call pay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });

    target.relaCostInSchool = Utils.findRequiredViewAsType(source, R.id.rela_cost_in_school, "field 'relaCostInSchool'", RelativeLayout.class);
    target.linearOutSchool = Utils.findRequiredViewAsType(source, R.id.linear_out_school, "field 'linearOutSchool'", LinearLayout.class);
    // No type is given for line1 and line2, so the fields receive the View as found, with no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tvPartNeed = Utils.findRequiredViewAsType(source, R.id.tv_part_need, "field 'tvPartNeed'", TextView.class);
    target.tvPartLoca = Utils.findRequiredViewAsType(source, R.id.tv_part_loca, "field 'tvPartLoca'", TextView.class);
    target.tvPartTime = Utils.findRequiredViewAsType(source, R.id.tv_part_time, "field 'tvPartTime'", TextView.class);
    target.tvPartMoney = Utils.findRequiredViewAsType(source, R.id.tv_part_money, "field 'tvPartMoney'", TextView.class);
    // rl_back has a method binding but no field, so this view is reachable only through
    // view2131689761.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_mention, "method 'deliveryMention'");
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryMention();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvClassName = null;
    target.tvParttimeType = null;
    target.tvParttimeRemark = null;
    target.tvParttimeLocation = null;
    target.tvParttimeTime = null;
    target.tvParttimePhone = null;
    target.tvMoney = null;
    target.tvMoneyEach = null;
    target.tvParttimeNum = null;
    target.tvMoneySpace = null;
    target.tvAllMoney = null;
    target.btnPay = null;
    target.relaCostInSchool = null;
    target.linearOutSchool = null;
    target.line1 = null;
    target.line2 = null;
    target.tvPartNeed = null;
    target.tvPartLoca = null;
    target.tvPartTime = null;
    target.tvPartMoney = null;

    // The anonymous listeners capture target, so removing them keeps the activity from staying
    // reachable through these views.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
