/*
 * Shows one delivery order to the user who posted it, reloading it from the server and letting
 * that user pay, cancel, request a refund, rate the rider or call the rider. onCreate binds the
 * views, reads the order id from the intent, sets up two Baidu maps (a small map with gestures
 * turned off and a full-screen map laid over it) and loads the order; onResume loads it again. The
 * success callback of loadData fills the text views and stores the ids, phone, avatar, name and
 * end time in fields. It picks which buttons show through changeState, using the "is_taking" code.
 * It also rebuilds the pickup, drop-off and rider markers and keeps them in fields, so opening or
 * closing the full map can redraw them. The pay, cancel, refund and rating actions send disId,
 * money and userId, which only a completed load sets.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.ThreadUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;
import com.cyvidex.express.widget.CommentPopupWindow;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so messages posted to handler land in handleMessage, and
 * CommentPopupWindow.ChangeRating so the rating popup reports its star value into ratingNow.
 */
public class MySendOutReleaseDetailActivity extends BaseActivity implements Handler.Callback, CommentPopupWindow.ChangeRating {
    /**
     * Same what-code as the 0x0 case in handleMessage; onDestroy removes pending messages with
     * this code.
     */
    public static final int REQUEST = 0;
    private PopupWindow popupWindow;
    private View contentview;
    private Pay pay;
    /**
     * Maps the keys "wx", "zfb", "yhk" and "yue" to server payment ids; recharge's getPayWays
     * callback fills it and the row click listeners read it.
     */
    private HashMap<String, String> paymentIdMap;
    private String paymentId;
    /**
     * Payment choice code set by the row listeners: "1" balance, "2" WeChat, "3" Alipay, "4" bank
     * card; an empty string means nothing is chosen and the Pay button only shows a toast.
     */
    private String payway = "";
    /**
     * Filled by loadData from the "dis_status" object; coordinates stay strings until parsed, with
     * x used as longitude and y as latitude.
     */
    private String money, sendX, sendY, getX, getY, userId, disId, qsTel, isTaking, qsAvatar, qsName, endTime;
    /**
     * Pickup point from get_x/get_y and drop-off point from send_x/send_y; a load whose
     * coordinates are empty keeps the point from the previous load.
     */
    private LatLng llQu, llSong;
    private BaiduMap mBaiduMap, mBaiduMapFull;
    /**
     * Kept so that onMapClick and closeMap can redraw markers after clear(); positionDelivery is
     * null unless the order status is "1" or "2".
     */
    private OverlayOptions positionQu, positionSong, positionDelivery;
    private ProgressDialog mProgressDialog;
    /**
     * Camera target, either the pickup point or the rider's position, replayed whenever the full
     * map is opened or closed.
     */
    private MapStatusUpdate statusUpdate;
    /**
     * Zoom-15 status applied to both maps in initView; loadData also requires it to be non-null
     * before animating.
     */
    private MapStatus status;
    public LayoutInflater inflater;
    private Handler handler;
    private ImageLoader imageLoader;
    @BindView(R.id.tv_each_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_upstairs)
    TextView tvUpstairs;
    @BindView(R.id.tv_get_location)
    TextView tvLocation;
    @BindView(R.id.tv_send_location)
    TextView tvSendLocation;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.mapview)
    TextureMapView smallMapView;
    @BindView(R.id.tv_qs_state)
    public TextView tvQsState;
    @BindView(R.id.btn_continue_pay)
    Button btnContinuePay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.btn_finished)
    Button btnFinished;
    @BindView(R.id.btn_tuikuan)
    Button btnTuikuan;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.iv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_qs_name)
    public TextView tvQsName;
    @BindView(R.id.rela_age)
    public RelativeLayout relaAge;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_delivery_detail)
    public TextView tvDeliveryDetail;
    @BindView(R.id.iv_qs_head)
    public ImageView ivQsHead;
    @BindView(R.id.iv_driver_phone)
    public ImageView ivDriverPhone;
    @BindView(R.id.rela_qs_info)
    RelativeLayout relaQsInfo;
    @BindView(R.id.mapview_full)
    TextureMapView mapviewFull;
    @BindView(R.id.iv_closemap)
    ImageView ivCloseMap;
    @BindView(R.id.rela_main)
    public RelativeLayout relaMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private CommentPopupWindow commentPopupWindow;
    /**
     * Comment tag names fetched for the rating popup; cleared when the popup opens and when it is
     * dismissed.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * orderId comes from the intent extra "id"; ratingNow starts at "5" and changeRating replaces
     * it.
     */
    private String orderId, ratingNow = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because initTitle, initView and loadData all touch bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
        // initView has to run before loadData, since it sets orderId, inflater and the two
        // BaiduMap references that the callback uses.
        initView();
        loadData();
    }

    /**
     * Does nothing when no order id was passed. Sends the order id and the stored user id. In the
     * success callback, keys checked with has() are optional, and a missing key leaves its view as
     * the last load set it.
     */
    private void loadData() {
        if (orderId != null) {
            Order order = new Order();
            order.getOrderInfoById(orderId, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    LogUtils.e("getOrderInfoById", result);
                    JSONObject distribute = result.getJSONObject("dis_status");
                    // disId is the key sent by pay, cancel, refund and rating, so those actions
                    // depend on this having run.
                    disId = distribute.getString("id");
                    if (distribute.has("avatar_url")) {
                        String avatarUrl = distribute.getString("avatar_url");
                        Uri uri = Uri.parse(avatarUrl);
                        sdvHead.setImageURI(uri);
                    }

                    // The literal text "null" is treated like a missing name, so a JSON null is
                    // not shown as the word.
                    if (distribute.has("user_name") && !distribute.getString("user_name").equals("null")) {
                        String userName = distribute.getString("user_name");
                        tvBusinessName.setText(userName);
                    }

                    if (distribute.has("wm_price")) {
                        String wmPrice = distribute.getString("wm_price");
                        tvUnitPrice.setText("单价:" + wmPrice + "元");
                    }
                    if (distribute.has("wm_count")) {
                        String wmCount = distribute.getString("wm_count");
                        tvNum.setText("数量:" + wmCount + "份");
                    }
                    if (distribute.has("upstairs")) {
                        String upstairs = distribute.getString("upstairs");
                        // Only "0" (no need to go upstairs) and "1" (needs to go upstairs) change
                        // the text; other values leave it as it was.
                        if (upstairs.equals("0")) {
                            tvUpstairs.setText("不需要上楼");
                        }
                        if (upstairs.equals("1")) {
                            tvUpstairs.setText("需要上楼");
                        }
                    }
                    if (distribute.has("user_id")) {
                        userId = distribute.getString("user_id");
                    }
                    if (distribute.has("get_location")) {
                        String getLocation = distribute.getString("get_location");
                        VerticalImageSpan imageSpan = new VerticalImageSpan(MySendOutReleaseDetailActivity.this, R.mipmap.list_get_2);
                        // The two leading spaces give the span a character to replace. The span
                        // covers index 0 only, so the first space is drawn as the pickup icon and
                        // the second separates it from the address, e.g. "  Main St" shows as
                        // icon, space, "Main St".
                        SpannableString sS = new SpannableString("  " + getLocation);
                        sS.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvLocation.setText(sS);
                    }
                    if (distribute.has("send_location")) {
                        String sendLocation = distribute.getString("send_location");
                        VerticalImageSpan imageSpan = new VerticalImageSpan(MySendOutReleaseDetailActivity.this, R.mipmap.list_send_2);
                        SpannableString sS = new SpannableString("  " + sendLocation);
                        sS.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvSendLocation.setText(sS);
                    }
                    if (distribute.has("fb_time")) {
                        String fbTime = distribute.getString("fb_time");
                        tvCreateTime.setText(fbTime);
                    }
                    if (distribute.has("fee")) {
                        String fee = distribute.getString("fee");
                        // The fee is compared as a number, so "0" and "0.00" both hide the tip
                        // label; text that is not a number makes parseDouble throw out of the
                        // callback.
                        if (Double.parseDouble(fee) == 0) {
                            tvFee.setVisibility(View.GONE);
                        } else {
                            tvFee.setVisibility(View.VISIBLE);
                            tvFee.setText("(含" + fee + "元小费)");
                        }
                    }
                    if (distribute.has("money")) {
                        money = distribute.getString("money");
                        tvMoney.setText("￥" + money);
                    }
                    if (distribute.has("qs_tel")) {
                        qsTel = distribute.getString("qs_tel");
                    }

                    if (distribute.has("message")) {
                        tvOrderState.setText(distribute.getString("message"));
                    }

                    if (distribute.has("is_taking")) {
                        isTaking = distribute.getString("is_taking");
                        // The order's taking code decides which action buttons and rider details
                        // are shown.
                        changeState(isTaking);
                    }
                    if (distribute.has("qs_avatar")) {
                        qsAvatar = distribute.getString("qs_avatar");
                        // Glide is started only on the main thread; on any other thread the rider
                        // avatar is not loaded in this pass.
                        if (ThreadUtil.isOnMainThread()) {
                            Glide.with(getApplicationContext())
                                    .load(qsAvatar)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            ivQsHead.setImageBitmap(resource);
                                        }
                                    });
                        }
                    }
                    if (distribute.has("qs_name")) {
                        qsName = distribute.getString("qs_name");
                        tvQsName.setText(qsName);
                    }
                    if (distribute.has("end_time")) {
                        endTime = distribute.getString("end_time");
                    }
                    if (distribute.has("qs_sex")) {
                        String qsSex = distribute.getString("qs_sex");
                        // "1" shows the male icon and background; any other value shows the female
                        // ones.
                        if (qsSex.equals("1")) {
                            ivMale.setVisibility(View.VISIBLE);
                            ivFemale.setVisibility(View.GONE);
                            relaAge.setBackgroundResource(R.drawable.shape_male_age_bg);
                        } else {
                            ivMale.setVisibility(View.GONE);
                            ivFemale.setVisibility(View.VISIBLE);
                            relaAge.setBackgroundResource(R.drawable.shape_female_age_bg);
                        }
                        // Age is read only when a sex value is present.
                        if (distribute.has("qs_age")) {
                            String qsAge = distribute.getString("qs_age");
                            tvAge.setText(qsAge);
                        }
                    }
                    if (distribute.has("qsqd_time")) {
                        String qsqdTime = distribute.getString("qsqd_time");
                        tvQsState.setText(qsqdTime);
                    }
                    // These four keys use getString without a has() check, so a response without
                    // them throws JSONException and the rest of the map update is skipped.
                    getX = distribute.getString("get_x");
                    getY = distribute.getString("get_y");
                    sendX = distribute.getString("send_x");
                    sendY = distribute.getString("send_y");
                    String qsXpoint = "";
                    if (distribute.has("qs_xpoint")) {
                        qsXpoint = distribute.getString("qs_xpoint");
                    }
                    String qsYpoint = "";
                    if (distribute.has("qs_ypoint")) {
                        qsYpoint = distribute.getString("qs_ypoint");
                    }
                    // Both maps are cleared before markers are added, so repeated loads (onCreate
                    // then onResume, or a reload after paying) do not stack duplicate markers.
                    mBaiduMap.clear();
                    mBaiduMapFull.clear();
                    if (!(getY.isEmpty()) && !(getX.isEmpty())) {
                        // LatLng takes latitude first, so the y string goes first and the x string
                        // second.
                        llQu = new LatLng(Double.parseDouble(getY), Double.parseDouble(getX));
                    }
                    if (!(sendY.isEmpty()) && !(sendX.isEmpty())) {
                        llSong = new LatLng(Double.parseDouble(sendY), Double.parseDouble(sendX));
                    }
                    final View viewQu = inflater.inflate(R.layout.map_qu, null);
                    final View viewSong = inflater.inflate(R.layout.map_song, null);
                    // Marker icons are bitmaps rendered from the inflated marker layouts.
                    BitmapDescriptor bdQu = BitmapDescriptorFactory.fromView(viewQu);
                    BitmapDescriptor bdSong = BitmapDescriptorFactory.fromView(viewSong);
                    if (llQu != null) {
                        positionQu = new MarkerOptions()
                                .position(llQu)
                                .icon(bdQu)
                                .zIndex(0)
                                .period(10)
                                .perspective(true);
                    }
                    if (llSong != null) {
                        positionSong = new MarkerOptions()
                                .position(llSong)
                                .icon(bdSong)
                                .zIndex(0)
                                .period(10)
                                .perspective(true);
                    }

                    // The camera defaults to the pickup point; a rider position replaces it below.
                    statusUpdate = MapStatusUpdateFactory.newLatLng(llQu);
                    String orderStatus = distribute.getString("status");
                    // Statuses "1" and "2" add a rider marker at qs_xpoint/qs_ypoint and move the
                    // camera there; the marker goes onto whichever map is visible at that moment.
                    if (orderStatus.equals("1") || orderStatus.equals("2")) {
                        LatLng llPeople = new LatLng(Double.parseDouble(qsYpoint), Double.parseDouble(qsXpoint));
                        BitmapDescriptor bdDelivery = BitmapDescriptorFactory.fromView(inflater.inflate(R.layout.map_delivery, null));
                        positionDelivery = new MarkerOptions()
                                .position(llPeople)
                                .icon(bdDelivery)
                                .zIndex(0)
                                .period(10)
                                .perspective(true);
                        if (mapviewFull.getVisibility() == View.VISIBLE) {
                            mBaiduMapFull.addOverlay(positionDelivery);
                        } else {
                            mBaiduMap.addOverlay(positionDelivery);
                        }
                        statusUpdate = MapStatusUpdateFactory.newLatLng(llPeople);
                    } else {
                        // Other statuses drop the rider marker, so a later map toggle does not
                        // redraw a stale one.
                        positionDelivery = null;
                    }

                    // Markers go only onto the visible map; the hidden one gets them from
                    // onMapClick or closeMap when it is shown.
                    if (mapviewFull.getVisibility() == View.VISIBLE) {
                        mBaiduMapFull.addOverlay(positionQu);
                        mBaiduMapFull.addOverlay(positionSong);
                    } else {
                        mBaiduMap.addOverlay(positionQu);
                        mBaiduMap.addOverlay(positionSong);
                    }
                    // Any missing map, view, target or zoom status skips the camera move but keeps
                    // the markers already added.
                    if (smallMapView == null || mapviewFull == null || statusUpdate == null || status == null || mBaiduMap == null || mBaiduMapFull == null) {
                        return null;
                    } else {
                        if (mapviewFull.getVisibility() == View.VISIBLE) {
                            mBaiduMapFull.animateMapStatus(statusUpdate);
                        } else {
                            if (mBaiduMap == null) {
                                return null;
                            } else {
                                mBaiduMap.animateMapStatus(statusUpdate);
                            }
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // A failed request changes nothing; views keep the values from the last
                    // successful load.
                    return null;
                }
            });
        }
    }

    @OnClick(R.id.tv_qs_phone)
    void contact() {
        // ACTION_DIAL opens the dialer with the rider's number filled in but does not place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
        startActivity(intent);
    }

    @OnClick(R.id.tv_delivery_detail)
    void deliveryDetail() {
        Intent intent = new Intent(this, DistributionInfoActivity.class);
        // Passes the user_id from the order, not the order id, to the distribution info screen.
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Maps the "is_taking" code to the action buttons. Pay and cancel show only for "0", refund
     * for "1" to "4", and comment only for "4". The status label shows for "5" (completed), "6"
     * (refunded), "8" (refund requested) and "9" (rider appeal). Rider details show for "2" to "5"
     * and "9", and the phone icon is clickable for "2", "3", "8" and "9". Codes not listed, such
     * as "7", leave the views unchanged.
     */
    private void changeState(String isTaking) {
        switch (isTaking) {
            case "0":
                btnContinuePay.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                // The label text is set even while the button is hidden, so a label from an
                // earlier state does not linger.
                btnFinished.setText("已完成");
                ivDriverPhone.setClickable(false);
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                btnTuikuan.setVisibility(View.GONE);
                relaQsInfo.setVisibility(View.GONE);
                break;
            case "1":
//                车状态不需要取消订单或者继续支付
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                ivDriverPhone.setClickable(false);
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                btnTuikuan.setVisibility(View.VISIBLE);
                relaQsInfo.setVisibility(View.GONE);
                break;
            case "2":
//                车状态不需要取消订单或者继续支付
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                relaQsInfo.setVisibility(View.VISIBLE);
                ivDriverPhone.setClickable(true);
                ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                btnTuikuan.setVisibility(View.VISIBLE);
                break;
            case "3":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                ivDriverPhone.setClickable(true);
                ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                relaQsInfo.setVisibility(View.VISIBLE);
                btnTuikuan.setVisibility(View.VISIBLE);
                break;
            case "4":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.VISIBLE);
                btnFinished.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                relaQsInfo.setVisibility(View.VISIBLE);
                ivDriverPhone.setClickable(false);
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                btnTuikuan.setVisibility(View.VISIBLE);
                break;
            case"5":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnFinished.setText("已完成");
                relaQsInfo.setVisibility(View.VISIBLE);
                ivDriverPhone.setClickable(false);
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                btnTuikuan.setVisibility(View.GONE);
                break;
            case "6":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnFinished.setText("已退款");
                ivDriverPhone.setClickable(false);
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                relaQsInfo.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                break;
            case "8":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnFinished.setText("申请退款中");
                ivDriverPhone.setClickable(true);
                ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                relaQsInfo.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                break;
            case "9":
                btnContinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                ivDriverPhone.setClickable(true);
                ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                btnFinished.setText("骑手申诉中");
                relaQsInfo.setVisibility(View.VISIBLE);
                btnTuikuan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapviewFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else {
                finish();
            }
        }
        return false;
    }

    @OnClick(R.id.iv_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.iv_closemap)
    void closeMap() {
        mapviewFull.setVisibility(View.GONE);
        ivCloseMap.setVisibility(View.GONE);
        // The map is cleared first so re-adding markers never doubles them.
        mBaiduMap.clear();
        if (positionDelivery != null) {
            mBaiduMap.addOverlay(positionDelivery);
        }
        if (positionQu != null) {
            mBaiduMap.addOverlay(positionQu);
        }
        if (positionSong != null) {
            mBaiduMap.addOverlay(positionSong);
        }
        if (statusUpdate != null) {
            mBaiduMap.animateMapStatus(statusUpdate);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "id" extra leaves orderId null, and loadData then sends no request.
            orderId = intent.getStringExtra("id");
        }
        handler = new Handler(this);
        imageLoader = ImageLoader.getInstance();
        // The image loader used for the payment logos is initialised here with default settings.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        inflater = LayoutInflater.from(this);
        mBaiduMap = smallMapView.getMap();
        mBaiduMapFull = mapviewFull.getMap();
        BaiduMapUtils.initBaiduMap(smallMapView);
        BaiduMapUtils.initBaiduMap(mapviewFull);
        // The small map is a fixed preview; a tap on it reaches the click listener below, which
        // opens the full map.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Both maps start at zoom 15, so later newLatLng updates only move the centre and keep
        // this zoom.
        status = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        MapStatusUpdate mapStatusUpdateFull = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMapFull.setMapStatus(mapStatusUpdateFull);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param latLng 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng latLng) {
                // Shows the full map and copies the stored markers and camera target onto it after
                // clearing, mirroring closeMap.
                mapviewFull.setVisibility(View.VISIBLE);
                ivCloseMap.setVisibility(View.VISIBLE);
                mBaiduMapFull.clear();
                if (positionDelivery != null) {
                    mBaiduMapFull.addOverlay(positionDelivery);
                }
                if (positionQu != null) {
                    mBaiduMapFull.addOverlay(positionQu);
                }
                if (positionSong != null) {
                    mBaiduMapFull.addOverlay(positionSong);
                }
                if (statusUpdate != null) {
                    mBaiduMapFull.animateMapStatus(statusUpdate);
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false lets the map handle POI taps itself.
                return false;
            }

        });
    }

    private void initTitle() {
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sendout_release_detail;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x0:
                loadData();
                handler.sendEmptyMessageDelayed(0x0, 10000);
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // REQUEST equals 0x0, so this stops the polling loop before the map views are destroyed.
        if (handler.hasMessages(REQUEST)) {
            handler.removeMessages(REQUEST);
        }
        smallMapView.onDestroy();
        mapviewFull.onDestroy();
    }

    @Override
    public void onResume() {
        // Both map views get the lifecycle calls. The reload refreshes the state after returning
        // from refund or payment screens; on first start onCreate has already loaded once, and the
        // clear() in the callback keeps the two loads from doubling markers.
        super.onResume();
        smallMapView.onResume();
        mapviewFull.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        smallMapView.onPause();
        mapviewFull.onPause();
    }

    void recharge() {
        // Builds the payment popup, asks the server for payment methods of type "2" and shows the
        // popup at once; the method rows appear when the response arrives.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        contentview = inflater.inflate(R.layout.pop_pay_way, null);
        ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);

