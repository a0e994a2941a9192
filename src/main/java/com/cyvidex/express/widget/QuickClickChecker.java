/*
 * Flags a call as quick when it comes within threshold milliseconds of the previous call.
 */
package com.cyvidex.express.widget;

public class QuickClickChecker {
    private long lastClickTime;
    private int threshold;

    public QuickClickChecker(int threshold) {
        this.lastClickTime = 0;
        this.threshold = threshold; //毫秒级别
    }

    // click event check
    public boolean isQuick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        // With threshold 500, calls at 1000 and 1400 give 400, which is quick. The first call
        // compares against 0, so it is never quick in practice.
        if ((currentTime - lastClickTime) <= threshold) {
            flag = true;
        } else {
            flag = false;
        }

        // Updated on every call, quick ones included, so taps every 400 ms keep returning true.
        lastClickTime = System.currentTimeMillis();
        return flag;
    }
}
