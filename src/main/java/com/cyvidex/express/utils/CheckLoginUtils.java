/*
 * Starts or stops a polling service through an explicit intent for the given class and action; the
 * userId and seconds extras are the ones CheckLoginService reads.
 */
package com.cyvidex.express.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 启动、停止登录状态轮询服务
 */
public class CheckLoginUtils {

    // 每 seconds 秒用 userId 查询一次账号是否在别处登录
    public static void startPollingService(Context context, String userId, int seconds, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        intent.putExtra("userId", userId);
        intent.putExtra("seconds", seconds);
        context.startService(intent);
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // stopService stops the service however many times it was started.
        context.stopService(intent);
    }
}
