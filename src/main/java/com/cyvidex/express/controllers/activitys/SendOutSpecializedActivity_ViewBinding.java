/*
 * Binds a SendOutSpecializedActivity to its layout. The constructor fills thirteen activity fields
 * and attaches debounced click listeners to thirteen views. Several views share one handler that
 * receives the clicked view: EachPrice for four price text views, changeIsUpstairs for two radio
 * buttons and two text views, and changeNum for a reduce and an add layout. The activity tells the
 * sources apart by the view it is given. unbind must run once after the constructor; it nulls
 * every field, removes every listener and clears target.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.FlowTagLayout;

/**
 * The binding exists between construction and unbind, and it is the only place in this class that
 * ties the layout's views to activity fields and handlers.
 */
public class SendOutSpecializedActivity_ViewBinding<T extends SendOutSpecializedActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which the guard in unbind relies on.
   */
  protected T target;

  /**
   * The thirteen view fields keep the clicked views only so that unbind can detach each listener.
   */
  private View view2131689764;

  private View view2131690171;

  private View view2131690172;

  private View view2131690173;

  private View view2131690174;

  private View view2131690183;

  private View view2131690185;

  private View view2131690042;

  private View view2131689761;

  private View view2131690176;

  private View view2131690179;

  private View view2131690184;

  private View view2131690186;

  @UiThread
  public SendOutSpecializedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'dispatchMention'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689764 = view;
    // Debounce state is shared by all these listeners. After one debounced click, any other
    // debounced click before the main thread's next posted task is ignored, for example a fast tap
    // on tv_each_1 and then tv_each_2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchMention();
      }
    });
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    // tv_each_1 through tv_each_4 all call EachPrice with the clicked view, so EachPrice must tell
    // them apart by that view rather than by separate methods.
    view = Utils.findRequiredView(source, R.id.tv_each_1, "field 'tvEach1' and method 'EachPrice'");
    target.tvEach1 = Utils.castView(view, R.id.tv_each_1, "field 'tvEach1'", TextView.class);
    view2131690171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EachPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_each_2, "field 'tvEach2' and method 'EachPrice'");
    target.tvEach2 = Utils.castView(view, R.id.tv_each_2, "field 'tvEach2'", TextView.class);
    view2131690172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EachPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_each_3, "field 'tvEach3' and method 'EachPrice'");
    target.tvEach3 = Utils.castView(view, R.id.tv_each_3, "field 'tvEach3'", TextView.class);
    view2131690173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EachPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_each_4, "field 'tvEach4' and method 'EachPrice'");
    target.tvEach4 = Utils.castView(view, R.id.tv_each_4, "field 'tvEach4'", TextView.class);
    view2131690174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EachPrice(p0);
      }
    });
    target.etAllNum = Utils.findRequiredViewAsType(source, R.id.et_all_num, "field 'etAllNum'", EditText.class);
    // rb_yes and rb_no are both fields and click sources. Their clicks go to changeIsUpstairs
    // together with those of tv_yes and tv_no below, four views in all.
    view = Utils.findRequiredView(source, R.id.rb_yes, "field 'rbYes' and method 'changeIsUpstairs'");
    target.rbYes = Utils.castView(view, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    view2131690183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIsUpstairs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no, "field 'rbNo' and method 'changeIsUpstairs'");
    target.rbNo = Utils.castView(view, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    view2131690185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIsUpstairs(p0);
      }
    });
    target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
    // btnGoPay is stored as a field as well as wired to goPay, so the activity can change the
    // button it submits from.
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btnGoPay' and method 'goPay'");
    target.btnGoPay = Utils.castView(view, R.id.btn_gopay, "field 'btnGoPay'", Button.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The back view has no field, so view2131689761 is the only reference unbind has for clearing
    // its quit listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    // rela_reduce and rela_add share changeNum and pass the clicked view. The handler decides from
    // that view whether the count goes down or up.
    view = Utils.findRequiredView(source, R.id.rela_reduce, "method 'changeNum'");
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_add, "method 'changeNum'");
    view2131690179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNum(p0);
      }
    });
    // tv_yes and tv_no have no fields and are reachable only through their listeners. Their clicks
    // reach changeIsUpstairs the same way rb_yes and rb_no do.
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'changeIsUpstairs'");
    view2131690184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIsUpstairs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'changeIsUpstairs'");
    view2131690186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIsUpstairs(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirteen fields are nulled, so activity code that runs after unbind sees null rather
    // than views from the released layout.
    target.tvTitle = null;
    target.tvRight = null;
    target.flowTagLayout = null;
    target.tvEach1 = null;
    target.tvEach2 = null;
    target.tvEach3 = null;
    target.tvEach4 = null;
    target.etAllNum = null;
    target.rbYes = null;
    target.rbNo = null;
    target.etFee = null;
    target.btnGoPay = null;
    target.tvPay = null;

    // Removing each listener drops the anonymous class that captured target. The shared handlers
    // lose all four or two sources at once, since every one of those views is detached here.
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131690171.setOnClickListener(null);
    view2131690171 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131690174.setOnClickListener(null);
    view2131690174 = null;
    view2131690183.setOnClickListener(null);
    view2131690183 = null;
    view2131690185.setOnClickListener(null);
    view2131690185 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690179.setOnClickListener(null);
    view2131690179 = null;
    view2131690184.setOnClickListener(null);
    view2131690184 = null;
    view2131690186.setOnClickListener(null);
    view2131690186 = null;

    // Clearing target last arms the guard against a second unbind.
    this.target = null;
  }
}
