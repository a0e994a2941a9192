/*
 * Holds the views of an order detail screen and switches its buttons to match the order's status
 * code. SendOutDetailHolder_ViewBinding fills every @BindView field from the root view and sets
 * them back to null in unbind, so changeLayout only works between those two calls. changeLayout
 * takes the status string and sets whether the linked-order text is enabled, along with its
 * colour. It then shows exactly one of the seven lower buttons for each recognised code and hides
 * the other six.
 */
package com.cyvidex.express.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.eltanix.utils.LogUtils;

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.controllers.activitys.SendOutDetailActivity;
import com.cyvidex.express.tongchenghui.R;

/**
 * The fields cannot be private, because SendOutDetailHolder_ViewBinding assigns them directly by
 * name from the same package.
 */
public class SendOutDetailHolder extends BaseHolder {
    @BindView(R.id.scroller)
    public ScrollView scrollView;
    @BindView(R.id.headview)
    public RelativeLayout relaHeader;
    @BindView(R.id.iv_head)
    public SimpleDraweeView sdvHead;
    @BindView(R.id.tv_business_name)
    public TextView tvBusinessName;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.tv_each_price)
    public TextView tvEachPrice;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_upstairs)
    public TextView tvUpstairs;
    @BindView(R.id.tv_get_location)
    public TextView tvGetLocation;
    @BindView(R.id.tv_send_location)
    public TextView tvSendLocation;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    /**
     * The small map and the full-screen map are two separate TextureMapView instances, so each one
     * is looked up and released separately.
     */
    @BindView(R.id.mapview)
    public TextureMapView mapViewSmall; // 缩略地图
    @BindView(R.id.tv_employer)
    public TextView tvEmployer;
    @BindView(R.id.tv_employer_wait_time)
    public TextView tvEmployerWaitTime;
    @BindView(R.id.tv_link_order)
    public TextView tvLinkOrder;
    @BindView(R.id.mapview_full)
    public TextureMapView mapViewFull; // 全屏地图
    @BindView(R.id.iv_closemap)
    public ImageView ivCloseMap;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;

    /**
     * These four are the action buttons; in changeLayout only btnGrab, btnConfirmPick and
     * btnConfirDelivery are ever made visible, while btnCancel is hidden in every case.
     */
    @BindView(R.id.btn_grab)
    public Button btnGrab;
    @BindView(R.id.btn_confirm_pick)
    public Button btnConfirmPick;
    @BindView(R.id.btn_confir_delivery)
    public Button btnConfirDelivery;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * btnGraped doubles as a status label, and changeLayout rewrites its text for each code that
     * shows it; btnShensu is shown only for code "11".
     */
    @BindView(R.id.btn_graped)
    public Button btnGraped;
    @BindView(R.id.btn_deliverrid)
    public Button btnDeliverrid;
    @BindView(R.id.btn_shensu)
    public Button btnShensu;

    /**
     * changeLayout never touches tvState, so its text is left to whoever fills the other detail
     * fields.
     */
    @BindView(R.id.tv_state)
    public TextView tvState;


    /**
     * This keeps a typed reference to the owning activity next to the context that BaseHolder
     * receives.
     */
    SendOutDetailActivity sendOutDetailActivity;

    /**
     * The activity serves both as the context handed to BaseHolder and as the stored typed
     * reference; viewRoot is the layout whose children the binding class looks up.
     */
    public SendOutDetailHolder(SendOutDetailActivity sendOutDetailActivity, View viewRoot) {
        super(sendOutDetailActivity, viewRoot);
        this.sendOutDetailActivity = sendOutDetailActivity;
    }


    /**
     * Every recognised code sets the visibility of all seven buttons, so the result does not
     * depend on the previous call; for example "6" leaves only btnConfirDelivery visible whatever
     * was shown before.
     */
    public void changeLayout(String isTaking) {
        // The code is logged before the switch, so codes that fall through to default still show
        // up in the log.
        LogUtils.e("isTaking", isTaking);
        // A switch on a String calls hashCode on it, so a null isTaking throws
        // NullPointerException here; matching is exact, and " 5" or "05" do not match "5".
        switch (isTaking) {
            case "0": // 未领取
                // In every case, disabled pairs with the silver colour and enabled pairs with
                // bottom_text_checked, so the colour always reflects whether the linked-order text
                // can be tapped.
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.VISIBLE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "5": // 待配送
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.VISIBLE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "6": // 配送中
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "7": // 待评价
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                // Codes "7", "8", "12", "13", "14" and "17" all share btnGraped and differ only in
                // the text set here and in whether tvLinkOrder is enabled.
                btnGraped.setText("待评价");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "8": // 已完结
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                btnGraped.setText("已完结");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "11": // 申诉中
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.VISIBLE);
                break;
            case "12": // 审核中
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                btnGraped.setText("审核中");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "13": // 已被抢
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                btnGraped.setText("订单已被抢");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "14": // 已失效
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                btnGraped.setText("订单已失效");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // This code gets no label comment here; it keeps the linked-order text enabled and
            // labels btnGraped with the text below.
            case "17":
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnGraped.setVisibility(View.VISIBLE);
                btnGraped.setText("您的订单");
                btnDeliverrid.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;

            // Any other code, such as "1" or "9", changes nothing, so the buttons keep whatever
            // visibility and text the previous call or the layout gave them.
            default:
                break;
        }

    }
}
