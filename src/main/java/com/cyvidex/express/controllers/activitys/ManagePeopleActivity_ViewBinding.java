/*
 * Wires a ManagePeopleActivity to its layout. The constructor looks up each required view inside
 * source, stores it in the target's fields, and attaches debounced click listeners that call the
 * target's startWork, sureComplete, stopHire and quit methods. The four clickable views are also
 * kept in this binder's own fields so that unbind can detach their listeners later. unbind nulls
 * the target's view fields, clears those listeners and drops target, so a second call throws
 * IllegalStateException.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class ManagePeopleActivity_ViewBinding<T extends ManagePeopleActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Back button view, kept only so unbind can remove its click listener; the target has no field
   * for it.
   */
  private View view2131689761;

  private View view2131690077;

  private View view2131690080;

  private View view2131690079;

  @UiThread
  public ManagePeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type, so a layout change shows up here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.tvTakingAll = Utils.findRequiredViewAsType(source, R.id.tv_taking_all, "field 'tvTakingAll'", TextView.class);
    target.tvRealCost = Utils.findRequiredViewAsType(source, R.id.tv_real_cost, "field 'tvRealCost'", TextView.class);
    target.tvRealUsing = Utils.findRequiredViewAsType(source, R.id.tv_real_using, "field 'tvRealUsing'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    // A view that both fills a field and takes a click is fetched once, then cast, so the same
    // View instance ends up in the target's field and in view2131690077 for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_start_work, "field 'tvStartWork' and method 'startWork'");
    target.tvStartWork = Utils.castView(view, R.id.tv_start_work, "field 'tvStartWork'", TextView.class);
    view2131690077 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being posted, so a quick double tap calls startWork once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_complete, "field 'tvSureComplete' and method 'sureComplete'");
    target.tvSureComplete = Utils.castView(view, R.id.tv_sure_complete, "field 'tvSureComplete'", TextView.class);
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureComplete();
      }
    });
    // tvFinished is bound as a field only and gets no click listener.
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stop_hire, "field 'tvStopHire' and method 'stopHire'");
    target.tvStopHire = Utils.castView(view, R.id.tv_stop_hire, "field 'tvStopHire'", TextView.class);
    view2131690079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopHire();
      }
    });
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
    // target doubles as the bound flag: it is nulled at the end, so calling unbind twice fails
    // here instead of on the views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.refresher = null;
    target.rvMembers = null;
    target.linearAll = null;
    target.tvTakingAll = null;
    target.tvRealCost = null;
    target.tvRealUsing = null;
    target.tvRefundMoney = null;
    target.tvStartWork = null;
    target.tvSureComplete = null;
    target.tvFinished = null;
    target.tvStopHire = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the activity reachable from its view.
    view2131690077.setOnClickListener(null);
    view2131690077 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690079.setOnClickListener(null);
    view2131690079 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    this.target = null;
  }
}
