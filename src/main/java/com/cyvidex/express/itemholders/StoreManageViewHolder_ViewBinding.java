/*
 * Connects StoreManageViewHolder to its layout. The constructor finds each view by id in source,
 * checks its type, and assigns it to the holder's fields. It also attaches click listeners to
 * ll_store_manage and tv_grab, and both listeners call the holder's onClick. unbind clears those
 * fields, detaches the two listeners, and may be called only once.
 */
package com.cyvidex.express.itemholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

public class StoreManageViewHolder_ViewBinding<T extends StoreManageViewHolder> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * holder's fields are nulled.
   */
  private View view2131690565;

  private View view2131690316;

  @UiThread
  public StoreManageViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in the
    // description, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ll_store_manage, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.ll_store_manage, "field 'linearLayout'", LinearLayout.class);
    view2131690565 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGarb' and method 'onClick'");
    target.tvGarb = Utils.castView(view, R.id.tv_grab, "field 'tvGarb'", TextView.class);
    view2131690316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
    target.llGrab = Utils.findRequiredViewAsType(source, R.id.ll_grab, "field 'llGrab'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.tvNum = null;
    target.sdvHead = null;
    target.tvStoreName = null;
    target.tvGarb = null;
    target.ivAudit = null;
    target.llGrab = null;
    target.tvCountDown = null;

    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690316.setOnClickListener(null);
    view2131690316 = null;

    this.target = null;
  }
}
