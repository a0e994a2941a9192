// Stand-in for the Qiyu customer-service SDK's Unicorn (an outside service): no service is
// configured on this machine, so it is never available, has no unread messages and opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    /** Without a service the unread count never changes, so listeners are never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static int getUnreadCount() {
        return 0;
    }
}
