/*
 * Reads the active network from ConnectivityManager through AppContext's context to tell whether
 * the device is online and what kind of link it uses. It also checks whether a host string is a
 * literal IP address. isNetworkAvailable and getNetWorkStatus both go through activeNetwork, so
 * they agree on what counts as offline.
 */
package com.talvetra.wowos.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is missing or no network is active, and the callers treat
        // that as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "2g"/"3g"/"4g"/"mobile", or "none".
     */
    public static String getNetWorkStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            // An absent or disconnected network gives "none", the case in which isNetworkAvailable
            // returns false.
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Mobile links are graded by radio subtype: LTE gives "4g", NR gives "5g", and any
        // unlisted subtype gives "mobile".
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3g";
                default:
                    return "mobile";
            }
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, gives "other".
        return "other";
    }

    /** Whether the host is a literal IPv4 or IPv6 address rather than a name. */
    public static boolean isIpAddress(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        // Any colon sends the host down the IPv6 path, which checks only the characters used, so
        // both "fe80::1" and "[::1]" pass.
        if (host.indexOf(':') >= 0) {
            return host.matches("[0-9a-fA-F:.\\[\\]]+");
        }
        return host.matches("(25[0-5]|2[0-4]\\d|1?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}");
    }
}
