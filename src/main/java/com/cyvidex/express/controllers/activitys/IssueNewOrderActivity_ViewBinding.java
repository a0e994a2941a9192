/*
 * Connects an IssueNewOrderActivity to its layout. The constructor finds each required view under
 * source and assigns it to the matching field on target. For clickable views it also installs a
 * debouncing listener that forwards to a target method. Some views get only a field, rl_back gets
 * only a listener, and two pairs of views share one handler each. Every view that gets a listener
 * is also kept in a private field here, because unbind first nulls the target's fields and still
 * needs those references to detach the listeners. unbind can run only once; afterwards target is
 * null.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class IssueNewOrderActivity_ViewBinding<T extends IssueNewOrderActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; its null state marks the binding as
     * already released.
     */
    protected T target;

    /**
     * Holds one view per installed listener, so unbind can remove each listener without going
     * through the target's fields. Those fields are cleared first, and rl_back has no field on the
     * target at all.
     */
    private View tvRightView;
    private View tvOrderTypeView;
    private View btnGoPayView;
    private View tvDeliveryAddressView;
    private View tvAttendAddressView;
    private View tvDeliveryUsernameView;
    private View tvPickerNameView;
    private View relaDeliveryMapView;
    private View relaAttendMapView;
    private View relaFahuoContactView;
    private View relaShouhuoContactView;
    private View tvDeliveryTimeView;
    private View shouCangView;
    private View daoHuoShouCangView;
    private View rlBackView;

    @UiThread
    public IssueNewOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Reused for each clickable view: findRequiredView fetches it untyped, castView then
        // checks its class for the target field, and the same reference is stored locally and
        // given the listener.
        View view;
        // The description string names both the field and the method; ButterKnife puts it in the
        // exception message when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'dispatchMention'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // Each listener captures the final target parameter, not this.target, so it keeps calling
        // into the activity until unbind detaches it. The debouncing base class drops repeated
        // clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dispatchMention();
            }
        });
        // tvOrderType routes to choseType; the field and the listener come from the same found
        // view, so the type check in castView covers both.
        view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType' and method 'choseType'");
        target.tvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        tvOrderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseType();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btnGoPay' and method 'Next'");
        target.btnGoPay = Utils.castView(view, R.id.btn_gopay, "field 'btnGoPay'", Button.class);
        btnGoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress' and method 'choseDeliveryAddress'");
        target.tvDeliveryAddress = Utils.castView(view, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        tvDeliveryAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseDeliveryAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attend_address, "field 'tvAttendAddress' and method 'choseAttendAddress'");
        target.tvAttendAddress = Utils.castView(view, R.id.tv_attend_address, "field 'tvAttendAddress'", TextView.class);
        tvAttendAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseAttendAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_username, "field 'tvDeliveryUsername' and method 'choseDeliveryUsername'");
        target.tvDeliveryUsername = Utils.castView(view, R.id.tv_delivery_username, "field 'tvDeliveryUsername'", TextView.class);
        tvDeliveryUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseDeliveryUsername();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picker_name, "field 'tvPickerName' and method 'chosePickername'");
        target.tvPickerName = Utils.castView(view, R.id.tv_picker_name, "field 'tvPickerName'", TextView.class);
        tvPickerNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chosePickername();
            }
        });
        // The two text inputs are bound as fields only, with no listener attached.
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etXiaoFei = Utils.findRequiredViewAsType(source, R.id.et_xiaofei, "field 'etXiaoFei'", EditText.class);
        // This map row and tv_delivery_address both dispatch to choseDeliveryAddress, so either
        // tap starts the same handler; renaming that method means changing both bindings.
        view = Utils.findRequiredView(source, R.id.rela_delivery_map, "field 'relaDeliveryMap' and method 'choseDeliveryAddress'");
        target.relaDeliveryMap = Utils.castView(view, R.id.rela_delivery_map, "field 'relaDeliveryMap'", RelativeLayout.class);
        relaDeliveryMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseDeliveryAddress();
            }
        });
        // Like the delivery pair, rela_attend_map shares choseAttendAddress with
        // tv_attend_address; its target field is spelled relaAttend_map and must stay so to match
        // the activity.
        view = Utils.findRequiredView(source, R.id.rela_attend_map, "field 'relaAttend_map' and method 'choseAttendAddress'");
        target.relaAttend_map = Utils.castView(view, R.id.rela_attend_map, "field 'relaAttend_map'", RelativeLayout.class);
        relaAttendMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseAttendAddress();
            }
        });
        // The two contact rows call separate handlers, choseFahuoNumber and choseShouhuoNumber.
        // Both are cast to RelativeLayout, so their layout views must be of that class or castView
        // throws.
        view = Utils.findRequiredView(source, R.id.rela_fahuocontact, "field 'relaFahuoContact' and method 'choseFahuoNumber'");
        target.relaFahuoContact = Utils.castView(view, R.id.rela_fahuocontact, "field 'relaFahuoContact'", RelativeLayout.class);
        relaFahuoContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseFahuoNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_shouhuocontact, "field 'relaShouhuoContact' and method 'choseShouhuoNumber'");
        target.relaShouhuoContact = Utils.castView(view, R.id.rela_shouhuocontact, "field 'relaShouhuoContact'", RelativeLayout.class);
        relaShouhuoContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseShouhuoNumber();
            }
        });
        // relaDesc and tvPay, like relaDshk below, are looked up as plain fields with no listener.
        target.relaDesc = Utils.findRequiredViewAsType(source, R.id.rela_desc, "field 'relaDesc'", RelativeLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime' and method 'choseDeliverTime'");
        target.tvDeliveryTime = Utils.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        tvDeliveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseDeliverTime();
            }
        });
        // The ImageViews shoucang and daohuoshoucang call fahuoShouCang and daohuoShouCang
        // respectively; field and method names differ in capitalisation.
        view = Utils.findRequiredView(source, R.id.shoucang, "field 'shouCang' and method 'fahuoShouCang'");
        target.shouCang = Utils.castView(view, R.id.shoucang, "field 'shouCang'", ImageView.class);
        shouCangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fahuoShouCang();
            }
        });
        view = Utils.findRequiredView(source, R.id.daohuoshoucang, "field 'daoHuoShouCang' and method 'daohuoShouCang'");
        target.daoHuoShouCang = Utils.castView(view, R.id.daohuoshoucang, "field 'daoHuoShouCang'", ImageView.class);
        daoHuoShouCangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daohuoShouCang();
            }
        });
        target.relaDshk = Utils.findRequiredViewAsType(source, R.id.rela_dshk, "field 'relaDshk'", RelativeLayout.class);
        // The three check boxes come from the ids check1 to check3 and map to bwCheck, carCheck
        // and dsCheck in that order. Swapping ids in the layout would swap the fields without any
        // error, since all three are the same type.
        target.bwCheck = Utils.findRequiredViewAsType(source, R.id.check1, "field 'bwCheck'", CheckBox.class);
        target.carCheck = Utils.findRequiredViewAsType(source, R.id.check2, "field 'carCheck'", CheckBox.class);
        target.dsCheck = Utils.findRequiredViewAsType(source, R.id.check3, "field 'dsCheck'", CheckBox.class);
        target.etDshk = Utils.findRequiredViewAsType(source, R.id.et_dshk, "field 'etDshk'", EditText.class);
        // rl_back has no field on the activity, only a click binding to close, so its reference
        // lives only in rlBackView.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'close'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading this.target once and failing on null makes a repeated unbind throw
        // IllegalStateException instead of writing to fields of a released binding.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to the bound views; code in the activity that touches
        // these fields after unbind sees null.
        target.tvTitle = null;
        target.tvRight = null;
        target.tvOrderType = null;
        target.btnGoPay = null;
        target.tvDeliveryAddress = null;
        target.tvAttendAddress = null;
        target.tvDeliveryUsername = null;
        target.tvPickerName = null;
        target.etDesc = null;
        target.etXiaoFei = null;
        target.relaDeliveryMap = null;
        target.relaAttend_map = null;
        target.relaFahuoContact = null;
        target.relaShouhuoContact = null;
        target.relaDesc = null;
        target.tvPay = null;
        target.tvDeliveryTime = null;
        target.shouCang = null;
        target.daoHuoShouCang = null;
        target.relaDshk = null;
        target.bwCheck = null;
        target.carCheck = null;
        target.dsCheck = null;
        target.etDshk = null;

        // Listeners are removed through the locally stored views because the target fields were
        // just nulled. Removing each listener also drops its captured reference to target.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvOrderTypeView.setOnClickListener(null);
        tvOrderTypeView = null;
        btnGoPayView.setOnClickListener(null);
        btnGoPayView = null;
        tvDeliveryAddressView.setOnClickListener(null);
        tvDeliveryAddressView = null;
        tvAttendAddressView.setOnClickListener(null);
        tvAttendAddressView = null;
        tvDeliveryUsernameView.setOnClickListener(null);
        tvDeliveryUsernameView = null;
        tvPickerNameView.setOnClickListener(null);
        tvPickerNameView = null;
        relaDeliveryMapView.setOnClickListener(null);
        relaDeliveryMapView = null;
        relaAttendMapView.setOnClickListener(null);
        relaAttendMapView = null;
        relaFahuoContactView.setOnClickListener(null);
        relaFahuoContactView = null;
        relaShouhuoContactView.setOnClickListener(null);
        relaShouhuoContactView = null;
        tvDeliveryTimeView.setOnClickListener(null);
        tvDeliveryTimeView = null;
        shouCangView.setOnClickListener(null);
        shouCangView = null;
        daoHuoShouCangView.setOnClickListener(null);
        daoHuoShouCangView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;

        // Nulling target last is what makes the next unbind call fail the check above.
        this.target = null;
    }
}
