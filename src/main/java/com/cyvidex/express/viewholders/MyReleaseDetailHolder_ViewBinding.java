/*
 * Copies views from an inflated layout into the public view fields of a MyReleaseDetailHolder, and
 * clears them again later. The constructor looks up each field's view by resource id under the
 * given root and assigns it straight onto the holder. unbind sets those same fields to null and
 * drops the holder reference, so the views are no longer held once the screen is gone. The
 * intended order is construct once on the UI thread, then unbind once; a second unbind finds the
 * reference already null and throws.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvidex.express.tongchenghui.R;

/**
 * T is bounded by MyReleaseDetailHolder, so an instance of any subclass of the holder can be
 * passed in and its inherited fields get bound.
 */
public class MyReleaseDetailHolder_ViewBinding<T extends MyReleaseDetailHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each Butter Knife lookup searches the view tree under source for the id. It throws
   * IllegalStateException, naming the quoted field, if the id is absent or the view is not the
   * requested class. A layout missing any of these ids therefore fails here instead of leaving a
   * null field to crash later.
   */
  @UiThread
  public MyReleaseDetailHolder_ViewBinding(T target, View source) {
    // Set before the lookups, so if one of them throws, this reference and every field assigned
    // above that lookup stay set.
    this.target = target;

    target.ivOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'ivOff'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    target.partialTitle = Utils.findRequiredViewAsType(source, R.id.partial_title, "field 'partialTitle'", TextView.class);
    target.tvQu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tvQu'", TextView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // mapview and mapViewFull are two separate TextureMapView ids, so the layout has to contain
    // both map views for binding to succeed.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", TextureMapView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvShouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tvShouhuoren'", TextView.class);
    target.tvFahuoren = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren, "field 'tvFahuoren'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivDriverPhone = Utils.findRequiredViewAsType(source, R.id.iv_driver_phone, "field 'ivDriverPhone'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivShouhuoPhone = Utils.findRequiredViewAsType(source, R.id.iv_shouhuo_phone, "field 'ivShouhuoPhone'", ImageView.class);
    target.ivFahuoPhone = Utils.findRequiredViewAsType(source, R.id.iv_fahuo_phone, "field 'ivFahuoPhone'", ImageView.class);
    target.tvQsMessage = Utils.findRequiredViewAsType(source, R.id.tv_qs_message, "field 'tvQsMessage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnContinuePay = Utils.findRequiredViewAsType(source, R.id.btn_continue_pay, "field 'btnContinuePay'", Button.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTuiKuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuiKuan'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    // The second map view is looked up by its own id and is a different instance from mapview.
    target.mapViewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapViewFull'", TextureMapView.class);
    target.ivClosemap = Utils.findRequiredViewAsType(source, R.id.iv_closemap, "field 'ivClosemap'", ImageView.class);
    target.relaQsInfo = Utils.findRequiredViewAsType(source, R.id.rela_qs_info, "field 'relaQsInfo'", RelativeLayout.class);
    target.ivQsHead = Utils.findRequiredViewAsType(source, R.id.iv_qs_head, "field 'ivQsHead'", ImageView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvQsState = Utils.findRequiredViewAsType(source, R.id.tv_qs_state, "field 'tvQsState'", TextView.class);
    target.relaAge = Utils.findRequiredViewAsType(source, R.id.rela_age, "field 'relaAge'", RelativeLayout.class);
    target.tvDeliveryDetail = Utils.findRequiredViewAsType(source, R.id.tv_delivery_detail, "field 'tvDeliveryDetail'", TextView.class);
    target.relaDai = Utils.findRequiredViewAsType(source, R.id.rela_dai, "field 'relaDai'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and all the clearing below work on one reference.
    T target = this.target;
    // Calling unbind a second time lands here, because the first call ended by nulling
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOff = null;
    target.ivBack = null;
    target.llTopLeft = null;
    target.partialTitle = null;
    target.tvQu = null;
    target.tvSong = null;
    target.tvMoney = null;
    target.mapview = null;
    target.tvDescription = null;
    target.tvShouhuoren = null;
    target.tvFahuoren = null;
    target.tvFee = null;
    target.tvOrderTime = null;
    target.ivHead = null;
    target.ivDriverPhone = null;
    target.tvUsername = null;
    target.ivShouhuoPhone = null;
    target.ivFahuoPhone = null;
    target.tvQsMessage = null;
    target.btnCancel = null;
    target.btnContinuePay = null;
    target.tvComment = null;
    target.tvTuiKuan = null;
    target.tvFinished = null;
    target.tvDeliveryTime = null;
    target.mapViewFull = null;
    target.ivClosemap = null;
    target.relaQsInfo = null;
    target.ivQsHead = null;
    target.tvQsName = null;
    target.tvAge = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.tvQsState = null;
    target.relaAge = null;
    target.tvDeliveryDetail = null;
    target.relaDai = null;

    // Done last so that the guard above rejects any later call.
    this.target = null;
  }
}
