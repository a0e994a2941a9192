/*
 * Drives the order-detail screen's action area from an order status string. The constructor binds
 * all views through the base class and keeps the grab button's starting background. changeLayout
 * then shows, hides, relabels and enables views for one status at a time. The statuses reuse a
 * small set of buttons, mostly btnDeliverrid as a status label. Every handled case sets the
 * visibility of all eight views it toggles, so a later call fully replaces an earlier layout. The
 * only state carried between calls is the saved grab background, which lets status 0 undo the grey
 * background that status 2 applies.
 */
package com.cyvidex.express.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.eltanix.utils.LogUtils;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

public class GetOrderDetailHolder extends BaseHolder {
    /**
     * Kept alongside the inherited context, which holds the same activity; changeLayout reads
     * colors through that context.
     */
    GetOrderDetailActivity mOrderDetailActivity;
    /**
     * The grab button's background as it was right after binding, so status 0 can put it back
     * after status 2 has swapped in the grey drawable.
     */
    private Drawable mGrabBackground;
    @BindView(R.id.iv_off)
    public ImageView ivOff;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_top_left)
    public LinearLayout llTopLeft;
    @BindView(R.id.partial_title)
    public TextView partialTitle;
    @BindView(R.id.tv_get_location)
    public TextView tvGetLocation;
    @BindView(R.id.tv_send_location)
    public TextView tvSendLocation;
    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.mapview)
    public TextureMapView mapview;
    @BindView(R.id.btn_confirm_pick)
    public Button btnConfirmPick;
    @BindView(R.id.btn_deliverrid)
    public Button btnDeliverrid;
    @BindView(R.id.btn_confir_delivery)
    public Button btnConfirDelivery;
    @BindView(R.id.btn_grab)
    public Button btnGrab;
    @BindView(R.id.tv_employer)
    public TextView tvEmployer;
    @BindView(R.id.tv_employer_wait_time)
    public TextView tvEmployerWaitTime;
    @BindView(R.id.tv_buyer)
    public TextView tvBuyer;
    @BindView(R.id.tv_buyer_wait_time)
    public TextView tvBuyerWaitTime;
    @BindView(R.id.tv_distance)
    public TextView tvdistance2;
    @BindView(R.id.tv_link_order)
    public TextView tvLinkOrder;
    @BindView(R.id.tv_link_buyer)
    public TextView tvLinkBuyer;
    @BindView(R.id.scroller)
    public ScrollView scrollView;
    @BindView(R.id.mapview_full)
    public TextureMapView mapViewFull;
    @BindView(R.id.iv_closemap)
    public ImageView ivClosemap;
    @BindView(R.id.btn_graped)
    public Button btnGraped;
    @BindView(R.id.tv_cancel)
    public Button btnCancle;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.headview)
    public RelativeLayout relaMyHeader;
    @BindView(R.id.tv_create_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_business_name)
    public TextView tvUserName;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.btn_shensu)
    public Button btnShensu;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.linear_money_area)
    public LinearLayout linearMoneyArea;
    @BindView(R.id.iv_confirm)
    public ImageView ivConfirm;

    /**
     * The activity serves both as the Context handed to BaseHolder and as the typed reference
     * stored here, so one object supplies resources and the owning screen.
     */
    public GetOrderDetailHolder(GetOrderDetailActivity GetOrderDetailActivity, View rootview) {
        super(GetOrderDetailActivity, rootview);
        mOrderDetailActivity = GetOrderDetailActivity;
        // This works only because super() has already run ButterKnife.bind, which assigned
        // btnGrab; reading the background before that call would hit a null field.
        mGrabBackground = btnGrab.getBackground();
    }


    /**
     * Maps a status code to a layout. Matching is exact string equality, so "05" or " 5" match no
     * case. Statuses with no case, such as "1" or "3", leave every view as the previous call left
     * it.
     */
    public void changeLayout(String isTaking, String userId, String myId) {
        // Logs the raw status under the tag "isTaking" before any branch runs.
        LogUtils.e("isTaking", isTaking);

        // A switch on a String throws NullPointerException when isTaking is null, so callers must
        // pass a non-null status.
        switch (isTaking) {
            // Status 0 shows btnGrab with its original background, plus the distance
            // text.
            case "0"://状态0：显示抢单按钮
                // In most statuses both contact links are disabled and drawn in silver. Only 6 and
                // 17 enable both, and 5 enables just the order link.
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                this.btnGrab.setVisibility(View.VISIBLE);
                this.btnGrab.setBackgroundDrawable(mGrabBackground);
                this.tvdistance2.setVisibility(View.VISIBLE);
                this.btnDeliverrid.setVisibility(View.GONE);
                this.btnConfirDelivery.setVisibility(View.GONE);
                this.btnCancle.setVisibility(View.GONE);
                this.btnConfirmPick.setVisibility(View.GONE);
                // btnGraped is set to GONE in every handled status, so no path through this switch
                // ever shows it.
                this.btnGraped.setVisibility(View.GONE);
                this.btnShensu.setVisibility(View.GONE);
                break;
            // Status 2 differs from 0 in two ways: it swaps in the grey background, and it hides
            // the distance text, which every other handled status shows.
            case "2"://状态2：抢单按钮置灰
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                this.btnGrab.setVisibility(View.VISIBLE);
                // This branch greys btnGrab's background; status 0 restores the original.
                this.btnGrab.setBackgroundResource(R.drawable.button_sliver_bg);
                this.tvdistance2.setVisibility(View.GONE);
                this.btnDeliverrid.setVisibility(View.GONE);
                this.btnConfirDelivery.setVisibility(View.GONE);
                this.btnCancle.setVisibility(View.GONE);
                this.btnConfirmPick.setVisibility(View.GONE);
                this.btnGraped.setVisibility(View.GONE);
                this.btnShensu.setVisibility(View.GONE);
                break;
            // Statuses 7, 8, 13, 14, 12 and 17 each show btnDeliverrid with a fixed label and hide
            // the other buttons, using it as a status label. For example, status 8 sets the text
            // 已完成.
            case "7"://状态7：显示待评价
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.VISIBLE);
                btnDeliverrid.setText("待评价");
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "8"://状态8：显示已完成
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.VISIBLE);
                btnDeliverrid.setText("已完成");
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "13"://状态13：显示订单已被抢
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.VISIBLE);
                btnDeliverrid.setText("订单已被抢");
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "14"://状态14：显示订单已失效
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.VISIBLE);
                btnDeliverrid.setText("订单已失效");
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // Status 11 is the only case that shows btnShensu. It hides btnDeliverrid as well, so
            // no status label appears.
            case "11"://订单为11申诉中
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.VISIBLE);
                break;
            case "12"://订单为12审核中
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.VISIBLE);
                btnDeliverrid.setText("审核中");
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnConfirmPick.setVisibility(View.GONE);
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // Status 6 enables both links and gives them their active colors: bottom_text_checked
            // for the order link and mango for the buyer link. Its only visible action is
            // btnConfirDelivery.
            case "6"://状态6：显示确认送达
                tvLinkBuyer.setEnabled(true);
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.mango));
                this.btnGrab.setVisibility(View.GONE);
                this.tvdistance2.setVisibility(View.VISIBLE);
                this.btnDeliverrid.setVisibility(View.GONE);
                this.btnConfirDelivery.setVisibility(View.VISIBLE);
                btnConfirDelivery.setText("确认送达");
                this.btnCancle.setVisibility(View.GONE);
                this.btnConfirmPick.setVisibility(View.GONE);
                this.btnGraped.setVisibility(View.GONE);
                this.btnShensu.setVisibility(View.GONE);
                break;
            // Status 17 uses the same link colors and enablement as 6, but shows the btnDeliverrid
            // label instead of the delivery action.
            case "17"://状态17：显示您的订单
                tvLinkBuyer.setEnabled(true);
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.mango));
                this.btnGrab.setVisibility(View.GONE);
                this.tvdistance2.setVisibility(View.VISIBLE);
                this.btnDeliverrid.setVisibility(View.VISIBLE);
                this.btnDeliverrid.setText("您的订单");
                this.btnConfirDelivery.setVisibility(View.GONE);
                this.btnCancle.setVisibility(View.GONE);
                this.btnConfirmPick.setVisibility(View.GONE);
                this.btnGraped.setVisibility(View.GONE);
                this.btnShensu.setVisibility(View.GONE);
                break;
            // Status 5 is the only case that shows two action buttons together, cancel and confirm
            // pickup. Only the order link is enabled here.
            case "5"://状态5 显示“确认取货”，“取消”
                tvLinkBuyer.setEnabled(false);
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                tvLinkBuyer.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                tvdistance2.setVisibility(View.VISIBLE);
                btnDeliverrid.setVisibility(View.GONE);
                btnConfirDelivery.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                btnConfirmPick.setVisibility(View.VISIBLE);
                btnConfirmPick.setText("确认取货");
                btnGraped.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
        }
    }
}
