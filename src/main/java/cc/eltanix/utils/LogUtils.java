/*
 * Static debug logging entry points, one per level plus a tagged overload, sharing the public TAG
 * field; each body is empty, so calls produce nothing.
 */
package cc.eltanix.utils;

/**
 * 调试日志输出
 */
public class LogUtils {
    public static String TAG = "tongchenghui";
    public static void v(Object message) {
    }
    public static void d(Object message) {
    }
    public static void i(Object message) {
    }
    public static void w(Object message) {
    }
    public static void e(Object message) {
    }
    public static void e(String tag, Object message) {
    }
}
