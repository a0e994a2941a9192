/*
 * Fills the fields of a CoupleDetailActivity with views found in a layout and wires their clicks
 * to the activity's methods, then undoes all of it in unbind. The constructor looks up each
 * required view by id under source, checks its type and stores it on target. For the six clickable
 * views it also keeps the View in a private field, so unbind can detach their listeners later.
 * unbind works once per binding: it nulls every target field, removes the listeners and drops
 * target, so a second call throws.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class CoupleDetailActivity_ViewBinding<T extends CoupleDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners; rl_back in particular
   * has no field on target and is reachable only through backView.
   */
  private View lovePhotoView;

  private View sureView;

  private View business1View;

  private View business2View;

  private View business3View;

  private View backView;

  /**
   * Must run on the UI thread. Each findRequired call throws an IllegalStateException if the id is
   * absent under source or the view has the wrong type; the quoted description names the field in
   * that error.
   */
  @UiThread
  public CoupleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", CustomSwipeToRefresh.class);
    target.linearBusinessCompany = Utils.findRequiredViewAsType(source, R.id.linear_business_company, "field 'linearBusinessCompany'", LinearLayout.class);
    target.relaCertificate = Utils.findRequiredViewAsType(source, R.id.rela_certificate, "field 'relaCertificate'", RelativeLayout.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", SimpleDraweeView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", SimpleDraweeView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.tvCoupleContent = Utils.findRequiredViewAsType(source, R.id.tv_couple_content, "field 'tvCoupleContent'", TextView.class);
    target.ivBusiness1 = Utils.findRequiredViewAsType(source, R.id.iv_business_1, "field 'ivBusiness1'", ImageView.class);
    target.tvBusiness1 = Utils.findRequiredViewAsType(source, R.id.tv_business_1, "field 'tvBusiness1'", TextView.class);
    target.ivBusiness2 = Utils.findRequiredViewAsType(source, R.id.iv_business_2, "field 'ivBusiness2'", ImageView.class);
    target.tvBusiness2 = Utils.findRequiredViewAsType(source, R.id.tv_business_2, "field 'tvBusiness2'", TextView.class);
    target.ivBusiness3 = Utils.findRequiredViewAsType(source, R.id.iv_business_3, "field 'ivBusiness3'", ImageView.class);
    target.tvBusiness3 = Utils.findRequiredViewAsType(source, R.id.tv_business_3, "field 'tvBusiness3'", TextView.class);
    // A view that is both a field and a click target is looked up once, then type-checked by
    // castView, so the same instance ends up in target.ivLovePhoto and in lovePhotoView.
    View view = Utils.findRequiredView(source, R.id.iv_love_photo, "field 'ivLovePhoto' and method 'lovePhoto'");
    target.ivLovePhoto = Utils.castView(view, R.id.iv_love_photo, "field 'ivLovePhoto'", ImageView.class);
    lovePhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, then forwards the
    // accepted click to target.lovePhoto().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lovePhoto();
      }
    });
    target.etAnnounce = Utils.findRequiredViewAsType(source, R.id.et_announce, "field 'etAnnounce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'joinMatch'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMatch();
      }
    });
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActName'", TextView.class);
    target.tvCertificateName = Utils.findRequiredViewAsType(source, R.id.tv_certificate_name, "field 'tvCertificateName'", TextView.class);
    target.tvEnableTime = Utils.findRequiredViewAsType(source, R.id.tv_enable_time, "field 'tvEnableTime'", TextView.class);
    target.tvPdName = Utils.findRequiredViewAsType(source, R.id.tv_pd_name, "field 'tvPdName'", TextView.class);
    target.tvQdName = Utils.findRequiredViewAsType(source, R.id.tv_qd_name, "field 'tvQdName'", TextView.class);
    target.tvBusinessLocation = Utils.findRequiredViewAsType(source, R.id.tv_business_location, "field 'tvBusinessLocation'", TextView.class);
    // All three business rows call the same getCertificateCode handler; the clicked view p0 is
    // passed along and is the only thing that differs between the three calls.
    view = Utils.findRequiredView(source, R.id.linear_business_1, "field 'linearBusiness1' and method 'getCertificateCode'");
    target.linearBusiness1 = Utils.castView(view, R.id.linear_business_1, "field 'linearBusiness1'", LinearLayout.class);
    business1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertificateCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_business_2, "field 'linearBusiness2' and method 'getCertificateCode'");
    target.linearBusiness2 = Utils.castView(view, R.id.linear_business_2, "field 'linearBusiness2'", LinearLayout.class);
    business2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertificateCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_business_3, "field 'linearBusiness3' and method 'getCertificateCode'");
    target.linearBusiness3 = Utils.castView(view, R.id.linear_business_3, "field 'linearBusiness3'", LinearLayout.class);
    business3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertificateCode(p0);
      }
    });
    // Only a click binding here, no field: the description string mentions just the method 'back'.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Annotated CallSuper, so a subclass overriding unbind must still call this to release the
   * target's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is read once into a local; null means this binding was already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.refresher = null;
    target.linearBusinessCompany = null;
    target.relaCertificate = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.tvNum = null;
    target.tvRankNum = null;
    target.tvCoupleContent = null;
    target.ivBusiness1 = null;
    target.tvBusiness1 = null;
    target.ivBusiness2 = null;
    target.tvBusiness2 = null;
    target.ivBusiness3 = null;
    target.tvBusiness3 = null;
    target.ivLovePhoto = null;
    target.etAnnounce = null;
    target.tvSure = null;
    target.tvActName = null;
    target.tvCertificateName = null;
    target.tvEnableTime = null;
    target.tvPdName = null;
    target.tvQdName = null;
    target.tvBusinessLocation = null;
    target.linearBusiness1 = null;
    target.linearBusiness2 = null;
    target.linearBusiness3 = null;

    // The anonymous listeners capture target. Removing them breaks the reference from the views
    // back to the activity before the view fields are dropped.
    lovePhotoView.setOnClickListener(null);
    lovePhotoView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    business1View.setOnClickListener(null);
    business1View = null;
    business2View.setOnClickListener(null);
    business2View = null;
    business3View.setOnClickListener(null);
    business3View = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a second unbind fails at the null check above instead of clearing views
    // twice.
    this.target = null;
  }
}
