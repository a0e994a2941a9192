/*
 * Passes the arguments unchanged to the callback that subclasses must implement.
 */
package com.cyvidex.express.widget;

/**
 * Callback Listener
 */

public abstract class XCallbackListener {

    public void call(Object... obj) {
        callback(obj);
    }

    protected abstract void callback(Object... obj);
}
