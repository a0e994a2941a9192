// Stand-in for the Alipay SDK's AuthTask (sign-in with an outside account service): this machine
// has no Alipay service, so every authorisation ends not authorised: resultStatus "6001" (the
// operation did not complete), with a memo and an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Blocking in the real SDK, so callers run it off the main thread; here it answers at once. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "本机没有支付宝服务，未授权");
        result.put("result", "");
        return result;
    }
}
