/*
 * Null-tolerant string checks and trimmed reading of TextView text.
 */
package com.syrilix.mba.utils.text;

import android.widget.TextView;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * null、""或只有空白时为true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(TextView tv) {
        return isEmpty(getTextString(tv));
    }

    /**
     * 用equals比较，两个都为null时为true
     */
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 控件中去掉首尾空白的文字，不会返回null
     */
    public static String getTextString(TextView tv) {
        // tv must not be null; the result can be empty, which isEmpty(TextView) then reports as
        // true.
        return tv.getText().toString().trim();
    }
}
