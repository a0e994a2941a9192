/*
 * Binds AuditFinishedActivity's fields to views in its layout and routes clicks to its methods.
 * The constructor looks up each required view in source and stores it on target. For clickable
 * views it also attaches a debouncing listener that calls the matching method, and keeps the view
 * in a private field. unbind reverses all of this: it nulls every target field, detaches the
 * listeners and clears target, and it may be called only once.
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

public class AuditFinishedActivity_ViewBinding<T extends AuditFinishedActivity> implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, which sets it to null
     * and so marks the bindings as cleared.
     */
    protected T target;

    /**
     * rela_student, whose clicks call studentStateChange; kept only so unbind can detach its
     * listener.
     */
    private View view2131689704;

    /**
     * rela_not_student, whose clicks also call studentStateChange.
     */
    private View view2131689706;

    /**
     * iv_student_ident, whose clicks call studentIdent.
     */
    private View view2131689717;

    /**
     * cb_daili, whose clicks call daili.
     */
    private View view2131689725;

    /**
     * tv_commit, whose clicks call commit.
     */
    private View view2131689690;

    /**
     * tv_apply_return, whose clicks call studentStateChange.
     */
    private View view2131689731;

    /**
     * rl_daili, whose clicks call daili; target has no field for it.
     */
    private View view2131689724;

    /**
     * tv_dali, whose clicks call daili; target has no field for it.
     */
    private View view2131689726;

    /**
     * rl_back, whose clicks call quit.
     */
    private View view2131689761;

    /**
     * tv_bill_mention, whose clicks call billMention.
     */
    private View view2131689730;

    /**
     * Must run on the main thread once the layout is in place. Each lookup fails with an error
     * naming the field or method if the id is absent from source or the view has the wrong type,
     * so the layout must hold every id used here.
     */
    @UiThread
    public AuditFinishedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every view that gets a listener, so the same object can be cast for target
        // and kept for unbind.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
        target.relaMale = Utils.findRequiredViewAsType(source, R.id.rela_male, "field 'relaMale'", RelativeLayout.class);
        target.relaFemale = Utils.findRequiredViewAsType(source, R.id.rela_female, "field 'relaFemale'", RelativeLayout.class);
        target.linearSureStudent = Utils.findRequiredViewAsType(source, R.id.linear_sure_student, "field 'linearSureStudent'", LinearLayout.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.etTall = Utils.findRequiredViewAsType(source, R.id.et_tall, "field 'etTall'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        // Looked up untyped first because the plain View is what receives the listener. castView
        // then checks that it is a RelativeLayout before storing it.
        view = Utils.findRequiredView(source, R.id.rela_student, "field 'relaStudent' and method 'studentStateChange'");
        target.relaStudent = Utils.castView(view, R.id.rela_student, "field 'relaStudent'", RelativeLayout.class);
        view2131689704 = view;
        // The debouncing listener ignores further clicks until the main thread has run a posted
        // reset, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so studentStateChange can tell rela_student,
                // rela_not_student and tv_apply_return apart, since all three share it.
                target.studentStateChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_not_student, "field 'relaNotStudent' and method 'studentStateChange'");
        target.relaNotStudent = Utils.castView(view, R.id.rela_not_student, "field 'relaNotStudent'", RelativeLayout.class);
        view2131689706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.studentStateChange(p0);
            }
        });
        target.radioStudent = Utils.findRequiredViewAsType(source, R.id.radio_student, "field 'radioStudent'", RadioButton.class);
        target.radioNotStudent = Utils.findRequiredViewAsType(source, R.id.radio_not_student, "field 'radioNotStudent'", RadioButton.class);
        target.linearStudentState = Utils.findRequiredViewAsType(source, R.id.linear_student_state, "field 'linearStudentState'", LinearLayout.class);
        target.ivPush1 = Utils.findRequiredViewAsType(source, R.id.iv_push1, "field 'ivPush1'", ImageView.class);
        target.ivPush2 = Utils.findRequiredViewAsType(source, R.id.iv_push2, "field 'ivPush2'", ImageView.class);
        target.ivPush3 = Utils.findRequiredViewAsType(source, R.id.iv_push3, "field 'ivPush3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_student_ident, "field 'ivStudentIdent' and method 'studentIdent'");
        target.ivStudentIdent = Utils.castView(view, R.id.iv_student_ident, "field 'ivStudentIdent'", ImageView.class);
        view2131689717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // studentIdent takes no argument, so the clicked view is dropped.
                target.studentIdent();
            }
        });
        target.gridLifePhotos = Utils.findRequiredViewAsType(source, R.id.grid_life_photos, "field 'gridLifePhotos'", CustomGridView.class);
        target.tvRecommenderPhone = Utils.findRequiredViewAsType(source, R.id.tv_recommender_phone, "field 'tvRecommenderPhone'", TextView.class);
        // The checkbox, rl_daili and tv_dali all call daili, so tapping any of the three gives the
        // same result.
        view = Utils.findRequiredView(source, R.id.cb_daili, "field 'cbDaili' and method 'daili'");
        target.cbDaili = Utils.castView(view, R.id.cb_daili, "field 'cbDaili'", CheckBox.class);
        view2131689725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daili();
            }
        });
        target.cbBzj = Utils.findRequiredViewAsType(source, R.id.cb_bzj, "field 'cbBzj'", CheckBox.class);
        target.ivStudentConfirm = Utils.findRequiredViewAsType(source, R.id.iv_student_confirm, "field 'ivStudentConfirm'", ImageView.class);
        target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131689690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.tvStudentCard = Utils.findRequiredViewAsType(source, R.id.tv_student_card, "field 'tvStudentCard'", TextView.class);
        target.relaStudentCard = Utils.findRequiredViewAsType(source, R.id.rela_student_card, "field 'relaStudentCard'", RelativeLayout.class);
        // Stored as a plain View, so no type check is made.
        target.viewStudentDivider = Utils.findRequiredView(source, R.id.view_student_divider, "field 'viewStudentDivider'");
        view = Utils.findRequiredView(source, R.id.tv_apply_return, "field 'tvApplyReturn' and method 'studentStateChange'");
        target.tvApplyReturn = Utils.castView(view, R.id.tv_apply_return, "field 'tvApplyReturn'", TextView.class);
        view2131689731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.studentStateChange(p0);
            }
        });
        // Bound for its click only. target gets no field for it, so only this binding holds the
        // view.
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
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call ended by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to its views, so any use of these fields after unbind
        // meets null.
        target.tvTitle = null;
        target.tvRight = null;
        target.tvRealName = null;
        target.tvIdNum = null;
        target.relaMale = null;
        target.relaFemale = null;
        target.linearSureStudent = null;
        target.tvPhoneNum = null;
        target.etTall = null;
        target.etAge = null;
        target.relaStudent = null;
        target.relaNotStudent = null;
        target.radioStudent = null;
        target.radioNotStudent = null;
        target.linearStudentState = null;
        target.ivPush1 = null;
        target.ivPush2 = null;
        target.ivPush3 = null;
        target.ivStudentIdent = null;
        target.gridLifePhotos = null;
        target.tvRecommenderPhone = null;
        target.cbDaili = null;
        target.cbBzj = null;
        target.ivStudentConfirm = null;
        target.linearAll = null;
        target.tvCommit = null;
        target.tvStudentCard = null;
        target.relaStudentCard = null;
        target.viewStudentDivider = null;
        target.tvApplyReturn = null;

        // Detaching matters because each listener holds the final target captured in the
        // constructor; otherwise the view would keep the activity reachable.
        view2131689704.setOnClickListener(null);
        view2131689704 = null;
        view2131689706.setOnClickListener(null);
        view2131689706 = null;
        view2131689717.setOnClickListener(null);
        view2131689717 = null;
        view2131689725.setOnClickListener(null);
        view2131689725 = null;
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
        view2131689731.setOnClickListener(null);
        view2131689731 = null;
        view2131689724.setOnClickListener(null);
        view2131689724 = null;
        view2131689726.setOnClickListener(null);
        view2131689726 = null;
        view2131689761.setOnClickListener(null);
        view2131689761 = null;
        view2131689730.setOnClickListener(null);
        view2131689730 = null;

        this.target = null;
    }
}
