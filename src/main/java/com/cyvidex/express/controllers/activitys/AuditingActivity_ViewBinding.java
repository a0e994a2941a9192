/*
 * Binds an AuditingActivity's view fields to views under a source view and attaches two click
 * handlers, then undoes all of it in unbind. The constructor finds each view by resource id,
 * checks its type and stores it on the target. The back row and the bill-mention view each get a
 * debouncing listener that calls the matching method on the activity. The target and the two
 * listener-bearing views are kept in fields so unbind can clear them, and unbind can succeed only
 * once per instance, after the constructor has run.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomGridView;

/**
 * The type parameter keeps target typed as the concrete activity while letting any
 * AuditingActivity subclass reuse this binding.
 */
public class AuditingActivity_ViewBinding<T extends AuditingActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener; the activity has no field for this view.
   */
  private View rlBackView;

  /**
   * Same role as rlBackView, for the bill-mention click target.
   */
  private View tvBillMentionView;

  /**
   * Each findRequiredViewAsType throws if the id is absent under source or the view is not of the
   * given class, and the quoted string names the field in that error, so a layout missing any of
   * these ids fails here rather than at first use.
   */
  @UiThread
  public AuditingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.gridLifePhotos = Utils.findRequiredViewAsType(source, R.id.grid_life_photos, "field 'gridLifePhotos'", CustomGridView.class);
    target.ivPush1 = Utils.findRequiredViewAsType(source, R.id.iv_push1, "field 'ivPush1'", ImageView.class);
    target.ivPush2 = Utils.findRequiredViewAsType(source, R.id.iv_push2, "field 'ivPush2'", ImageView.class);
    target.ivPush3 = Utils.findRequiredViewAsType(source, R.id.iv_push3, "field 'ivPush3'", ImageView.class);
    target.ivStudentIdent = Utils.findRequiredViewAsType(source, R.id.iv_student_ident, "field 'ivStudentIdent'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    target.relaMale = Utils.findRequiredViewAsType(source, R.id.rela_male, "field 'relaMale'", RelativeLayout.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.relaFemale = Utils.findRequiredViewAsType(source, R.id.rela_female, "field 'relaFemale'", RelativeLayout.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    target.tvTall = Utils.findRequiredViewAsType(source, R.id.tv_tall, "field 'tvTall'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.relaStudent = Utils.findRequiredViewAsType(source, R.id.rela_student, "field 'relaStudent'", RelativeLayout.class);
    target.radioStudent = Utils.findRequiredViewAsType(source, R.id.radio_student, "field 'radioStudent'", RadioButton.class);
    target.relaNotStudent = Utils.findRequiredViewAsType(source, R.id.rela_not_student, "field 'relaNotStudent'", RelativeLayout.class);
    target.radioNotStudent = Utils.findRequiredViewAsType(source, R.id.radio_not_student, "field 'radioNotStudent'", RadioButton.class);
    target.cbDaili = Utils.findRequiredViewAsType(source, R.id.cb_daili, "field 'cbDaili'", CheckBox.class);
    target.cbBzj = Utils.findRequiredViewAsType(source, R.id.cb_bzj, "field 'cbBzj'", CheckBox.class);
    target.tvRecommenderPhone = Utils.findRequiredViewAsType(source, R.id.tv_recommender_phone, "field 'tvRecommenderPhone'", TextView.class);
    target.tvStudentCard = Utils.findRequiredViewAsType(source, R.id.tv_student_card, "field 'tvStudentCard'", TextView.class);
    target.relaStudentCard = Utils.findRequiredViewAsType(source, R.id.rela_student_card, "field 'relaStudentCard'", RelativeLayout.class);
    // Bound without a type check, so the field just receives a plain View.
    target.viewStudentDivider = Utils.findRequiredView(source, R.id.view_student_divider, "field 'viewStudentDivider'");
    View view;
    // The quoted text names the handler method for the error raised when this id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rlBack'");
    rlBackView = view;
    // A DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter captured by this listener, not through the
        // field that unbind later sets to null.
        target.rlBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_mention, "method 'billMention'");
    tvBillMentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billMention();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree once the binding is
    // released.
    target.tvTitle = null;
    target.tvRight = null;
    target.linearAll = null;
    target.gridLifePhotos = null;
    target.ivPush1 = null;
    target.ivPush2 = null;
    target.ivPush3 = null;
    target.ivStudentIdent = null;
    target.tvRealName = null;
    target.tvPhoneNum = null;
    target.tvIdNum = null;
    target.relaMale = null;
    target.radioMan = null;
    target.relaFemale = null;
    target.radioWoman = null;
    target.tvTall = null;
    target.tvAge = null;
    target.relaStudent = null;
    target.radioStudent = null;
    target.relaNotStudent = null;
    target.radioNotStudent = null;
    target.cbDaili = null;
    target.cbBzj = null;
    target.tvRecommenderPhone = null;
    target.tvStudentCard = null;
    target.relaStudentCard = null;
    target.viewStudentDivider = null;

    // The listener is removed before the reference is dropped, so these views can no longer call
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBillMentionView.setOnClickListener(null);
    tvBillMentionView = null;

    // Done last, so the null check at the top only trips after every field has been cleared.
    this.target = null;
  }
}
