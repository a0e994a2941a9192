/*
 * Lets a user reset a password by phone. sendMsm asks Member.code to send a verification code.
 * When the reply's status is "1", it starts a 60-second countdown on the send button, driven by
 * delayed SENDSMS messages that this activity receives as Handler.Callback. resetPwd checks the
 * phone, code and two password fields in order, then calls Member.reset and closes the screen when
 * status is "1". The handler is created in onCreate after ButterKnife.bind, and onDestroy removes
 * any pending tick.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cyvidex.express.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity implements  Handler.Callback{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.timer_task_text)
    Button timerTaskText;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_newpwd_twic)
    EditText etNewpwdTwic;
    @BindView(R.id.et_newpwd)
    EditText etNewpwd;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * The what code of the only message this activity posts; handleMessage ignores every other
     * code.
     */
    private static final int SENDSMS = 0;

    Handler handler;
    /**
     * Seconds left in the countdown. Only handleMessage changes it, and it returns to 60 when a
     * countdown ends.
     */
    int timer = 60;




    private boolean is_tmp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        // Binding must come before initviews, which dereferences tvTitle and tvRight.
        ButterKnife.bind(this);
        initviews();
        initvariable();
    }

    private void initvariable() {
        // Passing this makes handleMessage the receiver of every message posted through handler.
        handler = new Handler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }


    public void initviews(){
        tvTitle.setText("找回密码");
        tvRight.setVisibility(View.GONE);
    }



    @OnClick(R.id.timer_task_text)
    void sendMsm(){
        timerTaskText.setEnabled(false);
        String phone = phonenum.getText().toString();
        if(phone.isEmpty()){
            ToastUI.show("手机号不能为空",this);
            timerTaskText.setEnabled(true);
        }else {
            if(!StringUtils.isChinaPhoneLegal(phone)){
                ToastUI.show("请输入正确的手机号",this);
                timerTaskText.setEnabled(true);
            }else {
                Member member = new Member();
                member.code(phone, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Only a 200 reply is examined; getString throws JSONException, which
                        // success declares, if status or info is missing.
                        if(statusCode == 200){
                            JSONObject member = getJsonResult();
                            String status = member.getString("status");
                            String info = member.getString("info");
                            if(status.equals("1")){
                                // Shows 60s at once, and the first tick follows 1000 ms later.
                                // Ticks take the label from 59s to 0s, and the 61st tick restores
                                // the send text, so the button stays off for about 61 seconds.
                                timerTaskText.setText(timer + "s");
                                handler.sendEmptyMessageDelayed(SENDSMS, 1000);
                            }else {
                                timerTaskText.setEnabled(true);
                            }
                            ToastUI.show(info,FindPwdActivity.this);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        timerTaskText.setEnabled(true);
                        return null;
                    }
                });
            }

        }
    }

    /*
    * 重置密码
    * */

    @OnClick(R.id.btn_reset)
    void resetPwd(){
        // Checks run in a fixed order, each with its own toast, and stop at the first failure:
        // phone empty, phone format, code empty, password empty, password shorter than 6
        // characters ("12345" is refused, "123456" passes), then the two password fields
        // differing. Member.reset is called only when all of them pass.
        String phone = phonenum.getText().toString();
        if(phone.isEmpty()){
            ToastUI.show("请输入手机号",this);
        }else if(!StringUtils.isChinaPhoneLegal(phone)){
            ToastUI.show("请输入正确的手机号",this);
        }else {
            String yzm = etYzm.getText().toString();
            if(yzm.isEmpty()){
                ToastUI.show("请输入验证码",this);
            }else {
                String newPwd = etNewpwd.getText().toString();
                if(newPwd.isEmpty()){
                    ToastUI.show("请输入密码",this);
                }else if(!newPwd.equals("") && newPwd.length() < 6){
                    Toast.makeText(this, "密码需要大于6位数", Toast.LENGTH_SHORT).show();
                }else {
                    String newPwdTwice = etNewpwdTwic.getText().toString();
                    if(!newPwd.equals(newPwdTwice)){
                        ToastUI.show("两次密码不一致",this);
                    }else {
                        Member member = new Member();
                        // On status "1" the activity finishes; info is shown as a toast either
                        // way, while failure shows nothing.
                        member.reset(phone, yzm, newPwd, new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject member = getJsonResult();
                                String status = member.getString("status");
                                String info = member.getString("info");
                                if(status.equals("1")){
                                    finish();
                                }
                                ToastUI.show(info,FindPwdActivity.this);
                                return null;
                            }

                            @Override
                            public Response failure() {
                                return null;
                            }
                        });
                    }
                }
            }
        }
    }


    @OnClick(R.id.rl_back)
    void close(){
        finish();
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case SENDSMS:
                // Each tick decrements and reposts itself after 1000 ms while timer is above 0.
                // Once it reaches 0, the label and timer are restored and the button is
                // enabled again.
                if(timer > 0){
                    timer--;
                    timerTaskText.setText(timer + "s");
                    handler.sendEmptyMessageDelayed(SENDSMS, 1000);
                }else{
                    timer = 60;
                    timerTaskText.setText("发送验证码");
                    timerTaskText.setEnabled(true);
                }
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps a countdown message from reaching handleMessage and the
        // button after the activity is destroyed.
        if(handler.hasMessages(SENDSMS)){
            handler.removeMessages(SENDSMS);
        }
    }
}
