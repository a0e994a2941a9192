package cc.eltanix.services;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class Phone {

    /**
     * The device's ANDROID_ID. A device without one gets a random id; Token keeps it.
     * @param context Context
     * @return String
     */
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /**
     * 屏幕密度 (px per dp)
     * @param context Context
     * @return float
     */
    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
