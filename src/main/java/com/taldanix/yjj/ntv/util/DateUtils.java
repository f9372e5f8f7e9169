/*
 * Formats and parses minute-precision date strings with one pattern, building a new formatter on
 * every call.
 */
package com.taldanix.yjj.ntv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式 yyyy-MM-dd HH:mm
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    public static Date getCurrentDate() {
        return new Date();
    }

    public static String format(Date date) {
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class across
        // threads.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 解析以 yyyy-MM-dd HH:mm 开头的时间串（其后的秒等被忽略），解析不了时为 null
     */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
