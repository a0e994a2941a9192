package cc.eltanix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given dp after each item: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class MySpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int orientation;

    /**
     * @param space       gap in dp
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    public MySpaceItemDecoration(Context context, float space, int orientation) {
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
