/*
 * isEmpty treats null and zero-length strings alike, and equalsIgnoreCase counts two nulls as
 * equal and null against non-null as unequal.
 */
package com.common.util;

/**
 * Null-safe string checks of the camera module.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
