/*
 * Lets the user file an appeal against a refund on an order. initView copies orderId, refundCause,
 * refundDesc and senderId from the launching Intent and shows the cause and description. sure
 * sends the typed reason, those ids and the stored user id through Others.appeal, and closes the
 * screen when the server answers with status 1.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppealActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_appeal_reason)
    EditText etAppealReason;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    /**
     * Set only in initView from Intent extras; each stays null if its extra is absent and is
     * passed to appeal as it is.
     */
    private String orderId;
    private String senderId;
    private String refundDesc;
    private String refundCause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitle();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            refundCause = intent.getStringExtra("refundCause");
            refundDesc = intent.getStringExtra("refundDesc");
            senderId = intent.getStringExtra("senderId");

            // A null or empty cause still shows the bare "原因:" prefix, so the label is always
            // rewritten when an Intent is present.
            if (refundCause != null && !refundCause.isEmpty()) {
                tvReason.setText("原因:" + refundCause);
            } else {
                tvReason.setText("原因:");
            }

            if (refundDesc != null && !refundDesc.isEmpty()) {
                tvRefundReason.setText(refundDesc);
            } else {
                tvRefundReason.setText("");
            }
        }
    }

    private void initTitle() {
        tvTitle.setText("申诉");
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @OnClick(R.id.tv_sure)
    void sure() {
        String appealReason = etAppealReason.getText().toString();
        // Only an empty string is refused; a reason made only of spaces passes and is sent.
        if (appealReason.isEmpty()) {
            ToastUI.show("请填写申诉理由", this);
        } else {
            Others others = new Others();
            LogUtils.e("senderId", senderId);
            // The callback runs when the request ends. failure does nothing, so on a failed
            // request the screen stays open with the typed text.
            others.appeal(storage.get("id"), orderId, appealReason, senderId, new Response() {
                @Override
                public cc.eltanix.utils.Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    LogUtils.e("appeal", result);
                    // Status 1 is the only success case; any other status, or a missing status,
                    // leaves the screen open.
                    if (result.has("status") && result.getInt("status") == 1) {
                        ToastUI.show("申诉成功", getApplicationContext());
                        finish();
                    }
                    // The server message is only logged, on success and failure alike, and is
                    // never shown to the user.
                    if (result.has("msg")) {
                        String msg = result.getString("msg");
                        LogUtils.e(msg, getApplicationContext());
                    }
                    return null;
                }

                @Override
                public cc.eltanix.utils.Response failure() {
                    return null;
                }
            });
        }
    }

}
