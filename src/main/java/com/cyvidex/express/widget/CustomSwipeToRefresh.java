/*
 * Keeps per-gesture state: ACTION_DOWN stores the start point and clears the sideways flag, and
 * each ACTION_MOVE measures travel from that point. Once the flag is set it stays set until the
 * next ACTION_DOWN, so the rest of that gesture is never intercepted. Every other event goes to
 * SwipeRefreshLayout's own test.
 */
package com.cyvidex.express.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh that leaves sideways swipes to its children (pagers, horizontal lists): once a
 * gesture has moved more sideways than down, it is not taken for a pull.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX, downY;
    private boolean sideways;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                // With a slop of 16 px, a move of dx 20 against dy 5 sets the flag, but dx 10
                // against dy 2 does not because it is still within the slop.
                if (sideways || (dx > touchSlop && dx > Math.abs(event.getY() - downY))) {
                    sideways = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
