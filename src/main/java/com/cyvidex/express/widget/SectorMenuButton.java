package com.cyvidex.express.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 扇形菜单: button 0 of the ButtonData list is the main button, at the bottom centre (top centre
 * for TYPE_DOWN); the others fan out from it on a half circle when it is tapped, and fold back
 * when it is tapped again or one of them is chosen. Every tap on a shown button goes to
 * ButtonEventListener.onButtonClicked(index), opening and closing to onExpand/onCollapse. Touches
 * that hit no shown button pass to the views below. Give it wrap_content: it then asks for the room
 * the open fan needs.
 */
public class SectorMenuButton extends View implements CanShow {

    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;

    private static final int MAIN_SIZE_DP = 56;
    private static final int BUTTON_SIZE_DP = 48;
    private static final int RADIUS_DP = 96;

    private final List<ButtonData> buttonDatas = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ButtonEventListener buttonEventListener;
    private ValueAnimator animator;
    private boolean expanded;
    // 0 folded .. 1 open
    private float progress;
    private int type = TYPE_UP;
    private int pressedIndex = -1;

    public SectorMenuButton(Context context) {
        this(context, null);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        this.buttonDatas.clear();
        this.buttonDatas.addAll(buttonDatas);
        requestLayout();
        invalidate();
    }

    public void setButtonEventListener(ButtonEventListener buttonEventListener) {
        this.buttonEventListener = buttonEventListener;
    }

    /**
     * TYPE_UP (the fan opens upwards) or TYPE_DOWN.
     */
    @Override
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    public void show() {
        if (!expanded) {
            toggle();
        }
    }

    @Override
    public void hide() {
        if (expanded) {
            toggle();
        }
    }

    @Override
    public boolean isShow() {
        return expanded;
    }

    private void toggle() {
        expanded = !expanded;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, expanded ? 1 : 0).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        if (buttonEventListener != null) {
            if (expanded) {
                buttonEventListener.onExpand();
            } else {
                buttonEventListener.onCollapse();
            }
        }
    }

    private float size(int index) {
        return (index == 0 ? MAIN_SIZE_DP : BUTTON_SIZE_DP) * density;
    }

    // Centre of button index; the others lie on the half circle from 150° to 30°, at progress.
    private PointF centre(int index) {
        float mainRadius = size(0) / 2;
        float x = getWidth() / 2f;
        float y = type == TYPE_DOWN ? mainRadius : getHeight() - mainRadius;
        if (index == 0) {
            return new PointF(x, y);
        }
        int count = buttonDatas.size() - 1;
        double angle = Math.toRadians(count == 1 ? 90 : 150 - 120.0 * (index - 1) / (count - 1));
        float distance = RADIUS_DP * density * progress;
        float direction = type == TYPE_DOWN ? 1 : -1;
        return new PointF(x + (float) (distance * Math.cos(angle)), y + direction * (float) (distance * Math.sin(angle)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (2 * (RADIUS_DP * density + size(1) / 2));
        int height = (int) (size(0) / 2 + RADIUS_DP * density + size(1) / 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (buttonDatas.isEmpty()) {
            return;
        }
        if (progress > 0) {
            for (int i = 1; i < buttonDatas.size(); i++) {
                drawButton(canvas, i, 0);
            }
        }
        // The main icon turns by 45° as the fan opens.
        drawButton(canvas, 0, 45 * progress);
    }

    private void drawButton(Canvas canvas, int index, float rotation) {
        ButtonData buttonData = buttonDatas.get(index);
        PointF centre = centre(index);
        float radius = size(index) / 2;
        paint.setColor(buttonData.backgroundColor);
        canvas.drawCircle(centre.x, centre.y, radius, paint);
        if (buttonData.icon != null) {
            int inset = (int) (radius - buttonData.iconPaddingDp * density);
            buttonData.icon.setBounds((int) centre.x - inset, (int) centre.y - inset, (int) centre.x + inset, (int) centre.y + inset);
            canvas.save();
            canvas.rotate(rotation, centre.x, centre.y);
            buttonData.icon.draw(canvas);
            canvas.restore();
        }
    }

    private int buttonAt(float x, float y) {
        // The main button first: it is drawn on top of the others.
        for (int i = 0; i < buttonDatas.size(); i++) {
            if (i > 0 && !expanded) {
                break;
            }
            PointF centre = centre(i);
            float radius = size(i) / 2;
            if ((x - centre.x) * (x - centre.x) + (y - centre.y) * (y - centre.y) <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = buttonAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = index;
                return index >= 0;
            case MotionEvent.ACTION_UP:
                if (index >= 0 && index == pressedIndex) {
                    if (buttonEventListener != null) {
                        buttonEventListener.onButtonClicked(index);
                    }
                    if (index == 0) {
                        toggle();
                    } else {
                        hide();
                    }
                }
                pressedIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                return true;
            default:
                return true;
        }
    }
}
