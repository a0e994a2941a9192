/*
 * Connects each @BindView field of SendOutDetailHolder to its view in a root layout, and releases
 * those references again. The constructor looks up each id under source and writes the view into
 * the holder's field, and unbind later sets the same fields to null. Any change to the holder's
 * annotated fields has to be mirrored in both lists, or a field will stay unbound or keep its view
 * after unbind.
 */
package com.cyvidex.express.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

/**
 * The type parameter lets a subclass of SendOutDetailHolder reuse these bindings for the inherited
 * fields.
 */
public class SendOutDetailHolder_ViewBinding<T extends SendOutDetailHolder> implements Unbinder {
    /**
     * The target holds the holder between binding and unbind, and it is the only state this class
     * keeps; null marks that the bindings are already released.
     */
    protected T target;

    @UiThread
    public SendOutDetailHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id inside source and casts the result to the given
        // class; if the id is missing it throws IllegalStateException, using the quoted field name
        // in the message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scrollView'", ScrollView.class);
        target.relaHeader = Utils.findRequiredViewAsType(source, R.id.headview, "field 'relaHeader'", RelativeLayout.class);
        target.sdvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'sdvHead'", SimpleDraweeView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvEachPrice = Utils.findRequiredViewAsType(source, R.id.tv_each_price, "field 'tvEachPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvUpstairs = Utils.findRequiredViewAsType(source, R.id.tv_upstairs, "field 'tvUpstairs'", TextView.class);
        target.tvGetLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_location, "field 'tvGetLocation'", TextView.class);
        target.tvSendLocation = Utils.findRequiredViewAsType(source, R.id.tv_send_location, "field 'tvSendLocation'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        // The two map views use different ids, mapview and mapview_full, so both must exist in the
        // same root layout or binding fails at this step.
        target.mapViewSmall = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapViewSmall'", TextureMapView.class);
        target.tvEmployer = Utils.findRequiredViewAsType(source, R.id.tv_employer, "field 'tvEmployer'", TextView.class);
        target.tvEmployerWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_employer_wait_time, "field 'tvEmployerWaitTime'", TextView.class);
        target.tvLinkOrder = Utils.findRequiredViewAsType(source, R.id.tv_link_order, "field 'tvLinkOrder'", TextView.class);
        target.mapViewFull = Utils.findRequiredViewAsType(source, R.id.mapview_full, "field 'mapViewFull'", TextureMapView.class);
        target.ivCloseMap = Utils.findRequiredViewAsType(source, R.id.iv_closemap, "field 'ivCloseMap'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.btnGrab = Utils.findRequiredViewAsType(source, R.id.btn_grab, "field 'btnGrab'", Button.class);
        target.btnConfirmPick = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pick, "field 'btnConfirmPick'", Button.class);
        target.btnConfirDelivery = Utils.findRequiredViewAsType(source, R.id.btn_confir_delivery, "field 'btnConfirDelivery'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnGraped = Utils.findRequiredViewAsType(source, R.id.btn_graped, "field 'btnGraped'", Button.class);
        target.btnDeliverrid = Utils.findRequiredViewAsType(source, R.id.btn_deliverrid, "field 'btnDeliverrid'", Button.class);
        target.btnShensu = Utils.findRequiredViewAsType(source, R.id.btn_shensu, "field 'btnShensu'", Button.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of silently doing nothing again, because
        // target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting each field to null lets the holder be kept after the layout is discarded without
        // it keeping the views, including both map views, reachable.
        target.scrollView = null;
        target.relaHeader = null;
        target.sdvHead = null;
        target.tvBusinessName = null;
        target.tvMoney = null;
        target.tvFee = null;
        target.tvEachPrice = null;
        target.tvNum = null;
        target.tvUpstairs = null;
        target.tvGetLocation = null;
        target.tvSendLocation = null;
        target.tvCreateTime = null;
        target.mapViewSmall = null;
        target.tvEmployer = null;
        target.tvEmployerWaitTime = null;
        target.tvLinkOrder = null;
        target.mapViewFull = null;
        target.ivCloseMap = null;
        target.tvDistance = null;
        target.btnGrab = null;
        target.btnConfirmPick = null;
        target.btnConfirDelivery = null;
        target.btnCancel = null;
        target.btnGraped = null;
        target.btnDeliverrid = null;
        target.btnShensu = null;
        target.tvState = null;

        // Clearing target comes last, so the check above makes any later unbind call throw.
        this.target = null;
    }
}
