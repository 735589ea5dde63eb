/*
 * Watches connectivity broadcasts, debounces them, and tells registered listeners when the active
 * network really changes. init registers connectivityReceiver once on the application context.
 * Each broadcast cancels any pending check and posts a new one through MainHandler, so a burst of
 * broadcasts within a second collapses into one check on the main thread. That check compares the
 * active network with lastNetworkInfo and lastWifiInfo, and notifies on a new network, on a lost
 * one, or on the first disconnect. getNetworkType and isNetworkAvailable query ConnectivityManager
 * directly and ignore the cached state.
 */
package com.galravan.photon.im.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络连接监控器
 *
 */
public final class NetworkMonitor {

    /**
     * Last connected mobile network; set to null whenever Wi-Fi is recorded or the network is
     * lost.
     */
    public static NetworkInfo lastNetworkInfo;
    /**
     * Last connected Wi-Fi details; set to null whenever a mobile network is recorded or the
     * network is lost, so at most one of these two is non-null.
     */
    public static WifiInfo lastWifiInfo;
    public static Context appContext;
    /**
     * The synchronized wrapper makes each add, size and get individually thread-safe for listeners
     * registered from any thread.
     */
    public static List<NetworkChangeListener> listeners = Collections
            .synchronizedList(new ArrayList<NetworkChangeListener>());
    /**
     * Starts true and is cleared on the first non-connected state, so repeated disconnect
     * broadcasts notify listeners only once.
     */
    public static boolean networkReady = true;
    // Broadcast Receiver
    public static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Hands the broadcast to VdsAgent before any processing.
            VdsAgent.onBroadcastReceiver(this, context, intent);

