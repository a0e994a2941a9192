/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns 32 lowercase hex digits.
 */
package com.cyvidex.express.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要, 32 位小写十六进制
 */
public class MD5Util {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes in 00 to ff, e.g. byte -1 prints "ff",
                // and %02x pads 0x0a to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
