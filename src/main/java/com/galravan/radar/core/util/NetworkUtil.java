/*
 * Maps the active connection to a label: wifi, 2g, 3g, 4g or unknown. The first observeNetworkType
 * call with a context queries the type and registers a connectivity receiver. That receiver's
 * broadcasts overwrite the cached static value, and later calls just return the cache.
 */
package com.galravan.radar.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Desc: 获取当前网络状态
 */
public class NetworkUtil {

    /**
     * Shared cache read by observeNetworkType; it holds unknown until the first query sets it.
     */
    public static String networkType = "unknown";

    /**
     * getAndSet lets only the first caller, even among threads racing here, register the receiver.
     */
    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public static String observeNetworkType(Context context) {
        // A null context returns unknown without setting the flag, so a later call that passes a
        // context can still register.
        if (context == null) {
            return "unknown";
        }
        if (!registered.getAndSet(true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkType = queryNetworkType(context);
            // The receiver is registered on Radar.getContext(), not on the context argument.
            Radar.getContext().registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    setNetworkType(currentNetworkType(context));
                }
            }, filter);
        }
        return networkType;
    }

    public static String setNetworkType(String type) {
        networkType = type;
        return type;
    }

    public static String queryNetworkType(Context context) {
        // A null manager or a failing getActiveNetworkInfo is caught by the empty catch and leaves
        // info null, which gives unknown.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = null;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (Exception localException) {
        }
        if (info != null) {
            int nType = info.getType();
            // Wi-Fi is tested by network type before subtype, so a Wi-Fi network reports wifi
            // whatever its subtype.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // Other networks are classed by mobile subtype: EDGE gives 2g, HSPAP gives 3g and LTE
            // gives 4g. Any subtype not listed here falls through to unknown.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    break;
            }
        }
        return "unknown";
    }

    /**
     * Gives the same result as queryNetworkType; the receiver uses it to refresh the cache.
     */
    public static String currentNetworkType(Context context) {
        return queryNetworkType(context);
    }
}
