/*
 * Binds the nine @BindView fields of a MyReleaseHolder to views under a root, and later clears
 * them. The constructor looks up each id and assigns the result to the holder. unbind nulls the
 * same fields and then its own reference to the holder. A missing id or a wrong view class makes
 * the constructor throw IllegalStateException naming the field. Calling unbind a second time
 * throws because the reference is already null.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyReleaseHolder_ViewBinding<T extends MyReleaseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyReleaseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.tvOnway = Utils.findRequiredViewAsType(source, R.id.tv_onway, "field 'tvOnway'", TextView.class);
    // vLeft is declared as plain View, so the untyped lookup is enough and no class check is made.
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.rlOnway = Utils.findRequiredViewAsType(source, R.id.rl_onway, "field 'rlOnway'", RelativeLayout.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    // vRight is bound the same untyped way as vLeft.
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.rlOver = Utils.findRequiredViewAsType(source, R.id.rl_over, "field 'rlOver'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one ended by nulling this.target.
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

    // Cleared after the fields so that the guard above rejects a repeat call.
    this.target = null;
  }
}
