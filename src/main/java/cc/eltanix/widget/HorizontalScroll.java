package cc.eltanix.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports its scroll state to one listener as touch scroll, fling or
 * idle. Each move event reports TOUCH_SCROLL directly. On finger lift, a runnable polls scrollX
 * every scrollDelay ms, reporting FLING while the position changes and IDLE once two samples
 * match. A Handler must be set with setHandler before touch events arrive, and a listener is
 * needed for the move branch.
 */
public class HorizontalScroll extends HorizontalScrollView {
	private Handler mHandler;
	public enum ScrollType{IDLE,TOUCH_SCROLL,FLING}
	private ScrollViewListener scrollViewListener;
	/**
	 * Starts far from any real offset, so the first poll after a lift sees a difference and
	 * reports FLING.
	 */
	private int currentX = -9999999;
	private ScrollType scrollType = ScrollType.IDLE;
	
	public int scrollDelay=50;

	public interface ScrollViewListener {
		void onScrollChanged(ScrollType scrollType, int currentX ,int currentY );
	}
	public HorizontalScroll(Context context) {
		super(context);
	}

	public HorizontalScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HorizontalScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		switch (ev.getAction()) 
		{
		case MotionEvent.ACTION_MOVE:
			scrollType = ScrollType.TOUCH_SCROLL;
			scrollViewListener.onScrollChanged(scrollType, getScrollX(),getScrollY());
			// Cancels any pending poll, so a new drag is not reported as a fling or as idle.
			mHandler.removeCallbacks(scrollRunnable);
			break;
		case MotionEvent.ACTION_UP:
			mHandler.post(scrollRunnable);
			break;
		}
		return super.onTouchEvent(ev);
	}
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Two samples scrollDelay ms apart with the same X mean scrolling has stopped; for
			// example, X 120 then 120 yields IDLE and ends polling.
			if (getScrollX() == currentX){
				// 停止
				scrollType = ScrollType.IDLE;
				if(scrollViewListener != null)
					scrollViewListener.onScrollChanged(scrollType, getScrollX(),getScrollY());
				mHandler.removeCallbacks(this);
				return;
			} else {
				scrollType = ScrollType.FLING;
				if(scrollViewListener != null)
					scrollViewListener.onScrollChanged(scrollType, getScrollX(),getScrollY());
				currentX = getScrollX();
				mHandler.postDelayed(this, scrollDelay);
			}
		}
	};
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
	public void setOnScrollStateChangedListener(ScrollViewListener l) {
		this.scrollViewListener = l;
	}
}
