/*
 * Connects MyBusinessActivity to its layout. The constructor finds each annotated view by id in
 * the source view, casts it to the field's type and stores it in the activity. It then attaches
 * click listeners that call quit, changeInfo, myComments and earnings. The four clicked views are
 * kept in fields so that unbind can detach their listeners later. unbind clears every field it set
 * and may run only once.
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
import com.cyvidex.express.widget.CustomSwipeToRefresh;
import com.cyvidex.express.widget.MyEmptyCircleView;
import com.cyvidex.express.widget.SelfStatistics;
import com.cyvidex.express.widget.UISwitchButton;

public class MyBusinessActivity_ViewBinding<T extends MyBusinessActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View relaChangeInfoView;

  private View relaMyCommentsView;

  private View tvAllInView;

  @UiThread
  public MyBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.customSwipeToRefresh, "field 'refresher'", CustomSwipeToRefresh.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvAllIn = Utils.findRequiredViewAsType(source, R.id.tv_all_in, "field 'tvAllIn'", TextView.class);
    target.tvTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tvTakeNum'", TextView.class);
    target.tvDeliveryLevel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_level, "field 'tvDeliveryLevel'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchButton'", UISwitchButton.class);
    target.tvMyCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_num, "field 'tvMyCommentNum'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'tvType3'", TextView.class);
    target.tvDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_detail1, "field 'tvDetail1'", TextView.class);
    target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tvDetail2'", TextView.class);
    target.tvDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_detail3, "field 'tvDetail3'", TextView.class);
    target.selfStatistics = Utils.findRequiredViewAsType(source, R.id.selfstatistics, "field 'selfStatistics'", SelfStatistics.class);
    target.myEmptyCircleView = Utils.findRequiredViewAsType(source, R.id.mecv, "field 'myEmptyCircleView'", MyEmptyCircleView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    rlBackView = view;
    // DebouncingOnClickListener drops repeat clicks until a reset posted to the main thread runs,
    // so a double tap doesn't finish or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_change_info, "method 'changeInfo'");
    relaChangeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_my_comments, "method 'myComments'");
    relaMyCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myComments();
      }
    });
    // tv_all_in is both a bound field and a click target, so it is looked up a second time here.
    view = Utils.findRequiredView(source, R.id.tv_all_in, "method 'earnings'");
    tvAllInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earnings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.tvTitle = null;
    target.tvRight = null;
    target.refresher = null;
    target.tvProgress = null;
    target.tvAllIn = null;
    target.tvTakeNum = null;
    target.tvDeliveryLevel = null;
    target.switchButton = null;
    target.tvMyCommentNum = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvDetail1 = null;
    target.tvDetail2 = null;
    target.tvDetail3 = null;
    target.selfStatistics = null;
    target.myEmptyCircleView = null;

    // Removing the listeners drops their references to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relaChangeInfoView.setOnClickListener(null);
    relaChangeInfoView = null;
    relaMyCommentsView.setOnClickListener(null);
    relaMyCommentsView = null;
    tvAllInView.setOnClickListener(null);
    tvAllInView = null;

    // Cleared last so that the check above catches repeated calls.
    this.target = null;
  }
}
