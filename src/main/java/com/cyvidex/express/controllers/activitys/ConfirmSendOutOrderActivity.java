/*
 * Shows a confirmation screen for a send-out order filled from Intent extras, then publishes the
 * order and takes payment. Tapping btn_pay calls pay, which creates the order through
 * Order.createOrder; on success it stores the returned disid and calls recharge, which builds a
 * popup of payment methods from Pay.getPayWays. Choosing a row in the popup sets payway and
 * paymentId, and the popup's pay button asks Pay.getKey for a key, then finishes directly, through
 * AliPayUtil with this activity's Handler, or through WXPayUtil. The AliPayUtil result returns in
 * handleMessage, which calls paysucess when resultStatus is "9000".
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmSendOutOrderActivity extends BaseActivity implements Handler.Callback {

  /**
   * Maps the keys "wx", "zfb", "yhk" and "yue" to the payment ids from getPayWays; recreated each
   * time recharge runs.
   */
  private Map<String, String> paymentIdMap;
  private PopupWindow popupWindow;
  private View contentview;
  private String upstairs;
  private String orderType;
  private String fee;
  private String schoolId;
  private String orderNum;
  private String unitPrice;
  private Double allMoney;
  /**
   * Order id returned by createOrder; getKey, the close button and onBackPressed all use it, so it
   * must be set before the popup appears.
   */
  private String disId;
  /**
   * Created in initView with this activity as its callback, so messages posted to it reach
   * handleMessage.
   */
  private Handler handler;
  /**
   * Empty means no payment row has been chosen; "1", "2", "3" and "4" are set by the rows in
   * initPopView.
   */
  private String payway = "";
  private String paymentId;
  private String modelType;

  private ProgressDialog mProgressDialog;


  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_unit_money)
  TextView tvUnitMoney;
  @BindView(R.id.tv_fee)
  TextView tvFee;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_upstairs)
  TextView tvUpstairs;
  @BindView(R.id.tv_school_name)
  TextView tvSchoolName;
  @BindView(R.id.tv_all_money)
  TextView tvAllMoney;
  @BindView(R.id.btn_pay)
  TextView btnPay;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  private Pay pay;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initTitle();
    initView();
  }

  /**
   * Each extra is shown only if present, so a missing one leaves the layout's own text. allMoney
   * is read as a primitive with default 0.0, so it is never null afterwards.
   */
  private void initView() {
    handler = new Handler(this);
    Intent intent = getIntent();
    if (intent != null) {
      String schoolName = intent.getStringExtra("schoolName");
      schoolId = intent.getStringExtra("schoolId");
      unitPrice = intent.getStringExtra("unitPrice");
      orderNum = intent.getStringExtra("orderNum");
      upstairs = intent.getStringExtra("upstairs");
      fee = intent.getStringExtra("fee");
      allMoney = intent.getDoubleExtra("allMoney", 0.0);


      if (schoolName != null) {
        tvSchoolName.setText(schoolName);
      }
      if (unitPrice != null) {
        tvUnitMoney.setText(unitPrice);
      }
      if (orderNum != null) {
        tvNum.setText(orderNum);
      }
      if (upstairs != null) {
        // upstairs "0" shows 否 and any other non-null value shows 是.
        if (upstairs.equals("0")) {
          tvUpstairs.setText("否");
        } else {
          tvUpstairs.setText("是");
        }
      }
      if (fee != null) {
        tvFee.setText(fee);
      }

      // String concatenation of the Double, so 12.5 shows as "12.5" and a missing extra as "0.0".
      tvAllMoney.setText("" + allMoney);


    }

  }

  private void initTitle() {
    tvTitle.setText("确认订单");
    tvRight.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_confirm_send_out;
  }

  /**
   * Only what == 1 is handled: obj is cast to a map of result strings, and a resultStatus of
   * "9000" counts as success. Returning false lets the Handler's own handleMessage run as well.
   */
  @Override
  public boolean handleMessage(Message msg) {
    Map<String, String> rawResult;

    switch (msg.what) {
      case 1: {
        rawResult = (Map<String, String>) msg.obj;
        for (String key : rawResult.keySet()) {
          if (TextUtils.equals(key, "resultStatus") && TextUtils.equals(rawResult.get(key), "9000")) {
            paysucess();
          }
        }
        break;
      }
    }
    return false;
  }

  /**
   * The dialog is reused until dismissPD clears it, after which the next call creates a fresh one.
   */
  public void showPD(String msg) {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(this);
    }
    mProgressDialog.setMessage(msg);
    mProgressDialog.show();
  }

  /**
   * Does nothing when no dialog exists, so both response callbacks can call it without checking.
   */
  public void dismissPD() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }
  }

  //用URl 来获取图片
  public void setUrlImage(final String url, final ImageView iv) {

    // The download runs on a new thread because Android does not allow network access on the main
    // thread; a null or empty url returns without changing the image.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          if (url == null || url.isEmpty()) {
            return;
          }
          InputStream in = new URL(url).openConnection().getInputStream();
          final Bitmap bitmap;
          try {
            bitmap = BitmapFactory.decodeStream(in);
          } finally {
            // The finally block closes the stream even if decoding throws.
            in.close();
          }
          // The ImageView may only be changed on the UI thread, so the decoded bitmap is posted
          // back there.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
          });
        } catch (IOException e) {
          e.printStackTrace();
        }


      }
    }).start();
  }

  @OnClick(R.id.tv_delivery_mention)
  void deliveryMention() {
    Intent intent = new Intent(ConfirmSendOutOrderActivity.this, DispatchMentionActivity.class);
    startActivity(intent);
  }


  /**
   * Wires the controls of a freshly inflated popup. The radio buttons are set by hand: each row
   * checks its own button and clears the other three.
   */
  private void initPopView(final View contentview, final PopupWindow pop) {

    final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
    final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
    final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
    final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
    TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
    // Shows the same allMoney as the screen, passed through StringUtils.formatMoney with a ¥
    // prefix.
    tvMoney.setText("¥" + StringUtils.formatMoney("" + allMoney));
    Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
    btnPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // payway stays empty until a row is tapped, because recharge resets it each time the popup
        // is built.
        if (payway.equals("")) {
          ToastUI.show("请选择付款方式", ConfirmSendOutOrderActivity.this);
        } else {

          pop.dismiss();
          Pay pay = new Pay();
          showPD("正在生成订单");

          // Sends the chosen paymentId, the disId from pay's response and the formatted amount;
          // the callback then branches on pay_status.
          pay.getKey(storage.get("id"), "2", paymentId, disId, StringUtils.formatMoney("" + String.valueOf(allMoney)), new Response() {
            @Override
            public Response success() throws JSONException {
              final JSONObject result = getJsonResult();
              final String payStatus = result.getString("pay_status");
              dismissPD();

              if (payStatus.equals("1")) {//调取支付控件
                if (payway.equals("1")) {//余额支付
                  paysucess();
                } else if (payway.equals("3")) {  //支付宝支付
                  String sign_pay_code = result.getString("sign_pay_code");
                  // The handler passed here is the one whose messages reach handleMessage, which
                  // decides success from the result map.
                  AliPayUtil.call(sign_pay_code, ConfirmSendOutOrderActivity.this, handler);

                } else if (payway.equals("2")) {  //微信支付
                  // For payway "2", sign_pay_code is an object, not a string; only its config.ios
                  // object is passed on, and if config or ios is absent no payment starts.
                  JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                  if (sign_pay_code.has("config")) {
                    JSONObject config = sign_pay_code.getJSONObject("config");
                    if (config.has("ios")) {
                      JSONObject ios = config.getJSONObject("ios");
                      WXPayUtil.goPay(ios, ConfirmSendOutOrderActivity.this);
                      showPD("");
                    }
                  }
                }
              } else {
                // Any pay_status other than "1" shows the server's pay_msg when present, else a
                // generic failure toast.
                if (result.has("pay_msg")) {
                  ToastUI.show(result.getString("pay_msg"), ConfirmSendOutOrderActivity.this);
                } else {
                  ToastUI.show("生成订单失败", ConfirmSendOutOrderActivity.this);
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

    // The order already exists once this popup shows, so closing opens its detail screen by disId
    // instead of returning here.
    contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        payway = "";
        pop.dismiss();
        Intent intent=new Intent(ConfirmSendOutOrderActivity.this,MyReleaseDetailActivity.class);
        intent.putExtra("id",disId);
        startActivity(intent);
      }
    });
    contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the id that recharge stored under "yue"; if the server list had no such method,
        // get returns null.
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
   * NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, removing this screen and those
   * before it from the back stack.
   */
  public void paysucess() {
    ToastUI.show("发布成功", this);
    Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("from", "confirorder");
    startActivity(intent);

  }


  /**
   * fee must parse as a double, or parseDouble throws before the request is sent. On dis_status
   * "1" the returned disid is stored before recharge opens the payment popup.
   */
  @OnClick(R.id.btn_pay)
  void pay() {
    showPD("正在发布");
    Order order = new Order();
    order.createOrder("10", "", "", "", "", "", "", "", 0, "", "", 0, "", "", "", "", "", "", "", 0.0, Double.parseDouble(fee), allMoney, storage.get("id"),"1","","",schoolId,unitPrice, orderNum, upstairs, new Response() {
      @Override
      public Response success() throws JSONException {
        dismissPD();
        JSONObject result = getJsonResult();
        if (result.getString("dis_status").equals("1")) {
         disId = result.getString("disid");

          recharge();

        } else {
          dismissPD();
          ToastUI.show("订单生成失败", ConfirmSendOutOrderActivity.this);
        }
        return null;
      }

      @Override
      public Response failure() {
        dismissPD();
        ToastUI.show("订单生成失败", ConfirmSendOutOrderActivity.this);
        return null;
      }
    });
  }


  /**
   * Builds a new popup on every call. initPopView wires it before the method list arrives, and
   * showAtLocation runs right after the request is made, so the rows and logos are filled in
   * whenever the getPayWays callback runs.
   */
  void recharge() {
    payway = "";
    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentview = layoutInflater.inflate(R.layout.pop_pay_way, null);
    final ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
    final ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
    final ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
    final ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
    contentview.setFocusable(true);
    contentview.setFocusableInTouchMode(true);



    popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // A non-focusable PopupWindow does not take key events, so the back key reaches onBackPressed
    // while the popup is open.
    popupWindow.setFocusable(false);
    popupWindow.setOutsideTouchable(true);
    //初始化弹出框
    initPopView(contentview, popupWindow);


    pay = new Pay();
    paymentIdMap = new HashMap<>();
    pay.getPayWays("2", new Response() {
      @Override
      public Response success() throws JSONException {
        JSONArray payments = getJsonResult().getJSONArray("payments");
        // Each entry is matched by its display name; a name that matches none of the four is
        // ignored, and a repeated name overwrites the earlier id in the map.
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
   * While the popup is open, back dismisses it, opens MySchoolReleaseDetailActivity for disId, and
   * finishes both this activity and SendOutSpecializedActivity through its static instance.
   */
  @Override
  public void onBackPressed() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
      Intent i = new Intent(this, MySchoolReleaseDetailActivity.class);
      i.putExtra("id", disId);
      startActivity(i);
      finish();
      SendOutSpecializedActivity.instance.finish();
    } else {
      super.onBackPressed();
    }
  }
}
