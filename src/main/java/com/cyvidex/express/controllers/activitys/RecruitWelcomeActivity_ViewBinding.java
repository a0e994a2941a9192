/*
 * Connects RecruitWelcomeActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required view by id, stores it in the target's field, and
 * attaches debouncing listeners that call quit and joinUs. unbind reverses this by clearing the
 * fields and listeners, then nulling target, so a second call throws IllegalStateException.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class RecruitWelcomeActivity_ViewBinding<T extends RecruitWelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the return icon view so unbind can detach its listener.
   */
  private View view2131690253;

  /**
   * Keeps the join button, which has no field on the activity, so its listener can still be
   * detached.
   */
  private View view2131690250;

  @UiThread
  public RecruitWelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, and the message names the field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'quit'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131690253 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls quit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    target.listViewRecommender = Utils.findRequiredViewAsType(source, R.id.listview_recommeder, "field 'listViewRecommender'", ListView.class);
    // Only the handler is wired here, because the activity declares no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_join_us, "method 'joinUs'");
    view2131690250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinUs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so calling it twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.ivReturn = null;
    target.listViewRecommender = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // anonymous listener objects.
    view2131690253.setOnClickListener(null);
    view2131690253 = null;
    view2131690250.setOnClickListener(null);
    view2131690250 = null;

    this.target = null;
  }
}
