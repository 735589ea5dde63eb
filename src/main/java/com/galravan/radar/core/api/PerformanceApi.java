/*
 * Builds request parameters for the monitoring backend and sends them through HttpMultipartClient.
 * It covers three requests: a performance file upload, a client-config fetch that reports which
 * kits are on and returns the server's data object, and a report of page names whose reply is
 * ignored. The upload and the config fetch start from buildBaseParams, while the page report packs
 * all its data into a single JSON form field.
 */
package com.galravan.radar.core.api;

import android.text.TextUtils;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.SystemInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceApi {

  public static boolean uploadPerformance(File uploadFile) {
    return HttpMultipartClient.uploadFile(
        "https://" + "metrics.example" + "/uploadPerformance",
        buildBaseParams(),
        uploadFile);
  }

  /**
   * Returns the reply's "data" object when its code is 10000. It returns null for an empty reply,
   * unparsable JSON or any other code. Each kit flag is 1 or 0 from isKitOpen, using the kit ids
   * that ConfigManager.initOpenKits maps: 1 lag, 2 slow, 3 ANR, 4 memory peak and 5 memory leak.
   */
  public static JSONObject fetchClientConfig() {
    Map<String, Object> params = buildBaseParams();

    params.put("deviceId", SystemInfo.getDeviceId(Radar.getContext()));
    ConfigManager configManager = ConfigManager.getInstance();
    params.put("lagStart", configManager.isKitOpen(1) ? 1 : 0);
    params.put("anrStart", configManager.isKitOpen(3) ? 1 : 0);
    params.put("slowStart", configManager.isKitOpen(2) ? 1 : 0);
    params.put("memLeakStart",
        configManager.isKitOpen(5) ? 1 : 0);
    params.put("memPeakStart",
        configManager.isKitOpen(4) ? 1 : 0);
    params.put("appVersion", SystemInfo.getAppVersionLabel(Radar.getContext()));
    // user id

    String userId = "";
    // Without a RadarConfig, the user id is sent as an empty string and versionType as 0.
    if (Radar.getConfig() != null) {
      userId = Radar.getConfig().getUserId();
    }

    params.put("userId", userId);
    params.put("versionType",
        Radar.getConfig() != null && Radar.getConfig().isBetaVersion() ? 1 : 0);
    String result = HttpMultipartClient.postMultipart(
        "https://" + "metrics.example" + "/performance/getClientConfig",
        params, null);

    Logger.logDebug("request response: " + result);
    if (TextUtils.isEmpty(result)) {
      return null;
    }
    JSONObject response = null;
    try {
      response = new JSONObject(result);
    } catch (JSONException e) {
      Logger.logStackTrace(e);
    }
    if (response == null) {
      return null;
    }
    long code = response.optLong("code");
    if (code == 10000) {
      return response.optJSONObject("data");
    }
    return null;
  }

  /**
   * Returns a new mutable map on each call, so callers can add their own fields. signKey is just
   * the current time in milliseconds, as a string.
   */
  public static Map<String, Object> buildBaseParams() {
    Map<String, Object> params = new HashMap<>();

    // app Id
    params.put("appId", Radar.getAppId());

    // sign key
    params.put("signKey", System.currentTimeMillis() + "");
    params.put("platform", "1");
    return params;
  }

  public static void reportPageRecords(String[] pageNames) {
    Logger.logDebug("reportPageRecords: " + Arrays.toString(pageNames));
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("appid", Radar.getAppId());
      jsonObject.put("platform", 1);
      JSONArray typeJsonArray = new JSONArray();
      Integer[] openKitIds = ConfigManager.getInstance().getOpenKitIds();
      if (openKitIds != null) {
        for (int id : openKitIds) {
          typeJsonArray.put(id);
        }
      }
      // Both arrays are stored as their JSON text, not as nested arrays.
      jsonObject.put("logTypeArray", typeJsonArray.toString());
      jsonObject.put("appVersion", SystemInfo.getAppVersionLabel(Radar.getContext()));
      jsonObject.put("deviceId", SystemInfo.getDeviceId(Radar.getContext()));
      JSONArray pageJsonArray = new JSONArray();
      // pageNames must be non-null, because a NullPointerException here is not caught by the
      // JSONException handler.
      for (String item : pageNames) {
        pageJsonArray.put(item);
      }
      jsonObject.put("completePageNameArray", pageJsonArray.toString());
      Map<String, Object> params = new HashMap<>();
      params.put("requestDataSecret", jsonObject.toString());
      // The reply is not used. postMultipart already logs failures and returns an empty string for
      // them.
      HttpMultipartClient.postMultipart(
          "https://" + "metrics.example" + "/performance/performanceEnterBusinessNotice",
          params,
          null);
    } catch (JSONException e) {
      Logger.logThrowable(e);
    }
  }
}
