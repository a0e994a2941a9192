/*
 * Settings screen that sets its title, hides the right-hand header action, and sends its rows to
 * the pickup-address list, the account-and-safety screen or a confirmed logout. Click handlers are
 * attached by ButterKnife in onCreate, so bind must run before initView touches tvTitle and
 * tvRight. Logout asks for confirmation and, when a push registration id exists, sends a server
 * logout. It then resets local storage while keeping the device token, stops the login-polling
 * service and restarts the app at HomeActivity in a fresh task.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.CheckLoginService;
import com.cyvidex.express.utils.CheckLoginUtils;
import com.umeng.message.UmengRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Runs after ButterKnife.bind in onCreate, because the bound TextViews are still null before
     * that call.
     */
    private void initView() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.rela_contacters)
    void toContacters() {
        Intent intent = new Intent(this, MyPickAddressActivity.class);
        // Passes type 0 as an int extra, so the receiving screen has to read it as an int rather
        // than a string.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.rela_account_and_safe)
    void accountAndSafe() {
        Intent intent = new Intent(this, AccountAndSafeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        new AlertDialog.Builder(this)
                .setTitle("退出登录")
                .setMessage("是否退出当前账号?")
                .setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            // Runs only when the user taps the confirm button; the cancel listener
                            // below is empty, so cancelling just closes the dialog.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // The server logout call needs the push registration id, so it is
                                // skipped when there is none; the local logout steps after this
                                // block run in both cases.
                                if (UmengRegistrar
                                        .getRegistrationId(getApplicationContext()) != null) {
                                    Member member = new Member();
                                    member.logout(
                                            UmengRegistrar
                                                    .getRegistrationId(getApplicationContext()),
                                            storage.get("id"),
                                            new Response() {

                                                // Only logs the server reply; nothing in the local
                                                // cleanup depends on it.
                                                @Override
                                                public Response success()
                                                        throws JSONException {
                                                    JSONObject jsonResponse = this
                                                            .getJsonResult();
                                                    LogUtils.e("loginout",
                                                            jsonResponse);
                                                    return null;
                                                }

                                                @Override
                                                public Response failure() {
                                                    return null;
                                                }
                                            }
                                    );

                                }
                                // Wipes every stored value, then swaps in a fresh Storage and
                                // writes back the device token and the first-start flag, so those
                                // two keys survive logout.
                                storage.clear();
                                storage = new Storage(getApplicationContext());
                                storage.set("deviceToken", UmengRegistrar.getRegistrationId(getApplicationContext()));
                                storage.set("isFirstStart","0");
                                LogUtils.e("setting_deviceToken", UmengRegistrar.getRegistrationId(getApplicationContext()));

                                // Stops the background login-check polling so it does not keep
                                // running for an account that has logged out.
                                CheckLoginUtils.stopPollingService(SettingActivity.this, CheckLoginService.class,
                                        "com.cyvidex.express.utils.CheckLoginService");

                                // NEW_TASK together with CLEAR_TASK throws away the whole back
                                // stack, this screen included, so Back from HomeActivity cannot
                                // reach the logged-in screens.
                                Intent intent = new Intent(SettingActivity.this, HomeActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                )
                .setNegativeButton(
                        "取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                            }
                        }
                )
                .show();
    }
}
