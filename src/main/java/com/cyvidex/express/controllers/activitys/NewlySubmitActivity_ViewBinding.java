/*
 * Connects NewlySubmitActivity's fields to views in a layout and routes clicks to its methods,
 * then undoes both. The constructor looks up each view by id in source, casts it to the field's
 * type and stores it on target. Clickable views are also kept in private fields here and given a
 * DebouncingOnClickListener that forwards to a target method. unbind runs once: it nulls the
 * target fields, removes the listeners through the kept views and clears target, so a second call
 * throws.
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

/**
 * Only fields and methods of NewlySubmitActivity are touched, so T may be that class or any
 * subclass of it.
 */
public class NewlySubmitActivity_ViewBinding<T extends NewlySubmitActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener, including views that
   * have no field on target.
   */
  private View ivPush1View;

  private View ivPush2View;

  private View ivPush3View;

  private View ivStudentIdentView;

  private View tvCommitView;

  private View rlBackView;

  private View rlDailiView;

  private View tvBzjView;

  private View relaMaleView;

  private View relaFemaleView;

  private View relaStudentView;

  private View relaNotStudentView;

  private View tvBillMentionView;

  @UiThread
  public NewlySubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable binding: the view is found once, cast for the field if there is
    // one, saved for unbind, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.radioIsStudent = Utils.findRequiredViewAsType(source, R.id.radio_student, "field 'radioIsStudent'", RadioButton.class);
    target.radioNStudent = Utils.findRequiredViewAsType(source, R.id.radio_not_student, "field 'radioNStudent'", RadioButton.class);
    target.etTall = Utils.findRequiredViewAsType(source, R.id.et_tall, "field 'etTall'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    // The two upload images after this one and the student-id image also call singlePhotos, and
    // the clicked view passed in is the only thing that differs between them.
    view = Utils.findRequiredView(source, R.id.iv_push1, "field 'ivPush1' and method 'singlePhotos'");
    target.ivPush1 = Utils.castView(view, R.id.iv_push1, "field 'ivPush1'", ImageView.class);
    ivPush1View = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singlePhotos(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push2, "field 'ivPush2' and method 'singlePhotos'");
    target.ivPush2 = Utils.castView(view, R.id.iv_push2, "field 'ivPush2'", ImageView.class);
    ivPush2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singlePhotos(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push3, "field 'ivPush3' and method 'singlePhotos'");
    target.ivPush3 = Utils.castView(view, R.id.iv_push3, "field 'ivPush3'", ImageView.class);
    ivPush3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singlePhotos(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_student_ident, "field 'ivStudentIdent' and method 'singlePhotos'");
    target.ivStudentIdent = Utils.castView(view, R.id.iv_student_ident, "field 'ivStudentIdent'", ImageView.class);
    ivStudentIdentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singlePhotos(clickedView);
      }
    });
    target.gridLifePhotos = Utils.findRequiredViewAsType(source, R.id.grid_life_photos, "field 'gridLifePhotos'", CustomGridView.class);
    target.etRecommenderPhone = Utils.findRequiredViewAsType(source, R.id.et_recommender_phone, "field 'etRecommenderPhone'", EditText.class);
    target.cbDaili = Utils.findRequiredViewAsType(source, R.id.cb_daili, "field 'cbDaili'", CheckBox.class);
    target.cbBzj = Utils.findRequiredViewAsType(source, R.id.cb_bzj, "field 'cbBzj'", CheckBox.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
    target.tvStudentCard = Utils.findRequiredViewAsType(source, R.id.tv_student_card, "field 'tvStudentCard'", TextView.class);
    target.relaStudentCard = Utils.findRequiredViewAsType(source, R.id.rela_student_card, "field 'relaStudentCard'", RelativeLayout.class);
    // Looked up without a type, so any View class is accepted for viewStudentDivider.
    target.viewStudentDivider = Utils.findRequiredView(source, R.id.view_student_divider, "field 'viewStudentDivider'");
    // rl_back and the bindings after it have click handlers but no field on target, so the private
    // copy is the only reference kept for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daili, "method 'daili'");
    rlDailiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.daili();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bzj, "method 'bzj'");
    tvBzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bzj();
      }
    });
    // The male and female rows share sexChange, which receives the clicked view; the student and
    // non-student rows below share isStudent the same way.
    view = Utils.findRequiredView(source, R.id.rela_male, "method 'sexChange'");
    relaMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sexChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_female, "method 'sexChange'");
    relaFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sexChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_student, "method 'isStudent'");
    relaStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.isStudent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_not_student, "method 'isStudent'");
    relaNotStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.isStudent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_mention, "method 'billMention'");
    tvBillMentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.billMention();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and stops here before touching the private view fields,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first; the listener removal below goes through the private copies,
    // so it does not depend on these fields.
    target.tvTitle = null;
    target.tvRight = null;
    target.etRealName = null;
    target.etIdNum = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.tvPhoneNum = null;
    target.radioIsStudent = null;
    target.radioNStudent = null;
    target.etTall = null;
    target.etAge = null;
    target.ivPush1 = null;
    target.ivPush2 = null;
    target.ivPush3 = null;
    target.ivStudentIdent = null;
    target.gridLifePhotos = null;
    target.etRecommenderPhone = null;
    target.cbDaili = null;
    target.cbBzj = null;
    target.linearAll = null;
    target.tvCommit = null;
    target.tvStudentCard = null;
    target.relaStudentCard = null;
    target.viewStudentDivider = null;

    // Clearing each listener removes the view's link to the anonymous listener that holds target,
    // and nulling the copy drops this object's link to the view.
    ivPush1View.setOnClickListener(null);
    ivPush1View = null;
    ivPush2View.setOnClickListener(null);
    ivPush2View = null;
    ivPush3View.setOnClickListener(null);
    ivPush3View = null;
    ivStudentIdentView.setOnClickListener(null);
    ivStudentIdentView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlDailiView.setOnClickListener(null);
    rlDailiView = null;
    tvBzjView.setOnClickListener(null);
    tvBzjView = null;
    relaMaleView.setOnClickListener(null);
    relaMaleView = null;
    relaFemaleView.setOnClickListener(null);
    relaFemaleView = null;
    relaStudentView.setOnClickListener(null);
    relaStudentView = null;
    relaNotStudentView.setOnClickListener(null);
    relaNotStudentView = null;
    tvBillMentionView.setOnClickListener(null);
    tvBillMentionView = null;

    // Nulling target is the last step, and it is the marker that the check at the top of unbind
    // tests.
    this.target = null;
  }
}
