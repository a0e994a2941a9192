/*
 * Shows one published order as a detail screen. The order id from the launching intent goes to
 * Order.getOrderInfoById, the reply's "dis_status" object fills the views, and changeBtnState
 * picks which buttons and contact views show from its "is_taking" code and "dis_type". The
 * activity is its own Handler callback, so a delayed REQUEST message leads back to loadData and
 * the screen keeps refreshing. The stop-hire, confirm, cancel-hire and evaluation actions call
 * loadData again when their reply flag or status is 1. Payment runs through a popup whose rows set
 * payway and paymentId before the pay button requests a key, and commenting runs through a
 * CommentPopupWindow whose rating arrives through changeRating.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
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
import com.cyvidex.express.utils.FrescoUtil;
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
 * Implementing Handler.Callback lets initTitle build handler with this activity, so every message
 * the handler receives lands in handleMessage. Implementing CommentPopupWindow.ChangeRating
 * provides changeRating, the hook that stores a reported rating in ratingNow for the evaluation
 * request.
 */
public class MySchoolReleaseDetailActivity extends BaseActivity implements Handler.Callback, CommentPopupWindow.ChangeRating {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rela_main)
    RelativeLayout relaMain;

    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.iv_driver_phone)
    ImageView ivDriverPhone;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rela_qs_info)
    RelativeLayout relaQsInfo;
    /**
     * Besides being the continue-pay action, this button is the anchor view recharge uses to show
     * the payment popup; changeBtnState makes it visible only in state "0".
     */
    @BindView(R.id.btn_continue_pay)
    Button btnConfinuePay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.btn_tuikuan)
    Button btnTuikuan;
    @BindView(R.id.btn_not_hire)
    Button btnNotHire;
    @BindView(R.id.btn_sure_complete)
    Button btnSureComplete;
    @BindView(R.id.btn_finished)
    Button btnFinished;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_each_money)
    TextView tvEachMoney;
    @BindView(R.id.iv_type)
    ImageView ivType;
    /**
     * The public fields from here down fill the qs section inside relaQsInfo: loadData writes the
     * avatar, name, sex icons, age and taking time into them, while changeBtnState decides whether
     * relaQsInfo shows at all.
     */
    @BindView(R.id.iv_qs_head)
    public ImageView ivQsHead;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.rela_age)
    public RelativeLayout relaAge;
    @BindView(R.id.tv_qs_name)
    public TextView tvQsName;
    @BindView(R.id.tv_delivery_detail)
    public TextView tvDeliveryDetail;
    @BindView(R.id.tv_qs_state)
    public TextView tvQsState;


    /**
     * What-code of the refresh message: handleMessage reloads on it and onDestroy removes pending
     * ones. Because handler is also passed to AliPayUtil.call, any message that code posts with
     * what equal to 0 would trigger a reload as well.
     */
    public static final int REQUEST = 0;


    /**
     * orderId comes from the intent extra "id" and keys the detail request, stopHire,
     * confirmFinish, cancelHire, the refund screen and member management; disId, filled from
     * dis_status "id", is what cancel, payment and evaluation send instead.
     */
    private String orderId;//订单id
    /**
     * Holds the latest "real_num"; a reply without that key leaves the previous value in the
     * people-count text.
     */
    private String alReadyHave;
    private String disType;
    private String orderType;//任务类型
    private String disId;//分发表id
    private String money;
    private String paymentId;
    private String title;//标题
    /**
     * Filled from the reply's "user_id"; it stays null until a reply carrying it arrives, and
     * deliveryDetail, notHire and the evaluation request pass it on.
     */
    private String userId;//用户id
    /**
     * Starts empty and changes only when a reply carries "is_taking"; that string selects the
     * branch in changeBtnState.
     */
    private String isTaking = "";
    /**
     * Read only inside the "qs_sex" branch of loadData, so a reply without "qs_sex" leaves it
     * unchanged; driverPhone dials whatever it holds.
     */
    private String qsTel;//抢单人电话
    /**
     * Empty while no method is picked in the popup, then "1", "2", "3" or "4" as the "yue", "wx",
     * "zfb" or "yhk" row is tapped; the pay button checks it and the key reply branches on it.
     */
    private String payway = "";
    /**
     * Tag names for the comment popup; comment clears it before each request and the dismiss
     * listener clears it again, so each opening starts from an empty list.
     */
    private List<String> tagList = new ArrayList<>();
    private String endTime;
    /**
     * Starts at "5" and is replaced by changeRating; the float is turned into text by
     * concatenation, so a rating of 4 arrives here as "4.0".
     */
    private String ratingNow = "5";
    private String qsAvatar;
    private String qsName;


    /**
     * Created in initTitle; loadData's success callback posts to it, so loadData must not run
     * before initTitle.
     */
    Handler handler;
    private boolean destroyed;

    private ImageLoader imageLoader;
    private Pay pay;
    /**
     * Maps "wx", "zfb", "yhk" and "yue" to the server ids of the listed methods; recharge replaces
     * it each time, so a row tapped before getPayWays answers sets paymentId to null.
     */
    private HashMap<String, String> paymentIdMap;
    private View contentview;
    private PopupWindow popupWindow;
    /**
     * Created lazily by showPD and set back to null by dismissPD, so a dismissed dialog is never
     * shown again; the next showPD builds a new one.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Points at the popup made by the latest comment call; onClickListener and makeTextView reach
     * into it, so they always act on that latest popup.
     */
    private CommentPopupWindow commentPopupWindow;
    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind fills the views, initTitle creates handler and imageLoader, and only
        // then can loadData's reply use them. onResume also calls loadData, so a fresh start sends
        // two detail requests.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        loadData();
    }

    /**加载数据*/
    private void loadData() {
        //获取详情订单id

        Intent intent = getIntent();
        // Nothing is requested, and so no refresh is queued, unless the intent carries a non-empty
        // "id" and storage holds both "latitude" and "longitude"; the location values themselves
        // are not sent, only the stored "id".
        if (intent != null) {
            orderId = intent.getStringExtra("id");
            if (orderId != null) {
                Order order = new Order();
                if (storage.has("latitude") && storage.has("longitude") && !orderId.equals("")) {
                    order.getOrderInfoById(orderId, storage.get("id"), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            // dis_type, title, id, avatar_url, user_name and class_name are read
                            // with getString, which throws JSONException when a key is absent, so
                            // such a reply applies nothing after that point and queues no refresh;
                            // every later field is guarded by has().
                            JSONObject result = getJsonResult();
                            LogUtils.e("getOrderById", result);
                            JSONObject distribute = result.getJSONObject("dis_status");
                            disType = distribute.getString("dis_type");
                            title = distribute.getString("title");
                            disId = distribute.getString("id");
                            String avatarUrl = distribute.getString("avatar_url");
                            Uri headUrl = Uri.parse(avatarUrl);
                            // FrescoUtil.clearCacheUri is called on the URI before setImageURI, so
                            // whatever it clears is gone by the time the view requests the avatar
                            // on each refresh.
                            FrescoUtil.clearCacheUri(headUrl);
                            ivHead.setImageURI(headUrl);
                            String username = distribute.getString("user_name");
                            tvOrderTitle.setText(username);
                            orderType = distribute.getString("class_name");
                            tvType.setText(orderType);
                            // The type icon goes through the universal image loader set up in
                            // initTitle; a reply without "type_logo" leaves the previous icon in
                            // place.
                            if (distribute.has("type_logo")) {
                                String typeLogoUrl = distribute.getString("type_logo");
                                imageLoader.displayImage(typeLogoUrl, ivType);
                            }
                            if (distribute.has("money")) {
                                money = distribute.getString("money");
                                tvMoney.setText("￥" + money);
                            }
                            if (distribute.has("description")) {
                                String desc = distribute.getString("description");
                                tvDesc.setText(desc);
                            }
                            if (distribute.has("get_location")) {
                                // The text gets two leading spaces and the icon span covers only
                                // index 0 to 1, so the first space is drawn as the icon and the
                                // second stays as a gap: "  Gate 3" shows as icon, space, "Gate
                                // 3". The time, people-count and fee lines use the same pattern.
                                VerticalImageSpan is = new VerticalImageSpan(MySchoolReleaseDetailActivity.this, R.mipmap.schdetaillocation);
                                SpannableString sS = new SpannableString("  " + distribute.getString("get_location"));
                                sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvLocation.setText(sS);
                            }
                            if (distribute.has("fh_time")) {
                                VerticalImageSpan is = new VerticalImageSpan(MySchoolReleaseDetailActivity.this, R.mipmap.detailtime);
                                SpannableString sS = new SpannableString("  " + distribute.getString("fh_time"));
                                sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvTime.setText(sS);
                            }
                            if (distribute.has("user_id")) {
                                userId = distribute.getString("user_id");
                            }
                            if (distribute.has("real_num")) {
                                alReadyHave = distribute.getString("real_num");
                            }
                            // Only dis_type "28" shows the people-count and per-person fee lines;
                            // any other value hides them again on each load. With job_num "5" and
                            // real_num "2" the count line reads "  兼职人数为5人( 已有2人 )".
                            if (!disType.equals("28")) {
                                tvPeopleNum.setVisibility(View.GONE);
                            } else {
                                tvPeopleNum.setVisibility(View.VISIBLE);
                                if (distribute.has("job_num")) {
                                    VerticalImageSpan is = new VerticalImageSpan(MySchoolReleaseDetailActivity.this, R.mipmap.schdetailnum);
                                    SpannableString sS = new SpannableString("  兼职人数为" + distribute.getString("job_num") + "人( 已有" + alReadyHave + "人 )");
                                    sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    tvPeopleNum.setText(sS);
                                }
                            }
                            if (!disType.equals("28")) {
                                tvEachMoney.setVisibility(View.GONE);
                            } else {
                                tvEachMoney.setVisibility(View.VISIBLE);
                                if (distribute.has("job_fee")) {
                                    VerticalImageSpan is = new VerticalImageSpan(MySchoolReleaseDetailActivity.this, R.mipmap.each_money);
                                    // With job_fee "50" this line reads "  兼职费用为50元/人" after the
                                    // icon.
                                    SpannableString sS = new SpannableString("  兼职费用为" + distribute.getString("job_fee") + "元/人");
                                    sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    tvEachMoney.setText(sS);
                                }
                            }

                            if (distribute.has("fb_time")) {
                                tvOrderTime.setText(distribute.getString("fb_time"));
                            }


                            //根据接单状态修改界面
                            if (distribute.has("is_taking")) {
                                isTaking = distribute.getString("is_taking");
                                changeBtnState(isTaking, disType);
                            }
                            //抢单人信息
                            if (distribute.has("qs_avatar")) {
                                qsAvatar = distribute.getString("qs_avatar");
                                // Glide is started only when ThreadUtil reports the main thread;
                                // otherwise the qs avatar keeps its old image for this round. The
                                // bitmap is loaded through the application context and written to
                                // ivQsHead by the SimpleTarget once ready.
                                if (ThreadUtil.isOnMainThread()){
                                    Glide.with(getApplicationContext()).load(qsAvatar).asBitmap().into(new SimpleTarget<Bitmap>() {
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
                            // qs_sex "1" shows the male icon and age background; any other value,
                            // an empty string included, shows the female ones. Age and phone are
                            // read only within this branch.
                            if (distribute.has("qs_sex")) {
                                String qsSex = distribute.getString("qs_sex");
                                if (qsSex.equals("1")) {
                                    ivFemale.setVisibility(View.GONE);
                                    ivMale.setVisibility(View.VISIBLE);
                                    relaAge.setBackgroundResource(R.drawable.shape_male_age_bg);
                                } else {
                                    ivFemale.setVisibility(View.VISIBLE);
                                    ivMale.setVisibility(View.GONE);
                                    relaAge.setBackgroundResource(R.drawable.shape_female_age_bg);
                                }
                                if (distribute.has("qs_age")) {
                                    String qsAge = distribute.getString("qs_age");
                                    tvAge.setText(qsAge);
                                }
                                if (distribute.has("qs_tel")) {
                                    qsTel = distribute.getString("qs_tel");
                                }
                            }
                            // The taking time goes to tvQsState and "message" to tvState, each
                            // only when the key is present, otherwise the old text stays.
                            if (distribute.has("qsqd_time")) {
                                String qsqdTime = distribute.getString("qsqd_time");
                                tvQsState.setText(qsqdTime);
                            }
                            if (distribute.has("message")) {
                                String takingMsg = distribute.getString("message");
                                tvState.setText(takingMsg);
                            }
                            // Each successful load queues REQUEST ten seconds later, and
                            // handleMessage answers it with another loadData. The detail keeps
                            // refreshing itself this way while loads succeed. A failed load queues
                            // nothing, so polling pauses until some other call reloads.
                            if (!destroyed)
                                handler.sendEmptyMessageDelayed(REQUEST, 10000);
                            return null;
                        }

                        @Override
                        public Response failure() {
                            return null;
                        }
                    });
                }
            }
        }
    }

    /**
     * 判断按钮显示状态
     *
     * @param isTaking
     * @param disType
     */

    private void changeBtnState(String isTaking, String disType) {
        // Switches on the is_taking string and, inside most cases, on whether disType is "28";
        // codes outside the listed ones fall to default and leave every view as it was. Since the
        // detail reloads repeatedly, each case resets the visibility of most views instead of
        // assuming a starting layout. A disabled phone icon gets the noqsphone image and
        // setClickable(false), which stops taps from reaching driverPhone although ButterKnife
        // attached a listener.
        switch (isTaking) {
            // Code "0" is the only state in which btnConfinuePay shows; cancel is offered too, the
            // qs section and phone are off, and for "28" ivState shows memberuncharge without
            // being clickable.
            case "0":
                //待付款订单可取消
                //显示继续支付
                btnConfinuePay.setVisibility(View.VISIBLE);
                //取消订单
                btnCancel.setVisibility(View.VISIBLE);
                //隐藏评价订单
                btnComment.setVisibility(View.GONE);
                //隐藏已完成按钮
                btnFinished.setVisibility(View.GONE);
                //隐藏礼贤下士按钮
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                //隐藏抢单人布局

                relaQsInfo.setVisibility(View.GONE);
                //隐藏抢单人电话按钮
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                ivDriverPhone.setClickable(false);
                //隐藏确认完成按钮
                btnSureComplete.setVisibility(View.GONE);
                //退款按钮
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.memberuncharge);
                    ivState.setClickable(false);
                } else {
                    ivState.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.noqsphone);
                    ivState.setClickable(false);
                }
                break;
            // Code "4" is the only state that shows btnComment. For "28" the qs section is hidden
            // and ivState shows manage_people_checked and is clickable; for other types the qs
            // section and btnTuikuan show while the phone stays disabled.
            case "4":
                btnConfinuePay.setVisibility(View.GONE);
                //取消订单
                btnCancel.setVisibility(View.GONE);
                //发表评价
                btnComment.setVisibility(View.VISIBLE);
                //隐藏已完成按钮
                btnFinished.setVisibility(View.GONE);
                //显示抢单人布局
                relaQsInfo.setVisibility(View.VISIBLE);
                //隐藏礼贤下士按钮
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                //隐藏确认完成按钮
                btnSureComplete.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    relaQsInfo.setVisibility(View.GONE);
                    ivState.setVisibility(View.GONE);
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                    btnTuikuan.setVisibility(View.GONE);
                } else {
                    //显示退款按钮
                    btnTuikuan.setVisibility(View.VISIBLE);
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.GONE);
                }

                break;
            // Code "1" matches code "0" except that btnConfinuePay is hidden, leaving cancel as
            // the only action.
            case "1":
                btnConfinuePay.setVisibility(View.GONE);
                //取消订单
                btnCancel.setVisibility(View.VISIBLE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                //礼贤下士
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                //隐藏抢单人布局
                relaQsInfo.setVisibility(View.GONE);
                //隐藏抢单人电话
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                ivDriverPhone.setClickable(false);
                //确认完成
                btnSureComplete.setVisibility(View.GONE);
                //退款申请
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.memberuncharge);
                    ivState.setClickable(false);
                } else {
                    ivState.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.noqsphone);
                    ivState.setClickable(false);
                }
                break;
            // Codes "5", "8", "9", "11" and "12" show btnFinished with a status label set in each
            // case; whatever the label, tapping it runs respond, which opens
            // RequestRefundActivity. Outside "28", codes "8", "9", "11" and "12" also show the qs
            // section with a tappable phone icon.
            case "8":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnFinished.setText("申请退款中");
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    ivState.setVisibility(View.GONE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.VISIBLE);
                }
                btnNotHire.setVisibility(View.GONE);
                //确认完成
                btnSureComplete.setVisibility(View.GONE);
                //退款申请
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                } else {
                    ivState.setImageResource(R.mipmap.myordercontact);
                    ivState.setClickable(true);
                }
                break;
            case "11":
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnFinished.setText("确认完成");
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    ivState.setVisibility(View.GONE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.VISIBLE);
                }
                btnNotHire.setVisibility(View.GONE);
                //确认完成
                btnSureComplete.setVisibility(View.GONE);
                //退款申请
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                } else {
                    ivState.setImageResource(R.mipmap.noqsphone);
                    ivState.setClickable(false);
                }
                break;
            // Code "5" labels btnFinished "已完成"; outside "28" the qs section shows but the phone
            // stays disabled, while "28" hides the section and makes ivState clickable with
            // manage_people_checked.
            case "5":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);//已完成按钮可用
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.noqsphone);
                    ivState.setClickable(false);
                } else {
                    ivState.setVisibility(View.VISIBLE);
                    relaQsInfo.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                }
                btnSureComplete.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                break;
            // Code "6" hides every action button, btnFinished included, and disables the phone;
            // only "28" keeps ivState, showing memberuncharge. For other types this case leaves
            // ivState's image and clickability untouched.
            case "6":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnFinished.setText("申请退款");
                //隐藏抢单人电话
                ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                ivDriverPhone.setClickable(false);
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.GONE);
                    ivState.setVisibility(View.GONE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivState.setVisibility(View.VISIBLE);
                }
                btnNotHire.setVisibility(View.GONE);
                btnSureComplete.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.memberuncharge);
                    ivState.setClickable(false);
                }
                break;
            // Code "7" is the only state that shows btnSureComplete, which runs sureComplete;
            // types other than "28" also get btnTuikuan and a tappable phone.
            case "7":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                if (!disType.equals("28")) {
                    btnTuikuan.setVisibility(View.VISIBLE);
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    ivState.setVisibility(View.GONE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    btnTuikuan.setVisibility(View.GONE);
                    ivState.setVisibility(View.VISIBLE);
                }
                btnSureComplete.setVisibility(View.VISIBLE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                }
                break;
            // Code "9" labels btnFinished "兼职人员申诉中"; the label is set after the type branch, so it
            // applies to every dis_type.
            case "9":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                btnNotHire.setVisibility(View.GONE);
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    ivState.setVisibility(View.GONE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.GONE);
                }
                btnFinished.setText("兼职人员申诉中");
                btnSureComplete.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                } else {
                    ivState.setImageResource(R.mipmap.myordercontact);
                    ivState.setClickable(true);
                }
                break;
            // Code "12" has the same shape as "11" but labels btnFinished "全部开始".
            case "12":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.VISIBLE);
                if (!disType.equals("28")) {
                    ivState.setVisibility(View.GONE);
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.VISIBLE);
                }
                btnFinished.setText("全部开始");
                btnNotHire.setVisibility(View.GONE);
                btnSureComplete.setVisibility(View.GONE);
                btnTuikuan.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                } else {
                    ivState.setImageResource(R.mipmap.noqsphone);
                    ivState.setClickable(false);
                }
                break;
            // Code "13" mirrors "7" without btnSureComplete: types other than "28" get btnTuikuan
            // and a tappable phone, while "28" relies on ivState.
            case "13":
                //隐藏继续支付
                btnConfinuePay.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnFinished.setVisibility(View.GONE);
                btnNotHire.setVisibility(View.GONE);
                btnFinished.setText("已完成");
                if (!disType.equals("28")) {
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    ivState.setVisibility(View.GONE);
                    btnTuikuan.setVisibility(View.VISIBLE);
                } else {
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    ivState.setVisibility(View.VISIBLE);
                    btnTuikuan.setVisibility(View.GONE);
                }
                btnSureComplete.setVisibility(View.GONE);
                if (disType.equals("28")) {
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                }
                break;
            // Code "10" splits by type first: "28" hides every action button and the qs section,
            // while other types show the qs section, a tappable phone, btnNotHire and btnTuikuan.
            // btnNotHire is visible in no other state.
            case "10":
                if (disType.equals("28")) {
                    btnConfinuePay.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    btnComment.setVisibility(View.GONE);
                    btnFinished.setText("已完成");
                    relaQsInfo.setVisibility(View.GONE);
                    ivDriverPhone.setImageResource(R.mipmap.noqsphone);
                    ivDriverPhone.setClickable(false);
                    btnFinished.setVisibility(View.GONE);
                    btnNotHire.setVisibility(View.GONE);
                    btnSureComplete.setVisibility(View.GONE);
                    btnTuikuan.setVisibility(View.GONE);
                } else {
                    //隐藏继续支付
                    btnConfinuePay.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    btnComment.setVisibility(View.GONE);
                    btnFinished.setVisibility(View.GONE);
                    btnFinished.setText("已完成");
                    relaQsInfo.setVisibility(View.VISIBLE);
                    ivDriverPhone.setImageResource(R.mipmap.myordercontact);
                    ivDriverPhone.setClickable(true);
                    btnNotHire.setVisibility(View.VISIBLE);
                    btnSureComplete.setVisibility(View.GONE);
                    btnTuikuan.setVisibility(View.VISIBLE);
                }
                if (disType.equals("28")) {
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.manage_people_checked);
                    ivState.setClickable(true);
                } else {
                    ivState.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.myordercontact);
                    ivState.setClickable(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 初始化标题和图片加载器
     */
    private void initTitle() {
        // Sets the fixed title, hides the right-hand header text and prepares the two helpers
        // loadData depends on.
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);

        //初始化图片加载器
        handler = new Handler(this);
        imageLoader = ImageLoader.getInstance();
        // ImageLoader.getInstance returns one shared loader for the process; a later init while it
        // is already configured keeps the first configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_school_release_detail;
    }

    //返回
    @OnClick(R.id.iv_left_back)
    void back() {
        finish();
    }

    //发布配送详情
    @OnClick(R.id.tv_delivery_detail)
    void deliveryDetail() {
        // Passes userId from the last detail reply; before a reply with "user_id" has arrived the
        // extra is null.
        Intent intent = new Intent(this, DistributionInfoActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    //兼职管理人员
    @OnClick(R.id.btn_members)
    void members() {
        // btn_members is not touched by changeBtnState, so its visibility comes only from the
        // layout.
        Intent intent = new Intent(this, ManagePeopleActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    //继续支付
    @OnClick(R.id.btn_continue_pay)
    void continuePay() {
        recharge();
    }

    void recharge() {
        // payway is cleared first so a choice made in an earlier popup cannot carry into this one.
        payway = "";
        contentview = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_way, null);
        ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);


        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // The popup fills the screen and is not focusable, so the back key reaches the activity,
        // where onBackPressed dismisses it; outside touches are enabled.
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Listeners are wired before getPayWays answers, so a row can be tapped before its id is
        // known, which gives a null paymentId.
        initPopView(contentview, popupWindow);


        pay = new Pay();
        paymentIdMap = new HashMap<>();
        // The popup is shown right after this request is sent, not when it answers, and rows turn
        // visible as the reply lists them. Only exact name matches count: each of the four names
        // stores its id under "wx", "zfb", "yhk" or "yue" and loads its logo, and any other entry
        // is ignored.
        pay.getPayWays("2", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONArray payments = getJsonResult().getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    if (payment.has("name")) {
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
        popupWindow.showAtLocation(btnConfinuePay, Gravity.CENTER, 0, 0);
    }


    private void initPopView(View contentview, final PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // The shown amount and the amount sent to getKey both come from
        // StringUtils.formatMoney(money), so what the popup displays and what is requested agree.
        tvMoney.setText("¥" + StringUtils.formatMoney(money));
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty payway means no method has been chosen in this popup.
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", MySchoolReleaseDetailActivity.this);
                } else {
                    // The popup closes and a progress dialog appears before the key request; both
                    // reply paths start by calling dismissPD so the dialog does not stay up.
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    // getKey sends the stored "id", "2" (the same value given to getPayWays), the
                    // chosen paymentId, disId and the formatted amount.
                    pay.getKey(storage.get("id"), "2", paymentId, disId, StringUtils.formatMoney(money), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String payStatus = result.getString("pay_status");
                            dismissPD();
                            // On pay_status "1" payway picks the hand-off: "1" goes straight to
                            // paysucess, "3" passes the sign_pay_code string and handler to
                            // AliPayUtil.call, and "2" reads sign_pay_code.config.ios as an object
                            // for WXPayUtil.goPay. Any other pay_status shows pay_msg or a
                            // fallback toast.
                            if (payStatus.equals("1")) {
                                //生成订单成功
                                if (payway.equals("1")) {
                                    //余额支付
                                    paysucess();
                                } else if (payway.equals("3")) {
                                    //支付宝支付
                                    String sign_pay_code = result.getString("sign_pay_code");
                                    AliPayUtil.call(sign_pay_code, MySchoolReleaseDetailActivity.this, handler);
                                } else if (payway.equals("2")) {

                                    //微信支付
                                    JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                    if (sign_pay_code.has("config")) {
                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if (config.has("ios")) {
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, MySchoolReleaseDetailActivity.this);
                                            showPD("");
                                        }
                                    }
                                }
                            } else {
                                if (result.has("pay_msg")) {
                                    ToastUI.show(result.getString("pay_msg"), MySchoolReleaseDetailActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", MySchoolReleaseDetailActivity.this);
                                }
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
                payway = "";
                pop.dismiss();
            }
        });
        // Each option row sets paymentId from paymentIdMap and its payway code, checks its own
        // radio button and clears the other three by hand, so exactly one stays checked after any
        // tap.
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

    /* 显示Dialog */
    public void showPD(String msg) {
        // Reuses the open dialog if there is one and only swaps its message; after dismissPD a new
        // dialog is built.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /* 隐藏Dialog */
    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 支付成功回调
     */
    public void paysucess() {
        // Called directly for balance payment; the reload lets the new is_taking from the server
        // replace the unpaid layout.
        ToastUI.show("发布成功", this);
        loadData();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false lets Handler also run its own handleMessage, which the plain Handler
        // built in initTitle leaves empty, so the return value has no effect here.
        switch (message.what) {
            case REQUEST:
                //定时获取抢单人信息
                loadData();
                break;
            default:
                break;
        }

        return false;
    }

    //取消订单
    @OnClick(R.id.btn_cancel)
    void cancel() {
        // Cancels by disId, not orderId. In the reply's "dis" object, qx_status 1 or 3 finishes
        // the activity, and so does a msg equal to "取消成功"; msg is toasted either way, so finish
        // may be reached by both checks.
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
                        if (msg.equals("取消成功")){
                            finish();
                        }
                        ToastUI.show(msg, MySchoolReleaseDetailActivity.this);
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

    //发表评论
    @OnClick(R.id.btn_comment)
    void comment() {
        //加载评价标签数据
        tagList.clear();
        // A new popup is built on each tap and shown centred, with the window dimmed to 0.6; its
        // dismiss listener restores 1.0 and clears tagList. Name and completion time come from
        // qsName and endTime of the last load, and the avatar is set only when qsAvatar is known.
        commentPopupWindow = new CommentPopupWindow(this, this, onClickListener);
        commentPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
        if (qsAvatar != null) {
            Uri uri = Uri.parse(qsAvatar);
            commentPopupWindow.ivHead.setImageURI(uri);
        }
        commentPopupWindow.tvQsName.setText(qsName);
        commentPopupWindow.tvCompleteTime.setText(endTime);
        setAlpha(0.6f);

        Others others = new Others();
        // getCommentTip("9") returns the tags under "distribute"; each class_name is added to
        // tagList, then one tag view per entry is appended to the popup's flowTagLayout. Because
        // tagList was cleared when the popup opened, the second loop adds only this reply's tags.
        others.getCommentTip("9", new Response() {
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
                setAlpha(1.0f);
                tagList.clear();
            }
        });


    }

    /**
     * Handed to each CommentPopupWindow and acting on the popup in commentPopupWindow. Closing
     * dismisses it, which runs the dismiss listener. Submitting sends ratingNow, the typed text,
     * userId, the stored "id" and disId; status 1 dismisses and reloads, and msg is toasted
     * whenever status is present.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_popup:
                    commentPopupWindow.dismiss();
                    break;
                case R.id.tv_sure:
                    LogUtils.e("starsEvaluate", "提交评价");
                    Others others = new Others();
                    others.starsEvaluate(

                            ratingNow,
                            commentPopupWindow.etComments.getText().toString(),
                            userId,
                            storage.get("id"),
                            disId,
                            new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = getJsonResult();
                                    LogUtils.e("starsEvaluate", result);
                                    if (result.has("status")) {
                                        if (result.getInt("status") == 1) {
                                            commentPopupWindow.dismiss();
                                            loadData();
                                        }
                                        if (result.has("msg")) {
                                            ToastUI.show(result.getString("msg"), MySchoolReleaseDetailActivity.this);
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
                default:
                    break;
            }
        }
    };

    /**
     * 礼贤下士、兼职管理人员
     */
    @OnClick(R.id.btn_center)
    void stopHire() {
        // Bound to btn_center, which changeBtnState never touches. Sends orderId; stop_flag "1"
        // reloads, and stop_msg is toasted with the application context.
        Order order = new Order();
        order.stopHire(orderId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("stopHire", result);
                if (result.has("stop_flag") && result.getString("stop_flag").equals("1")) {
                    //刷新
                    loadData();
                }
                if (result.has("stop_msg")) {
                    String stopMsg = result.getString("stop_msg");
                    ToastUI.show(stopMsg, getApplicationContext());
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.iv_driver_phone)
    void driverPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed. The icon takes taps only in states where changeBtnState
        // made it clickable.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qsTel));
        startActivity(intent);
    }

    /**
     * 确认完成
     */
    @OnClick(R.id.btn_sure_complete)
    void sureComplete() {
        Order order = new Order();
        order.confirmFinish(orderId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                // Flag and message sit under "list" here, unlike stopHire and cancelHire which
                // read them at the top level; getJSONObject throws when "list" is missing, which
                // skips both the reload and the toast.
                JSONObject result = getJsonResult().getJSONObject("list");
                LogUtils.e("confirmFinish", result);
                if (result.has("complete_flag") && result.getString("complete_flag").equals("1")) {
                    //刷新
                    loadData();
                }

                if (result.has("complete_msg")) {

                    String completeMsg = result.getString("complete_msg");
                    ToastUI.show(completeMsg, getApplicationContext());
                }


                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    /**
     * 主动申请退款
     */
    @OnClick(R.id.btn_finished)
    void respond() {
        // Opens the refund request with orderId whatever label btnFinished carries at the time.
        Intent intent = new Intent(getApplicationContext(), RequestRefundActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 礼贤下士（不招人）
     */
    @OnClick(R.id.btn_not_hire)
    void notHire() {
        Order order = new Order();
        // Sends orderId, userId and the stored "id"; qxgy_flag "1" reloads and qxgy_msg is
        // toasted. The button is visible only in code "10" for types other than "28".
        order.cancelHire(orderId, userId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("cancelHire", result);
                if (result.has("qxgy_flag") && result.getString("qxgy_flag").equals("1")) {
                    //刷新
                    loadData();
                }
                if (result.has("qxgy_msg")) {

                    String msg = result.getString("qxgy_msg");
                    ToastUI.show(msg, getApplicationContext());
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }


    /**
     * Each tag view appends its text and a ";" to the comment box: with "fast;" already typed,
     * tapping "polite" gives "fast;polite;". Tapping the same tag twice appends it twice.
     */
    private TextView makeTextView() {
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
        // Sets the window's alpha attribute, fading the whole activity window; comment uses 0.6
        // while its popup is open and 1.0 after dismissal.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    @Override
    public void onBackPressed() {
        // Only the payment popup is checked; since it is not focusable, the back key would
        // otherwise go straight to super.onBackPressed and finish the activity with the popup
        // still on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending refresh so no reload fires after the activity is gone. Replies already
        // in flight still arrive but queue no further refresh.
        destroyed = true;
        if (handler.hasMessages(REQUEST))
            handler.removeMessages(REQUEST);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reloads each time the screen comes back to the foreground, for example after
        // RequestRefundActivity or another screen started from here returns, so the state shows
        // any change made there.
        loadData();
        super.onResume();
    }

    @Override
    public void changeRating(float rating) {
        // Concatenation turns 4.5f into "4.5" and 5f into "5.0", which is the text starsEvaluate
        // receives.
        ratingNow = rating + "";
    }
}
