package com.cyvidex.express.widget;

/**
 * Lets a function button be retyped, shown or hidden, and queried for visibility.
 */
public interface CanShow {
    /**
     * 设置功能按钮类型
     * @param type 功能按钮类型
     */
    public void setType(int type);


    /**
     * 展现功能按钮
     */
    public void show();

    /**
     * 隐藏功能按钮
     */
    public void hide();

    /**
     * 是否可见
     * @return true 可见 false 隐藏
     */
    public boolean isShow();
}
