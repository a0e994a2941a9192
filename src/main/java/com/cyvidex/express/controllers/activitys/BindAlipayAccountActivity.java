/*
 * Binds or unbinds the user's Alipay account for withdrawals. On create it shows a progress dialog
 * while Member.ifBound reports whether an Alipay account is already bound, and it separately
 * fetches an auth string with Others.getSign. Tapping the button either confirms and unbinds or
 * starts Alipay authorization on a worker thread. That worker thread posts the SDK result to
 * mHandler, which exchanges the auth code for Alipay user info and then saves the binding with
 * boundWOrAli. isBoundAli and the cached account fields are shared by the status query, the bind
 * chain and the unbind dialog.
 */
package com.cyvidex.express.controllers.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.alipay.sdk.app.AuthTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.AuthResult;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.KeyboardUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAlipayAccountActivity extends BaseActivity {

    /**
     * Chooses what the button does in bind(): true opens the unbind dialog, false starts
     * authorization. It is set by the status query and by a successful bind.
     */
    public boolean isBoundAli = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_ali_head)
    TextView tvAliHead;
    @BindView(R.id.btn_bind_ali)
    Button btnBindAli;
    private ProgressDialog dialog;
    private Member member;
    /**
     * zName and zHeadImg are filled only when ifBound reports an Alipay binding, and logout sends
     * them back. zAccount keeps its initial "" in this class.
     */
    private String zName;
    private String zAccount = "";
    private String zHeadImg;
    /**
     * Auth string from getSign. It is passed to AuthTask after replaceBlank strips its whitespace.
     */
    private String authStr;
    private ImageLoader imageLoader;
    private String authCode;
    private String aliAvatarUrl;
    private String nickName;
    private String aliUserId;
    /**
     * Stays "" here and is passed through to both boundWOrAli calls.
     */
    private String realName = "";

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * handler is tied to the main looper and handleMessage runs on the UI thread. The auth thread
     * posts its result here instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {

                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    LogUtils.e("支付宝result", msg.obj);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUI.show("授权成功", BindAlipayAccountActivity.this);

                        // Two chained requests follow. The auth code is first exchanged for the
                        // Alipay avatar, nickname and user id, and only if that succeeds is the
                        // binding saved.
                        authCode = authResult.getAuthCode();
                        Others others = new Others();
                        others.getAliPayInfo(authCode, new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject jsonResult = getJsonResult();
                                LogUtils.e("getAliPayInfo", jsonResult);
                                aliAvatarUrl = jsonResult.getString("ali_avatar");
                                nickName = jsonResult.getString("ali_nick_name");
                                aliUserId = jsonResult.getString("ali_user_id");
                                // A fresh Member replaces the one made in onCreate, which logout
                                // later uses.
                                member = new Member();
                                // The first code "2" matches the unbind call below, while the
                                // second code is "1" here and "2" there. The three empty strings
                                // fill the slots where the WeChat screen sends openid, nickname
                                // and avatar.
                                member.boundWOrAli(storage.get("id"), "2", "1", "", "",
                                        "", nickName, aliUserId, aliAvatarUrl,
                                        realName, new Response() {
                                            @Override
                                            public Response success() throws JSONException {
                                                JSONObject jsonResult = getJsonResult();
                                                LogUtils.e("boundWorAli", jsonResult);
                                                ToastUI.show("绑定成功", BindAlipayAccountActivity.this);
                                                // Flips the screen to its bound state directly from
                                                // the saved values, without querying again.
                                                btnBindAli.setText("解除绑定");
                                                isBoundAli = true;
                                                tvAliHead.setText(nickName);
                                                imageLoader.displayImage(aliAvatarUrl, ivHead);
                                                KeyboardUtils.hideSoftInput(BindAlipayAccountActivity.this);
                                                return null;
                                            }

                                            @Override
                                            public Response failure() {
                                                return null;
                                            }
                                        });
                                return null;
                            }

                            @Override
                            public Response failure() {
                                LogUtils.e("getAliPayInfo", "failure");
                                return null;
                            }
                        });

                    } else {
                        // 其他状态值则为授权失败
                        ToastUI.show("授权失败", BindAlipayAccountActivity.this);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Tags the auth result message; the handler's switch ignores any other what value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        dialog = new ProgressDialog(this);
        tvTitle.setText("绑定支付宝");
        tvRight.setVisibility(View.GONE);
        member = new Member();

        // The dialog is dismissed on both success and failure of the status query.
        dialog.setMessage("正在查询绑定状态...");
        dialog.show();

        member.ifBound(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                dialog.dismiss();
                JSONObject jsonResult = getJsonResult();
                LogUtils.e("ifBound", jsonResult);
                // Only 0 counts as bound; any other value shows the bind label.
                if (jsonResult.getInt("z_status") == 0) {
                    btnBindAli.setText("解除绑定");
                    zName = jsonResult.getString("z_name");
                    zHeadImg = jsonResult.getString("z_headimg");
                    tvAliHead.setText(zName);
                    imageLoader.displayImage(zHeadImg, ivHead);
                    isBoundAli = true;

                } else {
                    btnBindAli.setText("立即绑定");
                    isBoundAli = false;
                }
                return null;
            }

            @Override
            public Response failure() {
                dialog.dismiss();
                return null;
            }
        });


        // Runs alongside the status query. Its auth_str is stored for authV2 to use when the
        // button is tapped.
        Others others = new Others();
        others.getSign(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonResult = getJsonResult();
                authStr = jsonResult.getString("auth_str");
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    //退出绑定
    void logout() {
        // Nothing changes until the user confirms; the negative button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("解除绑定")
                .setMessage("是否解除支付宝账号绑定?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Qualified with the class name because the click parameter named dialog
                        // hides the ProgressDialog field.
                        BindAlipayAccountActivity.this.dialog.setMessage("正在解除绑定...");
                        BindAlipayAccountActivity.this.dialog.show();
                        // Sends Alipay code "2" with second code "2", along with the name and
                        // avatar cached from the status query.
                        member.boundWOrAli(storage.get("id"), "2", "2", "",
                                "", "",
                                zName, zAccount,
                                zHeadImg, realName, new Response() {
                                    @Override
                                    public Response success() throws JSONException {
                                        ToastUI.show("解绑成功", BindAlipayAccountActivity.this);
                                        BindAlipayAccountActivity.this.dialog.dismiss();
                                        // Closing the screen on success returns to the previous
                                        // one; BindRechargeAccountActivity re-queries the status
                                        // in onResume.
                                        finish();
                                        return null;
                                    }

                                    @Override
                                    public Response failure() {
                                        // On failure the dialog closes and the screen stays in its
                                        // bound state.
                                        BindAlipayAccountActivity.this.dialog.dismiss();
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

    //去掉字符串中的空格,回车,换行符,制表符
    public static String replaceBlank(String str) {
        // A null input yields "" rather than null.
        String dest = "";
        if (str != null) {
            // The \s* branch already matches every whitespace character, including tabs, carriage
            // returns and newlines, so for example "ab c\n" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public void authV2() {
        // AuthTask.authV2 blocks until the user finishes in the Alipay flow, so it runs on a new
        // thread. The resulting Map reaches the UI through mHandler.
        final Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BindAlipayAccountActivity.this);
                // 调用授权接口，获取授权结果
                //replaceBlank(authStr)，去掉服务器返回的字符串中的空格,回车,换行符,制表符
                Map<String, String> result = authTask.authV2(replaceBlank(authStr), true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }


    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.btn_bind_ali)
    void bind() {
        // The same button unbinds or binds depending on the state last set by the query or by a
        // bind.
        if (isBoundAli) {
            logout();
        } else  {
            authV2();
        }
    }
}
