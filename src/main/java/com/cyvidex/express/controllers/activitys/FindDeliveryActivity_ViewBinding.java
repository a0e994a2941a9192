/*
 * Connects FindDeliveryActivity to its layout. The constructor looks up each required view under
 * source, casts it to its declared type and stores it in the matching target field. For eleven of
 * those views it also installs a debounced click listener that forwards to a target method. Those
 * eleven views are also kept in this object's private fields so that unbind can detach their
 * listeners. unbind runs at most once after the constructor: it clears every target field and
 * listener, then drops the target, and a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

/**
 * T lets the same binding serve FindDeliveryActivity or a subclass of it; target is non-null from
 * construction until unbind clears it.
 */
public class FindDeliveryActivity_ViewBinding<T extends FindDeliveryActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eleven fields holds a view that received a click listener, kept only so unbind
   * can remove that listener; all are null after unbind.
   */
  private View view2131689761;

  private View view2131689647;

  private View view2131689649;

  private View view2131689960;

  private View view2131689961;

  private View view2131689964;

  private View view2131689965;

  private View view2131689968;

  private View view2131689969;

  private View view2131689727;

  private View view2131689971;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, quoting its description
   * string, when the id is missing from source or the view has another type, so a layout change
   * that drops or retypes a view fails at bind time instead of leaving a null field.
   */
  @UiThread
  public FindDeliveryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable entry: found once, cast into the target field, remembered
    // in a private field, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // uncast View is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'close'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131689761 = view;
    // DebouncingOnClickListener calls doClick only for the first of several clicks that arrive
    // before its reset runs on the main thread, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.etDeliveryUsername = Utils.findRequiredViewAsType(source, R.id.et_delivery_username, "field 'etDeliveryUsername'", EditText.class);
    // rlMale and rlFemale share changeRb and pass the clicked view p0, so the target tells the two
    // rows apart only by which view arrives.
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'changeRb'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'changeRb'");
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    view2131689649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRb(p0);
      }
    });
    target.etDeliveryUserphone = Utils.findRequiredViewAsType(source, R.id.et_delivery_userphone, "field 'etDeliveryUserphone'", EditText.class);
    target.etDeliveryTrueName = Utils.findRequiredViewAsType(source, R.id.et_delivery_true_name, "field 'etDeliveryTrueName'", EditText.class);
    target.etDeliveryIdcard = Utils.findRequiredViewAsType(source, R.id.et_delivery_idcard, "field 'etDeliveryIdcard'", EditText.class);
    // All six views tvPush1..3 and sdPush1..3 route to choosePhoto with the clicked view, so one
    // handler serves three pairs, each reachable through its TextView or its SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.tv_push1, "field 'tvPush1' and method 'choosePhoto'");
    target.tvPush1 = Utils.castView(view, R.id.tv_push1, "field 'tvPush1'", TextView.class);
    view2131689960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_push1, "field 'sdPush1' and method 'choosePhoto'");
    target.sdPush1 = Utils.castView(view, R.id.sd_push1, "field 'sdPush1'", SimpleDraweeView.class);
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push2, "field 'tvPush2' and method 'choosePhoto'");
    target.tvPush2 = Utils.castView(view, R.id.tv_push2, "field 'tvPush2'", TextView.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_push2, "field 'sdPush2' and method 'choosePhoto'");
    target.sdPush2 = Utils.castView(view, R.id.sd_push2, "field 'sdPush2'", SimpleDraweeView.class);
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push3, "field 'tvPush3' and method 'choosePhoto'");
    target.tvPush3 = Utils.castView(view, R.id.tv_push3, "field 'tvPush3'", TextView.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_push3, "field 'sdPush3' and method 'choosePhoto'");
    target.sdPush3 = Utils.castView(view, R.id.sd_push3, "field 'sdPush3'", SimpleDraweeView.class);
    view2131689969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.rlChooseSex = Utils.findRequiredViewAsType(source, R.id.rl_choose_sex, "field 'rlChooseSex'", RelativeLayout.class);
    // cbBzj is bound only as a field; clicks on the surrounding rlBzj row call changeCb with no
    // argument, so any change to cbBzj is left to the target.
    target.cbBzj = Utils.findRequiredViewAsType(source, R.id.cb_bzj, "field 'cbBzj'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_bzj, "field 'rlBzj' and method 'changeCb'");
    target.rlBzj = Utils.castView(view, R.id.rl_bzj, "field 'rlBzj'", RelativeLayout.class);
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCb();
      }
    });
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tv_disable, "field 'tvDisable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onCommitClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    // These four are bound as plain View with no cast, so any view type carrying these ids is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.viewWhite1 = Utils.findRequiredView(source, R.id.view_white1, "field 'viewWhite1'");
    target.viewWhite2 = Utils.findRequiredView(source, R.id.view_white2, "field 'viewWhite2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local once, so the null check and all the field clears use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity stop referencing views of a layout it no longer
    // uses.
    target.tvTitle = null;
    target.tvRight = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.rlBack = null;
    target.etDeliveryUsername = null;
    target.rlMale = null;
    target.rlFemale = null;
    target.etDeliveryUserphone = null;
    target.etDeliveryTrueName = null;
    target.etDeliveryIdcard = null;
    target.tvPush1 = null;
    target.sdPush1 = null;
    target.tvPush2 = null;
    target.sdPush2 = null;
    target.tvPush3 = null;
    target.sdPush3 = null;
    target.tvSex = null;
    target.rlSex = null;
    target.rlChooseSex = null;
    target.cbBzj = null;
    target.rlBzj = null;
    target.tvDisable = null;
    target.commit = null;
    target.view1 = null;
    target.view2 = null;
    target.viewWhite1 = null;
    target.viewWhite2 = null;

    // Each anonymous listener captures target, so removing it before clearing the field stops the
    // view tree from keeping the activity reachable.
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;

    // Cleared last, so the null check above rejects any later unbind.
    this.target = null;
  }
}
