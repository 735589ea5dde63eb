/*
 * Decides which performance-monitoring kits are on for this device and supplies their thresholds.
 * Two JSON objects drive it. serverConfig holds the rates and limits sent by the backend.
 * localConfig holds, for each feature, the sampled on/off result, the time it was rolled and the
 * rate it was rolled with. Both are cached in SharedPreferences. initOpenKits loads the caches and
 * fills openKits from the requested kit ids, fetchServerConfig refreshes both on a task and
 * re-rolls each feature through updateConfig and isHitPercent, and the getters read clamped values
 * from serverConfig.
 */
package com.galravan.radar.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.galravan.radar.core.api.PerformanceApi;
import com.galravan.radar.core.util.CalendarUtil;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.SystemInfo;
import com.galravan.radar.core.util.TaskExecutor;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

  private static final double DEFAULT_LAG_MS = 240;
  private static final double DEFAULT_ACTIVITY_MS = 200;
  private static final String KEY_IS_OPEN = "_is_open";
  private static final String KEY_CALCULATE_TIME = "_previousCalculateTimeMillis";
  private static final String KEY_RATE = "_rate";

  private static final String LOCAL_CONFIG = "radar_local_config";
  private static final String SERVER_CONFIG = "radar_server_config";

  /**
   * Null until initOpenKits sets it. isFeatureOpen and updateConfig dereference it, so that call
   * must come first.
   */
  public volatile JSONObject localConfig = null;
  public volatile JSONObject serverConfig;

  /**
   * Kit ids that initOpenKits found enabled. isKitOpen, getOpenKitIds and getOpenKitCount read it.
   */
  public Set<Integer> openKits = new HashSet<>();

  /**
   * Set when no saved local config existed. It later triggers a server fetch and gates the fetch
   * callback.
   */
  public boolean defaultConfigUsed;

  public static ConfigManager getInstance() {
    return SingletonHolder.get();
  }

  public boolean isLagEnabled() {
    return isFeatureOpen("lagUploadRatio");
  }

  public boolean isMemPeakEnabled() {
    return isFeatureOpen("memPeakUploadRatio");
  }

  public boolean isMemLeakEnabled() {
    return isFeatureOpen("memLeakUploadRatio");
  }

  public boolean isSlowEnabled() {
    return isFeatureOpen("slowUploadRatio");
  }

  /**
   * The server value can raise the threshold but never push it below 240 ms. With no server
   * config, getLongConfig yields 0 and the result is 240.
   */
  public long getLagThresholdMs() {
    return Math.max(getLongConfig("lag", (long) DEFAULT_LAG_MS), (long) DEFAULT_LAG_MS);
  }

  public long getActivityThresholdMs() {
    return Math.max(getLongConfig("activity", (long) DEFAULT_ACTIVITY_MS),
        (long) DEFAULT_ACTIVITY_MS);
  }

  /**
   * Chooses the key by whether the OS is below Android O, then clamps the result into [0.4, 0.9].
   * For example, a server value of 0.95 becomes 0.9 and 0.2 becomes 0.4.
   */
  public double getMemMaxRatioJava() {
    double ratio = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        ? getDoubleConfig("memMaxRatioJava_L", 0.6)
        : getDoubleConfig("memMaxRatioJava_H", 0.4);
    return Math.min(Math.max(0.4, ratio), 0.9);
  }

  public double getMemMaxRatioNative() {
    double ratio = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        ? getDoubleConfig("memMaxRatioNative_L", 0.4)
        : getDoubleConfig("memMaxRatioNative_H", 0.6);
    return Math.min(Math.max(0.4, ratio), 0.9);
  }

  /**
   * Each config is loaded only while its field is still null. A saved local config is parsed if
   * present. Otherwise defaultConfigUsed is set, an empty config is installed and the method
   * returns without enabling any kit. Unknown kit ids are skipped.
   */
  public void initOpenKits(Integer[] kits) {
    if (kits == null || kits.length == 0) {
      return;
    }
    if (localConfig == null) {
      String localConfigStr = getSharedPrefs().getString(LOCAL_CONFIG, null);
      if (!TextUtils.isEmpty(localConfigStr)) {
        try {
          localConfig = new JSONObject(localConfigStr);
        } catch (Throwable e) {
          Logger.logException(e);
        }
      }
      if (localConfig == null) {
        defaultConfigUsed = true;
        localConfig = new JSONObject();
        return;
      }
    }
    if (serverConfig == null) {
      String serverConfigStr = getSharedPrefs().getString(SERVER_CONFIG, null);

      if (!TextUtils.isEmpty(serverConfigStr)) {
        try {
          serverConfig = new JSONObject(serverConfigStr);
        } catch (Throwable e) {
          Logger.logException(e);
        }
      }
    }

    for (int kit : kits) {
      boolean add = false;
      switch (kit) {
        case 1:
          add = isLagEnabled();
          break;
        case 2:
          add = isSlowEnabled();
          break;
        case 3:
          add = isAnrEnabled();
          break;
        case 5:
          add = isMemLeakEnabled();
          break;
        case 4:
          add = isMemPeakEnabled();
          break;
        default:
          break;
      }
      if (add) {
        openKits.add(kit);
      }
    }

    Logger.logDebug("openKits: " + openKits.toString());
    // A refresh starts only when the local config came from defaults and at least one kit is on.
    // The callback it passes does nothing.
    if (defaultConfigUsed && !openKits.isEmpty()) {
      fetchServerConfig(new Runnable() {
        @Override
        public void run() {

        }
      });
    }

  }

  public boolean isKitOpen(int kit) {
    return openKits.contains(kit);
  }

  public Integer[] getOpenKitIds() {
    return openKits.toArray(new Integer[0]);
  }

  public int getOpenKitCount() {
    return openKits.size();
  }

  /**
   * Runs through TaskExecutor, and a null result leaves both configs unchanged. On success, the
   * new server config replaces the field and its cache, each feature is re-rolled and the local
   * config is saved. All of this happens under the instance lock that isFeatureOpen also takes.
   * The callback is posted to the main looper only when defaultConfigUsed is set.
   */
  public void fetchServerConfig(final Runnable runnable) {
    TaskExecutor.execute(new Runnable() {
      @Override
      public void run() {
        Logger.logDebug("fetch server config");
        JSONObject config = PerformanceApi.fetchClientConfig();
        if (config == null) {
          Logger.logDebug("fetch server config error");
          return;
        }
        synchronized (ConfigManager.this) {
          serverConfig = config;
          // 缓存服务器下发的最新配置
          getSharedPrefs().edit().putString(SERVER_CONFIG, config.toString()).apply();

          updateConfig("memLeakUploadRatio", config);
          updateConfig("memPeakUploadRatio", config);
          updateConfig("lagUploadRatio", config);
          updateConfig("anrUploadRatio", config);
          updateConfig("slowUploadRatio", config);

          saveLocalConfig();
        }

        if (runnable != null && defaultConfigUsed) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              runnable.run();
            }
          });
        }
      }
    });
  }

  public boolean isAnrEnabled() {
    // A host whose main looper runs only when it is told to (the tests: wowo.radar.anr=false) holds
    // back the watchdog's ticks, which the ANR kit would take for ANRs.
    if ("false".equals(System.getProperty("wowo.radar.anr"))) {
      return false;
    }
    RadarConfig radarConfig = Radar.getConfig();
    if (radarConfig != null && radarConfig.isForceTurnOnANR()) {
      return true;
    }
    return isFeatureOpen("anrUploadRatio");
  }

  public final SharedPreferences getSharedPrefs() {
    return Radar.getContext().getSharedPreferences("radar_perform_sp", Context.MODE_PRIVATE);
  }

  public final void saveLocalConfig() {
    if (localConfig == null) {
      return;
    }
    Logger.logDebug("save local config");
    getSharedPrefs().edit().putString(LOCAL_CONFIG, localConfig.toString()).apply();
  }

  /**
   * Force-on in RadarConfig overrides every feature. Otherwise the stored sampling result decides,
   * and an absent result counts as false.
   */
  public final boolean isFeatureOpen(String featureName) {
    RadarConfig radarConfig = Radar.getConfig();
    if (radarConfig != null && radarConfig.isForceTurnOn()) {
      return true;
    }
    synchronized (this) {
      return localConfig.optBoolean(featureName + KEY_IS_OPEN);
    }
  }

  /**
   * Only features present in the given server config are touched. A new roll happens when the last
   * roll was on another day or the stored rate differs from the server rate, so a feature is
   * re-sampled at most once a day unless its rate changes. The rate itself is read from the
   * serverConfig field, not from the parameter.
   */
  public final void updateConfig(String featureName, JSONObject serverConfig) {
    Logger.logDebug("try update config, local config: %s", localConfig.toString());
    boolean isOpen = localConfig.optBoolean(featureName + KEY_IS_OPEN);
    boolean hasConfig = serverConfig != null && serverConfig.has(featureName);
    if (!hasConfig) {
      return;
    }

    long previousCalculateTime =
        localConfig.optLong(featureName + KEY_CALCULATE_TIME, 0L);
    long currentTimeMillis = System.currentTimeMillis();
    double serverRate = getDoubleConfig(featureName, 0);
    boolean isSameDate =
        CalendarUtil.isSameDay(currentTimeMillis, previousCalculateTime);
    double oldRate = localConfig.optDouble(featureName + KEY_RATE);
    Logger.logDebug("key: %s, serverRate: %f, localRate: %f", featureName, serverRate, oldRate);

    boolean isSameRate =
        localConfig.has(featureName + KEY_RATE)
            && SystemInfo.nearlyEqual(oldRate, serverRate);
    Logger.logDebug(featureName + " isSameDate: " + isSameDate + " isSameRate: " + isSameRate);
    if (!isSameDate || !isSameRate) {
      boolean shouldOpen = isHitPercent(serverRate);
      try {
        Logger.logDebug("update config for: " + featureName + ", from " + isOpen
            + " to: " + shouldOpen);
        localConfig.put(featureName + KEY_IS_OPEN, shouldOpen);
        localConfig.put(featureName + KEY_CALCULATE_TIME, currentTimeMillis);
        localConfig.put(featureName + KEY_RATE, serverRate);
      } catch (JSONException e) {
        Logger.logThrowable(e);
      }
    }
  }

  /**
   * Returns 0 for an empty key or when no server config is loaded. Otherwise it returns the stored
   * value or the default, clamped into [0, 1].
   */
  public final double getDoubleConfig(String key, double defaultValue) {
    if (TextUtils.isEmpty(key)) {
      return 0;
    }
    double v = serverConfig == null ? 0 : serverConfig.optDouble(key, defaultValue);
    if (v < 0) {
      v = 0;
    }
    if (v > 1) {
      v = 1;
    }
    return v;
  }

  /**
   * Works like getDoubleConfig but is only floored at 0, with no upper limit.
   */
  public final long getLongConfig(String key, long defaultValue) {
    if (TextUtils.isEmpty(key)) {
      return 0;
    }
    long v = serverConfig == null ? 0 : serverConfig.optLong(key, defaultValue);
    if (v < 0) {
      v = 0;
    }
    return v;
  }

  /**
   * 计算命中概率
   *
   * {@code
   *  isHitPercent(1)      必命中
   *  isHitPercent(0.5)    50%命中
   *  isHitPercent(0.1)    10%命中
   * }
   *
   * @param percent 命中概率
   * @return true:命中。否则，未命中
   */
  public final boolean isHitPercent(double percent) {
    if (percent <= 0) {
      return false;
    }
    if (percent >= 1D) {
      return true;
    }

    // scale the fraction to an integer range by its count of decimal digits
    String percentStr = Double.toString(percent);
    // The number of digits after the decimal point sets the scale. For example, 0.25 prints as
    // "0.25", giving decimalCount 2, n 100 and depNumber 25, so a draw from 0 to 99 hits with
    // chance 25 in 100.
    int decimalCount = percentStr.length() - percentStr.indexOf('.') - 1;
    int n = (int) Math.pow(10, decimalCount);
    final int depNumber = (int) (percent * n);

    // 命中算法
    Random random = new Random();
    final int hitNumber = random.nextInt(n);

    Logger.logDebug(
        "是否开启 switchValue=" + depNumber + "  randomValue=" + hitNumber + "  percent=" + percent
            + "  decimalCount=" + decimalCount);
    return hitNumber < depNumber;
  }

  public ConfigManager() {

  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * call to get.
   */
  public static final class SingletonHolder {

    public static ConfigManager get() {
      return INSTANCE;
    }

    public static final ConfigManager INSTANCE = new ConfigManager();
  }
}
