/*
 * Computes the MD5 hex digest of a string's UTF-8 bytes. It logs and returns null on any error.
 */
package com.syrilix.mba.utils;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Util {
    /**
     * UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5Use(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 00–ff, so each byte yields exactly
                // two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }
}
