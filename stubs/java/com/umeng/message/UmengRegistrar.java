// Stand-in for the Umeng push SDK's UmengRegistrar: this install's push registration id. It is made
// once, at random, and kept in this app's private data, so it stays the same across starts and
// differs between installs. No push messages are delivered.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        SharedPreferences install = context.getSharedPreferences("umeng_registration", Context.MODE_PRIVATE);
        String id = install.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            install.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
