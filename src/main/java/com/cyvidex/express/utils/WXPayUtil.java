/*
 * Copies the server's payment parameters into a WeChat PayReq and sends it to the WeChat app; the
 * payment result arrives later through WeChat's callback, not from this method.
 */
package com.cyvidex.express.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付: 用服务器下发的支付参数调起微信, 结果由微信回调后以 payment_over 广播通知
 */
public class WXPayUtil {

    public static void goPay(JSONObject config, Context context) {
        PayReq req = new PayReq();
        req.appId = config.optString("appid");
        req.partnerId = config.optString("partnerid");
        req.prepayId = config.optString("prepayid");
        req.packageValue = config.optString("package");
        req.nonceStr = config.optString("noncestr");
        req.timeStamp = config.optString("timestamp");
        req.sign = config.optString("sign");
        // The API is created and registered with the appid taken from the same config, so every
        // set of payment parameters must carry the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
