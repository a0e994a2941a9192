/*
 * Withdraws the user's balance to a bound WeChat or Alipay account. Binding status for both
 * channels comes from member.ifBound, which shows the account name or an unbound label and sets
 * the bound flags. Tapping a bound row selects it, and tapping an unbound row opens the matching
 * bind screen. The wallet balance is loaded into doubleYue, and withDrawal checks the typed amount
 * against it before pay asks for confirmation and calls pay.withDraw. After the provider reports
 * success, withDrawGetCash returns the new balance, which is shown and broadcast to other
 * listeners.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawalActivity extends BaseActivity implements View.OnClickListener
{
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.rela_ali_withdraw)
	RelativeLayout relaAliWithdraw;
	@BindView(R.id.tv_ali_user_name)
	TextView tvAliUserName;
	@BindView(R.id.tv_ali_unbound)
	TextView tvAliUnbound;
	@BindView(R.id.cb_ali)
	CheckBox cbAli;
	@BindView(R.id.rela_wc_withdraw)
	RelativeLayout relaWcWithdraw;
	@BindView(R.id.tv_wx_user_name)
	TextView tvWxUserName;
	@BindView(R.id.tv_wechat_unbound)
	TextView tvWechatUnbound;
	@BindView(R.id.cb_wx)
	CheckBox cbWx;
	@BindView(R.id.tv_income)
	TextView tvIncome;
	@BindView(R.id.et_money)
	EditText etMoney;
	/**
	 * Selected payout channel: "1" for WeChat, "2" for Alipay, or empty until a bound row is
	 * tapped; withDrawal refuses to continue while it is empty.
	 */
	String withdrawType = "";
	/**
	 * Both bound flags are set by the ifBound callbacks and read in onClick to choose between
	 * selecting a row and opening a bind screen.
	 */
	private boolean isBoundWechat = false;
	private boolean isBoundAli = false;
	private String wxName;
	private String zName;
	private Member member;
	/**
	 * Available balance used as the upper limit for the amount. It stays 0.0 until the wallet
	 * response arrives, so any amount of at least 0.01 is rejected before then.
	 */
	private double doubleYue = 0.0d;
	/**
	 * Amount text exactly as typed; withDrawal captures it, and the confirmation message and both
	 * server calls reuse it.
	 */
	private String money;
	/**
	 * Channel name shown in the confirmation dialog.
	 */
	private String offerType;
	private String income;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		member = new Member();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		member = new Member();

		// Binding status is fetched again on every resume, so a bind finished in
		// BindWeChatActivity or BindAlipayAccountActivity appears on return. On first launch this
		// query runs right after the one in initView.
		member.ifBound(storage.get("id"), new Response() {
			@Override
			public Response success() throws JSONException {
				JSONObject result = getJsonResult();
				// A name is overwritten only when its key is present; otherwise the earlier value
				// stays.
				if (result.has("d_name")) { wxName = result.getString("d_name"); }
				if (result.has("z_name")) { zName = result.getString("z_name"); }

				// A status of "0" counts as bound; any other value hides the checkbox and shows
				// the unbound label.
				if (!result.getString("w_status").equals("0")) {
					cbWx.setVisibility(View.GONE);
					tvWechatUnbound.setVisibility(View.VISIBLE);
					tvWxUserName.setVisibility(View.GONE);
					isBoundWechat = false;
				} else {
					cbWx.setVisibility(View.VISIBLE);
					tvWechatUnbound.setVisibility(View.GONE);
					tvWxUserName.setVisibility(View.VISIBLE);
					tvWxUserName.setText(wxName);
					isBoundWechat = true;
				}

				if (!result.getString("z_status").equals("0")) {
					cbAli.setVisibility(View.GONE);
					tvAliUnbound.setVisibility(View.VISIBLE);
					tvAliUserName.setVisibility(View.GONE);
					isBoundAli = false;
				} else {
					cbAli.setVisibility(View.VISIBLE);
					tvAliUnbound.setVisibility(View.GONE);
					tvAliUserName.setVisibility(View.VISIBLE);
					tvAliUserName.setText(zName);
					isBoundAli = true;
				}

				return null;
			}

			@Override
			public Response failure() {
				return null;
			}
		});
	}

	private void initView() {
		progressDialog = new ProgressDialog(this);
		tvTitle.setText("申请提现");
		tvRight.setText("提现说明");
		tvRight.setVisibility(View.GONE);
		relaAliWithdraw.setOnClickListener(this);
		relaWcWithdraw.setOnClickListener(this);

		// Same binding query and UI update as in onResume, with the raw result also logged.
		member.ifBound(storage.get("id"), new Response() {
			@Override
			public Response success() throws JSONException {
				JSONObject result = getJsonResult();

				LogUtils.e("ifBound", result);

				if (result.has("d_name")) { wxName = result.getString("d_name"); }
				if (result.has("z_name")) { zName = result.getString("z_name"); }

				if (!result.getString("w_status").equals("0")) {
					cbWx.setVisibility(View.GONE);
					tvWechatUnbound.setVisibility(View.VISIBLE);
					tvWxUserName.setVisibility(View.GONE);
					isBoundWechat = false;
				} else {
					cbWx.setVisibility(View.VISIBLE);
					tvWechatUnbound.setVisibility(View.GONE);
					tvWxUserName.setVisibility(View.VISIBLE);
					tvWxUserName.setText(wxName);
					isBoundWechat = true;
				}

				if (!result.getString("z_status").equals("0")) {
					cbAli.setVisibility(View.GONE);
					tvAliUnbound.setVisibility(View.VISIBLE);
					tvAliUserName.setVisibility(View.GONE);
					isBoundAli = false;
				} else {
					cbAli.setVisibility(View.VISIBLE);
					tvAliUnbound.setVisibility(View.GONE);
					tvAliUserName.setVisibility(View.VISIBLE);
					tvAliUserName.setText(zName);
					isBoundAli = true;
				}

				return null;
			}

			@Override
			public Response failure() {
				return null;
			}
		});

		// The balance is requested only when a user id is stored; without one, doubleYue stays
		// 0.0.
		if (storage.has("id"))
		{
			Order order = new Order();
			order.getUserInfoInWallet(storage.get("id"), new Response()
			{
				@Override
				public Response success() throws JSONException
				{
					JSONObject result = getJsonResult();
					JSONObject userInfo = result.getJSONObject("user_info");
					if (userInfo.has("money"))
					{
						tvIncome.setText("当前可提余额" + StringUtils.formatMoney(userInfo.getString("money")) + "元");
						// The formatted text is parsed back into a number so that withDrawal can
						// compare amounts against it.
						String yueNow = StringUtils.formatMoney(userInfo.getString("money"));
						doubleYue = Double.parseDouble(yueNow);
					}
					return null;
				}

				@Override
				public Response failure()
				{
					return null;
				}
			});
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_withdrawal;
	}

	/**
	 * Builds the confirmation dialog; only the positive button starts the withdrawal, and
	 * cancelling does nothing.
	 */
	void pay() {
		Pay pay = new Pay();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle("提现")
				.setMessage("是否确定提现"+money+"元到"+offerType)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.setMessage("正在提现...");
						progressDialog.show();
						// The progress dialog is dismissed on both the success and the failure
						// callback before any result handling.
						pay.withDraw(storage.get("id"), withdrawType, money, new Response() {
							@Override
							public Response success() throws JSONException {
								progressDialog.dismiss();
								JSONObject result = getJsonResult();
								LogUtils.e("pay", result);
								//提现成功之后
								if (withdrawType.equals("1")) {
									if (result.getString("return_code").equals("SUCCESS") && result.getString("result_code").equals("SUCCESS")) {
										ToastUI.show("提现成功", WithDrawalActivity.this);
										Others others = new Others();
										// After the payout succeeds, the server's new income
										// replaces doubleYue, so the next limit check uses the
										// reduced balance.
										others.withDrawGetCash(storage.get("id"), money, new Response() {
											@Override
											public Response success() throws JSONException {
												JSONObject result = getJsonResult();
												income = "" + result.getDouble("income");
												doubleYue = result.getDouble("income");
												//广播通知余额已经变了
												tvIncome.setText("当前可提余额" + income + "元");
												// Two broadcasts carry the new balance:
												// "payment_over" with code 1 and the income, and
												// "com.tongcheng.dao.yue" with the income alone.
												Intent in = new Intent("payment_over");
												in.putExtra("code", 1);
												in.putExtra("income", income);
												sendBroadcast(in);

												Intent intent = new Intent("com.tongcheng.dao.yue");
												intent.putExtra("income", income);
												sendBroadcast(intent);
												LogUtils.e("getCash", getJsonResult());
												return null;
											}

											@Override
											public Response failure() {
												ToastUI.show("余额更新失败，请稍后刷新", WithDrawalActivity.this);
												return null;
											}
										});
									}
									if (!result.getString("return_code").equals("SUCCESS") || !result.getString("result_code").equals("SUCCESS")) {
										ToastUI.show("系统繁忙，请稍后再试", WithDrawalActivity.this);
									}
								}
								// The Alipay result sits two objects deep; success requires code
								// "10000" and msg "Success", and a missing key throws
								// JSONException out of the callback.
								if (withdrawType.equals("2")) {
									JSONObject returnInfo = result.getJSONObject("alipay_return");
									JSONObject response = returnInfo.getJSONObject("alipay_fund_trans_toaccount_transfer_response");
									String code = response.getString("code");
									String msg = response.getString("msg");
									if (code.equals("10000") && msg.equals("Success")) {
										ToastUI.show("提现成功", WithDrawalActivity.this);
										Others others = new Others();
										others.withDrawGetCash(storage.get("id"), money, new Response() {
											@Override
											public Response success() throws JSONException {
												JSONObject result = getJsonResult();
												LogUtils.e("getCash", result);
												String income = "" + result.getDouble("income");
												doubleYue = result.getDouble("income");
												tvIncome.setText("当前可提余额" + income + "元");

												Intent intent = new Intent("payment_over");
												intent.putExtra("code", 1);
												intent.putExtra("income", income);
												sendBroadcast(intent);
												Intent broadcast = new Intent("com.tongcheng.dao.yue");
												broadcast.putExtra("income", income);
												sendBroadcast(broadcast);
												return null;
											}

											@Override
											public Response failure() {
												ToastUI.show("余额更新失败，请稍后刷新", WithDrawalActivity.this);
												return null;
											}
										});
									} else {
										ToastUI.show("系统繁忙，请稍后再试", WithDrawalActivity.this);
									}
								}
								return null;
							}

							@Override
							public Response failure() {
								LogUtils.e("withDraw", "failure");
								progressDialog.dismiss();
								ToastUI.show("提现失败", WithDrawalActivity.this);
								return null;
							}
						});
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog.show();
	}

	@OnClick(R.id.btn_confirm)
	void withDrawal() {
		// Checks run in order and the first failure shows a toast and stops: channel chosen,
		// amount present, amount parsable, at least 0.01, and no more than the balance. For
		// example, a balance of 12.5 with input "20" is rejected, while "12" opens the dialog.
		if (withdrawType.isEmpty()) {
			ToastUI.show("请选择提现账户", this);
		} else {
			money = etMoney.getText().toString();
			if (TextUtils.isEmpty(money)) {
				ToastUI.show("请输入提现金额", this);
			} else {
				Double moneyF;
				try {
					moneyF = Double.valueOf(money);
				} catch (NumberFormatException e) {
					ToastUI.show("请输入正确的提现金额", this);
					return;
				}
				LogUtils.e("" + moneyF);
				// An input such as "0.005" parses correctly but fails here.
				if (moneyF < 0.01f) {
					ToastUI.show("提现金额不能小于0.01元", this);
				} else if (moneyF > doubleYue) {
					ToastUI.show("提现金额不能大于可提余额", this);
				} else {
					pay();
				}
			}
		}
	}

	@OnClick(R.id.rl_back)
	void close()
	{
		finish();
	}

	@OnClick(R.id.rela_bang_account)
	void bang()
	{
		Intent intent = new Intent(this, BindRechargeAccountActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Selecting one bound row unchecks the other, so at most one checkbox is checked. An
			// unbound row opens its bind screen and leaves the current selection unchanged.
			case R.id.rela_ali_withdraw:
				if (isBoundAli) {
					// Tapping an already checked row only sets the type and name again; it never
					// unchecks the row.
					if (cbAli.isChecked()) {
						withdrawType = "2";
						offerType = "支付宝";
					} else {
						cbAli.setChecked(true);
						withdrawType = "2";
						cbWx.setChecked(false);
						offerType = "支付宝";
					}
				} else {
					Intent intent = new Intent(this, BindAlipayAccountActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.rela_wc_withdraw:
				if (isBoundWechat) {
					if (cbWx.isChecked()) {
						withdrawType = "1";
						offerType = "微信钱包";
					} else {
						cbAli.setChecked(false);
						cbWx.setChecked(true);
						withdrawType = "1";
						offerType = "微信钱包";
					}
				} else {
					Intent intent = new Intent(this, BindWeChatActivity.class);
					startActivity(intent);
				}
				break;
		}
	}
}