//设置获取焦点
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup window itself is not focusable, while its content view is made focusable
        // above.
        popupWindow.setFocusable(false);
//点击外部消失。
        popupWindow.setOutsideTouchable(true);
        initPopView(contentview, popupWindow);
        pay = new Pay();
        // The choice and id map are reset on every open, so an earlier selection does not carry
        // over.
        payway = "";
        paymentIdMap = new HashMap<String, String>();
        pay.getPayWays("2", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                JSONArray payments = result.getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    if (payment.has("name")) {
                        // Methods are matched by display name: WeChat Pay, Alipay, bank card and
                        // balance. Only rows whose name matches are made visible and given an id
                        // and logo.
                        if (payment.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", payment.getString("id"));
                            String wxHeadUrl = payment.getString("logo");
                            imageLoader.displayImage(wxHeadUrl, ivWxPay);
                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            String zfbHeadUrl = payment.getString("logo");
                            imageLoader.displayImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            String yhkHeadUrl = payment.getString("logo");
                            imageLoader.displayImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (payment.getString("name").equals("余额支付")) {
                            contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", payment.getString("id"));
                            String yueHeadUrl = payment.getString("logo");
                            imageLoader.displayImage(yueHeadUrl, ivYuePay);
                        }
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });

        popupWindow.showAtLocation(btnContinuePay, Gravity.CENTER, 0, 0);
    }

    private void initPopView(View contentview, final PopupWindow pop) {

        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // Shows the amount that loadData stored in money, passed through formatMoney.
        tvMoney.setText("¥" + StringUtils.formatMoney(money));
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", MySendOutReleaseDetailActivity.this);
                } else {
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    // Requests a payment order with the user id, type "2", the chosen payment id,
                    // disId and the formatted amount.
                    pay.getKey(storage.get("id"), "2", paymentId, disId, StringUtils.formatMoney(money), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String payStatus = result.getString("pay_status");
                            dismissPD();
                            // pay_status "1" means the order was created. Then payway "1"
                            // (balance) is already paid and reloads, "3" hands the signed string
                            // and the handler to AliPayUtil, and "2" takes the WeChat parameters
                            // from sign_pay_code.config.ios. Code "4" has no branch here.
                            if (payStatus.equals("1")) {
                                if (payway.equals("1")) {
                                    paysucess();
                                } else if (payway.equals("3")) {
                                    String sign_pay_code = result.getString("sign_pay_code");
                                    AliPayUtil.call(sign_pay_code, MySendOutReleaseDetailActivity.this, handler);
                                } else if (payway.equals("2")) {
                                    JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                    if (sign_pay_code.has("config")) {
                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if (config.has("ios")) {
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, MySendOutReleaseDetailActivity.this);
                                            // A progress dialog with an empty message stays up
                                            // after WeChat is launched until dismissPD is called.
                                            showPD("");
                                        }
                                    }
                                }
                            } else if (result.has("pay_msg")) {
                                ToastUI.show(result.getString("pay_msg"), MySendOutReleaseDetailActivity.this);
                            } else {
                                ToastUI.show("生成订单失败", MySendOutReleaseDetailActivity.this);
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            dismissPD();
                            return null;
                        }
                    });
                }
            }
        });
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing clears the choice so a reopened popup needs a new selection.
                payway = "";
                pop.dismiss();
            }
        });

        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("yue");
                payway = "1";
                rbYuE.setChecked(true);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });
        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("wx");
                payway = "2";
                rbYuE.setChecked(false);
                rbWX.setChecked(true);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });
        contentview.findViewById(R.id.ll_pay_yhk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("yhk");
                payway = "4";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(true);
            }
        });
        contentview.findViewById(R.id.ll_pay_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("zfb");
                payway = "3";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });
    }

    public void showPD(String msg) {
        // One dialog is reused: it is created lazily, and dismissPD drops it so the next call
        // builds a fresh one.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void paysucess() {
        // Shows "published successfully" and reloads, so changeState reflects the paid order.
        ToastUI.show("发布成功", this);
        loadData();
    }

    @OnClick(R.id.btn_continue_pay)
    void continuePay() {
        recharge();
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        // Sends nothing when disId is empty. The screen closes when qx_status is 1 or 3, or when
        // msg is the "cancel succeeded" text; the message toast is still shown in that case.
        if (!disId.equals("")) {
            Order order = new Order();
            order.cancelOrderById(disId, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("cancelOrderById", jsonObject);
                    JSONObject result = jsonObject.getJSONObject("dis");
                    LogUtils.e("cancelOrderByIdDis", result);
                    if (result.has("qx_status")) {
                        int qxStatus = result.getInt("qx_status");
                        if (qxStatus == 1 || qxStatus == 3) {
                            finish();
                        }
                    }
                    if (result.has("msg")) {
                        String msg = result.getString("msg");
                        if (msg.equals("取消成功")) {
                            finish();
                        }
                        ToastUI.show(msg, MySendOutReleaseDetailActivity.this);
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    return null;
                }
            });
        }
    }

    private TextView makeTextView() {
        // Builds one comment tag chip. Tapping it appends its text and a ";" to the comment box,
        // e.g. a box holding "Fast;" plus tag "Polite" becomes "Fast;Polite;".
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
        textView.setBackgroundResource(R.drawable.shape_tip_uncheck);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopupWindow.etComments.setText(commentPopupWindow.etComments.getText().toString() + textView.getText().toString() + ";");
            }
        });
        return textView;
    }

    private void setAlpha(float alpha) {
        // Sets the whole window's alpha: comment() dims it to 0.6 and the popup's dismiss listener
        // restores 1.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    @OnClick(R.id.btn_tuikuan)
    void tuikuan() {
        // The refund screen gets disId under the extra name "orderId", not the orderId field.
        Intent intent = new Intent(this, RequestRefundActivity.class);
        intent.putExtra("orderId", disId);
        startActivity(intent);
    }

    @OnClick(R.id.btn_comment)
    void comment() {
        // Cleared so tags from an earlier opening are not added again when the new list is
        // appended.
        tagList.clear();
        commentPopupWindow = new CommentPopupWindow(this, this, onClickListener);
        commentPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
        Uri uri = Uri.parse(qsAvatar);
        commentPopupWindow.ivHead.setImageURI(uri);
        commentPopupWindow.tvQsName.setText(qsName);
        commentPopupWindow.tvCompleteTime.setText(endTime);
        setAlpha(0.6f);
        Others others = new Others();
        others.getCommentTip("10", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                JSONArray array = result.getJSONArray("distribute");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String comment = jsonObject.getString("class_name");
                    tagList.add(comment);
                }
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = makeTextView();
                    textView.setText(tagList.get(i));
                    commentPopupWindow.flowTagLayout.addView(textView);
                }
                LogUtils.e("getCommentTip", result);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
        commentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
                tagList.clear();
            }
        });
    }


    @Override
    public void changeRating(float rating) {
        // The float is stored as text, e.g. 4.0f becomes "4.0", and starsEvaluate sends that text.
        ratingNow = "" + rating;
    }

    /**
     * Shared listener for the popup's confirm and close controls, passed to CommentPopupWindow in
     * comment().
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sure:
                    LogUtils.e("starsEvaluate", "提交评价");
                    Others others = new Others();
                    // Sends the rating, the comment text, the order's user_id, the stored user id
                    // and disId.
                    others.starsEvaluate(ratingNow, commentPopupWindow.etComments.getText().toString(), userId, storage.get("id"), disId, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            LogUtils.e("starsEvaluate", result);
                            if (result.has("status")) {
                                // Status 1 closes the popup (its dismiss listener restores alpha
                                // and clears tags) and reloads, so changeState can hide the
                                // comment button; any msg is shown as a toast whatever the status.
                                if (result.getInt("status") == 1) {
                                    commentPopupWindow.dismiss();
                                    loadData();
                                }
                                if (result.has("msg")) {
                                    ToastUI.show(result.getString("msg"), MySendOutReleaseDetailActivity.this);
                                }
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            LogUtils.e("starsEvaluate", "提交评价失败");
                            return null;
                        }
                    });
                    break;
                case R.id.iv_close_popup:
                    commentPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
