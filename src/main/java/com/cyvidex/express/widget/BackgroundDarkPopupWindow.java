package com.cyvidex.express.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that dims the screen while it shows: a second, untouchable window of the dark
 * colour covers the screen, or, after darkBelow(anchor), only the part below that anchor (so a
 * title bar stays bright). The dark window comes and goes with the popup.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private final PopupWindow darkWindow;
    private View darkAnchor;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        darkWindow = new PopupWindow(new View(contentView.getContext()), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        darkWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // Taps go through it, so a tap on the dark part reaches the popup as an outside touch.
        darkWindow.setTouchable(false);
    }

    public void setDarkStyle(int style) {
        darkWindow.setAnimationStyle(style);
    }

    public void setDarkColor(int color) {
        darkWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void resetDarkPosition() {
        darkAnchor = null;
    }

    public void darkBelow(View anchor) {
        darkAnchor = anchor;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        int top = 0;
        if (darkAnchor != null) {
            int[] location = new int[2];
            darkAnchor.getLocationOnScreen(location);
            top = location[1] + darkAnchor.getHeight();
        }
        darkWindow.setHeight(Math.max(anchor.getRootView().getHeight() - top, 0));
        darkWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, top);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        darkWindow.dismiss();
    }
}
