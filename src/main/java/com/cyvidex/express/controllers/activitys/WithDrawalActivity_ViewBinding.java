/*
 * Connects a WithDrawalActivity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also puts debounced click
 * handlers on three views; these call the activity's withDrawal, close and bang methods. unbind
 * undoes all of this: it clears the activity's view fields, detaches the listeners and drops the
 * target, so it can succeed only once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class WithDrawalActivity_ViewBinding<T extends WithDrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners later; the activity
   * has no field for them.
   */
  private View btnConfirmView;

  private View rlBackView;

  private View relaBangAccountView;

  @UiThread
  public WithDrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.relaAliWithdraw = Utils.findRequiredViewAsType(source, R.id.rela_ali_withdraw, "field 'relaAliWithdraw'", RelativeLayout.class);
    target.relaWcWithdraw = Utils.findRequiredViewAsType(source, R.id.rela_wc_withdraw, "field 'relaWcWithdraw'", RelativeLayout.class);
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.tvAliUnbound = Utils.findRequiredViewAsType(source, R.id.tv_ali_unbound, "field 'tvAliUnbound'", TextView.class);
    target.tvWechatUnbound = Utils.findRequiredViewAsType(source, R.id.tv_wechat_unbound, "field 'tvWechatUnbound'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvAliUserName = Utils.findRequiredViewAsType(source, R.id.tv_ali_user_name, "field 'tvAliUserName'", TextView.class);
    target.tvWxUserName = Utils.findRequiredViewAsType(source, R.id.tv_wx_user_name, "field 'tvWxUserName'", TextView.class);
    // The same local variable is reused for each clickable view, and it is stored in a field
    // before its listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'withDrawal'");
    btnConfirmView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on confirm calls withDrawal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'close'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_bang_account, "method 'bang'");
    relaBangAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bang();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of failing later on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.etMoney = null;
    target.relaAliWithdraw = null;
    target.relaWcWithdraw = null;
    target.cbAli = null;
    target.cbWx = null;
    target.tvAliUnbound = null;
    target.tvWechatUnbound = null;
    target.tvIncome = null;
    target.tvAliUserName = null;
    target.tvWxUserName = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity
    // through target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relaBangAccountView.setOnClickListener(null);
    relaBangAccountView = null;

    // Cleared last, so the null check at the top of unbind catches any repeat call.
    this.target = null;
  }
}
