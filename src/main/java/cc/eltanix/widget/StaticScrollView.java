/*
 * Vertical scroll view that reports each scroll change to one listener, split by direction, and
 * can suppress flings. It also keeps itself from auto-scrolling to focused children. Focus
 * requests into descendants report as handled, and the scroll delta needed to bring a child
 * rectangle on screen is always zero.
 */
package cc.eltanix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滚动监听实现
 */
public class StaticScrollView extends ScrollView {

    /**
     * onScrollDown fires when the top offset decreases and onScrollUp when it increases or is
     * unchanged, each with a non-negative dy.
     */
    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
        void onScrollUp(int y, int dy);
        void onScrollDown(int y, int dy);
    }

    public ScrollListener scrollListener;

    public StaticScrollView(Context context) {
        this(context, null);
    }

    public StaticScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true reports the focus request as handled, so the view does not go on to pass
     * focus to a child.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A zero delta keeps the view still when a focused child or requested rectangle lies off
     * screen.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public void addScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    boolean abortfling = false;

    /**
     * While abortfling is true, the release velocity is discarded and scrolling stops where the
     * finger left it.
     */
    @Override
    public void fling(int velocityY) {
        if (!abortfling) {
            super.fling(velocityY);
        }
    }

    public boolean isAbortfling() {
        return abortfling;
    }

    public void setAbortfling(boolean abortfling) {
        this.abortfling = abortfling;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {

            // For example, t 200 from oldt 260 calls onScrollDown(200, 60); onScroll then receives
            // deltas rather than old positions, here (l, 200, 0, -60) when l is unchanged.
            if (oldt > t) {
                scrollListener.onScrollDown(t, oldt - t);
            } else {
                scrollListener.onScrollUp(t, t - oldt);
            }

            scrollListener.onScroll(l, t, l - oldl, t - oldt);
        }
    }
}
