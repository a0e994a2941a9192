/*
 * Draws a half-ring progress gauge in a square area: a grey arc over the left half and a coloured
 * arc grown over it from the bottom by progressNow degrees. setProgress sets that angle in
 * proportion to the inputs, while startCustomAnimation snaps it to steps of 18 and plays a
 * one-second BarAnimation that only redraws the view on each frame. onMeasure must run before
 * drawing, because it sizes the rectangle both arcs use.
 */
package com.cyvidex.express.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cc.eltanix.utils.LogUtils;

import com.cyvidex.express.tongchenghui.R;

import java.text.DecimalFormat;

public class CircleBar extends View {
    private static final String TAG = "CircleBar";

    private float mSweepAngle;
    private float mSweepAnglePer;
    private float mColorWheelRadius;
    BarAnimation anim ;

    private Paint mColorWheelPaint;
    private Paint mDefaultWheelPaint;
    /**
     * Has zero size until onMeasure sets its bounds, so an arc drawn before measuring is empty.
     */
    private RectF mColorWheelRectangle = new RectF(10+12, 10+12,10+12,10+12);

    private int mWheelColor = getResources().getColor(R.color.progressMain);;
    private float circleStrokeWidth ;
    private float pressExtraStrokeWidth ;

    private int TIME = 1000;
    public int progressNow = 0;


    private int mCount;

    DecimalFormat df = new DecimalFormat("0.00");

    public CircleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }
    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        anim = new BarAnimation();
        circleStrokeWidth = dip2px(getContext(), 3);
        pressExtraStrokeWidth = dip2px(getContext(), 3);
        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setAntiAlias(true);
        mColorWheelPaint.setColor(mWheelColor);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mColorWheelPaint.setStrokeCap(Paint.Cap.SQUARE);

        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setAntiAlias(true);
        mDefaultWheelPaint.setColor(getResources().getColor(R.color.progressBack));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.SQUARE);
        mSweepAngle = 0; //进度大小

        anim = new BarAnimation();
        anim.setDuration(TIME); //执行时间
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles run clockwise from 3 o'clock. The grey arc starts at the top (-90) and sweeps 180
        // degrees counterclockwise, covering the left half. The coloured arc starts at the bottom
        // (-270, the same as 90) and sweeps clockwise over that same half.
        canvas.drawArc(mColorWheelRectangle, -90, -180, false, mDefaultWheelPaint);
        canvas.drawArc(mColorWheelRectangle, -270, progressNow, false, mColorWheelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // Example with density 2, so both widths are 6 px, and min 200: the rectangle becomes
        // (12,12,188,188), and the offset then shifts it 14 px right to (26,12,202,188).
        mColorWheelRadius = min - circleStrokeWidth - pressExtraStrokeWidth;
        mColorWheelRectangle.set(circleStrokeWidth + pressExtraStrokeWidth,
                circleStrokeWidth + pressExtraStrokeWidth, mColorWheelRadius, mColorWheelRadius);
        mColorWheelRectangle.offset(14,0);
    }

    public void setProgress(int all, int now) {
        // Integer arithmetic: all = 8 and now = 3 give 540 / 8 = 67 degrees, and all = 0 throws
        // ArithmeticException. No redraw is requested here, so the arc changes on the next
        // invalidate.
        progressNow = now*180/all;
        LogUtils.e("progressNow",progressNow);
    }

    public void startCustomAnimation(int all, int now){
        LogUtils.e("all", all);
        LogUtils.e("now", now);
        // Float division, so all = 0 yields Infinity or NaN. Neither matches any branch below, and
        // progressNow keeps its old value.
        float percent = (float) now/(float)all;
        if (percent == 0f){
            progressNow = 0;
        }
        // Any ratio in (0, 1] starts at 18, and the bands below then overwrite it because the last
        // matching band wins. For example, 0.35 ends at 54 and exactly 0.2 ends at 36, while
        // ratios above 1 leave the previous value.
        if (percent>0f && percent<=1f){
            progressNow = 18;
        }

            if (percent>=0.1&&percent<=0.2){
                progressNow = 18;
            }

            if (percent>=0.2&&percent<0.3){
                progressNow = 36;
            }
            if (percent>=0.3&&percent<0.4){
                progressNow = 54;
            }
            if (percent>=0.4&&percent<0.5){
                progressNow = 72;
            }
            if (percent>=0.5&&percent<0.6){
                progressNow = 90;
            }
            if (percent>=0.6&&percent<0.7){
                progressNow = 108;
            }
            if (percent>=0.7&&percent<0.8){
                progressNow = 126;
            }
            if (percent>=0.8&&percent<0.9){
                progressNow = 144;
            }
            if (percent>=0.9&&percent<1){
                progressNow = 162;
            }
            if (percent==1){
                progressNow = 180;
            }


        LogUtils.e("progressNow", progressNow);
        // Redraws come from BarAnimation invalidating on each frame for one second, and the arc is
        // drawn at its final angle the whole time.
        startAnimation(anim);
    }

    @Override
    public void setPressed(boolean pressed) {

    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            postInvalidate();
        }
    }

}
