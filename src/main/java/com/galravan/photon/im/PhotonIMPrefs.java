/*
 * Static accessors over a single SharedPreferences file opened in multi-process mode, used for
 * referee and trace settings and for the cached address lists. Every setter uses commit(), so the
 * write finishes before the call returns. Lists are stored as JSON array strings and rebuilt on
 * read.
 */
package com.galravan.photon.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.net.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhotonIMPrefs {
    /**
     * Built when the class first loads, so AppHelper must already have an app context before any
     * pref is touched.
     */
    public static SharedPreferences preferences = AppHelper.getAppContext()
            .getSharedPreferences("photon_im_pref_c_p", Context.MODE_MULTI_PROCESS);

    public static void setTraceReportEnable(boolean enable) {
        preferences.edit().putBoolean("p_trace_report_enable", enable).commit();
    }

    public static boolean isTraceReportEnable() {
        // Off by default until setTraceReportEnable stores a value.
        return preferences.getBoolean("p_trace_report_enable", false);
    }

    public static void setRefereeVersion(int version) {
        preferences.edit().putInt("referee_version", version).commit();
    }

    public static void setRefereeUpdateInterval(long interval) {
        preferences.edit().putLong("p_referee_update_interval", interval).commit();
    }

    public static long getRefereeUpdateInterval() {
        // ImAddressManager compares this value against differences of System.currentTimeMillis().
        // One day (86400 s, in milliseconds like the stored values) is returned only when nothing was ever stored.
        return preferences.getLong("p_referee_update_interval", 86400 * 1000L);
    }

    public static int getTraceReportInterval(int defaultInterval) {
        return preferences.getInt("p_trace_report_interval", defaultInterval);
    }

    public static void setTraceReportInterval(int traceReportInterval) {
        preferences.edit().putInt("p_trace_report_interval", traceReportInterval).commit();
    }

    public static void setRefereeLastUpdateTime(long time) {
        preferences.edit().putLong("p_referee_last_update_time", time).commit();
    }

    public static long getRefereeLastUpdateTime() {
        // The default of 0 makes the first referee check treat the data as stale.
        return preferences.getLong("p_referee_last_update_time", 0);
    }

    public static void setTraceLastReportTime(long time) {
        preferences.edit().putLong("p_trace_last_report_time", time).commit();
    }

    public static long getTraceLastReportTime() {
        return preferences.getLong("p_trace_last_report_time", 0);
    }

    // ***************** referee address cache ****************

    public static void saveRefereeIps(String host, List<String> refs) {
        JSONArray jsonArray = new JSONArray();
        for (String ip : refs) {
            jsonArray.put(ip);
        }
        // One key per host, so each host's list overwrites only its own entry.
        preferences.edit().putString("p_rfh_ip_" + host, jsonArray.toString()).commit();
    }

    // ***************** ap address cache ***************

    public static void saveApAddressList(List<ImAddress> apAddressList) {
        JSONArray jsonArray = new JSONArray();
        for (ImAddress imAddress : apAddressList) {
            // Each address is stored as its toString text and read back with ImAddress(String), so
            // those two formats must stay compatible.
            jsonArray.put(imAddress.toString());
        }
        preferences.edit().putString("p_ap_address_list", jsonArray.toString()).commit();
    }

    public static List<ImAddress> getApAddressList() {
        // An empty JSON array is the default, so a missing key yields an empty list rather than an
        // error.
        String addressStr = preferences.getString("p_ap_address_list", new JSONArray().toString());
        List<ImAddress> apAddressList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(addressStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                String ipAddress = jsonArray.getString(i);
                apAddressList.add(new ImAddress(ipAddress));
            }
        } catch (JSONException e) {
            // A corrupt entry ends parsing; the addresses read before it are still returned.
            MDLog.printErrStackTrace("PIM_IM", e);
        }
        return apAddressList;
    }

    public static void clearApAddressList() {
        // Removes only the address list; the referee time, interval and host IPs stay.
        preferences.edit().remove("p_ap_address_list").commit();
    }
}