            if (context == null || intent == null) {
                return;
            }
            final String token = "photonIMNetChanged";
            // Debounce: broadcasts at 0, 300 and 600 ms leave only the last post alive, so one
            // check runs at about 1600 ms.
            MainHandler.cancelCallbacks(token);
            MainHandler.postDelayed(token, new Runnable() {

                @Override
                public void run() {
                    // Runs on the main thread with the broadcast's context, one second after the
                    // latest broadcast.
                    ConnectivityManager connManager1 = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = null;
                    try {
                        // A failing lookup is treated the same as having no active network.
                        networkInfo = connManager1.getActiveNetworkInfo();
                    } catch (Exception e) {
                        Log.i("NetUtil", "getActiveNetworkInfo faild ");
                        networkInfo = null;
                    }
                    handleNetworkInfo(context, networkInfo);
                }

            });

        }

        private void handleNetworkInfo(Context context, NetworkInfo networkInfo) {
            // With no active network, listeners are notified every time, without the networkReady
            // gating used for non-connected states.
            if (networkInfo == null) {
                // 无可用网络，重置信息
                lastNetworkInfo = null;
                lastWifiInfo = null;
                notifyListeners();
                return;
            }
            if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                boolean isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                boolean isChangeNetwork = false;
                if (!isWifi) {
                    // True unless both extra infos are non-null and equal and the type and subtype
                    // also match; that exact match means the same mobile network, and it is
                    // recorded without notifying.
                    if (null == lastNetworkInfo
                            || null == lastNetworkInfo.getExtraInfo()
                            || null == networkInfo.getExtraInfo()
                            || !(lastNetworkInfo.getExtraInfo().equals(networkInfo.getExtraInfo())
                            && lastNetworkInfo.getSubtype() == networkInfo.getSubtype() && lastNetworkInfo.getType() == networkInfo
                            .getType())) {
                        // A change is reported when there was no earlier mobile network, or unless
                        // both extra infos are null with the same type and subtype; moving from
                        // Wi-Fi to mobile always notifies because lastNetworkInfo is then null.
                        if (null == lastNetworkInfo
                                || !(null == lastNetworkInfo.getExtraInfo()
                                && null == networkInfo.getExtraInfo()
                                && lastNetworkInfo.getSubtype() == networkInfo.getSubtype() && lastNetworkInfo.getType() == networkInfo
                                .getType())) {
                            isChangeNetwork = true;
                            lastNetworkInfo = networkInfo;
                            lastWifiInfo = null;
                        } else {
                            Log.w("NetUtil", "Same Network, do not NetworkChanged");
                            lastNetworkInfo = networkInfo;
                            lastWifiInfo = null;
                        }
                    } else {
                        lastNetworkInfo = networkInfo;
                        lastWifiInfo = null;
                    }
                } else {
                    // Wi-Fi counts as the same network only when BSSID, SSID and network id all
                    // match the last recorded Wi-Fi; coming from mobile, lastWifiInfo is null, so
                    // listeners are notified.
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (null != wifiInfo && null != lastWifiInfo && null != lastWifiInfo.getBSSID()
                            && lastWifiInfo.getBSSID().equals(wifiInfo.getBSSID())
                            && lastWifiInfo.getSSID().equals(wifiInfo.getSSID())
                            && lastWifiInfo.getNetworkId() == wifiInfo.getNetworkId()) {
                        Log.w("NetUtil", "Same Wifi, do not NetworkChanged");
                    } else {
                        lastWifiInfo = wifiInfo;
                        lastNetworkInfo = null;
                        isChangeNetwork = true;
                    }
                }
                if (isChangeNetwork) {
                    notifyListeners();
                }
                // Any connected state re-arms the disconnect notification.
                networkReady = true;

            } else {
                // 网络断开重置信息
                if (networkReady) {
                    lastNetworkInfo = null;
                    lastWifiInfo = null;
                    notifyListeners();
                }
                networkReady = false;
            }

        }

        /**
         * 通知监听者
         */
        private void notifyListeners() {
            List<NetworkChangeListener> list = getListeners();
            int count = list.size();
            // Walks by index from the end, so the most recently added listener is called first.
            for (int i = count - 1; i >= 0; i--) {
                list.get(i).onNetworkChanged();
            }
        }

    };

    /**
     * 获取网络信息
     *
     * @return { @see NetworkType}
     */
    public static int getNetworkType() {
        // Stays NONE when init was not called, there is no active network, or the query throws.
        int type = NetworkType.NONE;
        if (null != appContext) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (null != networkInfo) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = NetworkType.WIFI;
                    } else {
                        // Mobile subtypes map to a generation; UNKNOWN and any subtype not listed
                        // here give NONE even while connected.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                type = NetworkType.MOBILE_2G;
                                break;

                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                type = NetworkType.MOBILE_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = NetworkType.MOBILE_4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            default:
                                type = NetworkType.NONE;
                                break;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return type;
    }


    /**
     * 初始化方法
     *
     * @param context
     */
    public static void init(Context context) {
        // Only the first call with a non-null context registers the receiver; later calls do
        // nothing, so the receiver is never registered twice.
        if (null != context && null == appContext) {
            appContext = context.getApplicationContext();
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(connectivityReceiver, connectivityFilter);
        }

    }


    /**
     * 网络改变监听接口
     */
    public interface NetworkChangeListener {

        /**
         * Called on the main thread from the debounced check, without details; listeners query the
         * current state themselves.
         */
        void onNetworkChanged();
    }

    /**
     * 网络状态
     */
    public interface NetworkType {

        /**
         * Values returned by getNetworkType.
         */
        int NONE = 0;// 网络不可用
        int MOBILE_2G = 1;// 2G网络
        int MOBILE_3G = 2;// 3G网络
        int MOBILE_4G = 3;// 4G网络
        int WIFI = 4;// WIFI网络
    }

    /**
     * 添加监听器
     *
     * @param listener { @see NetworkChangeListener}
     */
    public static void addListener(NetworkChangeListener listener) {
        // No duplicate check: a listener added twice is called twice per change.
        listeners.add(listener);
    }

    /**
     * 判断网络是否可用
     *
     * @return true/false
     */
    public static boolean isNetworkAvailable() {
        // Reports unavailable until init has stored a context.
        if (appContext == null) {
            return false;
        }

        ConnectivityManager connMgr = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager is treated as available rather than blocking network use.
        if (connMgr == null) {
            return true;
        }

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // A network that is still connecting already counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 获取监听器列表
     *
     * @return List
     */
    public static List getListeners() {
        // Returns the live synchronized list itself, not a copy.
        return listeners;
    }

}
