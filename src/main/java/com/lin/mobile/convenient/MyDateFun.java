/*
 * Formats a duration in milliseconds with a SimpleDateFormat pattern by treating the duration as
 * an instant after the epoch in UTC.
 */
package com.lin.mobile.convenient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class MyDateFun {

    /**
     * 把一段时长（毫秒）按 pattern 格式化，如 "mm:ss"。按 UTC 计算，不加时区；
     * pattern 不含小时时，一小时以上的 "mm" 显示总分钟数（90 分钟为 "90:00"）
     */
    public static String longToString(long millis, String pattern) {
        long minutes = millis / 60000;
        // Example: 90 minutes (5,400,000 ms) with "mm:ss" gives minutes 90, so "mm" becomes the
        // quoted literal '90' and the result is "90:00"; under 60 minutes the pattern is left as
        // it is.
        if (minutes > 59 && !pattern.contains("H")) {
            pattern = pattern.replace("mm", "'" + minutes + "'");
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // UTC keeps the local time-zone offset from being added to the duration.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
