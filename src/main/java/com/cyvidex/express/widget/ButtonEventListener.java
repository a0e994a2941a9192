package com.cyvidex.express.widget;

/**
 * Callbacks from a set of function buttons; position identifies which button was tapped.
 */
public interface ButtonEventListener {
    /**
     * 点击功能按钮回调
     * @param position 功能按钮位置
     */
    public void onButtonClicked(int position);

    /**
     * 展开功能按钮回调
     */
    public void onExpand();

    /**
     * 收起功能按钮回调
     */
    public void onCollapse();
}
