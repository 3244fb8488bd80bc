// Stand-in for the maker's stark framework (not available): formats durations and dates.
package stark.common.basic.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Locale;

public class TimeUtil {

    /**
     * "mm:ss" with no hour part (minutes go past 59), so it always splits into two ints on ":".
     */
    public static String getMmss(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getHHmmss(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String timeByPattern(long timeMs, String pattern) {
        return TimeUtils.millis2String(timeMs, pattern);
    }
}
