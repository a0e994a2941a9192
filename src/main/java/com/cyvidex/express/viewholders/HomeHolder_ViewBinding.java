/*
 * Finds each of HomeHolder's bound views in a source view by id, checks its type, and writes it
 * into the holder's field; unbind clears those fields again. The constructor fills nineteen
 * fields, and unbind nulls the same nineteen before dropping its reference to the holder, so
 * unbind can succeed only once.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

/**
 * The type parameter lets the same binding code fill a subclass of HomeHolder.
 */
public class HomeHolder_ViewBinding<T extends HomeHolder> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind checks for that to reject a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread. A missing id in source, or a view of a different type, makes the
   * required lookup fail here instead of leaving a null field. The string passed with each id
   * names the field in that failure message.
   */
  @UiThread
  public HomeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGetorder = Utils.findRequiredViewAsType(source, R.id.iv_getorder, "field 'ivGetorder'", ImageView.class);
    target.tvGetorder = Utils.findRequiredViewAsType(source, R.id.tv_getorder, "field 'tvGetorder'", TextView.class);
    target.ivMyorder = Utils.findRequiredViewAsType(source, R.id.iv_myorder, "field 'ivMyorder'", ImageView.class);
    target.tvMyorder = Utils.findRequiredViewAsType(source, R.id.tv_myorder, "field 'tvMyorder'", TextView.class);
    target.ivMyrelease = Utils.findRequiredViewAsType(source, R.id.iv_myrelease, "field 'ivMyrelease'", ImageView.class);
    target.tvMyrelease = Utils.findRequiredViewAsType(source, R.id.tv_myrelease, "field 'tvMyrelease'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.vHeadBg = Utils.findRequiredViewAsType(source, R.id.partial_title, "field 'vHeadBg'", TextView.class);
    // floattitle is declared as a plain View, so it is fetched without a type check.
    target.floattitle = Utils.findRequiredView(source, R.id.float_title, "field 'floattitle'");
    target.llGetorder = Utils.findRequiredViewAsType(source, R.id.ll_getorder, "field 'llGetorder'", RelativeLayout.class);
    target.llMyorder = Utils.findRequiredViewAsType(source, R.id.ll_myorder, "field 'llMyorder'", RelativeLayout.class);
    target.llMyrelease = Utils.findRequiredViewAsType(source, R.id.ll_myrelease, "field 'llMyrelease'", RelativeLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", RelativeLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvFound = Utils.findRequiredViewAsType(source, R.id.tv_found, "field 'tvFound'", TextView.class);
    target.ivFound = Utils.findRequiredViewAsType(source, R.id.iv_found, "field 'ivFound'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGetorder = null;
    target.tvGetorder = null;
    target.ivMyorder = null;
    target.tvMyorder = null;
    target.ivMyrelease = null;
    target.tvMyrelease = null;
    target.tvMine = null;
    target.vHeadBg = null;
    target.floattitle = null;
    target.llGetorder = null;
    target.llMyorder = null;
    target.llMyrelease = null;
    target.llHelp = null;
    target.llMine = null;
    target.head = null;
    target.ivMine = null;
    target.tvFound = null;
    target.ivFound = null;
    target.frameLayout = null;

    // Clearing the target last is what lets the null check above reject any later call.
    this.target = null;
  }
}
