package com.cyvidex.express.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty ring shown in place of the SelfStatistics chart when there are no orders: the same
 * grey ring, without data.
 */
public class MyEmptyCircleView extends SelfStatistics {

    public MyEmptyCircleView(Context context) {
        super(context);
    }

    public MyEmptyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
