/*
 * Connects a BusinessEnterActivity to the views of the layout passed as source. The constructor
 * looks up each view by id, casts it into the matching field of the target, and attaches click
 * listeners that forward to the target's handler methods. Each of the eleven private view fields
 * keeps one view that received a listener, so that unbind can detach it later. unbind may be
 * called once; afterwards the target's view fields are null and no listener still refers to the
 * target.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

/**
 * T lets the same bindings accept BusinessEnterActivity or any subclass of it as the target.
 */
public class BusinessEnterActivity_ViewBinding<T extends BusinessEnterActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each of these fields holds one view that had a click listener attached, so that unbind can
   * remove it. Views bound only as fields are not kept here.
   */
  private View view2131689760;

  private View view2131689764;

  private View view2131689761;

  private View view2131689767;

  private View view2131689769;

  private View view2131689791;

  private View view2131689793;

  private View view2131689796;

  private View view2131689805;

  private View view2131689664;

  private View view2131689804;

  /**
   * Must run on the UI thread. Every lookup goes through ButterKnife's required-view helpers,
   * which throw IllegalStateException quoting the description string when an id is missing from
   * source or the view has the wrong type. A layout without any of these ids therefore fails here,
   * at bind time, not at first use.
   */
  @UiThread
  public BusinessEnterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a listener. The listeners themselves capture
    // the final target, not view.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'closeMap'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view2131689760 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // debounced clicks after the previous one, so a quick double tap calls closeMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'sureLocation'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'quit'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    // Views with no click handler are found and cast in one step and get no private field, since
    // unbind has no listener to remove from them.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_business_part, "field 'tvChoseBusinessPart' and method 'choseJobPart'");
    target.tvChoseBusinessPart = Utils.castView(view, R.id.tv_chose_business_part, "field 'tvChoseBusinessPart'", TextView.class);
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseJobPart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_city, "field 'tvChoseCity' and method 'choseCity'");
    target.tvChoseCity = Utils.castView(view, R.id.tv_chose_city, "field 'tvChoseCity'", TextView.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseCity();
      }
    });
    target.etBusinessLocation = Utils.findRequiredViewAsType(source, R.id.et_business_location, "field 'etBusinessLocation'", EditText.class);
    target.mapViewSmall = Utils.findRequiredViewAsType(source, R.id.mapview_small, "field 'mapViewSmall'", TextureMapView.class);
    target.etBusinessPhone = Utils.findRequiredViewAsType(source, R.id.et_business_phone, "field 'etBusinessPhone'", EditText.class);
    target.etBusinessTime = Utils.findRequiredViewAsType(source, R.id.et_business_time, "field 'etBusinessTime'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tvMobile'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etChargerName = Utils.findRequiredViewAsType(source, R.id.et_charger_name, "field 'etChargerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_licence, "field 'ivLicence' and method 'chosePhoto'");
    target.ivLicence = Utils.castView(view, R.id.iv_licence, "field 'ivLicence'", ImageView.class);
    view2131689791 = view;
    // The licence, business icon and sign picture views all call chosePhoto and pass the clicked
    // view p0, so the handler receives the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_icon, "field 'ivBusinessIcon' and method 'chosePhoto'");
    target.ivBusinessIcon = Utils.castView(view, R.id.iv_business_icon, "field 'ivBusinessIcon'", ImageView.class);
    view2131689793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_pic, "field 'ivSignPic' and method 'chosePhoto'");
    target.ivSignPic = Utils.castView(view, R.id.iv_sign_pic, "field 'ivSignPic'", ImageView.class);
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePhoto(p0);
      }
    });
    target.gridBusinessPhoto = Utils.findRequiredViewAsType(source, R.id.grid_business_photo, "field 'gridBusinessPhoto'", CustomGridView.class);
    target.etBusinessNum = Utils.findRequiredViewAsType(source, R.id.et_business_num, "field 'etBusinessNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.mapViewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapViewFull'", TextureMapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.relaFull = Utils.findRequiredViewAsType(source, R.id.rela_full, "field 'relaFull'", RelativeLayout.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.rlBusNum = Utils.findRequiredViewAsType(source, R.id.rl_bus_num, "field 'rlBusNum'", RelativeLayout.class);
    target.rlSignPic = Utils.findRequiredViewAsType(source, R.id.rl_sign_pic, "field 'rlSignPic'", RelativeLayout.class);
    target.cbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieYi'", CheckBox.class);
    target.relaSmallType = Utils.findRequiredViewAsType(source, R.id.rela_small_type, "field 'relaSmallType'", RelativeLayout.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.etHName = Utils.findRequiredViewAsType(source, R.id.et_h_name, "field 'etHName'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    target.etBankUser = Utils.findRequiredViewAsType(source, R.id.et_bank_user, "field 'etBankUser'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    // rela_small_map and tv_business_agreement get listeners but no target field, so their
    // descriptions name only the method and the view is held only in the private field.
    view = Utils.findRequiredView(source, R.id.rela_small_map, "method 'openFullMap'");
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFullMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_agreement, "method 'businessAgreement'");
    view2131689804 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases its references to the view hierarchy while the activity
    // object itself may still be alive.
    target.tvReturn = null;
    target.tvRight = null;
    target.rlBack = null;
    target.etBusinessName = null;
    target.tvChoseBusinessPart = null;
    target.tvChoseCity = null;
    target.etBusinessLocation = null;
    target.mapViewSmall = null;
    target.etBusinessPhone = null;
    target.etBusinessTime = null;
    target.tvMobile = null;
    target.etMobile = null;
    target.etChargerName = null;
    target.ivLicence = null;
    target.ivBusinessIcon = null;
    target.ivSignPic = null;
    target.gridBusinessPhoto = null;
    target.etBusinessNum = null;
    target.btnSure = null;
    target.mapViewFull = null;
    target.scrollView = null;
    target.relaFull = null;
    target.linearAll = null;
    target.rlBusNum = null;
    target.rlSignPic = null;
    target.cbXieYi = null;
    target.relaSmallType = null;
    target.flowTagLayout = null;
    target.etHName = null;
    target.etBankNum = null;
    target.etBankUser = null;
    target.etBankName = null;

    // Each anonymous listener holds the target, so a view that outlives unbind would keep the
    // activity reachable unless its listener is removed first.
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689793.setOnClickListener(null);
    view2131689793 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;

    // Cleared last, so the guard at the top of unbind rejects any repeated call.
    this.target = null;
  }
}
