/*
 * Null-safe text checks: isEmail and isUrl reject null or empty input first, then match the
 * trimmed text, so leading or trailing spaces do not fail a check.
 */
package com.cyraro.app.lib.util;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern BLANK = Pattern.compile("\\s+");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmail(CharSequence text) {
        return !isEmpty(text) && EMAIL.matcher(text.toString().trim()).matches();
    }

    public static boolean isUrl(String text) {
        return !isEmpty(text) && android.util.Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /**
     * Removes spaces, tabs and line breaks; null stays null.
     */
    public static String replaceBlank(String text) {
        return text == null ? null : BLANK.matcher(text).replaceAll("");
    }
}
