/*
 * Reads network state from Android system services: Wi-Fi details as JSON, whether any network is
 * connected, a numeric connection class, whether the active network is available, and whether
 * proxy settings are present. Every method is static and keeps no fields. hasConnectedNetwork
 * reads the shared ContextHolder.context, while the other methods take a Context or a
 * ConnectivityManager. hasConnectedNetwork falls back to hasConnectedNetworkInfo when the
 * per-network API is missing. Failures inside the try blocks turn into null, false, 0 or -1
 * instead of propagating.
 */
package app.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.device.codec.StringDecoder;
import app.device.permission.PermissionChecker;

import org.json.JSONObject;

public class NetworkUtils {

    // Collects SSID, signal level and BSSID of the current Wi-Fi connection; returns null without permission or Wi-Fi.
    public static JSONObject getWifiInfo(Context context) {
        // This placeholder is written under three keys by the catch block if any step after the
        // checks throws.
        String error_str = StringDecoder.decodeString(new byte[]{});
        JSONObject result = new JSONObject();
        try {
            // A missing permission returns null, unlike later failures, which return the object
            // filled in the catch block.
            if(!PermissionChecker.hasPermission(context, StringDecoder.decodeString(new byte[]{}))) {
                return null;
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}));
            if(wifiManager==null){
                return null;
            }
            // Wi-Fi being switched off also yields null, so callers get null both for no
            // permission and for no Wi-Fi.
            if(!wifiManager.isWifiEnabled()){
                return null;
            }
            // The SSID source depends on the API level. Below O and from P on, it comes from
            // WifiManager connection info. On O and O_MR1, it comes from the active network's
            // extra info, and only when that network is connected, so the key can be absent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                result.put(StringDecoder.decodeString(new byte[]{}), wifiManager.getConnectionInfo().getSSID().trim().replace(StringDecoder.decodeString(new byte[]{}), ""));
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}));
                assert cm != null;
                NetworkInfo activeInfo = cm.getActiveNetworkInfo();
                if (null != activeInfo && activeInfo.isConnected()) {
                    String wifi_name = activeInfo.getExtraInfo();
                    result.put(StringDecoder.decodeString(new byte[]{}), wifi_name.trim().replace(StringDecoder.decodeString(new byte[]{}), ""));
                }
            } else{
                result.put(StringDecoder.decodeString(new byte[]{}), wifiManager.getConnectionInfo().getSSID().trim().replace(StringDecoder.decodeString(new byte[]{}), ""));
            }
            // With 1001 levels, calculateSignalLevel maps the RSSI onto the range 0 to 1000, and a
            // stronger signal gives a larger number.
            result.put(StringDecoder.decodeString(new byte[]{}), WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 1001));
            result.put(StringDecoder.decodeString(new byte[]{}), wifiManager.getConnectionInfo().getBSSID());
        } catch (Exception e1) {
            try {
                // All three puts write the same error string; an exception here is swallowed and
                // the object is still returned.
                result.put(StringDecoder.decodeString(new byte[]{}), error_str);
                result.put(StringDecoder.decodeString(new byte[]{}), error_str);
                result.put(StringDecoder.decodeString(new byte[]{}), error_str);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Returns false when ContextHolder.context or the connectivity service is null; otherwise it
     * reports whether some network is in state CONNECTED.
     */
    public static boolean hasConnectedNetwork() {
        if(ContextHolder.context==null){
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.context.getSystemService(StringDecoder.decodeString(new byte[]{}));
        if(cm==null){
            return false;
        }
        // On Lollipop and above, each Network is queried on its own, and a lookup that throws
        // counts as not connected for that network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Network[] networks = cm.getAllNetworks();
                if (networks != null) {
                    for (Network network : networks) {
                        NetworkInfo ni = null;
                        try {
                            ni = cm.getNetworkInfo(network);
                        } catch (Exception ignore) {
                        }
                        if (ni != null && NetworkInfo.State.CONNECTED.equals(ni.getState())) {
                            return true;
                        }
                    }
                }
            } catch (NoSuchMethodError t) {
                // A NoSuchMethodError from the per-network API switches to the legacy
                // getAllNetworkInfo scan instead of failing.
                return hasConnectedNetworkInfo(cm);
            }
        } else {
            return hasConnectedNetworkInfo(cm);
        }
        return false;
    }

    /**
     * Scans the legacy network info array: a null array or an exception from the call gives false,
     * and the first entry in CONNECTED state gives true.
     */
    public static boolean hasConnectedNetworkInfo(ConnectivityManager cm) {
        NetworkInfo[] infos;
        try {
            infos = cm.getAllNetworkInfo();
            if (infos == null) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        for (NetworkInfo ni : infos) {
            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    // 0 none, 1 wifi, 2/3/4 mobile generations, 5 other mobile, 6 NR, -1 on error.
    public static int getNetworkType(Context paramContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService(StringDecoder.decodeString(new byte[]{}));
        if(connectivityManager==null){
            return 0;
        }
        try {
            NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Only an available active network is classified; otherwise the result is 0. Wi-Fi is
            // checked first, so Wi-Fi and mobile both connected or connecting reports 1.
            if(localNetworkInfo!=null && localNetworkInfo.isAvailable()) {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo != null) {
                    NetworkInfo.State wifiNetworkState = wifiNetworkInfo.getState();
                    if (wifiNetworkState != null && (wifiNetworkState==NetworkInfo.State.CONNECTED || wifiNetworkState==NetworkInfo.State.CONNECTING)) {
                        return 1;
                    }
                }
                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetworkInfo != null) {
                    NetworkInfo.State mobileNetworkState = mobileNetworkInfo.getState();
                    String subTypeName = mobileNetworkInfo.getSubtypeName();
                    if (mobileNetworkState != null && (mobileNetworkState==NetworkInfo.State.CONNECTED || mobileNetworkState==NetworkInfo.State.CONNECTING)) {
                        // The generation comes from the active network's subtype, not from
                        // mobileNetworkInfo; for example, LTE gives 4 and HSPA gives 3.
                        switch (localNetworkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                return 2;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                return 3;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return 4;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                return 6;
                            default:

                                // Unlisted subtypes are compared case-insensitively against three
                                // names: a match counts as 3 and anything else as 5.
                                if (subTypeName.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}))) {
                                    return 3;
                                }
                                return 5;
                        }

                    }
                }
            }
            return 0;
        } catch (Exception e) {
            // Any exception while classifying returns -1, which stays distinct from 0, meaning no
            // usable network.
            return -1;
        }
    }

    /**
     * True only if an active network exists and reports itself available; a null service, null
     * info or an exception all give false.
     */
    public static boolean isNetworkAvailable(Context paramContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService(StringDecoder.decodeString(new byte[]{}));
        if(connectivityManager!=null){
            try {
                NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (localNetworkInfo != null) {
                    return localNetworkInfo.isAvailable();
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;

    }

    public static boolean isProxyEnabled(Context context) {
        // From ICS on, the proxy host and port come from system properties; earlier releases use
        // the per-context android.net.Proxy getters.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

        String proxyAddress;
        int proxyPort;

        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty(StringDecoder.decodeString(new byte[]{}));

            String portstr = System.getProperty(StringDecoder.decodeString(new byte[]{}));

            // A missing port property is replaced with a decoded default, so parseInt is never
            // handed null.
            if (portstr == null) {
                portstr = StringDecoder.decodeString(new byte[]{});
            }

            proxyPort = Integer.parseInt(portstr);
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        // A proxy counts as enabled only with a non-empty host and a port other than -1; for
        // example, a set host with port -1 gives false.
        return !(TextUtils.isEmpty(proxyAddress)) && (proxyPort!=-1);
    }

}
