/*
 * Builds the payment requests on the shared mapi/index.php path: distribute_pay for the list of
 * payment ways and for the code needed to pay with a chosen way, and mch_pay for a withdrawal.
 * Each method assembles a RequestParams, drives the inherited ModelBase chain with method code 1
 * and the caller's Response, and prints and swallows any JSONException.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class Pay extends ModelBase {
    public Pay() {
    }

    public Pay(Context context) {
        super(context);
    }

    /**
     * 获取支付key
     *
     * @param userId
     * @param payFrom
     * @param paymentType
     * @param disid
     * @param money
     * @param response
     */
    public void getKey(String userId, String payFrom, String paymentType, String disid,
                       String money, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_pay");
        params.add("act", "getPaymentCode");
        params.add("user_id", userId);
        params.add("pay_from", payFrom);
        params.add("payment_id", paymentType);
        // disid and money are optional: an empty string leaves the key out, so passing "" for
        // disid and "10.00" for money sends money but no disid; a null in either throws
        // NullPointerException from equals.
        if (!disid.equals("")) {
            params.add("disid", disid);
        }
        if (!money.equals("")) {
            params.add("money", money);
        }
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付列表
     *
     * @param payFrom
     * @param response
     */
    public void getPayWays(String payFrom, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_pay");
        params.add("act", "getPaymentList");
        // payFrom is the only argument besides the Response; getKey sends the same pay_from key.
        params.add("pay_from", payFrom);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提现接口
     * @param user_id
     * @param dz_flag
     * @param amount
     * @param response
     */
    public void withDraw(String user_id,String dz_flag,String amount,Response response){
        RequestParams params = new RequestParams();
        // A separate cash-out request from Others.withDrawGetCash: it uses mch_pay/withdrawals,
        // adds dz_flag, and sends the figure as amount rather than money.
        params.add("ctl","mch_pay");
        params.add("act","withdrawals");
        params.add("user_id",user_id);
        params.add("dz_flag",dz_flag);
        params.add("amount",amount);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
