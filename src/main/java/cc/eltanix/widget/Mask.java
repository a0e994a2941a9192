/*
 * Manages a PopupWindow built by the nested Builder. The Builder inflates a layout, attaches click
 * listeners to its child views, adds a Back-key dismiss and touch settings, then wraps the window
 * with its position and gravity in a Mask. show places the popup at the stored gravity and
 * offsets, showAtBottom places it just under an anchor view, and close dismisses it.
 */
package cc.eltanix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 浮动控件管理器
 */
public class Mask {

    public PopupWindow popupWindow;
    public int x = 0;
    public int y = 0;
    public int gravity;
    public View content;

    /**
     * Ignored when no window was built or it is already visible, so repeated calls do not reopen
     * it.
     */
    public void show(final View view) {
        if (popupWindow != null && !(popupWindow.isShowing())) {
            popupWindow.showAtLocation(view, gravity, x, y);
        }
    }
    /**
     * Uses the anchor's top-left screen position plus its height, not the stored x and y; an
     * anchor at (40, 300) with height 80 opens at (40, 380), read relative to gravity.
     */
    public void showAtBottom(final View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, gravity, location[0], location[1]+view.getHeight());
        }
    }
    public void close() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Collects the popup settings; context and layout must be set before create, and a Handler is
     * also required whenever a layout init callback is given.
     */
    public static class Builder {

        public interface WindowLayoutInit {
            void OnWindowLayoutInit(View root);
        }

        private int layout;
        private WindowLayoutInit layoutInit;
        private PopupWindow.OnDismissListener dismissListener;
        private View.OnTouchListener touchListener;
        /**
         * Keyed by view id, so setting the same id again replaces its listener.
         */
        private Map<Integer, View.OnClickListener> listeners = new HashMap<>();
        private Context context;
        private boolean focusable = false;
        private Drawable drawable;
        private Handler handler;
        /**
         * Both dimensions default to filling the parent.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.MATCH_PARENT;
        private int gravity;
        private Mask mask;
        private int x = 0;
        private int y = 0;
        /**
         * Zero leaves the window's default animation, because only positive style ids are applied.
         */
        private int animateId = 0;

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable; return this;
        }
        public Builder setLayout(int id) {
            this.layout = id; return this;
        }
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Builder setLayoutInit(WindowLayoutInit layoutInit) {
            this.layoutInit = layoutInit; return this;
        }
        public Builder setWidth(int w) {
            this.width = w;
            return this;
        }
        public Builder setHeight(int h) {
            this.height = h;
            return this;
        }
        public Builder setPositionX(int x) {
            this.x = x;
            return this;
        }
        public Builder setPositionY(int y) {
            this.y = y;
            return this;
        }
        public Builder setAnimateId(int id) {
            this.animateId = id;
            return this;
        }
        public Builder setFocusable(boolean f) {
            this.focusable = f;
            return this;
        }
        public Builder setTouchListener(View.OnTouchListener listener) {
            touchListener = listener;
            return this;
        }
        public Builder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
        public Builder setItemClickListener(int id, View.OnClickListener listener) {
            listeners.put(id, listener);
            return this;
        }
        /**
         * Returns the Mask from the latest create call, or null before the first one.
         */
        public Mask getMask() {
            return mask;
        }
        public Mask create() {
            final PopupWindow popupWindow = new PopupWindow();
            // Inflated with no parent, so the root element's layout params are not applied against
            // a container.
            final View content = LayoutInflater.from(context).inflate(layout, null);
            if (layoutInit != null) {
                // The init callback is posted and runs later on the handler's thread, so code
                // right after create sees the view before init has run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutInit.OnWindowLayoutInit(content);
                    }
                });
            }
            // Every registered id must exist in the inflated layout; otherwise findViewById
            // returns null and setOnClickListener throws.
            for (Integer id : listeners.keySet()) {
                View item = content.findViewById(id);
                item.setOnClickListener(listeners.get(id));
            }
            // The content must be focusable for its key listener to receive the Back key.
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            // 返回键关闭弹窗
            content.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setContentView(content);
            popupWindow.setTouchable(true);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(focusable);
            popupWindow.setBackgroundDrawable(drawable);
            //点击popup以外区域 消失
            popupWindow.setOutsideTouchable(true);
            if(animateId > 0)popupWindow.setAnimationStyle(animateId);
            if (dismissListener != null) popupWindow.setOnDismissListener(dismissListener);
            // Without a custom interceptor, one that returns false is installed, so touches
            // continue to normal handling.
            if (touchListener != null) {
                popupWindow.setTouchInterceptor(touchListener);
            } else {
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
            // Each create makes a fresh Mask, and the builder keeps the latest one so getMask can
            // return it.
            Mask mask = new Mask();
            mask.popupWindow = popupWindow;
            mask.x = x;
            mask.y = y;
            mask.gravity = gravity;
            mask.content = content;
            this.mask = mask; return mask;
        }
    }

}
