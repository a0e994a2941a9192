/*
 * All callers share one static QuickClickChecker, so clicks on different buttons are checked
 * against the same state.
 */
package com.cyvidex.express.utils;

import com.cyvidex.express.widget.QuickClickChecker;

/**
 * 防止重复点击: 与上次点击相隔 1 秒以内算作重复
 */
public class NoDoubleClickUtils {
    private static final QuickClickChecker checker = new QuickClickChecker(1000);

    public static boolean isDoubleClick() {
        return checker.isQuick();
    }
}
