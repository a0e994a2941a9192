/*
 * Translates a MotionEvent from an owner view's coordinates into a child's by adding the owner's
 * scroll minus the child's left or top edge. A null argument gives an offset of 0 or leaves the
 * event unchanged.
 */
package cc.eltanix.Listener;

import android.view.MotionEvent;
import android.view.View;

public final class ViewLocationCompat {
    public static int warpOffsetX (View owner, View child) {
        if ( (owner == null) || (child == null) ) {
            return 0;
        }
        // With owner scrollX 100 and child left 40 this gives 60, so an event at x 10 becomes x
        // 70.
        return owner.getScrollX() - child.getLeft();
    }

    public static int warpOffsetY (View owner, View child) {
        if ( (owner == null) || (child == null) ) {
            return 0;
        }
        return owner.getScrollY() - child.getTop();
    }

    public static void offsetLocation (View owner, View child, MotionEvent ev) {
        if ( (owner == null) || (child == null) || (ev == null) ) {
            return;
        }
        ev.offsetLocation(warpOffsetX(owner, child), warpOffsetY(owner, child));
    }
}
