/*
 * A single-method callback base that receives a result of type T.
 */
package cc.eltanix.utils;

/**
 * 基础响应处理
 */
public abstract class SimpleResponse<T> {
    public abstract void callback(T data);
}
