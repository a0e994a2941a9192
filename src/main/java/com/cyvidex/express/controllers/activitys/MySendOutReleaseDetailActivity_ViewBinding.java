/*
 * Connects the send-out release detail screen's views, including two map views from the Baidu map
 * library, to fields on the activity, sends clicks on eight views to its handlers, and undoes this
 * in unbind. The constructor needs the inflated layout as source and runs on the UI thread; a
 * missing id or a view of the wrong type makes it throw right away. Several fields read ids whose
 * names differ from the field names, so a rename has to update both the layout and this mapping.
 * Clickable views are also kept in private fields so that unbind can detach their listeners, and
 * unbind succeeds only once.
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

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

public class MySendOutReleaseDetailActivity_ViewBinding<T extends MySendOutReleaseDetailActivity> implements Unbinder {
  /**
   * Stays non-null until unbind sets it to null; unbind checks this to refuse a second call.
   */
  protected T target;

  /**
   * These eight fields exist only so unbind can reach the views that have listeners; each is set
   * once in the constructor.
   */
  private View ivCloseMapView;

  private View btnContinuePayView;

  private View btnCancelView;

  private View btnTuikuanView;

  private View btnCommentView;

  private View relaQsInfoView;

  private View ivDriverPhoneView;

  private View rlBackView;

  @UiThread
  public MySendOutReleaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The field and id names differ here: sdvHead reads iv_head, tvUnitPrice reads tv_each_price
    // and tvLocation reads tv_get_location, so a search by field name will not find the layout
    // ids.
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_each_price, "field 'tvUnitPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvUpstairs = Utils.findRequiredViewAsType(source, R.id.tv_upstairs, "field 'tvUpstairs'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_location, "field 'tvLocation'", TextView.class);
    target.tvSendLocation = Utils.findRequiredViewAsType(source, R.id.tv_send_location, "field 'tvSendLocation'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Both map views must be in the layout: mapview becomes smallMapView and mapview_full becomes
    // mapviewFull, each as a TextureMapView.
    target.smallMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'smallMapView'", TextureMapView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.mapviewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapviewFull'", TextureMapView.class);
    View view;
    // The close icon for the map is found once, cast into ivCloseMap and given a debounced
    // listener that calls closeMap.
    view = Utils.findRequiredView(source, R.id.iv_closemap, "field 'ivCloseMap' and method 'closeMap'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_closemap, "field 'ivCloseMap'", ImageView.class);
    ivCloseMapView = view;
    // The listener captures target, so the icon keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'btnContinuePay' and method 'continuePay'");
    target.btnContinuePay = Utils.castView(view, R.id.btn_continue_pay, "field 'btnContinuePay'", Button.class);
    btnContinuePayView = view;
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
    // A click on btn_tuikuan calls tuikuan on the activity.
    view = Utils.findRequiredView(source, R.id.btn_tuikuan, "field 'btnTuikuan' and method 'tuikuan'");
    target.btnTuikuan = Utils.castView(view, R.id.btn_tuikuan, "field 'btnTuikuan'", Button.class);
    btnTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tuikuan();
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
    // btnFinished has no click handler, so it is bound as a field only and has no private View for
    // unbind.
    target.btnFinished = Utils.findRequiredViewAsType(source, R.id.btn_finished, "field 'btnFinished'", Button.class);
    view = Utils.findRequiredView(source, R.id.rela_qs_info, "field 'relaQsInfo' and method 'deliveryDetail'");
    target.relaQsInfo = Utils.castView(view, R.id.rela_qs_info, "field 'relaQsInfo'", RelativeLayout.class);
    relaQsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deliveryDetail();
      }
    });
    target.ivQsHead = Utils.findRequiredViewAsType(source, R.id.iv_qs_head, "field 'ivQsHead'", ImageView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvQsState = Utils.findRequiredViewAsType(source, R.id.tv_qs_state, "field 'tvQsState'", TextView.class);
    target.relaAge = Utils.findRequiredViewAsType(source, R.id.rela_age, "field 'relaAge'", RelativeLayout.class);
    target.relaMain = Utils.findRequiredViewAsType(source, R.id.rela_main, "field 'relaMain'", RelativeLayout.class);
    target.tvDeliveryDetail = Utils.findRequiredViewAsType(source, R.id.tv_delivery_detail, "field 'tvDeliveryDetail'", TextView.class);
    // A click on the driver phone icon calls contact.
    view = Utils.findRequiredView(source, R.id.iv_driver_phone, "field 'ivDriverPhone' and method 'contact'");
    target.ivDriverPhone = Utils.castView(view, R.id.iv_driver_phone, "field 'ivDriverPhone'", ImageView.class);
    ivDriverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.contact();
      }
    });
    // The back area sets no target field and only calls quit, so rlBackView is the only reference
    // to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.quit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and checking for null makes a repeated unbind throw
    // IllegalStateException before it reaches any null View field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.sdvHead = null;
    target.tvBusinessName = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvUnitPrice = null;
    target.tvNum = null;
    target.tvUpstairs = null;
    target.tvLocation = null;
    target.tvSendLocation = null;
    target.tvCreateTime = null;
    // Only the references to the two map views are dropped here; unbind calls nothing on the maps
    // themselves.
    target.smallMapView = null;
    target.tvOrderState = null;
    target.mapviewFull = null;
    target.ivCloseMap = null;
    target.btnContinuePay = null;
    target.btnCancel = null;
    target.btnTuikuan = null;
    target.btnComment = null;
    target.btnFinished = null;
    target.relaQsInfo = null;
    target.ivQsHead = null;
    target.tvQsName = null;
    target.tvAge = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.tvQsState = null;
    target.relaAge = null;
    target.relaMain = null;
    target.tvDeliveryDetail = null;
    target.ivDriverPhone = null;

    // Each listener is detached before its field is set to null, which ends the chain from view to
    // listener to activity.
    ivCloseMapView.setOnClickListener(null);
    ivCloseMapView = null;
    btnContinuePayView.setOnClickListener(null);
    btnContinuePayView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTuikuanView.setOnClickListener(null);
    btnTuikuanView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    relaQsInfoView.setOnClickListener(null);
    relaQsInfoView = null;
    ivDriverPhoneView.setOnClickListener(null);
    ivDriverPhoneView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // target is set to null only after every field is cleared, so the check at the top rejects
    // later calls.
    this.target = null;
  }
}
