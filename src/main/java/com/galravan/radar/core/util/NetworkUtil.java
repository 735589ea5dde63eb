package com.galravan.radar.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Desc: 获取当前网络状态
 */
public class NetworkUtil {

    /**
     * Cached result, refreshed by the connectivity receiver once observeNetworkType has registered
     * it.
     */
    public static String networkType = "unknown";

    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public static String observeNetworkType(Context context) {
        // Returns without registering, so a later call with a context can still register.
        if (context == null) {
            return "unknown";
        }
        // getAndSet lets only the first caller register, even across threads.
        if (!registered.getAndSet(true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Seeds the cache synchronously so the first call returns a measured value.
            networkType = queryNetworkType(context);
            // Registered on Radar.getContext(); the caller's context is used only for the first
            // query.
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
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = null;
        try {
            // Any exception here leaves info null and yields "unknown".
            info = manager.getActiveNetworkInfo();
        } catch (Exception localException) {
        }
        if (info != null) {
            int nType = info.getType();
            // Any other connection type is classified by its mobile subtype alone.
            if (nType == 1) {
                return "wifi";
            }
            switch (info.getSubtype()) {
                case 1: // GPRS
                case 2: // EDGE
                case 4: // CDMA
                case 7: // 1xRTT
                case 11: // IDEN
                case 16: // GSM
                    return "2g";
                case 3: // UMTS
                case 5: // EVDO rev. 0
                case 6: // EVDO rev. A
                case 8: // HSDPA
                case 9: // HSUPA
                case 10: // HSPA
                case 12: // EVDO rev. B
                case 14: // EHRPD
                case 15: // HSPA+
                case 17: // TD-SCDMA
                    return "3g";
                case 13: // LTE
                case 18: // IWLAN
                    return "4g";
                case 0: // NETWORK_TYPE_UNKNOWN
                // Subtypes not listed above report "unknown".
                default:
                    break;
            }
        }
        return "unknown";
    }

    public static String currentNetworkType(Context context) {
        return queryNetworkType(context);
    }
}
