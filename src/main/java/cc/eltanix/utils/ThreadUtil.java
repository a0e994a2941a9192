/*
 * Tells whether the calling thread is the one that runs the main looper.
 */
package cc.eltanix.utils;

import android.os.Looper;

/**
 * 线程工具
 */
public class ThreadUtil {

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
