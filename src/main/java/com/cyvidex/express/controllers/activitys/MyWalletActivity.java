/*
 * Runs the wallet screen: a header, four bill tabs in a pager, balance, points and coupon figures
 * from the server, and a recharge popup. onCreate binds the views, then initView sets up the
 * header, Handler and image loader, initData attaches the tabs, and loadData requests the user
 * info. A recharge tap shows a progress dialog and asks Pay for payment methods, and the reply
 * opens the popup and reveals a row for each method it recognises. Tapping a row stores payway and
 * paymentId, and the pay button checks the amount, requests a sign from Pay and passes it to
 * AliPayUtil or WXPayUtil.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.adapters.MyTabViewPagerAdapter;
import com.cyvidex.express.controllers.fragments.MyAllBillsFragment;
import com.cyvidex.express.controllers.fragments.MyIncomeBillsFragment;
import com.cyvidex.express.controllers.fragments.MyOutcomeBillsFragment;
import com.cyvidex.express.controllers.fragments.MyRefundBillsFragment;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.WXPayUtil;
import com.cyvidex.express.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Handler.Callback lets the Handler built in initView deliver its messages to
 * handleMessage on the thread that created it, which is the main thread because initView runs from
 * onCreate.
 */
public class MyWalletActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.white_back_head_divider)
    View whiteBackHeadDivider;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rela_recharge)
    RelativeLayout relaRecharge;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_jifen)
    TextView tvJiFen;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouHuiQuan;
    /**
     * pay, paymentIdMap, paymentId and payway hold the recharge state shared by recharge(), the
     * popup listeners in initPopView and the getKey callback, and recharge() replaces or resets
     * all four on every tap.
     */
    private Pay pay;
    /**
     * Keys are "wx", "zfb" and "yhk", and each is filled only when the server's list holds the
     * matching method name, so get returns null for a method the server did not list.
     */
    private Map<String, String> paymentIdMap;
    private String paymentId;
    /**
     * Holds "" until a row is tapped, and the pay button stops with a toast while it is ""; the
     * WeChat row sets "2", the Alipay row "3" and the bank-card row "4".
     */
    private String payway = "";

    /**
     * Initialised in initView with the library's default configuration and used only to load
     * payment-method logos into the popup rows.
     */
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    /**
     * Titles and fragments are added in the same order because the adapter gets two parallel
     * lists, so index 0 pairs "全部账单" with the all-bills fragment, and so on through refunds.
     */
    private void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("全部账单");
        fragments.add(MyAllBillsFragment.newInstance(this));
        titles.add("收入");
        fragments.add(MyIncomeBillsFragment.newInstance(this));
        titles.add("支出");
        fragments.add(MyOutcomeBillsFragment.newInstance(this));
        titles.add("退款");
        fragments.add(MyRefundBillsFragment.newInstance(this));
        MyTabViewPagerAdapter adapter = new MyTabViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never destroys
        // and rebuilds a bill list.
        viewpager.setOffscreenPageLimit(4);
        // Runs after setAdapter so that the tabs are built from the adapter that now holds the
        // titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initView() {
        tvTitle.setText("我的钱包");
        tvRight.setVisibility(View.GONE);
        whiteBackHeadDivider.setVisibility(View.GONE);
        // Must exist before any recharge, because the getKey callback passes this handler to
        // AliPayUtil.call, and handleMessage is the callback it invokes.
        handler = new Handler(this);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    /**
     * showPD creates this dialog on first use and dismissPD nulls it, so each show after a dismiss
     * builds a new dialog, while two shows in a row reuse one instance.
     */
    private ProgressDialog mProgressDialog;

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
     * Each tap builds a new popup, Pay and paymentIdMap, and clears payway and paymentId, so a
     * method must be chosen again in every popup.
     */
    @OnClick(R.id.rela_recharge)
    void recharge() {
        // The dialog stays up until the getPayWays callback dismisses it on either success or
        // failure.
        showPD("正在查询支付方式...");
        payway = "";
        paymentId = null;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentview = inflater.inflate(R.layout.pop_recharge_way, null);
        final ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wechat_pay);
        final ImageView ivZhiFuPay = (ImageView) contentview.findViewById(R.id.iv_zhifu_pay);
        final ImageView ivCardPay = (ImageView) contentview.findViewById(R.id.iv_card_pay);
        // The content view must be focusable to receive the BACK key handled by the listener
        // below.
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true); // 设置弹窗视图可获得焦点
        // 0x000000 has alpha 0 as an ARGB colour, so the full-screen popup gets a background but
        // adds no visible tint.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        popupWindow.setOutsideTouchable(false); // 点击窗口外边窗口不消失
        // Returning true for BACK consumes the key, so only the popup closes and the activity does
        // not also finish.
        contentview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Listeners are attached before the server reply, so the callback only has to make rows
        // visible and fill paymentIdMap, which the listeners read when tapped.
        initPopView(contentview, popupWindow);

        pay = new Pay();
        paymentIdMap = new HashMap<>();
        pay.getPayWays("3", new Response() {
            @Override
            public Response success() throws JSONException {
                dismissPD();
                // The popup opens before the payment list is parsed, so if a JSONException
                // interrupts the loop, the rows revealed so far stay visible.
                popupWindow.showAtLocation(relaRecharge, Gravity.CENTER, 0, 0);
                JSONArray payments = getJsonResult().getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    // Entries are matched by exact display name; an entry without "name" or with
                    // any other name is skipped, and a repeated name overwrites the earlier id in
                    // paymentIdMap.
                    if (payment.has("name")) {
                        if (payment.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", payment.getString("id"));
                            String wxUrl = payment.getString("logo");
                            imageLoader.displayImage(wxUrl, ivWxPay);
                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            String zfbUrl = payment.getString("logo");
                            imageLoader.displayImage(zfbUrl, ivZhiFuPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            String yhkUrl = payment.getString("logo");
                            imageLoader.displayImage(yhkUrl, ivCardPay);
                        }
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                // On failure the popup is never shown, so the user sees only the toast.
                dismissPD();
                ToastUI.show("查询支付方式失败", MyWalletActivity.this);
                return null;
            }
        });


    }

    /**
     * Every handler here reads and writes activity fields rather than locals, so it sees the
     * paymentIdMap that the getPayWays callback fills after this method returns.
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
                // Mirrors the raw input on every change, so typing 12.5 shows ¥12.5; nothing is
                // formatted or checked at this point.
                tvMoney.setText("¥" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is checked before the payment method: an empty string or one that
                // Double.valueOf rejects, such as "abc", gives the same toast, "0.001" fails the
                // 0.01 minimum, and "1e2" passes as 100.
                String s = etMoney.getText().toString();
                if (s.equals("")) {
                    ToastUI.show("请输入正确的金额", MyWalletActivity.this);
                    return;
                } else {
                    Double money;
                    try {
                        money = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        ToastUI.show("请输入正确的金额", MyWalletActivity.this);
                        return;
                    }
                    if (money < 0.01) {
                        ToastUI.show("最小金额为0.01元", MyWalletActivity.this);
                        return;
                    }
                }
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", MyWalletActivity.this);
                    return;
                }
                // The popup closes before the request is made, so after a failure the user has to
                // tap recharge again.
                pop.dismiss();

                // Sends the unparsed string s as the amount, together with the stored user id and
                // the paymentId of the last tapped row.
                pay.getKey(storage.get("id"), "3", paymentId, "", s, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        // Only pay_status "1" continues, and any other value ends without a
                        // message. The Alipay row reads sign_pay_code as a string; the WeChat row
                        // reads it as an object and passes config.ios on when both keys exist.
                        if (result.getString("pay_status").equals("1")) {
                            if (payway.equals("3")) {
                                String sign_pay_code = result.getString("sign_pay_code");
                                // The payment result comes back through the handler to
                                // handleMessage.
                                AliPayUtil.call(sign_pay_code, MyWalletActivity.this, handler);
                            } else if (payway.equals("2")) {
                                JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                if (sign_pay_code.has("config")) {
                                    JSONObject config = sign_pay_code.getJSONObject("config");
                                    if (config.has("ios")) {
                                        JSONObject ios = config.getJSONObject("ios");
                                        WXPayUtil.goPay(ios, MyWalletActivity.this);
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        ToastUI.show("充值失败", MyWalletActivity.this);
                        return null;
                    }
                });
            }
        });
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing payway means the pay check fails until a row is tapped again.
                payway = "";
                pop.dismiss();
            }
        });
        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three rows act as one radio group by hand: each sets its own paymentId and
                // payway code, checks its own button and unchecks the other two.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    Handler handler;

    /**
     * message.obj must be a Map<String, String>. Keys other than "resultStatus" are ignored, and a
     * missing key or any other status does nothing. Returning false lets the Handler also run its
     * own handleMessage, which is the base no-op here.
     */
    @Override
    public boolean handleMessage(Message message) {
        @SuppressWarnings("unchecked")
        Map<String, String> rawResult = (Map<String, String>) message.obj;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                // 支付状态码为9000时判定为支付成功
                if (TextUtils.equals(rawResult.get(key), "9000")) {
                    paysucess();
                }
            }
        }
        return false;
    }

    /**
     * Refreshes the balance, points and coupon count by requesting the user info again.
     */
    private void paysucess() {
        ToastUI.show("充值成功", this);
        loadData();
    }

    /**
     * Does nothing when storage has no "id", and failures are ignored. Each of money, score and
     * yhq is optional, and a missing one leaves the old text. Score 120 shows "120分", and yhq is
     * read as an int, so 3 shows "3个".
     */
    private void initUserInfo() {
        if (storage.has("id")) {
            Order order = new Order();
            order.getUserInfoInWallet(storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject userInfo = getJsonResult().getJSONObject("user_info");
                    if (userInfo.has("money")) {
                        tvYue.setText(userInfo.getString("money"));
                    }
                    if (userInfo.has("score")) {
                        tvJiFen.setText(userInfo.getString("score") + "分");
                    }
                    if (userInfo.has("yhq")) {
                        tvYouHuiQuan.setText(userInfo.getInt("yhq") + "个");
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

    /**
     * The one refresh entry point, called from onCreate and from paysucess after an Alipay result
     * of 9000.
     */
    private void loadData() {
        initUserInfo();
    }
}
