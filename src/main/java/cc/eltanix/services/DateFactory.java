package cc.eltanix.services;

/**
 * 时间工具
 */
public class DateFactory {

    /**
     * Current time in milliseconds; Token turns it into the seconds of its "expires" values
     * (864000 is ten days).
     * @return long
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
