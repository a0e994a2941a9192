/*
 * Callback a LoopView calls to report an item selection, passing itself.
 */
package com.cyvidex.express.LooperView;

/**
 * 已选择回调接口
 */
public interface OnItemSelectedListener {
    void onItemSelected(LoopView sender);
}
