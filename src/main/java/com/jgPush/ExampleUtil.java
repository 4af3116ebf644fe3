package com.jgPush;

import java.util.regex.Pattern;

/**
 * Checks for the push set-up: empty texts, and aliases/tags the push service accepts (letters, digits, Chinese
 * characters and _!@#$&*+=.|, at most 40 characters).
 */
public class ExampleUtil {
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]{1,40}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
