/*
 * Connects the fields and click handlers of RecruitRespondActivity to views under a source view.
 * The constructor looks up each view by id and assigns it to the activity's field with a checked
 * cast. For clickable views it installs a DebouncingOnClickListener that forwards to an activity
 * method. Every view given a listener is also kept in a field of this object so unbind can remove
 * it. The constructor needs a source that contains all these ids, and unbind may run only once.
 * The listeners reach the activity through the captured target, and unbind breaks those links and
 * drops the field references.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class RecruitRespondActivity_ViewBinding<T extends RecruitRespondActivity> implements Unbinder {
  /**
   * Lets subclasses of RecruitRespondActivity reuse these bindings; target becomes null once
   * unbind has run and is the value unbind checks.
   */
  protected T target;

  /**
   * These fields hold every view that receives a listener below, including views the activity has
   * no field for, such as the bzj, daili, back, bill and agreement views, so unbind can still
   * reach them.
   */
  private View view2131689709;

  private View view2131689711;

  private View view2131689713;

  private View view2131689717;

  private View view2131689693;

  private View view2131689695;

  private View view2131689704;

  private View view2131689706;

  private View view2131689690;

  private View view2131689729;

  private View view2131689724;

  private View view2131689727;

  private View view2131689726;

  private View view2131689761;

  private View view2131689730;

  private View view2131690249;

  /**
   * Marked for the UI thread because it looks up views and sets their listeners.
   */
  @UiThread
  public RecruitRespondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type. A layout that drops or changes one of these views
    // therefore fails here instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.gridLifePhotos = Utils.findRequiredViewAsType(source, R.id.grid_life_photos, "field 'gridLifePhotos'", CustomGridView.class);
    // A view that is both a field and a click target is found once, cast for the field, kept raw
    // in this object, then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_push1, "field 'ivPush1' and method 'choosePhoto'");
    target.ivPush1 = Utils.castView(view, R.id.iv_push1, "field 'ivPush1'", ImageView.class);
    view2131689709 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which is how one choosePhoto serves all four photo views
        // and can tell them apart.
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push2, "field 'ivPush2' and method 'choosePhoto'");
    target.ivPush2 = Utils.castView(view, R.id.iv_push2, "field 'ivPush2'", ImageView.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push3, "field 'ivPush3' and method 'choosePhoto'");
    target.ivPush3 = Utils.castView(view, R.id.iv_push3, "field 'ivPush3'", ImageView.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_student_ident, "field 'ivStudentIdent' and method 'choosePhoto'");
    target.ivStudentIdent = Utils.castView(view, R.id.iv_student_ident, "field 'ivStudentIdent'", ImageView.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto(p0);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_male, "field 'relaMale' and method 'chooseSex'");
    target.relaMale = Utils.castView(view, R.id.rela_male, "field 'relaMale'", RelativeLayout.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // chooseSex likewise receives the tapped row, so it can tell the male row from the female
        // one.
        target.chooseSex(p0);
      }
    });
    // The radio buttons get no listener of their own; clicks are taken by the surrounding rows.
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rela_female, "field 'relaFemale' and method 'chooseSex'");
    target.relaFemale = Utils.castView(view, R.id.rela_female, "field 'relaFemale'", RelativeLayout.class);
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex(p0);
      }
    });
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    target.etTall = Utils.findRequiredViewAsType(source, R.id.et_tall, "field 'etTall'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_student, "field 'relaStudent' and method 'chooseIsStudent'");
    target.relaStudent = Utils.castView(view, R.id.rela_student, "field 'relaStudent'", RelativeLayout.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // chooseIsStudent also receives the tapped row, so one handler covers both the student and
        // non-student choices.
        target.chooseIsStudent(p0);
      }
    });
    target.radioStudent = Utils.findRequiredViewAsType(source, R.id.radio_student, "field 'radioStudent'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rela_not_student, "field 'relaNotStudent' and method 'chooseIsStudent'");
    target.relaNotStudent = Utils.castView(view, R.id.rela_not_student, "field 'relaNotStudent'", RelativeLayout.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseIsStudent(p0);
      }
    });
    target.radioNotStudent = Utils.findRequiredViewAsType(source, R.id.radio_not_student, "field 'radioNotStudent'", RadioButton.class);
    target.etRecommenderPhone = Utils.findRequiredViewAsType(source, R.id.et_recommender_phone, "field 'etRecommenderPhone'", EditText.class);
    // The check boxes are bound as fields only and get no listener here.
    target.cbDaili = Utils.findRequiredViewAsType(source, R.id.cb_daili, "field 'cbDaili'", CheckBox.class);
    target.cbBzj = Utils.findRequiredViewAsType(source, R.id.cb_bzj, "field 'cbBzj'", CheckBox.class);
    target.tvStudentCard = Utils.findRequiredViewAsType(source, R.id.tv_student_card, "field 'tvStudentCard'", TextView.class);
    target.relaStudentCard = Utils.findRequiredViewAsType(source, R.id.rela_student_card, "field 'relaStudentCard'", RelativeLayout.class);
    // Bound as a plain View with no cast, because the field needs no widget type.
    target.viewStudentDivider = Utils.findRequiredView(source, R.id.view_student_divider, "field 'viewStudentDivider'");
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // commit takes no view, unlike the row and photo handlers above.
        target.commit();
      }
    });
    // Views used only as click targets get no activity field, and their description names only the
    // method. The row and its label both call bzj, so a tap on either reaches the same handler.
    view = Utils.findRequiredView(source, R.id.rl_bzj, "method 'bzj'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bzj();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bzj, "method 'bzj'");
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bzj();
      }
    });
    // As with bzj, both the row and its label forward to daili.
    view = Utils.findRequiredView(source, R.id.rl_daili, "method 'daili'");
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daili();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dali, "method 'daili'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daili();
      }
    });
    // The back view only calls quit; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_mention, "method 'billMention'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billMention();
      }
    });
    // The agreement label forwards to recruitAgreement with no argument.
    view = Utils.findRequiredView(source, R.id.tv_recruit_agreement, "method 'recruitAgreement'");
    view2131690249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruitAgreement();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the listeners and field references
   * set above stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the last step of this method clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the field references stops the activity from holding these views after unbind.
    target.tvTitle = null;
    target.tvRight = null;
    target.linearAll = null;
    target.gridLifePhotos = null;
    target.ivPush1 = null;
    target.ivPush2 = null;
    target.ivPush3 = null;
    target.ivStudentIdent = null;
    target.etRealName = null;
    target.tvPhoneNum = null;
    target.etIdNum = null;
    target.relaMale = null;
    target.radioMan = null;
    target.relaFemale = null;
    target.radioWoman = null;
    target.etTall = null;
    target.etAge = null;
    target.relaStudent = null;
    target.radioStudent = null;
    target.relaNotStudent = null;
    target.radioNotStudent = null;
    target.etRecommenderPhone = null;
    target.cbDaili = null;
    target.cbBzj = null;
    target.tvStudentCard = null;
    target.relaStudentCard = null;
    target.viewStudentDivider = null;
    target.tvCommit = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // listener's captured target, so a view that outlives the activity cannot call into it.
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131690249.setOnClickListener(null);
    view2131690249 = null;

    // Cleared last so that the check at the top marks this binding as spent.
    this.target = null;
  }
}
