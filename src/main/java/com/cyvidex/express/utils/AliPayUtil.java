/*
 * Starts an Alipay payment on a new thread and posts the result map back through the caller's
 * Handler, so the outcome is read on that Handler's own thread.
 */
package com.cyvidex.express.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 在子线程里调起支付, 结果 (resultStatus 等) 以 what == 1 的消息交给调用方的 Handler
 */
public class AliPayUtil {
    public static final int SDK_PAY_FLAG = 1;

    public static void call(final String orderInfo, final Activity activity, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 会阻塞直到支付结束, 不能在 UI 线程调用
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                // Callers compare what with SDK_PAY_FLAG to tell this message apart from their
                // other messages.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
