/*
 * Callback fired on dismissal, passing one untyped Object to the listener.
 */
package com.cyvidex.express.listener;

public interface OnDismissListener {

	public void onDismiss(Object object);
}
