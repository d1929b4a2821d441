/*
 * Regex checks for mobile numbers and email addresses; null input returns false.
 */
package com.syrilix.mba.utils;

/**
 * 正则校验
 */
public class RegularUtil {
    // 11位手机号
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static boolean isMobile(String s) {
        return s != null && s.matches(MOBILE);
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches(EMAIL);
    }
}
