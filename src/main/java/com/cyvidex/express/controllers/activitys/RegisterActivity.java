/*
 * Registration form that checks the user name, password and confirmation locally, showing a toast
 * and stopping at the first check that fails. When every check passes it sends the name, the email
 * as typed, and the password to Member.regist. In the callback it shows the server's "info"
 * message and closes the screen only when "status" is "1".
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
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

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_twice)
    EditText etPwdTwice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initviews, which writes to the bound title views.
        ButterKnife.bind(this);
        initviews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.rl_back)
    public void close() {
        finish();
    }

    public void initviews() {
        tvTitle.setText("注册");
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_finish)
    public void regist() {
        String email = etEmail.getText().toString();
        String name = etName.getText().toString();
        // The checks run in this order: empty name, short name, empty password, short password,
        // mismatched confirmation; only the first failure is reported.
        if (name.equals("")) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Names of 1 to 3 characters are rejected here, so "abc" stops and "abcd" passes.
        if (!name.equals("") && name.length() < 4) {
            Toast.makeText(this, "用户名需要大于4位", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = etPwd.getText().toString();
        if (pwd.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passwords of 1 to 5 characters are rejected, so six characters is the minimum accepted.
        if (!pwd.equals("") && pwd.length() < 6) {
            Toast.makeText(this, "密码需要大于6位数", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwdConfirm = etPwdTwice.getText().toString();
        // The comparison is exact, so spaces and letter case must match.
        if (!pwd.equals(pwdConfirm)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Member member = new Member();
        member.regist(name, email, pwd, new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                // getString throws JSONException when "status" or "info" is missing, and success
                // lets it propagate, so no message is shown in that case.
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("info");
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                // The status is compared as a string, so only the text "1" closes the screen; any
                // other value leaves the form open for another attempt.
                if (status.equals("1")) {
                    RegisterActivity.this.finish();
                }
                ToastUI.show(message, RegisterActivity.this);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }
}
