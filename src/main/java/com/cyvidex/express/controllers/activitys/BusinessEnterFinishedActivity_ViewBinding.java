/*
 * Connects a BusinessEnterFinishedActivity to the views of its inflated layout. The constructor
 * looks up each required view by id, stores it in the matching field of the target, and attaches
 * click handlers that call the target's quit and businessAgreement methods. The two clicked views
 * are also kept in private fields so that unbind can later detach their listeners. unbind clears
 * everything and nulls the target, so a binding is built once and unbound once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomGridView;
import com.cyvidex.express.widget.FlowTagLayout;

public class BusinessEnterFinishedActivity_ViewBinding<T extends BusinessEnterFinishedActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which treats null
   * as the "already cleared" marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back row's click listener; the activity's own rlBack field
   * is cleared separately.
   */
  private View rlBackView;

  /**
   * The agreement link has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View businessAgreementView;

  /**
   * Runs on the UI thread after the layout holding source is inflated. Each findRequired call
   * throws when its id is missing or has the wrong type, and the quoted text names the field or
   * method in that error.
   */
  @UiThread
  public BusinessEnterFinishedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The back row needs both a typed field and a listener, so it is looked up once as a plain
    // View, cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'quit'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself after the
    // previous one, so a double tap cannot call quit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.businessPart = Utils.findRequiredViewAsType(source, R.id.business_part, "field 'businessPart'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.businessLocation = Utils.findRequiredViewAsType(source, R.id.business_location, "field 'businessLocation'", TextView.class);
    target.mapViewSmall = Utils.findRequiredViewAsType(source, R.id.mapview_small, "field 'mapViewSmall'", TextureMapView.class);
    target.businessPhone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'businessPhone'", TextView.class);
    target.businessTime = Utils.findRequiredViewAsType(source, R.id.business_time, "field 'businessTime'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.chargerName = Utils.findRequiredViewAsType(source, R.id.charger_name, "field 'chargerName'", TextView.class);
    target.ivLicence = Utils.findRequiredViewAsType(source, R.id.iv_licence, "field 'ivLicence'", ImageView.class);
    target.ivBusinessIcon = Utils.findRequiredViewAsType(source, R.id.iv_business_icon, "field 'ivBusinessIcon'", ImageView.class);
    target.gridBusinessPhoto = Utils.findRequiredViewAsType(source, R.id.grid_business_photo, "field 'gridBusinessPhoto'", CustomGridView.class);
    target.businessNum = Utils.findRequiredViewAsType(source, R.id.business_num, "field 'businessNum'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.mapViewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapViewFull'", TextureMapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.relaFull = Utils.findRequiredViewAsType(source, R.id.rela_full, "field 'relaFull'", RelativeLayout.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.cbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieYi'", CheckBox.class);
    target.relaSmallType = Utils.findRequiredViewAsType(source, R.id.rela_small_type, "field 'relaSmallType'", RelativeLayout.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.hName = Utils.findRequiredViewAsType(source, R.id.h_name, "field 'hName'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
    target.bankUser = Utils.findRequiredViewAsType(source, R.id.bank_user, "field 'bankUser'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    // This view is bound only for its click. The reused view variable now points at the agreement
    // link, and that reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_business_agreement, "method 'businessAgreement'");
    businessAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReturn = null;
    target.tvRight = null;
    target.rlBack = null;
    target.businessName = null;
    target.businessPart = null;
    target.tvCity = null;
    target.businessLocation = null;
    target.mapViewSmall = null;
    target.businessPhone = null;
    target.businessTime = null;
    target.mobile = null;
    target.chargerName = null;
    target.ivLicence = null;
    target.ivBusinessIcon = null;
    target.gridBusinessPhoto = null;
    target.businessNum = null;
    target.btnSure = null;
    target.mapViewFull = null;
    target.scrollView = null;
    target.relaFull = null;
    target.linearAll = null;
    target.cbXieYi = null;
    target.relaSmallType = null;
    target.flowTagLayout = null;
    target.hName = null;
    target.bankNum = null;
    target.bankUser = null;
    target.bankName = null;

    // Removing the listeners drops the anonymous handlers' hold on target, so these views no
    // longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    businessAgreementView.setOnClickListener(null);
    businessAgreementView = null;

    // The target is nulled last, so any later unbind call hits the check above.
    this.target = null;
  }
}
