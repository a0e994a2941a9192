/*
 * Lets a logged-in user change the login password. Three fields are checked in order, the old and
 * new passwords are passed through MD5Util.encrypt, and Member.changePwd is called with the stored
 * id while a progress dialog covers the screen. Both response callbacks dismiss the dialog.
 * onBackPressed dismisses the dialog first if it is still showing, so back does not leave the
 * screen mid-request.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.et_prev_pwd)
    EditText etPrevPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sec_new_pwd)
    EditText etSecNewPwd;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created once in initView and reused for every submit. Both tiJiao and onBackPressed depend
     * on it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView reads the bound title views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    private void initView() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("修改登录密码");
        progressDialog = new ProgressDialog(this);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.btn_sure)
    void tiJiao() {
        String prevPwd = etPrevPwd.getText().toString();
        if (prevPwd.isEmpty()) {
            ToastUI.show("请输入原密码", this);
        } else {
            String newPwd = etNewPwd.getText().toString();
            if (newPwd.isEmpty()) {
                ToastUI.show("请输入新密码", this);
            } else {
                String secNewPwd = etSecNewPwd.getText().toString();
                if (secNewPwd.isEmpty()) {
                    ToastUI.show("请再次输入新密码", this);
                } else if (!newPwd.equals(secNewPwd)) {
                    ToastUI.show("两次密码不一致", this);
                } else {
                    // Only the encrypt outputs are passed to changePwd, never the typed text.
                    String oldPwdMd5 = MD5Util.encrypt(prevPwd);
                    String newPwdMd5 = MD5Util.encrypt(newPwd);
                    Member member = new Member();
                    // The dialog is shown before the request starts, which blocks taps on the form
                    // while waiting.
                    progressDialog.setMessage("正在提交...");
                    progressDialog.show();
                    member.changePwd(storage.get("id"), oldPwdMd5, newPwdMd5, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            progressDialog.dismiss();
                            JSONObject result = getJsonResult();
                            LogUtils.e("changePwd", result);
                            // A reply without status gives no toast and leaves the screen open.
                            // Status 1 closes the screen; any other value keeps it open with a
                            // failure toast.
                            if (result.has("status")) {
                                if (result.getInt("status") == 1) {
                                    // The toast uses the application context, so it does not
                                    // depend on the activity that finish closes next.
                                    ToastUI.show("修改成功", getApplicationContext());
                                    finish();
                                } else {
                                    ToastUI.show("修改失败", getApplicationContext());
                                }
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            progressDialog.dismiss();
                            ToastUI.show("提交失败", ChangePwdActivity.this);
                            return null;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is pending, back only hides the dialog. The request is not cancelled,
        // and its callback still runs.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        else
            super.onBackPressed();
    }
}
