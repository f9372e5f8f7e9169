/*
 * Null-tolerant string helpers; several of the public names are aliases for the same check.
 */
package com.taldanix.yjj.ntv.util;

/**
 * 字符串工具（空白判断、长度、比较、姓名显示、身份证号脱敏）
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        // Unlike isEmpty, this treats whitespace-only text, such as three spaces, as blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Compares by content, so a StringBuilder and a String with the same characters are equal.
        // Two nulls are equal; one null is not.
        return a.toString().equals(b.toString());
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static int length(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    public static int getLength(CharSequence str) {
        return length(str);
    }

    /**
     * 显示用的姓名：去掉首尾空白，没有时为空串
     */
    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * 身份证号脱敏：保留前4位和后4位，中间用*代替
     */
    public static String maskIdNumber(String idNumber) {
        // Null and strings of eight or fewer characters are returned as they are, since keeping
        // four characters at each end would leave nothing to hide.
        if (idNumber == null || idNumber.length() <= 8) {
            return idNumber;
        }
        StringBuilder sb = new StringBuilder(idNumber.substring(0, 4));
        // Example: an 18-character number keeps 4 characters at each end, with 10 stars between
        // them.
        for (int i = 4; i < idNumber.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(idNumber.substring(idNumber.length() - 4));
        return sb.toString();
    }
}
