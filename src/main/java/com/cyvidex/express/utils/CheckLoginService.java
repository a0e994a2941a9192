/*
 * Polls the server on a fixed period to ask whether this account has signed in on another device.
 * onStartCommand reads userId and the period from the intent and schedules the poll runnable on a
 * Handler. Each run sends one request and schedules the next run. When the answer carries status
 * 0, otherLogin stops the polling, clears stored data, opens the login page as a new task and
 * stops the service.
 */
package com.cyvidex.express.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.model.Member;
import com.umeng.message.UmengRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录状态轮询: 每隔几秒用用户 id 和本机推送 token 询问服务器 (user/api_testing),
 * 服务器答 status 0 表示账号已在别的设备登录, 这时清除本机登录信息并打开登录页
 */
public class CheckLoginService extends Service {
    /**
     * Created during service construction on the main thread, so poll runs there.
     */
    private Handler handler = new Handler();
    private String userId;
    private int seconds;

    private Runnable poll = new Runnable() {
        @Override
        public void run() {
            check();
            handler.postDelayed(this, seconds * 1000L);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            seconds = intent.getIntExtra("seconds", 3);
            // Removing the pending run first stops a repeated start from running two poll chains;
            // a restart resets the timer with the new userId and period.
            handler.removeCallbacks(poll);
            handler.postDelayed(poll, seconds * 1000L);
        }
        // After the system restarts the service it delivers the last intent again, so userId and
        // seconds are read once more.
        return START_REDELIVER_INTENT;
    }

    private void check() {
        new Member().testOtherLogin(userId, UmengRegistrar.getRegistrationId(getApplicationContext()), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("testOtherLogin", result);
                // Only an explicit status of 0 ends the session; an answer with no status or with
                // any other value leaves polling running.
                if (result.has("status") && result.getInt("status") == 0) {
                    otherLogin(result.optString("info", "您的账号已在其他设备登录"));
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    // 与设置页退出登录相同: 清空存储但保留 deviceToken 和 isFirstStart
    private void otherLogin(String info) {
        // Cancelling first stops any queued poll from firing before stopSelf takes effect.
        handler.removeCallbacks(poll);
        Storage storage = new Storage(getApplicationContext());
        storage.clear();
        storage.set("deviceToken", UmengRegistrar.getRegistrationId(getApplicationContext()));
        storage.set("isFirstStart", "0");
        ToastUI.show(info, getApplicationContext());
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
