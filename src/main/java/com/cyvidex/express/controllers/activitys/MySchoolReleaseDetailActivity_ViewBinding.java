/*
 * Connects the school release detail screen's views to fields on the activity, sends clicks on
 * eleven of those views to the activity's handler methods, and undoes all of this in unbind. The
 * constructor runs on the UI thread and takes as source the view that holds the inflated layout.
 * Every lookup throws if an id is missing or the view has the wrong type, so the layout and the
 * activity's fields must stay in step. Only the clickable views are also kept in this object's
 * private fields, so that unbind can detach their listeners, and unbind can succeed only once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

/**
 * Because T is any subtype of the activity, the same binding serves the activity and its
 * subclasses, provided they keep these fields and handler methods.
 */
public class MySchoolReleaseDetailActivity_ViewBinding<T extends MySchoolReleaseDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind sets it to null; a null value means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each private View field holds one view that has a click listener, so unbind can remove that
   * listener later; views without listeners are stored only on the target.
   */
  private View btnContinuePayView;

  private View btnCancelView;

  private View btnTuikuanView;

  private View btnCommentView;

  private View btnSureCompleteView;

  private View btnNotHireView;

  private View relaQsInfoView;

  private View ivDriverPhoneView;

  private View ivStateView;

  private View rlBackView;

  private View btnStopHireView;

  @UiThread
  public MySchoolReleaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches under source for the id and casts the result; the quoted
    // text names the field in the exception thrown when the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvEachMoney = Utils.findRequiredViewAsType(source, R.id.tv_each_money, "field 'tvEachMoney'", TextView.class);
    // One variable is reused for each clickable view: it is found untyped, cast into the target
    // field, kept in a private field and given a listener, so the lookup happens once per id.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'btnConfinuePay' and method 'continuePay'");
    target.btnConfinuePay = Utils.castView(view, R.id.btn_continue_pay, "field 'btnConfinuePay'", Button.class);
    btnContinuePayView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener; the debouncing base class drops a repeat click that arrives
    // before the main thread re-enables clicks, so a fast double tap calls continuePay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continuePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    // A click on btn_tuikuan calls respond, not a method named after the button, so renaming
    // respond requires changing this line too.
    view = Utils.findRequiredView(source, R.id.btn_tuikuan, "field 'btnTuikuan' and method 'respond'");
    target.btnTuikuan = Utils.castView(view, R.id.btn_tuikuan, "field 'btnTuikuan'", Button.class);
    btnTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.respond();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'comment'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.comment();
      }
    });
    // btnFinished gets no listener, so it has no private View field and unbind only sets its
    // target field to null.
    target.btnFinished = Utils.findRequiredViewAsType(source, R.id.btn_finished, "field 'btnFinished'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_complete, "field 'btnSureComplete' and method 'sureComplete'");
    target.btnSureComplete = Utils.castView(view, R.id.btn_sure_complete, "field 'btnSureComplete'", Button.class);
    btnSureCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sureComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_hire, "field 'btnNotHire' and method 'notHire'");
    target.btnNotHire = Utils.castView(view, R.id.btn_not_hire, "field 'btnNotHire'", Button.class);
    btnNotHireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notHire();
      }
    });
    target.relaMain = Utils.findRequiredViewAsType(source, R.id.rela_main, "field 'relaMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rela_qs_info, "field 'relaQsInfo' and method 'deliveryDetail'");
    target.relaQsInfo = Utils.castView(view, R.id.rela_qs_info, "field 'relaQsInfo'", RelativeLayout.class);
    relaQsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deliveryDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_phone, "field 'ivDriverPhone' and method 'driverPhone'");
    target.ivDriverPhone = Utils.castView(view, R.id.iv_driver_phone, "field 'ivDriverPhone'", ImageView.class);
    ivDriverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.driverPhone();
      }
    });
    target.ivQsHead = Utils.findRequiredViewAsType(source, R.id.iv_qs_head, "field 'ivQsHead'", ImageView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvQsState = Utils.findRequiredViewAsType(source, R.id.tv_qs_state, "field 'tvQsState'", TextView.class);
    target.relaAge = Utils.findRequiredViewAsType(source, R.id.rela_age, "field 'relaAge'", RelativeLayout.class);
    target.tvDeliveryDetail = Utils.findRequiredViewAsType(source, R.id.tv_delivery_detail, "field 'tvDeliveryDetail'", TextView.class);
    // A click on the state icon calls members.
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'members'");
    target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
    ivStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.members();
      }
    });
    // The back area and btn_stop_hire set no field on the target; only their handlers are bound,
    // so the private View fields are this object's only hold on them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_hire, "method 'stopHire'");
    btnStopHireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.stopHire();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and checks it first, so a second unbind throws
    // IllegalStateException with a clear message instead of failing later on a null View field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the target's fields to null releases the activity's hold on the view tree, so the
    // activity must not use these fields after unbind.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvOrderTitle = null;
    target.ivType = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvMoneyDesc = null;
    target.tvDesc = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvPeopleNum = null;
    target.tvOrderTime = null;
    target.tvState = null;
    target.tvEachMoney = null;
    target.btnConfinuePay = null;
    target.btnCancel = null;
    target.btnTuikuan = null;
    target.btnComment = null;
    target.btnFinished = null;
    target.btnSureComplete = null;
    target.btnNotHire = null;
    target.relaMain = null;
    target.relaQsInfo = null;
    target.ivDriverPhone = null;
    target.ivQsHead = null;
    target.tvQsName = null;
    target.tvAge = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.tvQsState = null;
    target.relaAge = null;
    target.tvDeliveryDetail = null;
    target.ivState = null;

    // Removing each listener breaks the path from view to listener to activity, and then the
    // private reference is dropped; a View field would be null here only if unbind had already
    // run, which the check above rules out.
    btnContinuePayView.setOnClickListener(null);
    btnContinuePayView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTuikuanView.setOnClickListener(null);
    btnTuikuanView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnSureCompleteView.setOnClickListener(null);
    btnSureCompleteView = null;
    btnNotHireView.setOnClickListener(null);
    btnNotHireView = null;
    relaQsInfoView.setOnClickListener(null);
    relaQsInfoView = null;
    ivDriverPhoneView.setOnClickListener(null);
    ivDriverPhoneView = null;
    ivStateView.setOnClickListener(null);
    ivStateView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnStopHireView.setOnClickListener(null);
    btnStopHireView = null;

    // Clearing target last lets the check at the top of unbind reject any later call.
    this.target = null;
  }
}
