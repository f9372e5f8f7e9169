/*
 * Checks phone numbers and URLs against anchored regular expressions, and rejects null input
 * instead of throwing on it.
 */
package com.taldanix.yjj.ntv.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class NameValidator {
    /** 11位手机号，以1开头 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** http(s) 地址：主机名或IP，可带端口和路径 */
    private static final Pattern URL = Pattern.compile("^https?://[A-Za-z0-9.\\-]+(:\\d{1,5})?(/\\S*)?$");

    public static boolean isValidPhone(String phone) {
        // Example: 13800000000 passes, while a leading plus sign, spaces or twelve digits fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }
}
