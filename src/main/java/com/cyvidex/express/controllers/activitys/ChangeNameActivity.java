/*
 * Collects a user name and a password typed twice, checks them on the device, and only when every
 * check passes sends them through Member.setName with the stored user id. The checks stop at the
 * first failure and show one toast each. The server reply then decides whether the screen closes.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_newpwd)
    EditText etNewpwd;
    @BindView(R.id.et_newpwd_twic)
    EditText etNewpwdTwic;
    @BindView(R.id.btn_name)
    Button btnName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which uses tvRight and tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("用户信息完善");
    }

    @OnClick(R.id.btn_name)
    void next() {
        String name = etName.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUI.show("请输入用户名", this);
        } else if (name.getBytes().length < 4) {
            ToastUI.show("用户名至少为2个汉字或4个英文字符", this);
        } else {
            String pwd = etNewpwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUI.show("请输入密码", this);
            } else if (!pwd.equals("") && pwd.length() < 6) {
                Toast.makeText(this, "密码需要大于6位数", Toast.LENGTH_SHORT).show();
            } else {
                String pwdTo = etNewpwdTwic.getText().toString();
                if (!pwd.equals(pwdTo)) {
                    ToastUI.show("两次密码不一致", this);
                } else {
                    // The password is sent exactly as typed, without the MD5Util step that
                    // ChangePwdActivity applies.
                    Member member = new Member(mContext);
                    member.setName(storage.get("id"), name, pwd, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            // Replies with any other status code are dropped without feedback to
                            // the user.
                            if (statusCode == 200) {
                                JSONObject result = getJsonResult();
                                // The screen closes only when is_flag is the string "1". retmsg is
                                // still shown afterwards, so the user sees the server's message
                                // whether or not the save succeeded.
                                if (result.has("is_flag") && result.getString("is_flag").equals("1")) {
                                    finish();
                                }
                                if (result.has("retmsg")) {
                                    String retmsg = result.getString("retmsg");
                                    ToastUI.show(retmsg, mContext);
                                }
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            // Runs when the request itself fails. The screen stays open so the
                            // user can retry.
                            ToastUI.show("保存失败，请检查网络后重试", mContext);
                            return null;
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.rl_back)
    void onClick() {
        finish();
    }
}
