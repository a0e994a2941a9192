/*
 * Callback that hands a single String result back to the caller.
 */
package com.cyvidex.express.listener;

public interface OnConfirmeListener {

	public void result(String value);
}
