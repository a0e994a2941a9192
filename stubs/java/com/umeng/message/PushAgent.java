// Stand-in for the Umeng push SDK's PushAgent (an outside push service): this machine has no push
// service, so no messages are delivered and an alias is bound to nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type) {
    }
}
