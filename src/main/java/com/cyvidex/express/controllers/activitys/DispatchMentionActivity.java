/*
 * Shows a dispatch-instructions screen whose four text blocks carry tappable spans, and routes
 * every tap through one shared listener keyed on the tapped TextView's id. Depending on the block,
 * a tap shows a toast, opens a recharge popup, opens the account-binding screen or opens online
 * customer service. The recharge path queries available pay ways, fills the popup with the
 * returned ones, and keeps the user's choice in payway and paymentId. The pay button then requests
 * a signed order and hands it to the Alipay or WeChat helper. Alipay results come back through
 * handler to handleMessage, which toasts on success.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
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
 * Implements Handler.Callback so that handler, created in initTitle, delivers payment result
 * messages to handleMessage on the main thread.
 */
public class DispatchMentionActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_click1)
    TextView tvClick1;
    @BindView(R.id.tv_click2)
    TextView tvClick2;
    @BindView(R.id.tv_click3)
    TextView tvClick3;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Created lazily by showPD and nulled by dismissPD, so at most one dialog is kept at a time.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Keys are wx, zfb and yhk. The map is rebuilt empty on each recharge() and filled from the
     * pay-way response, so a key is absent when the server did not list that way.
     */
    private HashMap<String,String> paymentIdMap;//返回的所有可用充值方式及其id
    /**
     * Replaced on each recharge(); the pay button uses the same instance to request the signed
     * order.
     */
    private Pay pay;
    /**
     * Copied from paymentIdMap when a pay row is tapped; it is null if that key was never filled.
     */
    private String paymentId;//充值方式的id
    /**
     * Code of the chosen way: 2 is WeChat, 3 is Alipay and 4 is bank card. An empty string means
     * nothing is chosen, and the pay button refuses to proceed then.
     */
    private String payway;

    /**
     * Built with this activity as its callback and passed to AliPayUtil, so payment results arrive
     * in handleMessage.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initTitle and initText, which both use the bound TextViews.
        ButterKnife.bind(this);
        initTitle();
        initText();
    }

    private void initTitle() {
        tvTitle.setText("派单说明");
        tvRight.setVisibility(View.GONE);

        // Created during onCreate, before any recharge can start, because the pay flow passes it
        // on.
        handler = new Handler(this);
    }

    /**
     * 设置可点击spannablestring的点击监听
     *
     */
    private void initText(){
        // A transparent highlight hides the selection tint that LinkMovementMethod draws behind a
        // tapped span.
        tvClick1.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spanableInfo = new SpannableString("1.抢单业务，针对平台所有正式审核通过的服务人员，不分业务均收取10%平台服务费用，如兼职同城跑腿业务服务人员在同城e到平台赚取100元佣金，平台自动扣除10元，实际到账90元");
        // The span covers characters 56 through 59, since the end index 60 is exclusive. Tapping
        // it calls clickListener with tvClick1 as the view, and the switch uses that view's id to
        // pick the action.
        spanableInfo.setSpan(new Clickable(clickListener),56,60,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClick1.setText(spanableInfo);
        // Without LinkMovementMethod the TextView does not forward taps to ClickableSpan.onClick.
        tvClick1.setMovementMethod(LinkMovementMethod.getInstance());

        tvClick2.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spanableInfo2 = new SpannableString("目前支持支付宝、微信、余额支付（支付宝，微信可直接使用支付宝、微信钱包支付，余额支付需向个人账户充值后方可使用。）现在去充值");
        // This span covers characters 60 and 61; tapping it reaches the tv_click2 case, which
        // opens recharge().
        spanableInfo2.setSpan(new Clickable(clickListener),60,62,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClick2.setText(spanableInfo2);
        tvClick2.setMovementMethod(LinkMovementMethod.getInstance());

        tvClick3.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spanableInfo3 = new SpannableString("更多问题请咨询在线客服或致电400-123-4567。");
        // This span covers characters 7 through 10; tapping it reaches the tv_click3 case, which
        // opens customer service.
        spanableInfo3.setSpan(new Clickable(clickListener),7,11,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClick3.setText(spanableInfo3);
        tvClick3.setMovementMethod(LinkMovementMethod.getInstance());

        tvRecharge.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spannableStringRecharge = new SpannableString("目前体现支持支付宝、微信钱包即时到账，随时提现，立即到账。每个账户每天可提现金额无上限，每个账户每天可提现笔数为2笔。提现需绑定提现账户：绑定支付宝 绑定微信钱包");
        // Characters 69 through 80 form one span; tapping it reaches the tv_recharge case, which
        // starts BindRechargeAccountActivity.
        spannableStringRecharge.setSpan(new Clickable(clickListener),69,81,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRecharge.setText(spannableStringRecharge);
        tvRecharge.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_mention;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Assumes msg.obj is a Map<String,String>. Only the resultStatus entry is checked, and
        // only the value 9000 triggers paysucess(); any other value gives no feedback.
        Map<String, String> rawResult = (Map<String, String>) msg.obj;

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                String status = rawResult.get(key);
                if (TextUtils.equals(status, "9000")) {
                    paysucess();
                }
            }
        }

        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }

    private void paysucess() {
        ToastUI.show("充值成功",this);
    }

    @OnClick(R.id.rl_back)
    void quit(){
        finish();
    }

    /**
     * Reuses the existing dialog when one exists and only swaps its message.
     */
    public void showPD(String str){
        if(mProgressDialog==null){
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(str);
        mProgressDialog.show();
    }

    public void dismissPD(){
        if(mProgressDialog!=null){
            // Nulling the field makes the next showPD build a fresh dialog.
            mProgressDialog.dismiss();
            mProgressDialog=null;
        }
    }

    /**
     * 充值
     */
    void recharge(){
        // The dialog stays up until getPayWays answers; both success and failure dismiss it.
        showPD("正在查询支付方式...");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View contentview = inflater.inflate(R.layout.pop_recharge_way, null);
        final ImageView ivWxPay = contentview.findViewById(R.id.iv_wechat_pay);
        final ImageView ivZhiFuPay = contentview.findViewById(R.id.iv_zhifu_pay);
        final ImageView ivCardPay = contentview.findViewById(R.id.iv_card_pay);
        // Focus lets the content view receive key events, so the back-key listener below can fire.
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);

        final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//背景透明
        // Outside taps do not dismiss the popup. It closes only through the back key, rl_close, or
        // a pay tap that passes every check.
        popupWindow.setOutsideTouchable(false);
        contentview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Consumes the back key so that it closes only the popup rather than the activity.
                if(i==KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                    return  true;
                }

                return false;
            }
        });

        //初始化弹框
        initPopView(contentview,popupWindow);

        //请求支付方式接口
        payway = "";
        pay = new Pay();
        paymentIdMap = new HashMap<>();
        // The response's payments array decides which pay rows become visible.
        pay.getPayWays("3", new Response() {
            @Override
            public Response success() throws JSONException {
                dismissPD();
                // Shown only after the response arrives, centered in the window that holds
                // tvClick2.
                popupWindow.showAtLocation(tvClick2, Gravity.CENTER,0,0);
                JSONArray payments = getJsonResult().getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    // Entries are matched by exact display name, and a name that matches none of
                    // the three is skipped. A repeated name overwrites the stored id with the
                    // later entry. Each match reveals its row, records its id and loads its logo
                    // in the background.
                    if(payment.has("name")) {
                        //微信支付
                        if (payment.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx",payment.getString("id"));
                            String wxUrl = payment.getString("logo");
                            setUrlImage(wxUrl, ivWxPay);
                        }
                        //支付宝支付
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb",payment.getString("id"));
                            String zfbUrl = payment.getString("logo");
                            setUrlImage(zfbUrl, ivZhiFuPay);
                        }
                        //银行卡支付
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk",payment.getString("id"));
                            String yhkUrl = payment.getString("logo");
                            setUrlImage(yhkUrl, ivCardPay);
                        }
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                // On failure the popup is never shown, so the user sees only this toast.
                dismissPD();
                ToastUI.show("查询支付方式失败", DispatchMentionActivity.this);
                return null;
            }
        });

    }

    /**
     * 设置网络图片 中间线程 bitMap的类型转换问题
     * @param url
     * @param iv
     */
    public void setUrlImage(final String url, final ImageView iv) {
        // Network I/O must stay off the main thread. The decoded bitmap is handed back through
        // runOnUiThread because views may only be touched on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty URL leaves the image view unchanged.
                    if(!(url == null || url.isEmpty())) {
                        final InputStream in = new URL(url).openConnection().getInputStream();
                        final Bitmap bitmap;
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
                    // An IOException, such as a malformed URL or a failed connection, is only
                    // logged, and the row keeps its current image.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 初始化popupWindow内ui和事件
     *
     * @param contentview 内容View
     * @param pop         popupWindow
     */
    private void initPopView(final View contentview, final PopupWindow pop) {
        //选择支付宝还是微信
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = contentview.findViewById(R.id.rb_yhk);

        final TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        final EditText etMoney = (EditText) contentview.findViewById(R.id.et_money);

        //实时监听金额变化
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the raw typed text behind a ¥ prefix without validating it; for example,
                // typing 12.5 shows ¥12.5.
                tvMoney.setText("¥" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //点击充值
        Button btnPay = contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etMoney.getText().toString();
                // Checks run in this order: empty text, unparsable text, amount below 0.01, then
                // no pay way chosen. Each failing check only toasts and leaves the popup open.
                if(s.equals("")) {
                    ToastUI.show("请输入正确的金额", DispatchMentionActivity.this);
                }else {
                    Double money;
                    try {
                        // For example, 0.005 parses but fails the 0.01 minimum below, while abc
                        // throws and is caught here.
                        money = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        ToastUI.show("请输入正确的金额", DispatchMentionActivity.this);
                        return;
                    }
                    if(money < 0.01) ToastUI.show("最小金额为0.01元",DispatchMentionActivity.this);
                    else if(payway == null || payway.equals("")) ToastUI.show("请选择付款方式",DispatchMentionActivity.this);
                    else {
                        //请求充值接口
                        pop.dismiss();
                        // Captured now so the response branches on the way chosen at tap time,
                        // even if payway changes before it returns.
                        final String chosenWay = payway;
                        // Sends the typed string s, not the parsed money. It is sent with the
                        // stored user id, the chosen paymentId and the same 3 as the pay-way
                        // query.
                        pay.getKey(storage.get("id"), "3", paymentId, "", s, new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject result = getJsonResult();

                                // Only a pay_status of 1 proceeds; any other value ends silently.
                                if (result.getString("pay_status").equals("1")) {
                                    // Way 3 expects sign_pay_code as a string for the Alipay
                                    // helper, and way 2 expects it as an object. Way 4 starts no
                                    // payment call here.
                                    if(chosenWay.equals("3")){
                                        //支付宝支付
                                        String sign_pay_code = result.getString("sign_pay_code");
                                        AliPayUtil.call(sign_pay_code, DispatchMentionActivity.this, handler);
                                    } else if (chosenWay.equals("2")) {
                                        //微信支付
                                        JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                        // The WeChat parameters are read from
                                        // sign_pay_code.config.ios; if either key is absent,
                                        // nothing happens.
                                        if(sign_pay_code.has("config")) {
                                            JSONObject config = sign_pay_code.getJSONObject("config");
                                            if(config.has("ios")) {
                                                JSONObject ios = config.getJSONObject("ios");
                                                WXPayUtil.goPay(ios,DispatchMentionActivity.this);
                                            }
                                        }
                                    }
                                }
                                return null;
                            }

                            @Override
                            public Response failure() {
                                ToastUI.show("充值请求失败", DispatchMentionActivity.this);
                                return null;
                            }
                        });
                    }
                }
            }
        });

        //关闭弹框
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing payway means a later pay tap needs a fresh selection.
                payway = "";
                pop.dismiss();
            }
        });

        //点击微信
        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row handler stores the id for its own key and the matching payway code. It
                // then checks its own radio button and unchecks the other two, so exactly one
                // stays selected.
                paymentId = paymentIdMap.get("wx");
                payway = "2";//微信支付
                rbWX.setChecked(true);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });

        //点击银行卡
        contentview.findViewById(R.id.ll_pay_yhk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("yhk");
                payway = "4";//银行卡支付
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(true);
            }
        });

        //点击支付宝
        contentview.findViewById(R.id.ll_pay_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentId = paymentIdMap.get("zfb");
                payway = "3";//支付宝支付
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });
    }

    /**
     * span的clickListener
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_click1:
                    ToastUI.show("点击了同城e到",getApplicationContext());
                    break;
                case R.id.tv_click2:
                    recharge();
                    break;
                case R.id.tv_recharge:
                    Intent intent = new Intent(getApplicationContext(),BindRechargeAccountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_click3:
                    //接入在线客服系统
                    consultService(DispatchMentionActivity.this, "https://service.example/", "同城e到首页", null);
                    break;
            }
        }
    };

    /**
     * Declared as an inner class so that updateDrawState can read the activity's resources.
     */
    class Clickable extends ClickableSpan{
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener){
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // Forwards the widget that received the tap, and clickListener switches on that
            // widget's id.
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set, and super is not called, so the default link underline is not
            // applied.
            ds.setColor(getResources().getColor(R.color.darkSkyBlue));
        }
    }

    private static String staffName() {
        return "客服中心";
    }

    /**
     * Opens the customer-service screen when Unicorn.isServiceAvailable() is true. Otherwise it
     * shows a dialog whose message depends on isNetworkAvailable: with no connected network it
     * asks the user to retry, and with a connection it shows the AppKey notice.
     */
    public static void consultService(Context context, String uri, String title, ProductDetail productDetail) {
        if (!Unicorn.isServiceAvailable()) {
            //可能绑定的appkey不对或者没有网络等问题
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!isNetworkAvailable(context)) {
                builder.setMessage("网络状况不佳，请重试。");
                builder.setPositiveButton("确定", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setNegativeButton("取消", null);
            }
            builder.show();
        } else {
            // ConsultSource records the entry uri and title, and productDetail is attached as
            // given, possibly null.
            ConsultSource source = new ConsultSource(uri, title, null);
            source.productDetail = productDetail;
            // staffName() supplies the title shown on the service screen.
            Unicorn.openServiceActivity(context, /**跳转到第三方服务中心的标题*/
                    staffName(),
                    source);
        }
    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED. A missing
     * service, a null array or no connected entry gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] netWorkInfos = connectivity.getAllNetworkInfo();
            if (netWorkInfos != null) {
                for (NetworkInfo mm : netWorkInfos) {
                    if (mm.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
