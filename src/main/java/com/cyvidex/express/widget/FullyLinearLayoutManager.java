package com.cyvidex.express.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a RecyclerView inside a scroll view that shows all its rows.
 * Support 28's LinearLayoutManager already measures every row when its RecyclerView wraps its
 * content under an unbounded height, so this needs nothing of its own.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
