/*
 * Callbacks for a fragment's data load: start, success and failure notices.
 */
package com.cyvidex.express.listener;

public interface OnFragmentLoadDataListener {

	public void fragmentLoadDataSucess();

	public void fragmentLoadDataFaild();

	public void fragmentLoadDataStart();
}
