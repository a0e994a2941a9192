package com.cyvidex.express.LooperView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: a vertical wheel of texts showing visibleCount rows (spread over the whole height
 * when the layout makes it taller). Drag or fling it, or tap a row; it always comes to rest with
 * one row between the two lines in the middle, and then tells its OnItemSelectedListener if that
 * row changed. With loop on, the last row is followed by the first again.
 */
public class LoopView extends View {

    protected final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Only works out where a fling ends; the motion itself is the animator's.
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    private boolean loop;
    private int visibleCount = 5;
    private int itemPadding;
    private int textColor = 0xFF333333;
    private int outerTextColor = 0xFFAAAAAA;
    private int lineColor = 0xFFDDDDDD;

    // Position in rows: row i sits in the middle when position == i.
    private float position;
    private float downY, lastY;
    private boolean dragged;
    // Last row reported to the listener.
    private int selected;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        itemPadding = (int) (10 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Keeps the current row when it still exists, otherwise moves to the last one.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        setCurrentPosition(getSelectedItem());
        requestLayout();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Rows shown at once; an even count is made odd so one row sits in the middle.
     */
    public void setVisibleCount(int count) {
        visibleCount = Math.max(1, count | 1);
        requestLayout();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Space above and below each row's text, in dp.
     */
    public void setItemPadding(int dp) {
        itemPadding = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    /**
     * Shows row index in the middle at once, without telling the listener.
     */
    public void setCurrentPosition(int index) {
        stopMoving();
        selected = Math.max(0, Math.min(index, items.size() - 1));
        position = selected;
        invalidate();
    }

    /**
     * Index of the row in the middle now (while moving: the one nearest to it).
     */
    public int getSelectedItem() {
        return rowIndex(Math.round(position));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int naturalItemHeight() {
        return (int) (paint.descent() - paint.ascent()) + 2 * itemPadding;
    }

    private float itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? (float) height / visibleCount : naturalItemHeight();
    }

    private int rowIndex(int row) {
        int n = items.size();
        if (n == 0) {
            return 0;
        }
        return loop ? ((row % n) + n) % n : Math.max(0, Math.min(row, n - 1));
    }

    private void stopMoving() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private void smoothScrollTo(int row, int duration) {
        stopMoving();
        final int target = loop ? row : rowIndex(row);
        animator = ValueAnimator.ofFloat(position, target).setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
                if (animation.getAnimatedFraction() >= 1) {
                    settle(target);
                }
            }
        });
        animator.start();
    }

    private void settle(int row) {
        int index = rowIndex(row);
        // A looping wheel is brought back to the same row of its first round.
        position = index;
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = (int) textWidth + 2 * itemPadding + getPaddingLeft() + getPaddingRight();
        int height = naturalItemHeight() * visibleCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(lineColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (n == 0) {
            return;
        }
        int half = visibleCount / 2;
        int first = (int) Math.floor(position) - half - 1;
        for (int row = first; row <= first + visibleCount + 2; row++) {
            if (!loop && (row < 0 || row >= n)) {
                continue;
            }
            float offset = row - position;
            // 0 in the middle, 1 just outside the visible rows: outer rows fade out.
            float distance = Math.abs(offset) / (half + 1);
            if (distance >= 1) {
                continue;
            }
            float y = centerY + offset * h;
            paint.setColor(Math.abs(offset) < 0.5f ? textColor : outerTextColor);
            paint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            canvas.drawText(items.get(rowIndex(row)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMoving();
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    position += (lastY - event.getY()) / h;
                    if (!loop) {
                        position = Math.max(0, Math.min(position, items.size() - 1));
                    }
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int row = Math.round(position);
                if (!dragged) {
                    // A tap brings the tapped row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    smoothScrollTo(row + Math.round((event.getY() - centerY) / h), 250);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling runs on to the row nearest to where it would stop.
                    int min = loop ? Integer.MIN_VALUE / 2 : 0;
                    int max = loop ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * h);
                    scroller.fling(0, Math.round(position * h), 0, (int) -velocity, 0, 0, min, max);
                    scroller.forceFinished(true);
                    smoothScrollTo(Math.round(scroller.getFinalY() / h), Math.max(scroller.getDuration(), 250));
                } else {
                    smoothScrollTo(row, 250);
                }
                break;
        }
        return true;
    }
}
