/*
 * Base for view holders: it stores a context and root view, then has ButterKnife fill the
 * subclass's annotated view fields from that root.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class BaseHolder {
    Context context;
    View rootview;

    public BaseHolder() {
    }

    public BaseHolder(Context context, View rootview) {
        this.context = context;
        this.rootview = rootview;
        ButterKnife.bind(this, rootview);
    }
}
