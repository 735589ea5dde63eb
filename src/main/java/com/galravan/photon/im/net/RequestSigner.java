package com.galravan.photon.im.net;

import java.security.MessageDigest;

/**
 * Signs the history requests: the "sign" header is the hex MD5 of appId + token + timestamp.
 */
public final class RequestSigner {
    public static String sign(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
