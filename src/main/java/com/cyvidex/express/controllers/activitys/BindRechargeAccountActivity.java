/*
 * Shows whether WeChat and Alipay withdrawal accounts are bound and opens the screen that binds
 * each one. onCreate binds views, registers the WeChat app id and sets the title. Every onResume
 * asks Member.ifBound about the stored user id, so the labels refresh when the user returns from
 * either binding screen. Each status field counts as bound only when it equals 0.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BindRechargeAccountActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_alipay_bound_state)
    TextView tvAlipayBoundState;
    @BindView(R.id.tv_wechat_bound_state)
    TextView tvWechatBoundState;
    private Member member;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        member = new Member();
        // Creates the WeChat API handle and registers the same app id string with the WeChat
        // client.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); //填写实际appId
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
    }

    @Override
    public void onResume() {

        // The query starts before super.onResume, and its labels are set later in the callback. On
        // failure the labels keep their previous text.
        member.ifBound(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonResult = getJsonResult();
                LogUtils.e("ifBound", jsonResult);

                // Each status is checked on its own; any value other than 0 shows the not-bound
                // label.
                if (jsonResult.getInt("w_status") == 0) {
                    tvWechatBoundState.setText("已绑定");
                } else {
                    tvWechatBoundState.setText("未绑定");
                }
                if (jsonResult.getInt("z_status") == 0) {
                    tvAlipayBoundState.setText("已绑定");
                } else {
                    tvAlipayBoundState.setText("未绑定");
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
        super.onResume();
    }

    private void initView() {
        tvTitle.setText("绑定提现账户");
        // The title bar's right-hand text is hidden on this screen.
        tvRight.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_recharge_account;
    }

    @OnClick(R.id.rl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.rela_alipay)
    void bindAli() {
        // No result is awaited; onResume re-queries when this screen comes back to the front.
        Intent intent = new Intent(BindRechargeAccountActivity.this, BindAlipayAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rela_wechat_pay)
    void bindWechat() {
        Intent intent = new Intent(BindRechargeAccountActivity.this, BindWeChatActivity.class);
        startActivity(intent);
    }
}
