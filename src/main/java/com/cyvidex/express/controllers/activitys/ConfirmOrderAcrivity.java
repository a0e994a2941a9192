/*
 * Confirms and pays for a delivery order. onCreate copies the order fields from the launching
 * Intent and shows the pickup and delivery contacts. Tapping pay sends the order to the server;
 * once the server answers with a dis id, a full-screen payment popup opens and lists the payment
 * methods the server returns. Choosing a method and confirming calls getKey with that method's id.
 * From there balance payment finishes at once, Alipay reports back through handleMessage, and
 * WeChat reports back through a "payment_over" broadcast, and each of these success paths ends in
 * paysucess. disId, payway, paymentId and paymentIdMap carry the state between these steps, so
 * they are only meaningful in that order.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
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
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the Handler built in initView delivers the Alipay result to
 * handleMessage on the UI thread.
 */
public class ConfirmOrderAcrivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_pick_info)
    TextView tvPickInfo;

    @BindView(R.id.tv_classname)
    TextView tvClassName;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;

    @BindView(R.id.btn_pay)
    Button btnPay;

    private Intent intent;
    /**
     * Raw String extras copied from the Intent in initView; fhId and shId must parse as int, and
     * collection, fee and money as double, or createOrder throws before any request is sent. disId
     * is not an extra: it is filled from the createOrder response.
     */
    private String modelType, disType, getLocation, sendLocation, getX, getY, sendX, sendY, fhId, fhUser, fhTel,
            shId, shUser, shTel, fhTime, desc, isBox, isCar, isCollection,
            collection, fee, money, pdUser, from, disId, orderType;

    private Pay pay;

    private DecimalFormat decimalFormat;

    private View contentview;//支付方式布局
    private PopupWindow popupWindow;
    private String payway = "";//1:余额支付 2微信支付 3支付宝支付 4银行卡支付
    /**
     * Server-side id of the chosen payment method, taken from paymentIdMap when a row is tapped;
     * it is null if the server did not list that method.
     */
    private String paymentId;
    private Handler handler;

    /**
     * Maps the keys "wx", "zfb", "yhk" and "yue" to server payment ids; recharge builds a new map
     * each time it runs.
     */
    private Map<String, String> paymentIdMap;

    /**
     * Shared by showPD and dismissPD; it is nulled on dismiss, so the next showPD builds a new
     * dialog.
     */
    ProgressDialog mProgressDialog;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initView();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        initReciver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    private void initReciver() {
        IntentFilter intentFilter = new IntentFilter();
        // The WeChat payment result arrives with this action, carrying an int "code" extra that
        // myReceiver reads.
        intentFilter.addAction("payment_over");
        registerReceiver(myReceiver, intentFilter);
    }

    private void initView() {
        decimalFormat = new DecimalFormat("###.00");
        tvTitle.setText("确认订单");
        tvRight.setVisibility(View.GONE);
        intent = this.getIntent();
        String className = intent.getStringExtra("className");
        // Without a className extra, the layout's own text stays in place.
        if (className != null && !className.isEmpty()) {
            tvClassName.setText(className);
        }
        modelType = intent.getStringExtra("modelType");
        disType = intent.getStringExtra("disType");
        getLocation = intent.getStringExtra("getLocation");
        sendLocation = intent.getStringExtra("sendLocation");
        getX = intent.getStringExtra("getX");
        getY = intent.getStringExtra("getY");
        sendX = intent.getStringExtra("sendX");
        sendY = intent.getStringExtra("sendY");
        fhId = intent.getStringExtra("fhId");
        fhUser = intent.getStringExtra("fhUser");
        fhTel = intent.getStringExtra("fhTel");
        shId = intent.getStringExtra("shId");
        shUser = intent.getStringExtra("shUser");
        shTel = intent.getStringExtra("shTel");
        fhTime = intent.getStringExtra("fhTime");
        desc = intent.getStringExtra("desc");
        isBox = intent.getStringExtra("isBox");
        isCar = intent.getStringExtra("isCar");
        isCollection = intent.getStringExtra("isCollection");
        collection = intent.getStringExtra("collection");
        fee = intent.getStringExtra("fee");
        money = intent.getStringExtra("money");
        pdUser = intent.getStringExtra("pdUser");
        from = intent.getStringExtra("from");
        orderType = intent.getStringExtra("orderType");

        // Created on the UI thread during onCreate, so messages posted to it by AliPayUtil run
        // handleMessage on the main looper.
        handler = new Handler(this);

        // Missing extras show up as the literal text "null", because Java string concatenation
        // turns a null reference into "null".
        tvPickInfo.setText(fhUser + " " + fhTel + "\n" + getLocation);
        tvInfo.setText(shUser + " " + shTel + "\n" + sendLocation);
        tvMoney.setText(money);
        tvOrderTitle.setText("送" + orderType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    //发布订单
    @OnClick(R.id.btn_pay)
    void createOrder() {
        // Stays visible until the order response arrives; both callbacks dismiss it.
        showPD("正在发布");
        Order order = new Order();
        // fhId and shId are parsed to int and collection, fee and money to double, so a null or
        // non-numeric extra throws here before any request goes out.
        order.createOrder(modelType, disType, getLocation, sendLocation, getX, getY, sendX, sendY, Integer.parseInt(fhId),
                fhUser, fhTel, Integer.parseInt(shId), shUser, shTel, fhTime, desc, isBox, isCar, isCollection, Double.parseDouble(collection),
                Double.parseDouble(fee), Double.parseDouble(money), pdUser, from, "", "",
                "", "", "", "", new Response() {
                    @Override
                    public Response success() throws JSONException {
                        dismissPD();
                        JSONObject jo = getJsonResult();
                        // A "dis_status" of "1" means the order was created; a missing key makes
                        // getString throw JSONException out of success().
                        String status = jo.getString("dis_status");
                        if (status.equals("1")) {//订单生成成功
                            // disId is needed later by getKey and as the "id" extra passed to
                            // MyReleaseDetailActivity.
                            disId = jo.getString("disid");
                            recharge();
                        } else {
                            // Calling dismissPD again has no effect, since the first call already
                            // set mProgressDialog to null.
                            dismissPD();
                            ToastUI.show("订单生成失败", ConfirmOrderAcrivity.this);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        dismissPD();
                        ToastUI.show("订单生成失败", ConfirmOrderAcrivity.this);
                        return null;
                    }
                });
    }

    /**
     * Downloads an image on a worker thread, because Android forbids network I/O on the main
     * thread, then sets it as the view's background back on the UI thread. A null or empty url
     * does nothing, and an IOException is only printed.
     */
    public void setUrlImage(final String url, final ImageView iv) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url != null && !url.isEmpty()) {
                        URL u = new URL(url);
                        InputStream inputStream = u.openConnection().getInputStream();
                        final Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        // Views may only be changed from the UI thread, so the decoded bitmap is
                        // posted back with runOnUiThread.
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
        });
        thread.start();
    }

    //选择支付方式
    void recharge() {
        // Clears any earlier choice so that a reopened popup starts with no payment method
        // selected.
        payway = "";

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentview = mLayoutInflater.inflate(R.layout.pop_pay_way, null);

        final ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        final ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        final ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        final ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // The popup is not focusable, so key events, including back, still reach the activity, and
        // onBackPressed handles closing it.
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // The click listeners read paymentIdMap only when a row is clicked, so wiring them up
        // before the async list fills the map still works.
        initPopView(contentview, popupWindow);

        pay = new Pay();
        paymentIdMap = new HashMap<>();
        // The same "2" argument is also passed to getKey when paying.
        pay.getPayWays("2", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jo = getJsonResult();
                JSONArray payments = jo.getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    // Methods are matched by display name, and entries with any other name are
                    // skipped. Each match reveals its row, stores its id, and loads its logo. If a
                    // name appears twice, the later entry's id replaces the earlier one.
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

        // The popup opens right away, before the payment list arrives; btnPay only supplies the
        // window to attach to.
        popupWindow.showAtLocation(btnPay,
                Gravity.CENTER, 0, 0);

    }

    /**
     * Wires up the popup: the amount label, the confirm button that calls getKey, the close
     * button, and one click handler per method row. Each row handler sets paymentId and payway and
     * checks only its own radio button.
     */
    private void initPopView(View contentview, final PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);

        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        tvMoney.setText("¥" + StringUtils.formatMoney(money));
        // A local variable that shadows the activity's btnPay field; it refers to the confirm
        // button inside the popup.
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying is blocked until a row has set payway.
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", ConfirmOrderAcrivity.this);
                } else {
                    pop.dismiss();
                    final Pay pay = new Pay();
                    showPD("正在生成订单");
                    // The request sends the "id" value from storage, the chosen paymentId, the
                    // disId from createOrder, and the formatted amount.
                    pay.getKey(storage.get("id"), "2", paymentId, disId, StringUtils.formatMoney(money), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject jo = getJsonResult();
                            String payStatus = jo.getString("pay_status");
                            dismissPD();
                            // A pay_status of "1" means the server accepted the payment request;
                            // the branch then depends on the payway code the user picked.
                            if (payStatus.equals("1")) {
                                if (payway.equals("1")) {//余额支付
                                    paysucess();
                                } else if (payway.equals("3")) {//支付宝支付
                                    String sign_pay_code = jo.getString("sign_pay_code");
                                    // For Alipay, sign_pay_code is a string, and the result comes
                                    // back as message what 1 on handler.
                                    AliPayUtil.call(sign_pay_code, ConfirmOrderAcrivity.this, handler);
                                } else if (payway.equals("2")) {//微信支付
                                    // For WeChat, sign_pay_code is an object, and the parameters
                                    // are read from config.ios. If either key is missing, nothing
                                    // happens and no dialog is shown.
                                    JSONObject jo1 = jo.getJSONObject("sign_pay_code");
                                    if (jo1.has("config")) {
                                        JSONObject ios = jo1.getJSONObject("config");
                                        if (ios.has("ios")) {
                                            JSONObject ios1 = ios.getJSONObject("ios");
                                            WXPayUtil.goPay(ios1, ConfirmOrderAcrivity.this);
                                            // Shows a blank progress dialog after the handoff;
                                            // onPause dismisses it once the activity leaves the
                                            // foreground.
                                            showPD("");
                                        }
                                    }
                                }
                            } else if (jo.has("pay_msg")) {
                                ToastUI.show(jo.getString("pay_msg"), ConfirmOrderAcrivity.this);
                            } else {
                                ToastUI.show("生成订单失败", ConfirmOrderAcrivity.this);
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
        // Closing the popup does not undo the order created by createOrder, so it opens that
        // order's details by disId. Unlike the back key, it leaves this activity running.
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payway = "";
                pop.dismiss();
                Intent intent = new Intent(ConfirmOrderAcrivity.this, MyReleaseDetailActivity.class);
                intent.putExtra("id", disId);
                startActivity(intent);
            }
        });
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same pattern appears in all four row handlers: each checks its own radio
                // button and clears the other three, so exactly one stays checked.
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

    @OnClick(R.id.tv_pick_info)
    void goToAddPickAddressFirst() {
        Intent intent = new Intent(this, AddPickAddressActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Map<String, String> result = (Map<String, String>) msg.obj;
                for (String key : result.keySet()) {
                    if (TextUtils.equals(key, "resultStatus") && TextUtils.equals(result.get(key), "9000")) {
                        // 支付成功
                        paysucess();
                    }
                }
            }
            break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @OnClick(R.id.bt_delivery_mention)
    void deliveryMention() {
        Intent intent = new Intent(this, DispatchMentionActivity.class);
        startActivity(intent);
    }

    /**
     * Reuses the dialog if it exists, replaces its message, and shows it.
     */
    public void showPD(String msg){
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissPD(){
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the whole task, so this screen and the earlier
     * order screens are closed; the "from" extra tells HomeActivity where the user came from.
     */
    public void paysucess() {
        ToastUI.show("发布成功", this);
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "confirorder");
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes sure no progress dialog is left showing after the activity loses the foreground,
        // for example when another app opens to handle payment.
        dismissPD();
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "code" defaults to 1, which matches no case, so the broadcast is ignored.
            int code = intent.getIntExtra("code", 1);
            switch (code) {
                case 0://成功
                    paysucess();
                    break;
                case -1://错误
                    ToastUI.show("错误", context);
                    break;
                case -2://cancel
                    ToastUI.show("取消支付", context);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A back press while the popup is open counts as leaving payment: it opens the created
        // order's details and finishes both IssueNewOrderActivity, through its static instance,
        // and this activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            Intent intent = new Intent(this, MyReleaseDetailActivity.class);
            intent.putExtra("id", disId);
            startActivity(intent);
            IssueNewOrderActivity.instance.finish();
            finish();
        } else if (dialog != null && dialog.isShowing()) {
            // dialog is only checked here; the code shown never assigns it.
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
