package com.taldanix.yjj.ntv.util;

/**
 * 字符串工具（空白判断、长度、比较、姓名显示）
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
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
}
