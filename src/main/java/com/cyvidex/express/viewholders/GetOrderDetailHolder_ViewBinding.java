/*
 * Performs the ButterKnife binding for GetOrderDetailHolder. The constructor looks up each
 * annotated id in the source view, checks it against the field's type and assigns it, and unbind
 * later nulls the same fields. ButterKnife.bind in BaseHolder finds this class by name and calls
 * the constructor with the holder and its root view. That happens before GetOrderDetailHolder's
 * own constructor body reads btnGrab. The target reference is the only state kept, and unbind
 * clears it at the end.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvidex.express.tongchenghui.R;

/**
 * The type parameter lets a subclass of the holder reuse this binding; the fields are assigned
 * through the base type.
 */
public class GetOrderDetailHolder_ViewBinding<T extends GetOrderDetailHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used there to detect a second unbind.
   */
  protected T target;

  /**
   * Must run on the UI thread because it only reads views from the source hierarchy.
   */
  @UiThread
  public GetOrderDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, ButterKnife
    // throws, and the quoted field name appears in the message.
    target.ivOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'ivOff'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    target.partialTitle = Utils.findRequiredViewAsType(source, R.id.partial_title, "field 'partialTitle'", TextView.class);
    target.tvGetLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_location, "field 'tvGetLocation'", TextView.class);
    target.tvSendLocation = Utils.findRequiredViewAsType(source, R.id.tv_send_location, "field 'tvSendLocation'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Both map views bind as TextureMapView; a layout that uses a different map view class for
    // these ids fails here.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", TextureMapView.class);
    target.btnConfirmPick = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pick, "field 'btnConfirmPick'", Button.class);
    target.btnDeliverrid = Utils.findRequiredViewAsType(source, R.id.btn_deliverrid, "field 'btnDeliverrid'", Button.class);
    target.btnConfirDelivery = Utils.findRequiredViewAsType(source, R.id.btn_confir_delivery, "field 'btnConfirDelivery'", Button.class);
    target.btnGrab = Utils.findRequiredViewAsType(source, R.id.btn_grab, "field 'btnGrab'", Button.class);
    target.tvEmployer = Utils.findRequiredViewAsType(source, R.id.tv_employer, "field 'tvEmployer'", TextView.class);
    target.tvEmployerWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_employer_wait_time, "field 'tvEmployerWaitTime'", TextView.class);
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
    target.tvBuyerWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_buyer_wait_time, "field 'tvBuyerWaitTime'", TextView.class);
    // The field name differs from the id: tv_distance is stored in tvdistance2, the field that
    // changeLayout toggles.
    target.tvdistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvdistance2'", TextView.class);
    target.tvLinkOrder = Utils.findRequiredViewAsType(source, R.id.tv_link_order, "field 'tvLinkOrder'", TextView.class);
    target.tvLinkBuyer = Utils.findRequiredViewAsType(source, R.id.tv_link_buyer, "field 'tvLinkBuyer'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scrollView'", ScrollView.class);
    target.mapViewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapViewFull'", TextureMapView.class);
    target.ivClosemap = Utils.findRequiredViewAsType(source, R.id.iv_closemap, "field 'ivClosemap'", ImageView.class);
    target.btnGraped = Utils.findRequiredViewAsType(source, R.id.btn_graped, "field 'btnGraped'", Button.class);
    // The id tv_cancel is bound into the Button field btnCancle, so the layout view for that id
    // must be a Button, not a plain TextView.
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'btnCancle'", Button.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.relaMyHeader = Utils.findRequiredViewAsType(source, R.id.headview, "field 'relaMyHeader'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvOrderTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvUserName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.btnShensu = Utils.findRequiredViewAsType(source, R.id.btn_shensu, "field 'btnShensu'", Button.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.linearMoneyArea = Utils.findRequiredViewAsType(source, R.id.linear_money_area, "field 'linearMoneyArea'", LinearLayout.class);
    // Fields without @BindView, such as mOrderDetailActivity and mGrabBackground, are not touched
    // here.
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this method, so that these
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the views. Any later use of them, such
    // as calling changeLayout, fails with a NullPointerException.
    target.ivOff = null;
    target.ivBack = null;
    target.llTopLeft = null;
    target.partialTitle = null;
    target.tvGetLocation = null;
    target.tvSendLocation = null;
    target.tvMoney = null;
    target.mapview = null;
    target.btnConfirmPick = null;
    target.btnDeliverrid = null;
    target.btnConfirDelivery = null;
    target.btnGrab = null;
    target.tvEmployer = null;
    target.tvEmployerWaitTime = null;
    target.tvBuyer = null;
    target.tvBuyerWaitTime = null;
    target.tvdistance2 = null;
    target.tvLinkOrder = null;
    target.tvLinkBuyer = null;
    target.scrollView = null;
    target.mapViewFull = null;
    target.ivClosemap = null;
    target.btnGraped = null;
    target.btnCancle = null;
    target.tvFee = null;
    target.ivHead = null;
    target.relaMyHeader = null;
    target.tvOrderTime = null;
    target.tvUserName = null;
    target.tvDescription = null;
    target.btnShensu = null;
    target.tvState = null;
    target.linearMoneyArea = null;
    target.ivConfirm = null;

    // Clearing the target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
