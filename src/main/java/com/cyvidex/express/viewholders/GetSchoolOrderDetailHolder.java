/*
 * Holds the views of a school order detail screen, bound by id through @BindView, and maps an
 * order status code to the action buttons that are shown and the text they carry.
 * SchoolOrderDetailActivity builds it with itself and its root view, then calls changeLayout
 * whenever it has a status code. Every handled case sets the visibility of all five buttons and
 * the enabled flag and colour of tvLinkOrder, so the result never depends on an earlier call. A
 * code outside the handled set changes nothing, which leaves whatever an earlier call set.
 */
package com.cyvidex.express.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

public class GetSchoolOrderDetailHolder extends BaseHolder {
    @BindView(R.id.headview)
    public RelativeLayout relaMyHeader;
    /**
     * mapView and mapviewFull are two separate TextureMapView instances from the layout, so map
     * state set on one does not appear on the other.
     */
    @BindView(R.id.mapview)
    public TextureMapView mapView;
    @BindView(R.id.mapview_full)
    public TextureMapView mapviewFull;
    /**
     * Of the five buttons below, btnGrab becomes visible only for code "0". For most other codes,
     * changeLayout uses btnCanceled as a status label by replacing its text.
     */
    @BindView(R.id.btn_grab)
    public Button btnGrab;
    @BindView(R.id.btn_grabed)
    public Button btnGrabed;
    @BindView(R.id.btn_canceled)
    public Button btnCanceled;
    @BindView(R.id.btn_qiandao)
    public Button btnQianDao;
    @BindView(R.id.btn_shensu)
    public Button btnShensu;
    @BindView(R.id.iv_head)
    public SimpleDraweeView ivHead;
    @BindView(R.id.tv_link_order)
    public TextView tvLinkOrder;
    @BindView(R.id.tv_employer)
    public TextView tvEmployer;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_people_num)
    public TextView tvPeopleNum;
    @BindView(R.id.tv_order_title)
    public TextView tvOrderTitle;
    @BindView(R.id.tv_order_state)
    public TextView tvOrderState;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.scroller)
    public ScrollView scrollView;
    @BindView(R.id.iv_closemap)
    public ImageView ivCloseMap;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_state)
    public TextView tvState;

    /**
     * Package-private reference to the owning activity, typed as its concrete class; changeLayout
     * reads colours through the inherited context instead.
     */
    SchoolOrderDetailActivity mSchoolOrderDetailActivity;
    /**
     * The base constructor runs first with the same activity and root view, and the activity is
     * then also kept in its own type.
     */
    public GetSchoolOrderDetailHolder(SchoolOrderDetailActivity context, View rootview) {
        super(context, rootview);
        mSchoolOrderDetailActivity = context;
    }
    /**
     * Switches on the string value of isTaking, so a null isTaking throws NullPointerException
     * before any view changes. Example: isTaking "4" hides every button except btnCanceled,
     * relabels it "已签到", and enables tvLinkOrder in the bottom_text_checked colour.
     */
    public void changeLayout(String disId, String takingMessage,String isTaking){
        // 根据订单状态码 isTaking 切换按钮的显示与文字
        switch (isTaking){
            // tvLinkOrder is disabled and coloured silver, the same pair used for every code where
            // the link is not offered; only btnGrab stays visible.
            case "0":
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                // 未抢情况
                btnGrab.setVisibility(View.VISIBLE);
                btnGrabed.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                break;
            case "1"://已抢
                // Codes that enable the link ("1", "4", "10", "11", "12", "17") always pair
                // setEnabled(true) with bottom_text_checked; keep the two in step when adding a
                // code.
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                // disId is read only on this branch, and equals is called on it, so it must be
                // non-null whenever isTaking is "1". For "28" the sign-in button is shown next to
                // the cancel button; for any other value only the cancel button is shown.
                if(disId.equals("28")){
                    // 签到任务时，抢过单就有签到+取消订单
                    btnGrab.setVisibility(View.GONE);
                    btnQianDao.setVisibility(View.VISIBLE);
                    btnQianDao.setText("签到");
                    btnGrabed.setVisibility(View.VISIBLE);
                    btnGrabed.setText("取消订单");
                    btnShensu.setVisibility(View.GONE);
                    btnCanceled.setVisibility(View.GONE);
                }else {
                    // 如果已经抢单
                    btnGrab.setVisibility(View.GONE);
                    btnQianDao.setVisibility(View.GONE);
                    btnGrabed.setVisibility(View.VISIBLE);
                    btnGrabed.setText("取消订单");
                    btnShensu.setVisibility(View.GONE);
                    btnCanceled.setVisibility(View.GONE);
                }
                break;
            // btnCanceled carries the grab prompt text here while btnGrab stays hidden, so any
            // handling of this state has to go through btnCanceled.
            case "2":// 立刻抢单
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("立即抢单");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // Codes "3", "4", "7", "8", "9", "12", "13" and "17" all follow one pattern:
            // btnCanceled is shown with a status text and the other four buttons are hidden. Only
            // tvLinkOrder's enabled flag and colour differ between them.
            case "3":// 被解雇
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("被解雇");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "4":// 已签到
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("已签到");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "7":// 待评价
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("待评价");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "8":// 已完结
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("订单完结");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "9":// 已截止
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("已截止");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // "10" has no body and falls through into "11", so both codes show only the appeal
            // button with the link enabled. No text is set on btnShensu, so it keeps the text the
            // layout gives it.
            case "10":
            case "11":// 显示申诉按钮
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.GONE);
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.VISIBLE);
                break;
            case "12":// 审核中
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("审核中");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            case "13":// 已被抢
                tvLinkOrder.setEnabled(false);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.silver));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("已被抢");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
            // "17" enables the link like the in-progress codes, but it still shows only a status
            // label on btnCanceled.
            case "17":// 您的订单
                tvLinkOrder.setEnabled(true);
                tvLinkOrder.setTextColor(context.getResources().getColor(R.color.bottom_text_checked));
                btnGrab.setVisibility(View.GONE);
                btnCanceled.setVisibility(View.VISIBLE);
                btnCanceled.setText("您的订单");
                btnGrabed.setVisibility(View.GONE);
                btnQianDao.setVisibility(View.GONE);
                btnShensu.setVisibility(View.GONE);
                break;
        }
    }
}
