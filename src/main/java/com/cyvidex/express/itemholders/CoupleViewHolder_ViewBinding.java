/*
 * Looks up each annotated view of a CoupleViewHolder in a row view and stores it in the holder's
 * field, and clears those fields again on unbind.
 */
package com.cyvidex.express.itemholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.DynamicHeightImageView;

public class CoupleViewHolder_ViewBinding<T extends CoupleViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CoupleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not of the given type.
    target.dhiv = Utils.findRequiredViewAsType(source, R.id.dhiv, "field 'dhiv'", DynamicHeightImageView.class);
    target.tvLoveTalk = Utils.findRequiredViewAsType(source, R.id.tv_love_talk, "field 'tvLoveTalk'", TextView.class);
    target.ivRankLevel = Utils.findRequiredViewAsType(source, R.id.iv_rank_level, "field 'ivRankLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dhiv = null;
    target.tvLoveTalk = null;
    target.ivRankLevel = null;
    target.tvLevel = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.tvNum = null;

    this.target = null;
  }
}
