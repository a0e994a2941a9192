/*
 * Each method forwards to a LoopView call. The listener wrapper turns LoopView's item-selected
 * callback into an index and text pair, read back through getSeletedIndex and getSeletedItem.
 */
package com.cyvidex.express.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvidex.express.LooperView.LoopView;
import com.cyvidex.express.LooperView.OnItemSelectedListener;

/**
 * The LoopView wheel under the names the order form uses: offset rows are shown above and below
 * the selected one, indexes count from 0.
 */
public class WheelView extends LoopView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(int offset) {
        // offset rows on each side plus the selected row, so offset 2 shows 5 rows.
        setVisibleCount(offset * 2 + 1);
    }

    public void setSeletion(int position) {
        setCurrentPosition(position);
    }

    public int getSeletedIndex() {
        return getSelectedItem();
    }

    public String getSeletedItem() {
        // An empty list gives an empty string instead of a lookup that would throw.
        return items.isEmpty() ? "" : items.get(getSelectedItem());
    }

    public void setOnWheelViewListener(final OnWheelViewListener onWheelViewListener) {
        setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(LoopView sender) {
                onWheelViewListener.onSelected(getSeletedIndex(), getSeletedItem());
            }
        });
    }
}
