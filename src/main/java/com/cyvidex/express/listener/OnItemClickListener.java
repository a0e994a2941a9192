/*
 * Callback for a tapped item, giving the item object and its index.
 */
package com.cyvidex.express.listener;

public interface OnItemClickListener {

	public void onItemClick(Object object, int index);
}
