/*
 * getSize reserves line room and draw places the picture, and both centre it on the midpoint of
 * the paint's ascent and descent, so the room and the picture line up. The drawable's bounds must
 * already be set, because both methods read their height and getSize returns their right edge as
 * the span's width.
 */
package com.cyvidex.express.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan whose picture is centred on the middle of the text line instead of sitting on the
 * baseline; a picture taller than the text makes the line taller.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int middle = (fontMetrics.ascent + fontMetrics.descent) / 2;
            int half = drawable.getBounds().height() / 2;
            // The metrics only ever grow outward. With ascent -30 and descent 8 the middle is -11:
            // a 60 px picture (half 30) gives -41 and 19, while a 10 px picture leaves -30 and 8.
            fm.ascent = fm.top = Math.min(fontMetrics.ascent, middle - half);
            fm.descent = fm.bottom = Math.max(fontMetrics.descent, middle + half);
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        canvas.save();
        canvas.translate(x, y + (fontMetrics.ascent + fontMetrics.descent) / 2 - drawable.getBounds().height() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
