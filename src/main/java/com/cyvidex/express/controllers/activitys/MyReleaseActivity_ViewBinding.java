/*
 * Connects MyReleaseActivity's @BindView fields and its close handler to views in a given source
 * hierarchy, and undoes that on unbind. The constructor looks up each required id, failing if a
 * view is missing or of the wrong type, and writes it straight into the target's fields, which
 * therefore cannot be private. rl_back is looked up once and serves both as the rlBack field and
 * as the click source for close. unbind clears every field, detaches the click listener and drops
 * the target, so it can succeed only once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyReleaseActivity_ViewBinding<T extends MyReleaseActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  @UiThread
  public MyReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view cannot be cast to the
    // requested type, so a layout lacking one of these ids fails at bind time.
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.tvOnway = Utils.findRequiredViewAsType(source, R.id.tv_onway, "field 'tvOnway'", TextView.class);
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.rlOnway = Utils.findRequiredViewAsType(source, R.id.rl_onway, "field 'rlOnway'", RelativeLayout.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.rlOver = Utils.findRequiredViewAsType(source, R.id.rl_over, "field 'rlOver'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
    // The description names both the field and the method so a failed lookup reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'close'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept only so unbind can remove the listener.
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_release = null;
    target.tvOnway = null;
    target.vLeft = null;
    target.rlOnway = null;
    target.tvOver = null;
    target.vRight = null;
    target.rlOver = null;
    target.vp = null;
    target.refresher = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.relaTitle = null;
    target.ivTitleBack = null;
    target.tvRight = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
