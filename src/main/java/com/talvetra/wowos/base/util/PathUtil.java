package com.talvetra.wowos.base.util;

/**
 * Text checks and encoding (one helper for the names it had in several packages).
 */
public class PathUtil {

    /** True for null or "" (TextUtils.isEmpty). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The lower-case hex MD5 of the text, e.g. for a device id. */
    public static String encode(String text) {
        return MD5Utils.getMD5(text);
    }
}
