/*
 * Shows the user's account page with profile, balance, points, order counters and the latest
 * order, plus entry points to many other screens. initUserInfo requests one JSON object for the
 * stored user id and fills the widgets from it. It runs when the view is created, on every resume,
 * on pull-to-refresh and after a successful top-up. A new avatar goes from the gallery or camera
 * to a square crop and then an upload, each step chained by a request code in onActivityResult. A
 * top-up opens a popup whose payment rows come from the server, and its result arrives either
 * through the Handler callback or a "payment_over" broadcast, both ending in paysucess.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.widget.Mask;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.cyvidex.express.controllers.activitys.AboutUsActivity;
import com.cyvidex.express.controllers.activitys.AuditingActivity;
import com.cyvidex.express.controllers.activitys.BusinessEnterActivity;
import com.cyvidex.express.controllers.activitys.BusinessEnterFinishedActivity;
import com.cyvidex.express.controllers.activitys.ChangeNameActivity;
import com.cyvidex.express.controllers.activitys.MessageTypeActivity;
import com.cyvidex.express.controllers.activitys.MyBusinessActivity;
import com.cyvidex.express.controllers.activitys.MyOrderActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySchoolReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MyWalletActivity;
import com.cyvidex.express.controllers.activitys.RecruitRespondActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
import com.cyvidex.express.controllers.activitys.SettingActivity;
import com.cyvidex.express.controllers.activitys.StoreManageActivity;
import com.cyvidex.express.controllers.activitys.UserGuideActivity;
import com.cyvidex.express.controllers.activitys.WithDrawalActivity;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.FrescoUtil;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the single click listener for the widgets wired in initView, dispatching on view id,
 * and as the Handler.Callback for messages posted to handler.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {


    /**
     * Request code that onActivityResult answers by reloading the user info so a changed nickname
     * shows at once.
     */
    private static final int REQUEST_CHANGE_NAME = 1;
    /**
     * 头部刷新
     */
    private CustomSwipeToRefresh refresher;
    //主要两个按钮
    private LinearLayout relaChongZhi;
    private RelativeLayout relaOrder;

    /**
     * Shared with the background thread in initUserInfo: the thread decodes the recent-order
     * avatar into this field, and the UI-thread post then reads it to build the drawable.
     */
    private Bitmap bitmap;
    private ImageView iv;
    /**
     * Created lazily by showPD and reset to null by dismissPD, so every show that follows a
     * dismiss builds a new dialog on the current context.
     */
    ProgressDialog mProgressDialog;
    //头像
    private SimpleDraweeView ivHead;
    private TextView tvNickName;
    private TextView tvUserLevel;
    private TextView tvPhone;
    //实时显示的
    private TextView tvYue;
    private TextView tvJiFen;
    //订单
    private TextView tvWaitToPay;
    private TextView tvDelivering;
    private TextView tvDelieryLevel;
    private TextView tvFinished;
    private String isReceive = "";
    //近期订单
    private TextView tvRecentOrderTime;
    private TextView tvRecentState;
    private ImageView ivRecent;
    private TextView tvRecentName;
    private TextView tvRecentPhone;
    //钱包
    private RelativeLayout relaMoneyBag;
    private RelativeLayout relaRecharge;

    /**
     * Top-up method chosen in the popup: "" means nothing chosen, and the three payment rows set
     * "2", "3" or "4". The pay button refuses to continue while it is empty, and recharge and the
     * close button reset it.
     */
    private String payway = "";
    //信息
    private ImageView ivMessage;
    private ImageView ivSetting;
    private TextView tvMyYeWu;
    private TextView tvZhaoMu;
    private TextView tvBusinessEnter;
    private TextView tvKeFu;
    private TextView tvZhiNan;
    private TextView tvAboutUs;
    private TextView tvTenantManage;
    //一些红点
    private TextView tvWaitToPayNum;
    private TextView tvDoingNum;
    private RelativeLayout relaRecentOrder;
    private RelativeLayout relaWaitToPay;
    private RelativeLayout relaDeliverying;
    private RelativeLayout relaFinished;
    //level
    private ImageView ivLevel;
    private TextView tvNoRecentOrder;
    private TextView tvCompleteInfo;
    /**
     * Label text picked from status_order in initUserInfo and shown in tvRecentState.
     */
    private String recentOrderState;
    /**
     * Id of the latest order from the user-info response. It stays null or empty until a response
     * carries order_id, and the recent-order click checks for that before opening a detail screen.
     */
    private String orderId;
    /**
     * Chooses which detail screen the recent-order click opens: "8", "9" and "10" each map to a
     * different activity.
     */
    private String modelType;
    /**
     * Server payment id copied from paymentIdMap when a payment row is tapped, then sent to getKey
     * by the pay button.
     */
    private String paymentId;
    /**
     * Built anew on every recharge call, so payment ids from an earlier popup never carry over.
     */
    private Map<String, String> paymentIdMap;
    /**
     * Created in recharge and used again by the pay button for getKey, so a payment request always
     * uses the Pay object of the popup that is open.
     */
    private Pay pay;

    /**
     * Built in initView with this fragment as its callback; AliPayUtil.call receives it, and
     * handleMessage reads the messages posted to it.
     */
    Handler handler;
    /**
     * Title-bar menu entry created in initView; updateUnreadCount rewrites its text with the
     * unread count.
     */
    private TextView tvContact;
    private String url;
    private String title;
    /**
     * Title bar inflated on its own in onCreateView; addViewMenu adds menu views to its menu area.
     */
    private ViewGroup mTitleBar;


    /**
     * Hands the context to setContext before returning; no argument bundle is attached.
     */
    public static MineFragment newInstance(Context mContext) {
        MineFragment mineFragment = new MineFragment();
        mineFragment.setContext(mContext);
        return mineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mTitleBar must be inflated before initView runs, because initView calls addTextMenu,
        // which looks up the menu area inside mTitleBar.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        mTitleBar = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.title_bar, null);
        initView(view);
        initReciver();
        // refresher is only assigned inside initView, so the spinner can be started only after it.
        // It stops in the success or failure callback of initUserInfo, or in onPause.
        refresher.setRefreshing(true);
        initUserInfo();
        // A pull-to-refresh reruns the same user-info request; the callbacks there stop the
        // spinner.
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initUserInfo();
            }
        });
        return view;
    }

    /**
     * 注册广播接收器
     */
    private void initReciver() {
        // Listens only for the "payment_over" action, which myReceiver handles. onDestroyView
        // unregisters it, so each view creation registers once and each view destruction
        // unregisters once.
        IntentFilter filter = new IntentFilter();
        filter.addAction("payment_over");
        getActivity().registerReceiver(myReceiver, filter);
    }

    /**
     * Add a text menu to the title bar.
     *
     * @param text Menu text to show
     * @return a TextView object used to set OnClickListener
     */
    public TextView addTextMenu(String text) {
        // Inflates the menu item with no parent, sets its text and adds it through addViewMenu. It
        // returns the inner TextView so the caller can restyle it or attach a listener.
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.title_bar_menu_text, null);
        TextView tv_menu = (TextView) v
                .findViewById(R.id.tv_title_bar_menu);
        tv_menu.setText(text);
        addViewMenu(v);
        return tv_menu;
    }

    /**
     * Add a view menu to the title bar.
     *
     * @param v View to show
     * @return the same view object
     */
    public View addViewMenu(View v) {
        LinearLayout ll_menu_area = (LinearLayout) mTitleBar
                .findViewById(R.id.ll_title_bar_menu_area);
        // Adds the view after any existing menu items; its width wraps its content and its height
        // fills the menu area.
        ll_menu_area.addView(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return v;
    }

    /**
     * @desc 初始化布局
     */
    private void initView(View view) {

        //添加需要的自定义视图
        tvContact = addTextMenu("联系客服");
        // tvContact comes from the title-bar menu rather than the fragment layout;
        // updateUnreadCount later replaces its label.
        tvContact.setTextColor(getResources().getColor(R.color.orangeRed));
        refresher = (CustomSwipeToRefresh) view.findViewById(R.id.refresher);
        ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
        ivMessage = (ImageView) view.findViewById(R.id.iv_message);

        ivHead = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        tvNickName = (TextView) view.findViewById(R.id.tv_nickname);
        tvUserLevel = (TextView) view.findViewById(R.id.tv_level_user);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);

        tvYue = (TextView) view.findViewById(R.id.tv_yue);
        relaChongZhi = (LinearLayout) view.findViewById(R.id.rela_chongzhi);
        tvJiFen = (TextView) view.findViewById(R.id.tv_jifen);

        relaOrder = (RelativeLayout) view.findViewById(R.id.rela_order);
        tvWaitToPay = (TextView) view.findViewById(R.id.tv_wait_to_pay);
        tvDelivering = (TextView) view.findViewById(R.id.tv_delivering);
        tvDelieryLevel = (TextView) view.findViewById(R.id.tv_delivery_level);
        tvFinished = (TextView) view.findViewById(R.id.tv_finished);
        //近期订单
        tvRecentOrderTime = (TextView) view.findViewById(R.id.tv_recent_order_time);
        tvRecentState = (TextView) view.findViewById(R.id.tv_recent_state);
        ivRecent = (ImageView) view.findViewById(R.id.iv_recent);
        tvRecentName = (TextView) view.findViewById(R.id.tv_recent_name);
        tvRecentPhone = (TextView) view.findViewById(R.id.tv_recent_phone);

        //钱包
        relaMoneyBag = (RelativeLayout) view.findViewById(R.id.rela_money_package);
        relaRecharge = (RelativeLayout) view.findViewById(R.id.rela_recharge);
        //信息
        tvMyYeWu = (TextView) view.findViewById(R.id.tv_my_yewu);
        tvZhaoMu = (TextView) view.findViewById(R.id.tv_zhaomu);
        tvBusinessEnter = (TextView) view.findViewById(R.id.tv_business_enter);
        tvKeFu = (TextView) view.findViewById(R.id.tv_kefu);
        tvZhiNan = (TextView) view.findViewById(R.id.tv_zhinan);
        tvAboutUs = (TextView) view.findViewById(R.id.tv_aboutus);
        tvTenantManage = (TextView) view.findViewById(R.id.tv_tenant);

        //一些红点
        tvWaitToPayNum = (TextView) view.findViewById(R.id.tv_wait_to_pay_num);
        tvDoingNum = (TextView) view.findViewById(R.id.tv_doing_num);
        //点击事件
        relaRecentOrder = (RelativeLayout) view.findViewById(R.id.rela_recent_order);
        relaWaitToPay = (RelativeLayout) view.findViewById(R.id.rela_wait_to_pay);
        relaDeliverying = (RelativeLayout) view.findViewById(R.id.rela_deliverying);
        relaFinished = (RelativeLayout) view.findViewById(R.id.rela_finished);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        //NoRecentOrder
        tvNoRecentOrder = (TextView) view.findViewById(R.id.tv_no_recent_order);
        //完善信息
        tvCompleteInfo = (TextView) view.findViewById(R.id.tv_complete_info);

        //初始化Handle
        handler = new Handler(this);

        //头像
        ivHead.setOnClickListener(this);
        relaChongZhi.setOnClickListener(this);
        tvMyYeWu.setOnClickListener(this);
        relaOrder.setOnClickListener(this);
        relaRecharge.setOnClickListener(this);
        //信息
        tvKeFu.setOnClickListener(this);
        tvZhiNan.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvTenantManage.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        relaMoneyBag.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        //点击事件
        relaRecentOrder.setOnClickListener(this);
        relaWaitToPay.setOnClickListener(this);
        relaDeliverying.setOnClickListener(this);
        relaFinished.setOnClickListener(this);

        tvZhaoMu.setOnClickListener(this);
        tvBusinessEnter.setOnClickListener(this);
        //完善信息
        tvCompleteInfo.setOnClickListener(this);
        // Registered with true here and removed with false in onDestroyView. The current count is
        // applied at once so the label is right before the first change event arrives.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        updateUnreadCount(Unicorn.getUnreadCount());
    }

    /**
     * @param count
     * @desc 更新未读信息
     */
    private void updateUnreadCount(final int count) {
        // Caps the label at three cases: for example 120 gives "(99+)", 5 gives "(5)", and 0 or a
        // negative value shows the plain label.
        if (count > 99) {
            tvContact.setText("联系客服" + "(99+)");
        } else if (count > 0) {
            tvContact.setText("联系客服" + "(" + count + ")");
        } else {
            tvContact.setText("联系客服");
        }
    }

    /**
     * @desc 获取用户信息
     */
    private void initUserInfo() {
        // With no stored "id" no request is made, and every widget keeps its current content.
        if (storage.has("id")) {
            Member member = new Member();
            member.getUserInfo(storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    // The spinner is stopped before any parsing, so it also stops when a getString
                    // call below throws.
                    refresher.setRefreshing(false);
                    JSONObject result = this.getJsonResult();
                    LogUtils.e("getUserInfo", result);
                    String status = result.getString("status");
                    // Only status "1" updates the widgets; any other status leaves the previous
                    // values on screen.
                    if (status.equals("1")) {
                        //昵称
                        if (result.has("user_name")) {
                            String user_name = result.getString("user_name");
                            tvNickName.setText(user_name);
                        }
                        //手机
                        if (result.has("mobile")) {
                            String mobile = result.getString("mobile");
                            // org.json's getString returns the text "null" for a JSON null, which
                            // this comparison catches to show the unbound label.
                            if (mobile.equals("null")) {
                                mobile = "未绑定";
                            } else {
                                StringBuffer buffer = new StringBuffer();
                                char[] chars = mobile.toCharArray();
                                // Keeps indices 0–2 and from 7 on, and replaces indices 3–6 with
                                // "*": "13812345678" becomes "138****5678", and a five-character
                                // "12345" becomes "123**".
                                for (int i = 0; i < chars.length; i++) {
                                    if (i > 2 && i < 7) {
                                        buffer.append("*");
                                    } else {
                                        buffer.append(chars[i]);
                                    }
                                }
                                mobile = buffer.toString();
                            }
                            tvPhone.setText(mobile);
                        }
                        //是否是临时用户
                        if (result.has("is_tmp")) {
                            String is_tmp = result.getString("is_tmp");
                            // is_tmp "1" reveals the complete-info link, which opens
                            // ChangeNameActivity; any other value hides it.
                            if (is_tmp.equals("1")) {
                                tvCompleteInfo.setVisibility(View.VISIBLE);
                            } else {
                                tvCompleteInfo.setVisibility(View.GONE);
                            }
                        }
                        //金钱
                        if (result.has("money")) {
                            String money = result.getString("money");
                            tvYue.setText(StringUtils.formatMoney(money));
                        }
                        //level
                        if (result.has("level")) {
                            String level = result.getString("level");
                            // Only "V1" to "V6" set an image; any other level leaves the badge as
                            // it was.
                            if (level.equals("V1")) {
                                ivLevel.setImageResource(R.mipmap.v1);
                            }
                            if (level.equals("V2")) {
                                ivLevel.setImageResource(R.mipmap.v2);
                            }
                            if (level.equals("V3")) {
                                ivLevel.setImageResource(R.mipmap.v3);
                            }
                            if (level.equals("V4")) {
                                ivLevel.setImageResource(R.mipmap.v4);
                            }
                            if (level.equals("V5")) {
                                ivLevel.setImageResource(R.mipmap.v5);
                            }
                            if (level.equals("V6")) {
                                ivLevel.setImageResource(R.mipmap.v6);
                            }
                        }
                        //头像
                        if (result.has("avatar")) {
                            String uri = result.getString("avatar");
                            Uri imageUri = Uri.parse(uri);
                            FrescoUtil.clearCacheUri(imageUri);
                            ivHead.setImageURI(imageUri);
                        }
                        //近期订单 时间
                        if (result.has("fb_time")) {
                            String fb_time = result.getString("fb_time");
                            // A JSON null time puts the card into its empty state: details are
                            // hidden and the row stops taking clicks, so onClick never sees a tap
                            // without an order. A real time restores all of it.
                            if (fb_time.equals("null")) {
                                tvRecentOrderTime.setText("无");
                                tvNoRecentOrder.setVisibility(View.VISIBLE);
                                ivRecent.setVisibility(View.GONE);
                                tvRecentState.setVisibility(View.GONE);
                                tvRecentName.setVisibility(View.GONE);
                                tvRecentPhone.setVisibility(View.GONE);
                                relaRecentOrder.setClickable(false);
                            } else {
                                tvRecentOrderTime.setText(fb_time);
                                tvNoRecentOrder.setVisibility(View.GONE);
                                ivRecent.setVisibility(View.VISIBLE);
                                tvRecentState.setVisibility(View.VISIBLE);
                                tvRecentName.setVisibility(View.VISIBLE);
                                tvRecentPhone.setVisibility(View.VISIBLE);
                                relaRecentOrder.setClickable(true);
                            }
                        }
                        //订单用户名
                        if (result.has("real_name")) {
                            String real_name = result.getString("real_name");
                            tvRecentName.setText(real_name);
                        }
                        //订单电话
                        if (result.has("tel")) {
                            String tel = result.getString("tel");
                            // Masks the order phone the same way as the account mobile: indices
                            // 3–6 become "*".
                            StringBuffer buffer = new StringBuffer();
                            char[] chars = tel.toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                if (i > 2 && i < 7) {
                                    buffer.append("*");
                                } else {
                                    buffer.append(chars[i]);
                                }
                            }
                            tel = buffer.toString();
                            tvRecentPhone.setText(tel);
                        }
                        //近期订单 头像
                        if (result.has("avatar_url")) {
                            String avatar_url = result.getString("avatar_url");
                            final String finalAvatar_url = avatar_url;
                            // An empty URL skips the download. Otherwise the image is fetched and
                            // decoded on a new thread at full size, since inSampleSize 1 means no
                            // downsampling.
                            if (!avatar_url.isEmpty()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BitmapFactory.Options opt = new BitmapFactory.Options();
                                            opt.inSampleSize = 1;
                                            URL url = new URL(finalAvatar_url);
                                            URLConnection connection = url.openConnection();
                                            InputStream inputStream = connection.getInputStream();
                                            bitmap = BitmapFactory.decodeStream(inputStream, null, opt);
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Views may only be touched on the main thread, so the
                                        // result is posted there. The post runs after the try
                                        // block whether or not the decode succeeded.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivRecent.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }
                        //积分
                        if (result.has("score")) {
                            String score = result.getString("score");
                            tvJiFen.setText(score);
                        }
                        //待付款单子
                        if (result.has("count_dfk") && !result.isNull("count_dfk")) {
                            if (result.isNull("count_dfk")) {
                                tvWaitToPayNum.setVisibility(View.GONE);
                                return null;
                            }
                            int countDfk = result.getInt("count_dfk");
                            if (countDfk == 0) {
                                tvWaitToPayNum.setVisibility(View.GONE);
                            } else {
                                tvWaitToPayNum.setVisibility(View.VISIBLE);
                                if (countDfk > 99) {
                                    tvWaitToPayNum.setText("99");
                                } else {
                                    tvWaitToPayNum.setText(countDfk + "");
                                }
                            }
                        } else {
                            tvWaitToPayNum.setVisibility(View.GONE);
                        }
                        //正在进行的订单
                        if (result.has("count_jxz") && !result.isNull("count_jxz")) {
                            if (result.get("count_jxz").equals(null)) {
                                tvDoingNum.setVisibility(View.GONE);
                                return null;
                            }
                            int status_jxz = result.getInt("count_jxz");
                            if (status_jxz == 0) {
                                tvDoingNum.setVisibility(View.GONE);
                            } else {
                                tvDoingNum.setVisibility(View.VISIBLE);
                                if (status_jxz > 99) {
                                    tvDoingNum.setText("99");
                                } else {
                                    tvDoingNum.setText(status_jxz + "");
                                }
                            }
                        } else {
                            tvDoingNum.setVisibility(View.GONE);
                        }
                        //自带订单状态
                        if (result.has("status_order")) {
                            // Status "1", "2" and "3" pick a label. Any other value leaves
                            // recentOrderState as it was before it is shown.
                            String status_order = result.getString("status_order");
                            if (status_order.equals("1")) {
                                recentOrderState = "待取货";
                            }
                            if (status_order.equals("2")) {
                                recentOrderState = "待送达";
                            }
                            if (status_order.equals("3")) {
                                recentOrderState = "已送达";
                            }
                            tvRecentState.setText(recentOrderState);
                        }
                        //自带订单ID
                        if (result.has("order_id")) {
                            // Kept for the recent-order click, which needs both this id and
                            // modelType.
                            orderId = result.getString("order_id");
                        }
                        //自带订单modelType
                        if (result.has("model_type")) {
                            modelType = result.getString("model_type");
                        }
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // On failure only the spinner stops; all widgets keep their previous values.
                    refresher.setRefreshing(false);
                    return null;
                }
            });
        }
    }


    /**
     * @param requestCode 请求码
     * @param resultCode  请求结果
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar flow: 995 (gallery) and 996 (camera) both lead to photoClip, whose crop result
        // returns here as 994 and is uploaded.
        switch (requestCode) {
            case REQUEST_CHANGE_NAME: //修改昵称
                initUserInfo();
                break;
            // Request 993 reloads the profile only when the result code is 992; any other result
            // is ignored.
            case 993:
                if (resultCode == 992) {
                    initUserInfo();
                }
                break;
            //得到照片后
            case 994:
                // The crop returns the bitmap itself under "data" because photoClip sets
                // return-data. It is Base64-encoded by ImageUtil and uploaded with the stored user
                // id.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        Member member = new Member();
                        member.uploadAvatar(storage.get("id"), ImageUtil.bitmap2Base64(photo), new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject result = this.getJsonResult();
                                String status = result.getString("status");
                                if (status.equals("1")) {
                                    // The new avatar URL from the server is displayed, and the
                                    // cropped bitmap is recycled only on this success path.
                                    String avatarUrl = result.getString("avatar_url");
                                    Uri imageUri = Uri.parse(avatarUrl);
                                    FrescoUtil.clearCacheUri(imageUri);
                                    ivHead.setImageURI(imageUri);
                                    photo.recycle();
                                } else {
                                    // A status other than "1" shows the upload-failed toast and
                                    // keeps the old avatar.
                                    ToastUI.show("上传失败", getActivity());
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
                break;
            //Uri引用后
            case 995:
                if (data != null) {
                    Uri uri = data.getData();
                    photoClip(uri);
                }
                break;
            //从相机返回
            case 996:
                switch (resultCode) {
                    // -1 is Activity.RESULT_OK. The camera wrote its picture to head.jpg in the
                    // external storage root, as set in the tv_xiangji handler, and the file is
                    // checked to exist before cropping.
                    case -1:
                        File imgFile = new File(Environment.getExternalStorageDirectory() + "/head.jpg");

                        if (imgFile.exists()) {
                            Uri imgUri = Uri.fromFile(imgFile);
                            photoClip(imgUri);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //头像
            case R.id.iv_head:
                // Builds a centred photo-source popup with a partly transparent black backdrop;
                // its three buttons and the content area are wired below.
                Mask.Builder builder = new Mask.Builder()
                        .setAnimateId(R.style.select_photo_pop_anim)
                        .setContext(getContext())
                        .setLayout(R.layout.pop_select_photo)
                        .setGravity(Gravity.CENTER)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setDrawable(new ColorDrawable(0xb0000000))
                        .setFocusable(true);

                final Mask m = builder.create();
                // The gallery choice starts a pick for any image type with request code 995 and
                // closes the popup.
                m.content.findViewById(R.id.tv_tuku).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 995);
                        m.close();
                    }
                });
                // A tap on the popup content outside its buttons also closes it.
                m.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m.close();
                    }
                });
                m.content.findViewById(R.id.tv_xiangji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            // 判断版本是否在7.0以上
                        }
                        // This output path must match the file that onActivityResult reads for
                        // request 996.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                        startActivityForResult(intent, 996);
                        m.close();
                    }
                });
                m.content.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m.close();
                    }
                });
                // Shown anchored to the avatar view.
                m.showAtBottom(ivHead);
                break;
            //提现
            case R.id.rela_recharge:
                // The rela_recharge row opens WithDrawalActivity; top-up belongs to rela_chongzhi.
                Intent tixianIntent = new Intent(getActivity(), WithDrawalActivity.class);
                startActivity(tixianIntent);
                break;
            //设置按钮
            case R.id.iv_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            //消息按钮
            case R.id.iv_message:
                Intent messageIntent = new Intent(getActivity(), MessageTypeActivity.class);
                startActivity(messageIntent);
                break;
            //完善信息
            case R.id.tv_complete_info:
                // Opened with startActivity, so no result returns to onActivityResult; the
                // onResume reload shows any change.
                Intent completeInfoIntent = new Intent(getContext(), ChangeNameActivity.class);
                startActivity(completeInfoIntent);
                break;
            //充值
            case R.id.rela_chongzhi:
                // Opens the top-up popup in recharge.
                recharge();
                break;
            //其他
            case R.id.rela_money_package:
                Intent moneyBagIntent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(moneyBagIntent);
                break;
            case R.id.rela_order:
                Intent i = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(i);
                break;
            // Each counter row opens the same order list and only the disStatus extra differs: "2"
            // waiting to pay, "3" in delivery, "4" finished. The plain order row sends no extra.
            case R.id.rela_wait_to_pay:
                Intent tvWaitToPayIntent = new Intent(getActivity(), MyOrderActivity.class);
                tvWaitToPayIntent.putExtra("disStatus", "2");
                startActivity(tvWaitToPayIntent);
                break;
            case R.id.rela_deliverying:
                Intent tvDeliveryIntent = new Intent(getActivity(), MyOrderActivity.class);
                tvDeliveryIntent.putExtra("disStatus", "3");
                startActivity(tvDeliveryIntent);
                break;
            case R.id.rela_finished:
                Intent tvFinishedIntent = new Intent(getActivity(), MyOrderActivity.class);
                tvFinishedIntent.putExtra("disStatus", "4");
                startActivity(tvFinishedIntent);
                break;
            case R.id.rela_recent_order:
                // A missing order id shows a toast. Otherwise modelType "8", "9" or "10" picks the
                // detail screen and the id is passed as "id"; any other modelType does nothing.
                if (orderId == null || orderId.isEmpty()) {
                    ToastUI.show("获取订单详情失败", getActivity());
                } else {
                    if (modelType != null) {
                        if (modelType.equals("8")) {
                            Intent recentOrderIntent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                            recentOrderIntent.putExtra("id", orderId);
                            startActivity(recentOrderIntent);
                        }
                        if (modelType.equals("9")) {
                            Intent recentOrderIntent = new Intent(getActivity(), MySchoolReleaseDetailActivity.class);
                            recentOrderIntent.putExtra("id", orderId);
                            startActivity(recentOrderIntent);
                        }
                        if (modelType.equals("10")) {
                            Intent recentOrderIntent = new Intent(getActivity(), MySendOutReleaseDetailActivity.class);
                            recentOrderIntent.putExtra("id", orderId);
                            startActivity(recentOrderIntent);
                        }
                    }
                }
                break;
            //我的业务
            case R.id.tv_my_yewu:
                Others ots = new Others();
                // The screen is chosen from the server's tag: 1 opens MyBusinessActivity, 0 opens
                // AuditingActivity with a toast, 2 opens RecruitRespondActivity, and 4 opens it
                // with a toast. A missing tag or any other value does nothing.
                ots.deliverState(storage.get("id"), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = this.getJsonResult();
                        LogUtils.e("deliverState", result);
                        if (result.has("tag")) {
                            int disStatus = result.getInt("tag");
                            //配送
                            if (disStatus == 1) {
                                Intent intent1 = new Intent(getContext(), MyBusinessActivity.class);
                                startActivity(intent1);
                            }
                            //审核中
                            if (disStatus == 0) {
                                Intent intent1 = new Intent(getContext(), AuditingActivity.class);
                                startActivity(intent1);
                                ToastUI.show("你还不是配送员", getContext());
                            }
                            //未注册
                            if (disStatus == 2) {
                                //直接推到应聘页面
                                Intent intent1 = new Intent(getContext(), RecruitRespondActivity.class);
                                startActivity(intent1);
                            }
                            if (disStatus == 4) {
                                //直接推到应聘页面
                                Intent intent1 = new Intent(getContext(), RecruitRespondActivity.class);
                                startActivity(intent1);
                                ToastUI.show("你还不是配送员", getContext());
                            }
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                break;
            //招募
            case R.id.tv_zhaomu:
                Intent intent2 = new Intent(getContext(), RecruitWelcomeActivity.class);
                startActivity(intent2);
                break;
            //业务商代理入驻
            case R.id.tv_business_enter:
                Member member = new Member();
                // Tag 0 or 1 opens the finished-registration screen and tag 2 opens the
                // registration form; other tags and failures do nothing.
                member.businessEnterState(storage.get("id"), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = this.getJsonResult();
                        LogUtils.e("businessEnterState", result);
                        if (result.has("tag")) {
                            int tag = result.getInt("tag");
                            //前往入驻完成页面
                            if (tag == 0 || tag == 1) {
                                Intent intent1 = new Intent(getActivity(), BusinessEnterFinishedActivity.class);
                                startActivity(intent1);
                            }
                            //未注册
                            if (tag == 2) {
                                Intent businessEnterIntent = new Intent(getActivity(), BusinessEnterActivity.class);
                                startActivity(businessEnterIntent);
                            }
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                break;
            //客服中心
            case R.id.tv_kefu:
                // Opens customer service with this source and title and no product detail;
                // consultService first checks that the service is available.
                consultService(
                        getContext(),
                        "https://service.example/",
                        "同城e到首页",
                        null
                );
                break;
            //指南
            case R.id.tv_zhinan:
                Intent userGuideIntent = new Intent(getActivity(), UserGuideActivity.class);
                startActivity(userGuideIntent);
                break;
            //关于我们
            case R.id.tv_aboutus:
                Intent aboutUsIntent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            //业务代理
            case R.id.tv_tenant:
                Member member1 = new Member();
                // Tag 1 opens store management and tag 0 shows a toast; other tags and failures do
                // nothing.
                member1.checkTag(storage.get("id"), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = this.getJsonResult();
                        LogUtils.e("deliverState", result);
                        if (result.has("tag")) {
                            int disStatus = result.getInt("tag");
                            //同意
                            if (disStatus == 1) {
                                Intent tenantIntent = new Intent(getActivity(), StoreManageActivity.class);
                                startActivity(tenantIntent);
                            }
                            //未注册
                            if (disStatus == 0) {
                                ToastUI.show("你还不是业务代理", getContext());
                            }
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * Returns true at the first network reported as CONNECTED. It returns false when the service
     * is missing, the list is null or nothing is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When Unicorn reports the service unavailable, a dialog is shown instead: one message when no
     * network is connected, another with a second button when there is a connection. Only when the
     * service is available does it build a ConsultSource from the given source, title and product
     * detail and open the service screen.
     */
    public static void consultService(Context context, String sobotSource, String sobotTitle, ProductDetail sobotProductDetail) {
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            if (!isNetworkAvailable(context)) {
                dialog.setMessage("网络状况不佳，请重试。");
                dialog.setPositiveButton("确定", null);
            } else {
                dialog.setMessage("未成功绑定 AppKey 无法联系客服");
                dialog.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        } else {
            ConsultSource source = new ConsultSource(sobotSource, sobotTitle, null);
            source.productDetail = sobotProductDetail;
            Unicorn.openServiceActivity(context, staffName(), source);
        }
    }

    /**
     * Staff title passed to openServiceActivity.
     */
    private static String staffName() {
        return "客服中心";
    }

    /**
     * @param uri
     * @desc 对图片进行裁剪
     */
    private void photoClip(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks for a 1:1 crop scaled to 150×150 and for the bitmap in the result extras rather
        // than a file; the result returns as request 994.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 994);
    }

    @OnClick(R.id.rela_chongzhi)
    void recharge() {
        // Cleared so that a method chosen in an earlier popup cannot be used with this freshly
        // inflated one.
        payway = "";
        // The progress dialog covers the wait for the method list and is dismissed in both
        // callbacks.
        showPD("正在查询支付方式...");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(R.layout.pop_recharge_way, null);
        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wechat_pay);
        ImageView ivZhiFuPay = (ImageView) contentview.findViewById(R.id.iv_zhifu_pay);
        ImageView ivCardPay = (ImageView) contentview.findViewById(R.id.iv_card_pay);

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // -1 for width and height means MATCH_PARENT. The transparent background and focus let the
        // popup receive key events.
        final PopupWindow popupWindow = new PopupWindow(contentview,-1,-1);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        // Back dismisses the popup and consumes the key; every other key passes on.
        contentview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    flag = true;
                    popupWindow.dismiss();
                }
                return flag;
            }
        });
        // Listeners are attached before the request, so the rows already work when they are
        // revealed in the success callback.
        initPopView(contentview, popupWindow);
        pay = new Pay();
        paymentIdMap = new HashMap<>();
        //paymentIdMap 按 wx、zfb、yhk 保存对应的 paymentId
        pay.getPayWays("3", new Response() {
            @Override
            public Response success() throws JSONException {
                dismissPD();
                // The popup appears only after the list arrives; on failure the progress dialog
                // closes and no popup is shown.
                popupWindow.showAtLocation(relaChongZhi, Gravity.CENTER, 0, 0);
                JSONObject result = this.getJsonResult();
                JSONArray payments = result.getJSONArray("payments");
                // Each payment whose name matches one of the three known strings reveals its row,
                // records its id and loads its logo. Other names are skipped, and if a name
                // repeats, the later id replaces the earlier one.
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    if (payment.has("name")) {
                        if (payment.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", payment.getString("id"));
                            String wxUrl = payment.getString("logo");
                            setUrlImage(wxUrl,ivWxPay);
                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            String zfbUrl = payment.getString("logo");
                            setUrlImage(zfbUrl,ivZhiFuPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            String yhkUrl = payment.getString("logo");
                            setUrlImage(yhkUrl,ivCardPay);
                        }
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

    public void showPD(String msg) {
        // Reuses the existing dialog if there is one, so repeated calls only change its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissPD() {
        if (mProgressDialog != null) {
            // Nulling the reference makes the next showPD create a new dialog.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * @desc 初始化Pop
     */
    private void initPopView(View contentview, final PopupWindow pop) {
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        final TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        final EditText etMoney = (EditText) contentview.findViewById(R.id.et_money);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the input into the amount label; typing "12.5" shows "¥12.5".
                tvMoney.setText("¥" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: "" is rejected, "abc" fails parsing, "0.005" is under the
                // 0.01 minimum, and "12.5" with no method chosen asks for one. Only input that
                // passes all of these reaches getKey.
                String s = etMoney.getText().toString();
                if (s.equals("")) {
                    ToastUI.show("请输入正确的金额", getActivity());
                } else {
                    Double money;
                    try {
                        money = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        ToastUI.show("请输入正确的金额", getActivity());
                        return;
                    }
                    if (money < 0.01) {
                        ToastUI.show("最小金额为0.01元", getActivity());
                    } else {
                        if (payway.equals("")) {
                            ToastUI.show("请选择付款方式", getActivity());
                        } else {
                            // The popup closes before the request, and the raw entered string s is
                            // sent as the amount together with the chosen paymentId.
                            pop.dismiss();
                            pay.getKey(storage.get("id"), "3", paymentId, "", s, new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = this.getJsonResult();
                                    String payStatus = result.getString("pay_status");
                                    // With pay_status "1", payway "3" passes the sign_pay_code
                                    // string to AliPayUtil.call, and its result returns through
                                    // handler. Payway "2" reads sign_pay_code.config.ios as an
                                    // object and passes it to WXPayUtil.goPay, and its result
                                    // comes back as the "payment_over" broadcast.
                                    if (payStatus.equals("1")) {
                                        //alipay
                                        if (payway.equals("3")) {
                                            String orderInfo = result.getString("sign_pay_code");
                                            AliPayUtil.call(orderInfo, getActivity(), handler);
                                            //微信
                                        } else if (payway.equals("2")) {
                                            JSONObject sign_pay_code_wx = result.getJSONObject("sign_pay_code");
                                            if (sign_pay_code_wx.has("config")) {
                                                JSONObject config = sign_pay_code_wx.getJSONObject("config");
                                                if (config.has("ios")) {
                                                    JSONObject ios = config.getJSONObject("ios");
                                                    WXPayUtil.goPay(ios, getActivity());
                                                }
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
                        }
                    }
                }
            }
        });
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resets the chosen method, so reopening starts with none selected.
                payway = "";
                pop.dismiss();
            }
        });
        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row stores its server id and method code and checks only its own radio
                // button, which keeps the three mutually exclusive by hand: wx gives "2", yhk
                // gives "4", zfb gives "3".
                paymentId = paymentIdMap.get("wx");
                payway = "2";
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
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });
    }


    /**
     * Each call downloads on its own thread into a bitmap held by its own Runnable, so concurrent
     * logo loads never share state. A null or empty URL does nothing, an IOException is printed
     * and leaves the image unchanged, and a detached fragment (null activity) skips the UI update.
     */
    public void setUrlImage(final String url, final ImageView iv) {
        new Thread(new Runnable() {
            Bitmap bitmap;
            @Override
            public void run() {
                try {
                    if (url != null && !url.isEmpty()) {
                        URL imageUrl = new URL(url);
                        URLConnection connection = imageUrl.openConnection();
                        InputStream inputStream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is expected to be a Map of result fields. Only a "resultStatus" value of "9000"
        // leads to paysucess, and any other value is ignored.
        Map<String, String> rawResult = (Map<String, String>) msg.obj;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                String resultStatus1 = rawResult.get(key);
                if (TextUtils.equals(resultStatus1, "9000")) {
                    paysucess();
                }
            }
        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }

    private void paysucess() {
        // Reloads the profile so the new balance shows; this is reached from both handleMessage
        // and myReceiver.
        ToastUI.show("充值成功", getActivity());
        initUserInfo();
    }

    /**
     * Forwards Unicorn's unread-count changes to the title-bar label.
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };

    @Override
    public void onPause() {
        // Stops the spinner when the fragment pauses, so it is not left spinning on return.
        refresher.setRefreshing(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads on every resume so changes made in other screens appear. Together with
        // onCreateView, this means the first display issues the request twice.
        initUserInfo();
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        // Undoes both registrations made while the view was created: the receiver from initReciver
        // and the unread listener added in initView.
        getActivity().unregisterReceiver(myReceiver);
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroyView();

    }

    /**
     * 接收支付结果广播并处理
     */
    private BroadcastReceiver myReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "code" extra defaults to 1 and falls into the default branch with no
            // action. 0 counts as success, -1 shows an error toast and -2 a cancel toast.
            int code = intent.getIntExtra("code", 1);
            switch (code) {
                case 0:
                    paysucess();
                    break;
                case -1:
                    ToastUI.show("错误", getActivity());
                    break;
                case -2:
                    ToastUI.show("取消支付", getActivity());
                    break;
                default:
                    break;
            }
        }
    };
}
