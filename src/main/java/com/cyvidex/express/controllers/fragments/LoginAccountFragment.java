/*
 * Account-and-password login screen. Two text watchers keep the login button enabled only while
 * both the phone number and password fields hold text, and show a clear icon beside each field
 * once it has text. onViewClicked routes taps to one of five things: clearing a field, toggling
 * password visibility, opening the find-password screen, opening the register screen, or running
 * login(). login() checks the input, shows a progress dialog and sends the credentials through
 * Member.login. On a status of "1" the response's id and is_tmp are written to the shared storage,
 * the login-check polling service is started and the host activity finishes. The push-alias task
 * reads the id back from storage, so it is started only after that write.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.controllers.activitys.FindPwdActivity;
import com.cyvidex.express.controllers.activitys.RegisterActivity;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.CheckLoginService;
import com.cyvidex.express.utils.CheckLoginUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountFragment extends BaseFragment {

    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.iv_empty_num)
    ImageView ivEmptyNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_empty_password)
    ImageView ivEmptyPassword;
    @BindView(R.id.iv_view)
    ImageView ivView;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * must not be touched after that.
     */
    Unbinder unbinder;
    /**
     * Whether the password is currently shown as plain text; it starts false, so the field begins
     * masked.
     */
    boolean canSee = false;
    /**
     * Created once in initView with the fragment's context, shown before each login request and
     * dismissed in both callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Forwarded to Member.login as the device identifier argument.
     */
    String szImei;

    /**
     * Stores the caller's context through setContext rather than fragment arguments; initView, the
     * toasts and the intents all use that context, so instances should be created through this
     * method.
     */
    public static LoginAccountFragment newInstance(Context context) {
        LoginAccountFragment fragment = new LoginAccountFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_account, container, false);
        // Binding must come before initView, which attaches listeners to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        etPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit of the phone field but checks both fields, so typing a number
                // enables login only if a password is already present; for example, phone "138"
                // with an empty password leaves the button disabled with the no-login background.
                if (!TextUtils.isEmpty(etPhonenum.getText()) && !TextUtils.isEmpty(etPassword.getText())) {
                    login.setEnabled(Boolean.TRUE);
                    login.setBackgroundResource(R.drawable.button_bg);
                } else {
                    login.setEnabled(Boolean.FALSE);
                    login.setBackgroundResource(R.drawable.button_nologin_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The test is against the empty string, so the clear icon also shows when the
                // field holds only spaces.
                if (!"".equals(s.toString())) {
                    ivEmptyNum.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyNum.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same two-field check as the phone watcher, so the button state is right
                // whichever field changes last.
                if (!TextUtils.isEmpty(etPhonenum.getText()) && !TextUtils.isEmpty(etPassword.getText())) {
                    login.setEnabled(Boolean.TRUE);
                    login.setBackgroundResource(R.drawable.button_bg);
                } else {
                    login.setEnabled(Boolean.FALSE);
                    login.setBackgroundResource(R.drawable.button_nologin_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    ivEmptyPassword.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyPassword.setVisibility(View.GONE);
                }
            }
        });
        // The watchers react only to edits, so with both fields empty at creation nothing would
        // disable the button; it is disabled here explicitly.
        progressDialog = new ProgressDialog(context);
        login.setEnabled(Boolean.FALSE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.login, R.id.iv_empty_num, R.id.iv_empty_password, R.id.iv_view, R.id.tv_forget_password, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.iv_empty_num:
                // Setting empty text fires the watchers, which hide this icon and disable the
                // login button.
                etPhonenum.setText("");
                break;
            case R.id.iv_empty_password:
                etPassword.setText("");
                break;
            case R.id.iv_view:
                // Flips between plain-text and masked display and swaps the eye icon to match the
                // new state.
                if (canSee == false) {
                    ivView.setImageResource(R.drawable.cansee);

                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    canSee = true;
                } else {
                    ivView.setImageResource(R.drawable.cantsee);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    canSee = false;
                }
                break;

            case R.id.tv_forget_password:
                Intent intent = new Intent(context, FindPwdActivity.class);
                // Started with request code 999 so a result can be routed back to this fragment.
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }


    /**
     * Rejects an empty name or password with a toast and sends nothing. Otherwise it sends one of
     * two requests that differ in the push registration id: the real id when UmengRegistrar
     * returns one, or an empty string if it returns null. Only the first branch registers the push
     * alias afterwards.
     */
    private void login() {
        Member member = new Member();
        String name = etPhonenum.getText().toString();
        // This is an exact empty-string check, so a name made only of spaces passes and is sent.
        if (name.equals("")) {
            ToastUI.show("用户名不能为空", context);
        } else {
            String pwd = etPassword.getText().toString();
            if (pwd.equals("")) {
                ToastUI.show("密码不能为空", context);
            } else {
                LogUtils.e("deviceTokenLogin", UmengRegistrar.getRegistrationId(context));
                if (UmengRegistrar.getRegistrationId(context) != null) {
                    progressDialog.setMessage("正在登录...");
                    // Each callback dismisses the dialog as its first step, so the dialog closes
                    // on every response, good or bad.
                    progressDialog.show();
                    member.login(name, pwd, UmengRegistrar.getRegistrationId(context), "android", szImei, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            progressDialog.dismiss();
                            JSONObject member = this.getJsonResult();
                            LogUtils.e("login", member);
                            // getString throws JSONException when status or info is missing;
                            // success() lets it propagate before any storage write happens.
                            String status = member.getString("status");
                            String info = member.getString("info");

                            // Only status "1" counts as success; any other status just shows the
                            // server's info text and leaves the screen open.
                            if (status.equals("1")) {
                                if (member.has("id")) {
                                    // The id is stored before the alias thread starts, because
                                    // networkTask reads it back through storage.get("id").
                                    storage.set("id", member.getString("id"));
                                }
                                if (member.has("is_tmp")) {
                                    storage.set("is_tmp", member.getString("is_tmp"));
                                }
                                //推送别名
                                new Thread(networkTask).start();
                                // Starts CheckLoginService polling for the logged-in id; the 3 and
                                // the action string are passed to CheckLoginUtils unchanged.
                                CheckLoginUtils.startPollingService(context, member.getString("id"), 3, CheckLoginService.class, "com.cyvidex.express.utils.CheckLoginService");
                                // Finishing the host activity closes the login screen; the info
                                // toast below still uses the fragment's stored context.
                                getActivity().finish();
                            }
                            ToastUI.show(info, context);
                            return null;
                        }

                        @Override
                        public Response failure() {
                            progressDialog.dismiss();
                            ToastUI.show("登录失败", context);
                            return null;
                        }
                    });
                } else {
                    progressDialog.setMessage("正在登录...");
                    progressDialog.show();
                    // Used when no registration id is available; the response handling matches the
                    // branch above except that no push alias is registered.
                    member.login(name, pwd, "", "android", szImei, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            progressDialog.dismiss();
                            JSONObject member = this.getJsonResult();
                            LogUtils.e("login", member);
                            String status = member.getString("status");
                            String info = member.getString("info");

                            if (status.equals("1")) {
                                if (member.has("id")) {
                                    storage.set("id", member.getString("id"));
                                }
                                if (member.has("is_tmp")) {
                                    storage.set("is_tmp", member.getString("is_tmp"));
                                }
                                CheckLoginUtils.startPollingService(context, member.getString("id"), 3, CheckLoginService.class, "com.cyvidex.express.utils.CheckLoginService");
                                getActivity().finish();
                            }
                            ToastUI.show(info, context);
                            return null;
                        }

                        @Override
                        public Response failure() {
                            progressDialog.dismiss();
                            ToastUI.show("登录失败", context);
                            return null;
                        }
                    });
                }
            }

        }
    }


    /**
     * Registers the stored member id as a push alias of type "sender" on a background thread. Any
     * exception is only printed, so an alias failure does not undo or block the login.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            PushAgent mPushAgent = PushAgent.getInstance(context);

            try {
                mPushAgent.addAlias(storage.get("id"), "sender");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
