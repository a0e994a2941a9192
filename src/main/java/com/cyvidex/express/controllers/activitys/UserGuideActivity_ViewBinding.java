/*
 * Wires UserGuideActivity's views for ButterKnife. The constructor looks up each required view in
 * source, fills the activity's fields and attaches click listeners that call guideGrab, newOrder
 * and rlBack. The three clickable views are also kept here so that unbind can detach their
 * listeners later. unbind nulls every field it filled and then the target, so a second call fails.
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

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> implements Unbinder {
  protected T target;

  private View view2131690361;

  private View view2131690362;

  private View view2131689761;

  @UiThread
  public UserGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted string only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_1, "field 'tvGuide1'", TextView.class);
    target.tvGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_2, "field 'tvGuide2'", TextView.class);
    target.tvGuide3 = Utils.findRequiredViewAsType(source, R.id.tv_guide_3, "field 'tvGuide3'", TextView.class);
    // The view is looked up once and used both for the field cast and for the listener, so unbind
    // clears the listener on the same object.
    view = Utils.findRequiredView(source, R.id.tv_guide_grab, "field 'tvGuideGrab' and method 'guideGrab'");
    target.tvGuideGrab = Utils.castView(view, R.id.tv_guide_grab, "field 'tvGuideGrab'", TextView.class);
    view2131690361 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap starts one
    // guide screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideGrab();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_order, "field 'tvNewOrder' and method 'newOrder'");
    target.tvNewOrder = Utils.castView(view, R.id.tv_new_order, "field 'tvNewOrder'", TextView.class);
    view2131690362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newOrder();
      }
    });
    // rl_back has no field on the activity; it is looked up only to attach the rlBack listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rlBack'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this check makes a second call throw instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvGuide1 = null;
    target.tvGuide2 = null;
    target.tvGuide3 = null;
    target.tvGuideGrab = null;
    target.tvNewOrder = null;

    // Clearing the listeners removes the anonymous classes' references to target, so those views
    // no longer hold on to the activity after unbind.
    view2131690361.setOnClickListener(null);
    view2131690361 = null;
    view2131690362.setOnClickListener(null);
    view2131690362 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    this.target = null;
  }
}
