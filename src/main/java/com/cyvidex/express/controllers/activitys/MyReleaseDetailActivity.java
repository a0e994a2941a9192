/*
 * Shows the details of one delivery order the user has posted and lets them pay for it, cancel it,
 * request a refund, rate the courier or call the people involved. onCreate binds the views and
 * runs initView, which builds the view holder and two Baidu maps. It then calls loadType and posts
 * a REQUEST message. From then on handleMessage calls loadData and reposts itself every 10
 * seconds, and onResume, payment, rating and refund results also call loadData. loadData copies
 * the server's "dis_status" fields into this class's fields, redraws the screen for the
 * "is_taking" state code and rebuilds the map markers. The popups and click handlers read those
 * fields (money, disId, qsTel, deliveryId, markers), so they work on whatever the most recent
 * successful load stored.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;
import com.cyvidex.express.viewholders.MyReleaseDetailHolder;
import com.cyvidex.express.widget.CommentPopupWindow;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Handler.Callback for its own polling handler and as the rating listener that
 * CommentPopupWindow reports star changes to.
 */
public class MyReleaseDetailActivity extends BaseActivity implements Handler.Callback, CommentPopupWindow.ChangeRating {

    /**
     * Request code for RequestRefundActivity. onActivityResult reloads the order when a result
     * arrives with this code, whatever the result code is.
     */
    private static final int REQUEST_TUI_KUAN = 300;
    MyReleaseDetailHolder mMyReleaseDetailHolder;
    /**
     * Message "what" value that drives the polling loop in handleMessage. onDestroy removes any
     * pending message with this value.
     */
    public static final int REQUEST = 0;
    private ImageLoader imageLoader;
    /**
     * Small preview map taken from mapview. initView turns off all of its gestures, so a tap on it
     * goes to the click listener that opens the full-screen map.
     */
    public BaiduMap mBaiduMap;
    /**
     * Full-screen map taken from mapViewFull. Markers go to this map instead of the preview
     * whenever mapViewFull is visible.
     */
    private BaiduMap mBaiduMapFull;
    public LayoutInflater inflater;
    public Handler handler;
    /**
     * Zoom-15 status built in initView and applied to both maps. loadData also needs it to be
     * non-null before it animates either map.
     */
    private MapStatus status;
    /**
     * Latest centring update: the pickup point by default, or the courier's position when the
     * order status is "1" or "2". closeMap and the map click listener replay it after switching
     * maps.
     */
    private MapStatusUpdate mapStatusUpdate;
    /**
     * The marker options are kept in fields so that closeMap and the preview click listener can
     * add them again after clear() wipes a map.
     */
    private OverlayOptions positionDelivery;
    private OverlayOptions positionQu;
    private OverlayOptions positionSong;
    /**
     * Order id, replaced in initView by the intent extra "id". loadData and the cancel button do
     * nothing while it equals the empty string.
     */
    public String id = "";
    /**
     * Delivery types from loadType, used in loadData to turn the numeric "class_name" id into a
     * display name.
     */
    public List<Type> typeList;
    /**
     * Server id of the chosen payment method. A pay-way row click sets it from paymentIdMap, and
     * recharge resets it to null for each new popup.
     */
    private String paymentId;
    private PopupWindow popupWindow;
    private View contentview;
    private String getLocation;
    private String sendLocation;
    private String deliveryId;
    private String getX;
    private String getY;
    private String sendX;
    private String sendY;
    private String orderType;
    private String modelType;
    private String disType;
    private String className;
    /**
     * Receiver and courier phone numbers that telPhone dials. Both stay empty until a load
     * supplies them.
     */
    public String shTel = "";
    public String qsTel = "";
    private String disId;
    private String desc;
    private String money;
    private String shUser;
    private String shId;
    private String fhUser;
    private String fhId;
    private String fee;
    private Bitmap bitmap;
    private String qsName;
    private String qsSex;
    private String fhTel;
    /**
     * The ButterKnife-bound cancel and continue-pay buttons get their click listeners in initView,
     * so ButterKnife.bind must run before initView.
     */
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_continue_pay)
    Button btnContinuePay;
    /**
     * Root layout used as the anchor view when showing the comment popup.
     */
    @BindView(R.id.rela_main)
    RelativeLayout relaMain;
    private CommentPopupWindow commentPopupWindow;
    /**
     * Star rating sent with a review. It starts at "5" and changeRating overwrites it with the
     * float's string form, e.g. 4.0f becomes "4.0".
     */
    private String ratingNow = "5";
    private String qsAvatar;
    private String endTime;
    /**
     * Tag texts for the comment popup. The list is cleared when a popup opens and again when it is
     * dismissed, so tags never build up across popups.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Chosen payment way: "" means nothing is chosen, "1" balance, "2" WeChat, "3" Alipay, "4"
     * bank card. The row listeners set it and the pay button branches on it.
     */
    private String payway = "";
    /**
     * Maps the row keys "wx", "zfb", "yhk" and "yue" to the payment ids the server returned. It is
     * rebuilt empty each time recharge runs.
     */
    private HashMap<String, String> paymentIdMap;
    private Pay pay;
    /**
     * Created on first use by showPD and set back to null by dismissPD, so the next showPD builds
     * a fresh dialog.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The order of steps matters: views must be bound before initView wires the buttons. initView
     * must create typeList and handler before loadType appends to the list and before the first
     * REQUEST message is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // This request runs asynchronously. If the first loadData parses before it returns,
        // typeList is still empty and orderType keeps the raw id until a later poll.
        loadType();
        // Starts the polling loop. handleMessage loads at once and then reposts the message every
        // 10 seconds.
        handler.sendEmptyMessage(REQUEST);
    }

    /**
     * Fetches the delivery types for the current user (storage "id") and this order. When the
     * response status is "1", it appends one Type per "distribute" entry, built from its "id" and
     * "class_name". The list is never cleared here, so calling this again would add duplicates.
     */
    private void loadType() {
        Order order = new Order(this);
        order.getdeliveryType(storage.get("id"),id, new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                if(jsonObject.getString("status").equals("1")){
                    JSONArray jsonArray = jsonObject.getJSONArray("distribute");
                    for(int i = 0; i<jsonArray.length(); i++){
                        // The outer jsonObject is no longer needed once the array has been pulled
                        // out, so the variable is reused for each element.
                        jsonObject = jsonArray.getJSONObject(i);
                        String itemId = jsonObject.getString("id");
                        String className = jsonObject.getString("class_name");
                        Type type = new Type();
                        type.setId(itemId);
                        type.setClassName(className);
                        typeList.add(type);
                    }
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    /**
     * Loads this order and redraws the whole screen. It only acts when the response status is "1".
     * Most fields are read only when has() reports them, but class_name, status and the four
     * get/send coordinates are read unconditionally, so a missing one throws JSONException and
     * leaves the map untouched. Callers are onResume, the polling handler, paysucess, a successful
     * rating and the refund activity's result.
     */
    private void loadData() {
        if (id.equals("")) {
            return;
        }
        Order order = new Order();
        order.getOrderInfoById(id, storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();

                LogUtils.e("MyOrderDetail", jsonObject);

                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    JSONObject disObj = jsonObject.getJSONObject("dis_status");
                    if (disObj.has("model_name")) {
                        className = disObj.getString("model_name");
                    }
                    if (disObj.has("model_type")) {
                        modelType = disObj.getString("model_type");
                    }
                    if (disObj.has("dis_type")) {
                        disType = disObj.getString("dis_type");
                    }
                    if (disObj.has("id")) {
                        disId = disObj.getString("id");
                    }
                    if (disObj.has("get_location")) {
                        getLocation = disObj.getString("get_location");
                        // The string starts with two spaces. The span covers index 0 only, so the
                        // icon replaces the first space and the second space keeps a gap before
                        // the address, e.g. "  Main St" shows as icon, space, "Main St".
                        VerticalImageSpan imageSpan = new VerticalImageSpan(MyReleaseDetailActivity.this, R.mipmap.list_get_2);
                        SpannableString spannableString = new SpannableString("  " + disObj.getString("get_location"));
                        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mMyReleaseDetailHolder.tvQu.setText(spannableString);
                    }
                    if (disObj.has("send_location")) {
                        sendLocation = disObj.getString("send_location");
                        VerticalImageSpan imageSpan2 = new VerticalImageSpan(MyReleaseDetailActivity.this, R.mipmap.list_send_2);
                        SpannableString spannableString2 = new SpannableString("  " + disObj.getString("send_location"));
                        spannableString2.setSpan(imageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mMyReleaseDetailHolder.tvSong.setText(spannableString2);
                    }
                    if (disObj.has("user_id")) {
                        deliveryId = disObj.getString("user_id");
                    }
                    if (disObj.has("money")) {
                        // The raw value stays in money for the payment popup and getKey. Only the
                        // on-screen copy is formatted with StringUtils.formatMoney and prefixed
                        // with the yuan sign.
                        money = disObj.getString("money");
                        mMyReleaseDetailHolder.tvMoney.setText("￥" + StringUtils.formatMoney(money));
                    }
                    if (disObj.has("sh_id")) {
                        shId = disObj.getString("sh_id");
                    }
                    if (disObj.has("sh_user")) {
                        shUser = disObj.getString("sh_user");
                        mMyReleaseDetailHolder.tvShouhuoren.setText(shUser);
                    }
                    if (disObj.has("sh_tel")) {
                        shTel = disObj.getString("sh_tel");
                    }
                    if (disObj.has("fh_id")) {
                        fhId = disObj.getString("fh_id");
                    }
                    if (disObj.has("fh_user")) {
                        fhUser = disObj.getString("fh_user");
                        mMyReleaseDetailHolder.tvFahuoren.setText(fhUser);
                    }
                    if (disObj.has("fh_tel")) {
                        fhTel = disObj.getString("fh_tel");
                    }
                    if (disObj.has("description")) {
                        desc = disObj.getString("description");
                        // An empty description shows the "无备注" placeholder instead of a blank
                        // line.
                        if (desc.isEmpty()) {
                            mMyReleaseDetailHolder.tvDescription.setText("无备注");
                        } else {
                            mMyReleaseDetailHolder.tvDescription.setText(desc);
                        }
                    }
                    if (disObj.has("fee")) {
                        // Empty or numerically zero fees show nothing. Otherwise the tip is shown
                        // in brackets, e.g. "5" gives "(含5元小费)". A non-empty value that is not a
                        // number makes parseDouble throw NumberFormatException.
                        fee = disObj.getString("fee");
                        if (fee.isEmpty()) {
                            mMyReleaseDetailHolder.tvFee.setText("");
                        } else if (!(Double.parseDouble(fee) == 0)) {
                            mMyReleaseDetailHolder.tvFee.setText("(含" + fee + "元小费)");
                        } else {
                            mMyReleaseDetailHolder.tvFee.setText("");
                        }
                    }
                    if (disObj.has("fb_time")) {
                        String createTime = disObj.getString("fb_time");
                        mMyReleaseDetailHolder.tvOrderTime.setText(createTime);
                    }
                    if (disObj.has("avatar_url")) {
                        String txUrl = disObj.getString("avatar_url");
                        imageLoader.displayImage(txUrl, mMyReleaseDetailHolder.ivHead);
                    }
                    if (disObj.has("user_name")) {
                        String userName = disObj.getString("user_name");
                        mMyReleaseDetailHolder.tvUsername.setText(userName);
                    }
                    if (disObj.has("qs_name")) {
                        qsName = disObj.getString("qs_name");
                        mMyReleaseDetailHolder.tvQsName.setText(qsName);
                    }
                    if (disObj.has("end_time")) {
                        endTime = disObj.getString("end_time");
                    }
                    if (disObj.has("qs_tel")) {
                        qsTel = disObj.getString("qs_tel");
                    }
                    // "1" shows the male icon and background; any other value, including an empty
                    // one, shows the female variant.
                    if (disObj.has("qs_sex")) {
                        qsSex = disObj.getString("qs_sex");
                        if (qsSex.equals("1")) {
                            mMyReleaseDetailHolder.ivMale.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.ivFemale.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.relaAge.setBackgroundResource(R.drawable.shape_male_age_bg);
                        } else {
                            mMyReleaseDetailHolder.ivMale.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.ivFemale.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.relaAge.setBackgroundResource(R.drawable.shape_female_age_bg);
                        }
                    }
                    if (disObj.has("message")) {
                        String qsMessage = disObj.getString("message");
                        mMyReleaseDetailHolder.tvQsMessage.setText(qsMessage);
                    }
                    // The "is_taking" code picks which actions and labels appear. "0" shows cancel
                    // and continue-pay. "1" shows cancel only. "2" and "3" show the courier card
                    // with a callable phone, and "3" also shows refund. "4" shows comment and
                    // refund. "5", "6", "8" and "9" show a status label: finished, refunded,
                    // refund pending and appeal respectively. Each listed code sets every one of
                    // these views, while an unlisted code such as "7" leaves them as the previous
                    // load left them.
                    if (disObj.has("is_taking")) {
                        String msgStatus = disObj.getString("is_taking");

                        if (msgStatus.equals("0")) {
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(false);
                        }
                        if (msgStatus.equals("1")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(false);
                        }
                        if (msgStatus.equals("2")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(true);
                        }
                        if (msgStatus.equals("3")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(true);
                        }
                        // In state "4" the courier card stays visible, but the phone icon is
                        // swapped to the no-phone image and made unclickable.
                        if (msgStatus.equals("4")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(false);
                        }
                        if (msgStatus.equals("5")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setText("已完结");
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(false);
                        }
                        if (msgStatus.equals("6")) {
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setText("已退款");
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(false);
                        }
                        // While a refund request ("8") or an appeal ("9") is pending, all actions
                        // are hidden but the courier can still be called.
                        if (msgStatus.equals("8")) {//申请退款中
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setText("申请退款中");
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(true);
                        }
                        if (msgStatus.equals("9")) {//申诉中
                            mMyReleaseDetailHolder.btnCancel.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.btnContinuePay.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvComment.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.tvTuiKuan.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.relaQsInfo.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.tvFinished.setText("申诉中");
                            mMyReleaseDetailHolder.ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                            mMyReleaseDetailHolder.ivDriverPhone.setClickable(true);
                        }
                    }
                    if (disObj.has("qs_avatar")) {
                        qsAvatar = disObj.getString("qs_avatar");
                        // The avatar is loaded only when this callback runs on the main thread;
                        // otherwise it is skipped until a later poll. The request uses the
                        // application context, so it follows the application's lifecycle rather
                        // than this activity's.
                        if (ThreadUtil.isOnMainThread()) {
                            Glide.with(getApplicationContext()).
                                    load(qsAvatar).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    mMyReleaseDetailHolder.ivQsHead.setImageBitmap(resource);
                                }
                            });
                        }

                    }
                    // Repeats the sex styling from above and also fills in the age. The age is
                    // read only when "qs_sex" is present too.
                    if (disObj.has("qs_sex")) {
                        String qsSex = disObj.getString("qs_sex");
                        if (qsSex.equals("1")) {
                            mMyReleaseDetailHolder.ivFemale.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.ivMale.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.relaAge.setBackgroundResource(R.drawable.shape_male_age_bg);
                        } else {
                            mMyReleaseDetailHolder.ivFemale.setVisibility(View.VISIBLE);
                            mMyReleaseDetailHolder.ivMale.setVisibility(View.GONE);
                            mMyReleaseDetailHolder.relaAge.setBackgroundResource(R.drawable.shape_female_age_bg);
                        }
                        if (disObj.has("qs_age")) {
                            String qsAge = disObj.getString("qs_age");
                            mMyReleaseDetailHolder.tvAge.setText(qsAge);
                        }
                    }
                    if (disObj.has("qsqd_time")) {
                        String qsqdTime = disObj.getString("qsqd_time");
                        mMyReleaseDetailHolder.tvQsState.setText(qsqdTime);
                    }
                    //获取配送物性质
                    orderType = disObj.getString("class_name");
                    // Replaces the type id with its name from typeList. If nothing matches, or the
                    // list is still empty, the raw id stays. Because the loop does not stop at a
                    // match, the last matching entry wins.
                    if (typeList.size() > 0) {
                        for (int i = 0; i < typeList.size(); i++) {
                            Type type = typeList.get(i);
                            if (type.getId().equals(orderType)) {
                                orderType = type.getClassName();
                            }
                        }
                    }
                    //订单状态
                    String status1 = disObj.getString("status");
                    // The x values are longitude and the y values latitude, because LatLng takes
                    // latitude first. For example, get_x "116.4" and get_y "39.9" give
                    // LatLng(39.9, 116.4).
                    getX = disObj.getString("get_x");
                    getY = disObj.getString("get_y");
                    sendX = disObj.getString("send_x");
                    sendY = disObj.getString("send_y");
                    // The courier's point stays "" unless the server sends it. It is parsed only
                    // when the status is "1" or "2", and an empty value then makes parseDouble
                    // throw NumberFormatException before any marker is drawn.
                    String deliveryX = "";
                    if (disObj.has("qs_xpoint")) {
                        deliveryX = disObj.getString("qs_xpoint");

                    }
                    String deliveryY = "";
                    if (disObj.has("qs_ypoint")) {
                        deliveryY = disObj.getString("qs_ypoint");

                    }

                    // Both maps are cleared on every load. Without this, each 10-second poll would
                    // stack another copy of every marker.
                    mBaiduMap.clear();
                    mBaiduMapFull.clear();

                    LatLng probably = new LatLng(Double.parseDouble(getY), Double.parseDouble(getX));
                    LatLng probably2 = new LatLng(Double.parseDouble(sendY), Double.parseDouble(sendX));
                    // Marker icons are rendered from inflated layouts through
                    // BitmapDescriptorFactory.fromView.
                    View viewQu = inflater.inflate(R.layout.map_qu, null);
                    View viewSong = inflater.inflate(R.layout.map_song, null);
                    BitmapDescriptor quPoint = BitmapDescriptorFactory.fromView(viewQu);
                    BitmapDescriptor songPoint = BitmapDescriptorFactory.fromView(viewSong);
                    positionQu = new MarkerOptions().position(probably).icon(quPoint)
                            .zIndex(0).period(10).perspective(true);
                    positionSong = new MarkerOptions().position(probably2).icon(songPoint)
                            .zIndex(0).period(10).perspective(true);
                    // Centres on the pickup point unless the courier branch below replaces this
                    // with the courier's position.
                    mapStatusUpdate = MapStatusUpdateFactory.newLatLng(probably);
                    // Only statuses "1" and "2" draw the courier and centre the camera on them.
                    // Any other status draws just the pickup and drop-off markers.
                    if (!(status1.equals("1") || status1.equals("2"))) {
                    } else {
                        LatLng probably3 = new LatLng(Double.parseDouble(deliveryY), Double.parseDouble(deliveryX));
                        BitmapDescriptor man = BitmapDescriptorFactory.fromView(inflater.inflate(R.layout.map_delivery, null));
                        positionDelivery = new MarkerOptions().position(probably3).icon(man).zIndex(0).period(10)
                                .perspective(true);
                        // The marker goes to whichever map is showing. The hidden map gets it
                        // later when closeMap or the preview tap copies the markers across.
                        if (mMyReleaseDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                            mBaiduMapFull.addOverlay(positionDelivery);
                        } else {
                            mBaiduMap.addOverlay(positionDelivery);
                        }
                        mapStatusUpdate = MapStatusUpdateFactory.newLatLng(probably3);
                    }


                    if (mMyReleaseDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                        mBaiduMapFull.addOverlay(positionQu);
                        mBaiduMapFull.addOverlay(positionSong);
                    } else {
                        mBaiduMap.addOverlay(positionQu);
                        mBaiduMap.addOverlay(positionSong);
                    }
                    // Animates only when both map views, both maps, the centring update and the
                    // zoom status all exist. If any is missing, the markers stay but the camera
                    // does not move.
                    if (mMyReleaseDetailHolder.mapview == null || mMyReleaseDetailHolder.mapViewFull == null || mapStatusUpdate == null ||
                            status == null || mBaiduMap == null || mBaiduMapFull == null)
                    {

                    } else {
                        if (mMyReleaseDetailHolder.mapViewFull.getVisibility() == View.VISIBLE){
                            mBaiduMapFull.animateMapStatus(mapStatusUpdate);
                        } else {
                            if (mBaiduMap != null) {
                                mBaiduMap.animateMapStatus(mapStatusUpdate);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {

                return null;
            }
        });
    }

    /**
     * The back key is handled in layers: first it dismisses the payment popup, then it closes the
     * full-screen map, and only after that does it finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else if (mMyReleaseDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Removing the pending REQUEST message stops the polling loop from calling loadData after the
     * activity is gone. Both MapViews also need their onDestroy forwarded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler.hasMessages(REQUEST)) {
            handler.removeMessages(REQUEST);
        }
        mMyReleaseDetailHolder.mapview.onDestroy();
        mMyReleaseDetailHolder.mapViewFull.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Each return to the foreground reloads the order, e.g. after the dialler or a payment app.
     * This load comes on top of the 10-second polling cadence.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMyReleaseDetailHolder.mapview.onResume();
        mMyReleaseDetailHolder.mapViewFull.onResume();
        loadData();
    }

    /**
     * Both MapViews need onPause forwarded so they pause together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMyReleaseDetailHolder.mapview.onPause();
        mMyReleaseDetailHolder.mapViewFull.onPause();
    }

    /**
     * Creates typeList and the polling handler, sets up the image loader, wires the cancel and
     * continue-pay buttons, builds the view holder over the decor view, reads the order id from
     * the intent, and prepares both maps. The click listeners read id when they are clicked, not
     * when they are created, so setting id after them is fine.
     */
    private void initView() {
        typeList = new ArrayList<>();
        handler = new Handler(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals("")) {
                    return;
                }
                Order order = new Order();
                // Cancels the order for the current user. The activity finishes when "qx_status"
                // is 1 or 3, or when "msg" equals "取消成功". Any "msg" is shown as a toast even when
                // finish has already been called. A missing "dis" object throws JSONException and
                // nothing happens.
                order.cancelOrderById(id, storage.get("id"), new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws JSONException {
                        JSONObject jsonObject = getJsonResult();
                        LogUtils.e("cancelOrderById", jsonObject);
                        JSONObject jsonDis = jsonObject.getJSONObject("dis");
                        LogUtils.e("cancelOrderByIdDis", jsonDis);
                        if (jsonDis.has("qx_status")) {
                            int qxStatus = jsonDis.getInt("qx_status");
                            if (qxStatus == 1 || qxStatus == 3) {
                                finish();
                            }
                        }
                        if (jsonDis.has("msg")) {
                            String msg = jsonDis.getString("msg");
                            if (msg.equals("取消成功")) {
                                finish();
                            }
                            ToastUI.show(msg,MyReleaseDetailActivity.this);
                        }
                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {
                        return null;
                    }
                });
            }
        });
        btnContinuePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recharge();
            }
        });
        inflater = LayoutInflater.from(this);
        mMyReleaseDetailHolder = new MyReleaseDetailHolder(this, getWindow().getDecorView());
        mMyReleaseDetailHolder.partialTitle.setText("订单详情");
        mMyReleaseDetailHolder.ivOff.setVisibility(View.GONE);
        mMyReleaseDetailHolder.ivBack.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        mBaiduMap = mMyReleaseDetailHolder.mapview.getMap();
        mBaiduMapFull = mMyReleaseDetailHolder.mapViewFull.getMap();
        BaiduMapUtils.initBaiduMap(mMyReleaseDetailHolder.mapview);
        BaiduMapUtils.initBaiduMap(mMyReleaseDetailHolder.mapViewFull);

        // Only the preview map loses its gestures. The full-screen map keeps panning and zooming.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);

        // The status sets only the zoom. Later newLatLng updates change the centre and keep this
        // zoom level.
        status = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        MapStatusUpdate mMapStatusUpdate2 = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMapFull.setMapStatus(mMapStatusUpdate2);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param latLng 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the preview opens the full-screen map. Its markers and centre are copied
                // across from the stored fields, because loadData drew them on the preview while
                // it was showing.
                mMyReleaseDetailHolder.mapViewFull.setVisibility(View.VISIBLE);
                mMyReleaseDetailHolder.ivClosemap.setVisibility(View.VISIBLE);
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
                if (mapStatusUpdate != null) {
                    mBaiduMapFull.animateMapStatus(mapStatusUpdate);
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Opens the full-screen payment popup. It resets the previous choice and then asks the server
     * for the available methods. The popup is shown right away, and a method's row is made visible
     * only when the response lists it by its exact Chinese name. Names that match none of the four
     * are ignored, and a repeated name overwrites the earlier id in paymentIdMap.
     */
    void recharge() {
        payway = "";
        paymentId = null;
        contentview = ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_way,
                null);
        ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);

        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(contentview,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A popup that is not focusable lets the back key reach onKeyDown, which dismisses the
        // popup before anything else.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        initPopView(contentview, popupWindow);

        pay = new Pay();
        paymentIdMap = new HashMap<>();
        pay.getPayWays("2", new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                JSONArray jsonArray = jsonObject.getJSONArray("payments");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    if (json.has("name")) {
                        if (json.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", json.getString("id"));
                            String wxHeadUrl = json.getString("logo");
                            imageLoader.displayImage(wxHeadUrl, ivWxPay);

                        }
                        if (json.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", json.getString("id"));
                            String zfbHeadUrl = json.getString("logo");
                            imageLoader.displayImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (json.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", json.getString("id"));
                            String yhkHeadUrl = json.getString("logo");
                            imageLoader.displayImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (json.getString("name").equals("余额支付")) {
                            contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", json.getString("id"));
                            String yueHeadUrl = json.getString("logo");
                            imageLoader.displayImage(yueHeadUrl, ivYuePay);
                        }
                    }
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
        popupWindow.showAtLocation(btnContinuePay, Gravity.CENTER, 0, 0);
    }

    /**
     * Wires the payment popup. The four rows act as a hand-made radio group: each row click checks
     * its own button, unchecks the other three, and stores both the payway code and the matching
     * server payment id.
     */
    private void initPopView(View contentview, final PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // Shows the amount from the most recent load, formatted the same way as on the main
        // screen.
        tvMoney.setText("¥" + StringUtils.formatMoney(money));
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server for a payment key for this order (disId) and the formatted
                // amount. When "pay_status" is "1", the action depends on the chosen way. Bank
                // card ("4") has no branch, so nothing happens after the dialog closes.
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", MyReleaseDetailActivity.this);
                } else {
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    pay.getKey(storage.get("id"), "2", paymentId, disId, StringUtils.formatMoney(money), new Response() {
                        @Override
                        public cc.eltanix.utils.Response success() throws JSONException {
                            JSONObject jsonObject = getJsonResult();
                            String payStatus = jsonObject.getString("pay_status");
                            // The "正在生成订单" dialog is dismissed before branching. The WeChat branch
                            // then opens a new empty-message dialog, which stays until dismissPD
                            // is next called.
                            dismissPD();
                            if (payStatus.equals("1")) {
                                // For balance payments the server has already settled the order,
                                // so paysucess only reports success and reloads.
                                if (payway.equals("1")) {//余额
                                    paysucess();
                                } else if (payway.equals("3")) {//支付宝
                                    String sign_pay_code = jsonObject.getString("sign_pay_code");
                                    // The Alipay sign string is handed over together with the
                                    // polling handler. handleMessage itself acts only on what ==
                                    // REQUEST.
                                    AliPayUtil.call(sign_pay_code, MyReleaseDetailActivity.this, handler);
                                } else if (payway.equals("2")) {//微信
                                    // WeChat needs the nested "sign_pay_code" → "config" → "ios"
                                    // object. If either level is missing, no payment starts and no
                                    // message is shown.
                                    JSONObject wx = jsonObject.getJSONObject("sign_pay_code");
                                    if (wx.has("config")) {
                                        JSONObject wxIos = wx.getJSONObject("config");
                                        if (wxIos.has("ios")) {
                                            JSONObject jsonObject1 = wxIos.getJSONObject("ios");
                                            WXPayUtil.goPay(jsonObject1, MyReleaseDetailActivity.this);
                                            showPD("");
                                        }
                                    }
                                }
                            } else {
                                // Shows the server's "pay_msg" when there is one, otherwise the
                                // generic "生成订单失败" text.
                                if (jsonObject.has("pay_msg")) {
                                    ToastUI.show(jsonObject.getString("pay_msg"), MyReleaseDetailActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", MyReleaseDetailActivity.this);
                                }
                            }
                            return null;
                        }

                        @Override
                        public cc.eltanix.utils.Response failure() {
                            // The progress dialog is also closed on a network failure, so it never
                            // stays on screen.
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
                // Closing the popup clears payway. recharge also resets it, so a choice made in an
                // earlier popup does not carry over.
                payway = "";
                pop.dismiss();
            }
        });
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the server did not list this method, the lookup returns null and paymentId is
                // sent as null.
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

    /**
     * Called after a balance payment succeeds: it toasts "发布成功" and reloads so the screen moves to
     * the new state.
     */
    public void paysucess() {
        ToastUI.show("发布成功", this);
        loadData();
    }

    /**
     * Reuses the open dialog when there is one and only changes its message. That is how the
     * WeChat branch can show it again with "".
     */
    public void showPD(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Setting the field to null makes the next showPD build a new dialog instead of reshowing this
     * dismissed one.
     */
    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Supplies the layout resource that the base activity asks for.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_detail;
    }

    /**
     * The polling step. Each REQUEST reloads and then schedules the next one 10000 ms later.
     * loadData does not block, so the interval runs from one request start to the next, not from
     * each response. Other message codes fall through, and false is always returned.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case REQUEST: {
                loadData();
                handler.sendEmptyMessageDelayed(REQUEST, 10000);
                break;
            }
        }
        return false;
    }

    /**
     * Reverse of the preview tap: it hides the full-screen map and its close icon, then redraws
     * the stored markers on the preview and recentres it.
     */
    @OnClick(R.id.iv_closemap)
    void closeMap() {
        mMyReleaseDetailHolder.mapViewFull.setVisibility(View.GONE);
        mMyReleaseDetailHolder.ivClosemap.setVisibility(View.GONE);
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
        if (mapStatusUpdate != null) {
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Opens the courier's profile using "user_id" from the last load, which is null if no load has
     * set it.
     */
    @OnClick(R.id.rl_delivery_info)
    void deliveryDetail() {
        Intent intent = new Intent(this, DistributionInfoActivity.class);
        intent.putExtra("userId", deliveryId);//个人配送员信息
        startActivity(intent);
    }

    /**
     * Picks the number by the tapped icon's id and opens the dialler with it, without placing the
     * call. An unloaded number gives "tel:" and an empty dial pad.
     */
    @OnClick({R.id.iv_driver_phone, R.id.iv_shouhuo_phone, R.id.iv_fahuo_phone})
    void telPhone(View view) {
        String tel = "";
        switch (view.getId()) {
            case R.id.iv_driver_phone:
                tel = qsTel;
                break;
            case R.id.iv_shouhuo_phone:
                tel = shTel;
                break;
            case R.id.iv_fahuo_phone:
                tel = fhTel;
                break;
        }
        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        startActivity(intent1);
    }

    /**
     * Opens the rating popup, fills its header from the courier fields stored by loadData, and
     * dims the window to 0.6. It then fetches tag suggestions for modelType. Uri.parse needs
     * qsAvatar to be non-null, so a load that included "qs_avatar" must have run first. The
     * dismiss listener restores full opacity and clears the tags.
     */
    @OnClick(R.id.tv_comment)
    void comment() {
        tagList.clear();
        commentPopupWindow = new CommentPopupWindow(this, this, onClickListener);
        commentPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
        Uri uri = Uri.parse(qsAvatar);
        commentPopupWindow.ivHead.setImageURI(uri);
        commentPopupWindow.tvQsName.setText(qsName);
        commentPopupWindow.tvCompleteTime.setText(endTime);
        setAlpha(0.6f);
        Others others = new Others();
        others.getCommentTip(modelType, new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                LogUtils.e("getCommentTip", jsonObject);
                // Each "class_name" becomes a tag. Tags are added only after all of them have been
                // collected, with one tappable view per entry.
                JSONArray jsonArray = jsonObject.getJSONArray("distribute");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String content = jsonObject1.getString("class_name");
                    tagList.add(content);
                }
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = makeTextView();
                    textView.setText(tagList.get(i));
                    commentPopupWindow.flowTagLayout.addView(textView);
                }
                LogUtils.e("getCommentTip", jsonObject);
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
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

    @OnClick(R.id.tv_tui_kuan)
    void tuikuan() {
        Intent intent = new Intent(getApplicationContext(), RequestRefundActivity.class);
        intent.putExtra("orderId", disId);
        startActivityForResult(intent, REQUEST_TUI_KUAN);
    }

    /* 动态添加标签 */
    private TextView makeTextView() {
        // A tapped tag appends its text and ";" to the comment box, e.g. tapping "Fast" then
        // "Polite" gives "Fast;Polite;". Tapping the same tag again appends it again.
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14.0f);
        textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
        textView.setBackgroundResource(R.drawable.shape_tip_uncheck);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopupWindow.etComments.setText(commentPopupWindow.etComments.getText().toString()
                        + textView.getText().toString() + ";");
            }
        });

        return textView;
    }


    /**
     * Click handler passed into CommentPopupWindow. Submit sends ratingNow, the comment text, the
     * courier id, the user id and the order id. On status 1 it dismisses the popup, which restores
     * the window alpha, and reloads. The server's "msg" is toasted on success and on failure
     * alike.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sure:
                    LogUtils.e("starsEvaluate", "提交评价");
                    Others others = new Others();
                    others.starsEvaluate(ratingNow,
                            commentPopupWindow.etComments.getText().toString(),
                            deliveryId, storage.get("id"), id, new Response() {
                                @Override
                                public cc.eltanix.utils.Response success() throws JSONException {
                                    JSONObject jsonObject = getJsonResult();
                                    LogUtils.e("starsEvaluate", jsonObject);
                                    if (jsonObject.has("status")) {
                                        if (jsonObject.getInt("status") == 1) {
                                            commentPopupWindow.dismiss();
                                            loadData();
                                        }
                                        if (jsonObject.has("msg")) {
                                            ToastUI.show(jsonObject.getString("msg"), MyReleaseDetailActivity.this);
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                public cc.eltanix.utils.Response failure() {
                                    LogUtils.e("starsEvaluate", "提交评价失败");
                                    return null;
                                }
                            });
                    break;
                case R.id.iv_close_popup:
                    commentPopupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * 设置弹窗的背景透明度
     *
     * @param alpha 0.0-1.0
     */
    private void setAlpha(float alpha) {
        // Changes the alpha of the activity's whole window, not the popup's, so 0.6 dims
        // everything behind the comment popup.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    /**
     * Back-arrow handler: it recycles any held bitmap before finishing, as onDestroy does.
     */
    @OnClick(R.id.ivBack)
    void close() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        finish();
    }

    /**
     * Only the refund request code triggers a reload, so a refund request shows up as the "申请退款中"
     * state right away instead of waiting for the next poll.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case REQUEST_TUI_KUAN:
                loadData();
                break;
        }
    }

    /**
     * Stores the popup's star value as text for the next submit, e.g. 3.5f becomes "3.5".
     */
    @Override
    public void changeRating(float rating) {
        ratingNow = "" + rating;
    }
}
