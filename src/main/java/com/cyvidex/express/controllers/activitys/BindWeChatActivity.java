/*
 * Binds or unbinds the user's WeChat account. On create it queries Member.ifBound; here w_status 1
 * means unbound, and any other value shows d_name and d_headimg as the bound account. A receiver
 * for action "com.cyvidex.wechat" takes openid, nickName and headImgUrl extras, shows and stores
 * them, and marks the account as bound. The button sends a SendAuth request to the WeChat client,
 * or confirms and unbinds through boundWOrAli. The receiver is registered in onCreate and removed
 * in onDestroy.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;

public class BindWeChatActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_wechat_head)
    TextView tvWechatHead;
    @BindView(R.id.btn_bind_wechat)
    Button btnBindWechat;
    private IWXAPI api;
    BroadcastReceiver receiver;
    private String openid;
    private String nickName;
    private Member member;
    private String headImgUrl;
    private ProgressDialog dialog;
    private ImageLoader imageLoader;

    /**
     * Chooses between sending an auth request and opening the unbind dialog. It is set by the
     * status query, the receiver and a successful unbind.
     */
    boolean isBoundWechat = false;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        member = new Member();
        dialog = new ProgressDialog(this);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        dialog.setMessage("正在查询绑定状态..");
        dialog.show();
        member.ifBound(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                dialog.dismiss();

                // Only exactly 1 means unbound here, unlike the recharge screen, which treats only
                // 0 as bound.
                if (getJsonResult().getInt("w_status") == 1) {
                    btnBindWechat.setText("立即绑定");

                    tvWechatHead.setText("未绑定账号");
                    isBoundWechat = false;
                } else {
                    // The fields are kept so the unbind call can send the same nickname and avatar
                    // back.
                    headImgUrl = getJsonResult().getString("d_headimg");
                    nickName = getJsonResult().getString("d_name");
                    tvWechatHead.setText(nickName);
                    imageLoader.displayImage(headImgUrl, ivHead);
                    btnBindWechat.setText("解除绑定");
                    isBoundWechat = true;
                }
                return null;
            }

            @Override
            public Response failure() {
                dialog.dismiss();
                ToastUI.show("查询绑定状态失败", BindWeChatActivity.this);
                return null;
            }
        });


        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The view and storage are updated only for extras that are present, but the three
                // fields below are overwritten either way. A missing extra therefore leaves its
                // field null.
                if (intent.getStringExtra("nickName") != null) {
                    String nickName = intent.getStringExtra("nickName");
                    tvWechatHead.setText(nickName);
                    storage.set("WechatNickName", nickName);
                }
                if (intent.getStringExtra("headImgUrl") != null) {
                    String headUrl = intent.getStringExtra("headImgUrl");

                    imageLoader.displayImage(headUrl, ivHead);
                    storage.set("WechatHeadUrl", headUrl);
                }
                openid = intent.getStringExtra("openid");
                nickName = intent.getStringExtra("nickName");
                headImgUrl = intent.getStringExtra("headImgUrl");

                // Stored as "1" here and reset to "0" when unbinding succeeds.
                storage.set("isBoundWechat", "1");
                isBoundWechat = true;
                btnBindWechat.setText("解除绑定");
            }
        };


        tvTitle.setText("绑定微信");
        tvRight.setVisibility(View.GONE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); //填写实际appId
        api.registerApp("YOUR_WECHAT_APP_ID");

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action string reach the receiver.
        intentFilter.addAction("com.cyvidex.wechat");

        // Paired with unregisterReceiver in onDestroy. Registering here means results that arrive
        // while this activity exists are caught.
        this.registerReceiver(receiver, intentFilter);

    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.btn_bind_wechat)
    void bindWechat() {
        if (!isBoundWechat) {

            SendAuth.Req req = new SendAuth.Req();
            // "snsapi_userinfo" asks for access to the user's profile, and WeChat returns the
            // state value unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "wcdemo";
            api.sendReq(req);
        } else {
            logout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechat_account;
    }


    //退出绑定
    void logout() {
        new AlertDialog.Builder(BindWeChatActivity.this)
                .setTitle("解除绑定")
                .setMessage("是否解除微信账号绑定?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Uses WeChat code "1", where the Alipay screen uses "2", with the same
                        // unbind code "2". The openid, nickname and avatar go in the slots the
                        // Alipay calls leave empty.
                        member.boundWOrAli(storage.get("id"), "1", "2", openid,
                                nickName, headImgUrl, "",
                                "", "",
                                "", new Response() {
                                    @Override
                                    public Response success() throws JSONException {
                                        // Clears the flag and the profile values that the receiver
                                        // saved.
                                        storage.set("isBoundWechat", "0");
                                        storage.remove("WechatNickName");
                                        storage.remove("WechatHeadUrl");

                                        isBoundWechat = false;
                                        btnBindWechat.setText("立即绑定");
                                        tvWechatHead.setText("未绑定账号");
                                        ToastUI.show("解除绑定", BindWeChatActivity.this);

                                        ivHead.setImageResource(R.mipmap.wechathead);
                                        // Shows the server's msg field. If msg is missing,
                                        // getString throws JSONException out of success, skipping
                                        // finish.
                                        ToastUI.show(getJsonResult().getString("msg"), BindWeChatActivity.this);
                                        finish();
                                        return null;
                                    }

                                    @Override
                                    public Response failure() {
                                        // A failed unbind leaves the state and the screen as they
                                        // are.
                                        return null;
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }
                )
                .show();
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate before the activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
