/*
 * Holds, as public fields bound by id, the views of an order's detail screen: fee, money and
 * refund text, sender and receiver with phone icons, order and delivery times, two map views,
 * cancel and continue-payment buttons, a user profile block and a block of qs views. It contains
 * no logic. MyReleaseDetailActivity passes itself and its root view in, then reads and fills these
 * fields directly.
 */
package com.cyvidex.express.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

public class MyReleaseDetailHolder extends BaseHolder {
    @BindView(R.id.ll_top_left)
    public LinearLayout llTopLeft;
    @BindView(R.id.tv_delivery_detail)
    public TextView tvDeliveryDetail;
    @BindView(R.id.tv_song)
    public TextView tvSong;
    @BindView(R.id.tv_qu)
    public TextView tvQu;
    @BindView(R.id.partial_title)
    public TextView partialTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.tv_tuikuan)
    public TextView tvTuiKuan;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_fahuoren)
    public TextView tvFahuoren;
    /**
     * The phone icons are plain image views; this class sets no listener on them.
     */
    @BindView(R.id.iv_fahuo_phone)
    public ImageView ivFahuoPhone;
    @BindView(R.id.tv_shouhuoren)
    public TextView tvShouhuoren;
    @BindView(R.id.iv_shouhuo_phone)
    public ImageView ivShouhuoPhone;
    /**
     * mapview and mapViewFull are two distinct TextureMapView instances, so map state set on one
     * does not appear on the other.
     */
    @BindView(R.id.mapview)
    public TextureMapView mapview;
    @BindView(R.id.mapview_full)
    public TextureMapView mapViewFull;
    @BindView(R.id.iv_closemap)
    public ImageView ivClosemap;
    @BindView(R.id.tv_delivery_time)
    public TextView tvDeliveryTime;
    @BindView(R.id.rela_dai)
    public RelativeLayout relaDai;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_finished)
    public TextView tvFinished;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.btn_continue_pay)
    public Button btnContinuePay;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    @BindView(R.id.rela_age)
    public RelativeLayout relaAge;
    @BindView(R.id.tv_qs_state)
    public TextView tvQsState;
    @BindView(R.id.rela_qs_info)
    public RelativeLayout relaQsInfo;
    @BindView(R.id.iv_qs_head)
    public ImageView ivQsHead;
    @BindView(R.id.iv_off)
    public ImageView ivOff;
    @BindView(R.id.tv_qs_name)
    public TextView tvQsName;
    @BindView(R.id.iv_driver_phone)
    public ImageView ivDriverPhone;
    @BindView(R.id.tv_qs_message)
    public TextView tvQsMessage;

    /**
     * Package-private reference to the owning activity in its concrete type, set once in the
     * constructor.
     */
    MyReleaseDetailActivity myReleaseDetailActivity;
    /**
     * The base constructor receives the activity and root view first; the activity is then stored
     * again in its own type.
     */
    public MyReleaseDetailHolder(MyReleaseDetailActivity context, View rootview) {
        super(context, rootview);
        myReleaseDetailActivity = context;
    }
}
