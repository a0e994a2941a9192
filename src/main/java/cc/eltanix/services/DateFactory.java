package cc.eltanix.services;

/**
 * 时间工具
 */
public class DateFactory {

    /**
     * Current time in seconds, like the "expires" values Token stores (864000 is ten days).
     * @return long
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
