/*
 * Shows a part-time (or, for disType "49", date) order built from Intent extras for the user to
 * confirm, then publishes it and takes payment. onCreate binds the views and initData fills them.
 * pay() creates the order on the server; on success it keeps the returned disid and calls
 * recharge(), which opens a payment-method popup whose rows appear as the server lists each
 * method. The popup's pay button sends disid, the chosen paymentId and the amount to Pay.getKey,
 * and the result leads to paysucess, the Alipay flow (answered through handleMessage) or the
 * WeChat flow. The fields payway, paymentId, paymentIdMap and disid carry state between these
 * asynchronous steps, so disid must be set before any popup payment is requested.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the Handler created in initData delivers payment SDK results to
 * handleMessage on this activity.
 */
public class ConfirmPartTimeOrderActivity extends BaseActivity implements  Handler.Callback{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_part_time)
    TextView tvPartTime;
    @BindView(R.id.tv_parttime_location)
    TextView tvParttimeLocation;
    @BindView(R.id.tv_parttime_time)
    TextView tvParttimeTime;
    @BindView(R.id.tv_parttime_phone)
    TextView tvParttimePhone;
    @BindView(R.id.tv_parttime_remark)
    TextView tvParttimeRemark;
    @BindView(R.id.tv_part_money)
    TextView tvPartMoney;
    @BindView(R.id.tv_part_need)
    TextView tvPartNeed;
    @BindView(R.id.tv_part_loca)
    TextView tvPartLoca;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_parttime_type)
    TextView tvParttimeType;
    @BindView(R.id.linear_out_school)
    LinearLayout linearOutSchool;
    @BindView(R.id.rela_cost_in_school)
    RelativeLayout relaCostInSchool;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_classname)
    TextView tvClassName;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_money_space)
    TextView tvMoneySpace;
    @BindView(R.id.tv_parttime_num)
    TextView tvParttimeNum;
    @BindView(R.id.tv_money_each)
    TextView tvMoneyEach;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Values below are copied from the launching Intent in initData and reused when the order is
     * created and paid.
     */
    private String typeId;
    private String disType;
    private String getLongitude;
    private String getLatitude;
    private String parttimeLocation;
    private String phone;
    private String jzTime;
    private String jzCost;
    private String desc;
    /**
     * Total amount as a string; pay() parses it with Double.parseDouble, so it must hold a number,
     * and the popup shows it through StringUtils.formatMoney.
     */
    private String allMoney;
    /**
     * Maps the keys "wx", "zfb", "yhk" and "yue" to the server ids of the payment methods; filled
     * in recharge from getPayWays and read by the popup row listeners.
     */
    private Map<String,String> paymentIdMap;
    private Pay pay;
    /**
     * Order id returned by createOrder; needed by getKey and passed as the "id" extra when leaving
     * for the release detail screens.
     */
    private String disid;
    /**
     * Selected payment code: "1" balance, "2" WeChat, "3" Alipay, "4" bank card, empty when none
     * is chosen; the popup pay button refuses to proceed while it is empty.
     */
    private String payway = "";
    /**
     * Server id of the selected method, looked up in paymentIdMap when a row is tapped; it is null
     * if that key was never filled.
     */
    private String paymentId;
    private PopupWindow popupWindow;
    private View contentview;
    /**
     * Created with this activity as callback and handed to AliPayUtil so its result comes back to
     * handleMessage.
     */
    private Handler handler;
    private String jzNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitle and initData because both write to the @BindView
        // fields.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        handler = new Handler(this);
        Intent intent = getIntent();
        if(intent != null){
            typeId = intent.getStringExtra("typeId");
            disType = intent.getStringExtra("disType");
            // A disType of "49" switches the four section labels to the date wording; any other
            // value or null keeps the part-time wording.
            if (disType != null && disType.equals("49")) {
                tvPartMoney.setText("牵手红包");
                tvPartNeed.setText("约会内容");
                tvPartLoca.setText("约会地址");
                tvPartTime.setText("约会时间");
            } else {
                tvPartMoney.setText("兼职费用");
                tvPartNeed.setText("兼职要求");
                tvPartLoca.setText("兼职地址");
                tvPartTime.setText("兼职时间");
            }
            getLongitude = intent.getStringExtra("getLongitude");
            getLatitude =  intent.getStringExtra("getLatitude");
            String className = intent.getStringExtra("className");
            if(className != null && !className.isEmpty()){
                tvClassName.setText(className);
            }
            // The type extra decides the layout: for "校外兼职" the off-campus block with per-person
            // pay, head count and spaceMoney is shown and the in-school cost row and both divider
            // lines are hidden; otherwise the reverse.
            String type = intent.getStringExtra("type");
            tvParttimeType.setText(type);
            if(type.equals("校外兼职")){
                linearOutSchool.setVisibility(View.VISIBLE);
                relaCostInSchool.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }else {
                linearOutSchool.setVisibility(View.GONE);
                relaCostInSchool.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            }
            desc = intent.getStringExtra("desc");
            tvParttimeRemark.setText(desc);
            parttimeLocation = intent.getStringExtra("jzLocation");
            tvParttimeLocation.setText(parttimeLocation);
            jzTime = intent.getStringExtra("jzTime");
            tvParttimeTime.setText(jzTime);
            phone = intent.getStringExtra("phone");
            tvParttimePhone.setText(phone);
            jzCost = intent.getStringExtra("jzMoney");
            // The cost goes to tvMoneyEach for the off-campus type and to tvMoney otherwise,
            // matching whichever block is visible.
            if(type.equals("校外兼职")){
                tvMoneyEach.setText(jzCost);
            }else {
                tvMoney.setText(jzCost);
            }
            jzNum = intent.getStringExtra("jzNum");
            if(type.equals("校外兼职")){
                tvParttimeNum.setText(jzNum);
            }
            String spaceMoney = intent.getStringExtra("spaceMoney");
            if(type.equals("校外兼职")){
                tvMoneySpace.setText(spaceMoney);
            }
            allMoney = intent.getStringExtra("allMoney");
            tvAllMoney.setText(allMoney);
        }
    }

    /**
     * Sets the title to "确认订单" and hides the right-hand title action.
     */
    private void initTitle() {
        tvTitle.setText("确认订单");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_parttime;
    }

    @OnClick(R.id.left_btn)
    void quit() {
        finish();
    }

    @OnClick(R.id.btn_modify)
    void deliveryMention() {
        Intent intent = new Intent(this, DispatchMentionActivity.class);
        startActivity(intent);
    }


    /**
     * Creates the order on the server with the stored fields and the logged-in user's id from
     * storage; most other arguments are passed as empty strings or zeros.
     */
    @OnClick(R.id.btn_pay)
    void pay(){
        showPD("正在发布...");
        Order order = new Order();
        LogUtils.e("disType",disType);
        order.createOrder(typeId, disType, parttimeLocation, "", getLongitude, getLatitude, "", "", 0, "", phone,
                0, "", "", jzTime, desc, "", "", "", 0.0, 0.0, Double.parseDouble(allMoney),
                storage.get("id"), "0",jzNum , jzCost, "", "", "", "", new Response() {
                    @Override
                    public Response success() throws JSONException {
                        dismissPD();
                        JSONObject result = getJsonResult();
                        String dis_status = result.getString("dis_status");
                        LogUtils.e("createOrder", result);
                        // dis_status "1" means the order exists, so disid is kept and the payment
                        // popup opens; "2" shows the server's pd_msg if present; any other value
                        // shows a generic failure toast.
                        if (dis_status.equals("1")) {
                            disid = result.getString("disid");
                            recharge();
                        } else if (dis_status.equals("2")) {
                            if (result.has("pd_msg")) {
                                ToastUI.show(result.getString("pd_msg"), getApplicationContext());
                            }
                        } else {
                            ToastUI.show("订单生成失败", ConfirmPartTimeOrderActivity.this);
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

    /**
     * One progress dialog at a time: showPD reuses it if present, and dismissPD nulls it so the
     * next showPD builds a fresh dialog.
     */
    ProgressDialog mProgressDialog;
    public void showPD(String msg) {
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

    /**
     * Builds and shows the payment popup, then fills it from the server. The popup is shown at
     * once while getPayWays is still running, so every method row stays hidden until the response
     * makes it visible.
     */
    void recharge() {
        // Clears any earlier choice so a reopened popup cannot pay with a method picked before.
        payway = "";
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        contentview = inflater.inflate(R.layout.pop_pay_way, null);
        ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // A popup that is not focusable leaves back key presses with the activity, where
        // onBackPressed handles the open popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Listeners are attached before the method list arrives; they read paymentIdMap only when
        // tapped, which is after it is created on the next lines.
        initPopView(contentview, popupWindow);
        pay = new Pay();
        paymentIdMap = new HashMap<>();
        // Requests payment methods with the same "2" code that getKey later sends. Each entry is
        // matched by its exact name; a match reveals its row, stores its id under a short key and
        // loads its logo. Names that do not match any of the four leave their rows hidden.
        pay.getPayWays("2",new Response() {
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
                            setUrlImage(wxHeadUrl, ivWxPay);
                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            String zfbHeadUrl = payment.getString("logo");
                            setUrlImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            String yhkHeadUrl = payment.getString("logo");
                            setUrlImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (payment.getString("name").equals("余额支付")) {
                            contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", payment.getString("id"));
                            String yueHeadUrl = payment.getString("logo");
                            setUrlImage(yueHeadUrl, ivYuePay);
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
        popupWindow.showAtLocation(btnPay, Gravity.CENTER, 0, 0);
    }

    /**
     * Wires the popup: a pay button, a close button and four method rows. Each row sets paymentId
     * and payway and checks only its own radio button, so exactly one is checked after any tap.
     */
    private void initPopView(View contentview, PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // Shows the total with a "¥" prefix, formatted the same way as the amount sent to getKey.
        tvMoney.setText("¥" + StringUtils.formatMoney(allMoney));
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", ConfirmPartTimeOrderActivity.this);
                } else {
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    // Requests payment data for order disid with the chosen method and amount;
                    // pay_status "1" means the request was accepted and the next step depends on
                    // payway.
                    pay.getKey(storage.get("id"),"2", paymentId, disid, StringUtils.formatMoney(allMoney),new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String payStatus = result.getString("pay_status");
                            dismissPD();
                            if (payStatus.equals("1")) {
                                // Balance payment needs no further step, so success is reported at
                                // once.
                                if (payway.equals("1")) {
                                    paysucess();
                                } else if (payway.equals("3")) {
                                    // For Alipay the signed string goes to AliPayUtil, whose
                                    // outcome arrives later in handleMessage through handler.
                                    final String sign_pay_code = result.getString("sign_pay_code");
                                    AliPayUtil.call(sign_pay_code, ConfirmPartTimeOrderActivity.this,handler);
                                } else if (payway.equals("2")) {
                                   // For WeChat sign_pay_code is an object; only when it has
                                   // config.ios is that object passed to WXPayUtil.goPay, followed
                                   // by an empty progress dialog.
                                   JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                    if(sign_pay_code.has("config")){
                                       JSONObject config = sign_pay_code.getJSONObject("config");
                                        if(config.has("ios")){
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, ConfirmPartTimeOrderActivity.this);
                                            showPD("");
                                        }
                                    }
                                }
                            } else {
                                // Any other pay_status shows the server's pay_msg when present,
                                // else a generic message.
                                if (result.has("pay_msg")) {
                                    ToastUI.show(result.getString("pay_msg"), ConfirmPartTimeOrderActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", ConfirmPartTimeOrderActivity.this);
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
        // Closing the popup leaves payment and opens MyReleaseDetailActivity for the order already
        // created, with disid as "id".
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payway = "";
                pop.dismiss();
                Intent intent = new Intent(ConfirmPartTimeOrderActivity.this,MyReleaseDetailActivity.class);
                intent.putExtra("id",disid);
                startActivity(intent);
            }
        });
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
     * Downloads an image on a new thread and sets it as the view's background on the UI thread; a
     * null or empty url does nothing and an IOException is only printed.
     */
    public void setUrlImage(final String url, final ImageView iv) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url != null && !url.isEmpty()) {
                        final Bitmap bitmap;
                        InputStream in = new URL(url).openConnection().getInputStream();
                        // The stream is closed in finally so a decoding error still releases the
                        // connection.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        runOnUiThread(new Runnable() {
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

    /**
     * Reports success and starts HomeActivity in a cleared new task, which removes this activity
     * and the screens before it from the back stack; the "from" extra tells HomeActivity where it
     * came from.
     */
    public void paysucess() {
        ToastUI.show("发布成功", this);
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "confirorder");
        startActivity(intent);
    }

    /**
     * Handles the Alipay result posted to handler: message 1 carries a map, and only a
     * "resultStatus" of "9000" leads to paysucess; other results do nothing here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Alipay SDK result
            case 1:
                Map<String, String> rawResult = (Map<String, String>) msg.obj;
                for (String key : rawResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        if (TextUtils.equals(rawResult.get(key), "9000")) {
                            paysucess();
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }


    /**
     * While the payment popup is showing, back dismisses it, opens MySchoolReleaseDetailActivity
     * for disid, finishes this screen and the screen held in SchoolPartTimeActivity.instance;
     * otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            Intent i = new Intent(this,
                    MySchoolReleaseDetailActivity.class);
            i.putExtra("id", disid);
            startActivity(i);
             finish();
             SchoolPartTimeActivity.instance.finish();
        } else {
            super.onBackPressed();
        }


    }
}
