// Stand-in for the Umeng push SDK's UmengRegistrar: without a push service the device has no
// registration id, so it answers null (the callers then log in with an empty device token, bind no
// alias, and log out locally only).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return null;
    }
}
