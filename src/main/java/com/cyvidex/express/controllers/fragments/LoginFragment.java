/*
 * Phone-number and SMS-code login screen. Watchers enable the login button only when both the
 * number and the code hold text. sendSms checks the number, asks the server for a code through
 * Member.code, and on success runs a countdown on the send button through Handler messages that
 * this fragment handles itself. login() sends the number, the code, the push registration id and
 * the device id through Member.loginByMobile. On status "1" it stores id, is_tmp and the mobile
 * number, registers a push alias, starts the login-check polling service, opens a recommendation
 * screen when type_login is 0, and finishes the activity.
 */
package com.cyvidex.express.controllers.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.controllers.activitys.RecommendActivity;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.CheckLoginService;
import com.cyvidex.express.utils.CheckLoginUtils;
import com.cyvidex.express.utils.StringUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements Handler.Callback {

    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.iv_empty_num)
    ImageView ivEmptyNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_empty_code)
    ImageView ivEmptyCode;
    @BindView(R.id.timer_task_text)
    Button timerTaskText;
    @BindView(R.id.login)
    Button login;
    Unbinder unbinder;
    /**
     * The only message code this fragment handles; each such message is one countdown tick.
     */
    private static final int SENDSMS = 0;
    /**
     * Seconds left on the send-code button; it drops by one per tick and is reset to 60 only when
     * it reaches 0, ready for the next send.
     */
    public int timer = 60;
    /**
     * Built in onCreateView with this fragment as its callback, so the delayed SENDSMS messages
     * run handleMessage on the main thread.
     */
    public Handler handler;
    ProgressDialog progressDialog;


    public static LoginFragment newInstance(Context context) {
        LoginFragment fragment = new LoginFragment();
        fragment.setContext(context);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        // The handler is created after initView; only sendSms and handleMessage use it, and both
        // run only after a tap.
        initvariable();
        return view;
    }

    private void initvariable() {
        handler = new Handler(this);
    }


    private void initView() {
        etPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Checks both fields on every edit, so the button state is right whichever field
                // changes last.
                if (!TextUtils.isEmpty(etPhonenum.getText()) && !TextUtils.isEmpty(etCode.getText())) {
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
                    ivEmptyNum.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyNum.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(etPhonenum.getText()) && !TextUtils.isEmpty(etCode.getText())) {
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
                    ivEmptyCode.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyCode.setVisibility(View.GONE);
                }
            }
        });
        // The watchers fire only on edits, so the button is disabled explicitly for the initial
        // empty fields.
        progressDialog = new ProgressDialog(context);
        login.setEnabled(Boolean.FALSE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops pending countdown ticks; without this, a tick arriving after unbind would call
        // setText on the cleared timerTaskText field.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.login, R.id.timer_task_text, R.id.iv_empty_num, R.id.iv_empty_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timer_task_text:
                sendSms();
                break;
            case R.id.login:
                login();
                break;
            case R.id.iv_empty_num:
                etPhonenum.setText("");
                break;
            case R.id.iv_empty_code:
                etCode.setText("");
                break;
        }
    }

    /**
     * Does no input checks of its own; the button's enabled state is what ensures both fields hold
     * text. The dialog is shown first, so it covers the device-id lookup and the request.
     */
    private void login() {
        progressDialog.setMessage("正在登录...");
        progressDialog.show();
        final Member member = new Member();
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        member.loginByMobile(etPhonenum.getText().toString(), etCode.getText().toString(), UmengRegistrar.getRegistrationId(context), "android", szImei, new Response() {
            @Override
            public Response success() throws JSONException {
                progressDialog.dismiss();
                JSONObject member = this.getJsonResult();
                LogUtils.e("=======sss======", member.toString());
                String status = member.getString("status");
                String info = member.getString("info");

                if (status.equals("1")) {
                    if (member.has("id")) {
                        storage.set("id", member.getString("id"));
                    }
                    if (member.has("is_tmp")) {
                        storage.set("is_tmp", member.getString("is_tmp"));
                    }

                    // The number is read from the field when the response arrives, not captured
                    // when the request was sent.
                    storage.set("mobile", etPhonenum.getText().toString());
                    //推送别名
                    new Thread(networkTask).start();
                    CheckLoginUtils.startPollingService(context, member.getString("id"), 3, CheckLoginService.class, "com.cyvidex.express.utils.CheckLoginService");

                    // A type_login of 0 opens RecommendActivity before finishing; a missing key or
                    // any other value goes straight to finish.
                    if (member.has("type_login") && member.getInt("type_login") == 0) {
                        startActivity(new Intent(context, RecommendActivity.class));
                    }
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


    private void sendSms() {
        // Disabled at once to block repeat taps while the request is pending; every path below
        // that does not start a countdown enables it again.
        timerTaskText.setEnabled(false);//点击后置为不可点击状态

        final String phone = etPhonenum.getText().toString();
        if (phone.isEmpty()) {
            ToastUI.show("手机号不能为空", context);
            timerTaskText.setEnabled(true);
        } else if (!StringUtils.isChinaPhoneLegal(phone)) {
            ToastUI.show("请输入正确的手机号码", context);
            timerTaskText.setEnabled(true);
        } else {
            final Member member = new Member();
            member.code(phone, new Response() {
                @Override
                public Response success() throws JSONException {
                    // The null check covers a response that arrives after onDestroyView has
                    // cleared the views. A status other than 200 leaves the button disabled and
                    // shows no toast.
                    if (statusCode == 200 && timerTaskText != null) {
                        JSONObject member = this.getJsonResult();
                        String status = member.getString("status");
                        String info = member.getString("info");
                        if (status.equals("1")) {
                            // Shows the starting value, "60s" on a first send, then schedules the
                            // first tick one second later.
                            timerTaskText.setText(timer + "s");
                            handler.sendEmptyMessageDelayed(SENDSMS, 1000);
                        } else {
                            // The server refused to send a code, so the button becomes usable
                            // again with no countdown.
                            timerTaskText.setEnabled(true);
                        }
                        ToastUI.show(info, context);
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    // Re-enables the button while the views are still bound, so the user can
                    // retry.
                    if (timerTaskText != null) {
                        timerTaskText.setEnabled(true);
                    }
                    return null;
                }
            });

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SENDSMS:
                if (timer > 0) {
                    timer--;
                    timerTaskText.setText(timer + "s");
                    handler.sendEmptyMessageDelayed(SENDSMS, 1000);
                } else {
                    timer = 60;
                    timerTaskText.setText("重新获取");
                    timerTaskText.setEnabled(true);//倒计时结束后恢复可点击状态
                }
                break;

        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing on a
        // plain Handler.
        return false;
    }

    /**
     * Adds the stored member id as a "sender" push alias off the main thread. Exceptions are only
     * printed, so the login flow continues whatever happens.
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
