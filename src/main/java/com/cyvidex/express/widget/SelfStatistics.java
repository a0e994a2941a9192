/*
 * setDatas stores the values and redraws. onDraw sums them on every pass and lays arcs end to end
 * from -90°, each sweeping its share of 360° scaled by progress. startDraw animates progress from
 * 0 to 1 over 800 ms and replays the growth each time it is called; otherwise progress stays 1.
 */
package com.cyvidex.express.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of the order counts per type: one coloured arc per value, in proportion to the total,
 * clockwise from the top, over a grey ring. With no data only the grey ring shows. startDraw()
 * lets the arcs grow to their size.
 */
public class SelfStatistics extends View {

    private static final int[] COLORS = {0xFF29A1F7, 0xFFFFB84D, 0xFF4CD964, 0xFFFF6B6B};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float[] datas = new float[0];
    // Share of each arc drawn, 0 to 1.
    private float progress = 1;

    public SelfStatistics(Context context) {
        this(context, null);
    }

    public SelfStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDatas(float[] datas) {
        // null becomes an empty array, so the loops in onDraw need no null check. The array is
        // kept, not copied, so later changes to it show at the next draw.
        this.datas = datas == null ? new float[0] : datas;
        invalidate();
    }

    public void startDraw() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the oval's outline, so the oval is inset by half a stroke to
        // stay inside the square. For example, at 120 px the stroke is 15 and the oval spans 7.5
        // to 112.5.
        float left = (getWidth() - size + stroke) / 2;
        float top = (getHeight() - size + stroke) / 2;
        ring.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(ring, 0, 360, false, paint);
        float total = 0;
        for (float data : datas) {
            total += data;
        }
        // Guards the division below: a sum of zero or less draws only the grey ring.
        if (total <= 0) {
            return;
        }
        float start = -90;
        for (int i = 0; i < datas.length; i++) {
            // For example, datas {1, 3} give sweeps of 90° and 270° at progress 1, and 45° and
            // 135° at progress 0.5, each starting where the previous one ended.
            float sweep = 360 * datas[i] / total * progress;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(ring, start, sweep, false, paint);
            start += sweep;
        }
    }
}
