/*
 * Hashes text into a lower-case hex MD5 string, with a hash-code fallback.
 */
package com.talvetra.wowos.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String getMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The 0xff mask gives 0..255, so each byte prints as exactly two digits, e.g. 10
                // prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The fallback gives the decimal String.hashCode instead of hex.
            return String.valueOf(text.hashCode());
        }
    }
}
