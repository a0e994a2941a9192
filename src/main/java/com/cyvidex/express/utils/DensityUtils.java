/*
 * Delegates to CircleBar.dip2px, so both methods always give the same pixel value.
 */
package com.cyvidex.express.utils;

import android.content.Context;

import com.cyvidex.express.widget.CircleBar;

/**
 * dp 转 px, 同 CircleBar.dip2px
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return CircleBar.dip2px(context, dp);
    }
}
