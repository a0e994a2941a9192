// Stand-in for the Alipay SDK's PayTask (an outside billing service): this machine has no Alipay
// service, so every payment ends unpaid: resultStatus "6001" (the operation did not complete),
// with a memo and an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocking in the real SDK, so callers run it off the main thread; here it answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "本机没有支付宝服务，未支付");
        result.put("result", "");
        return result;
    }
}
