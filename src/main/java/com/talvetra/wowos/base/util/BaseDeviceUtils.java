/*
 * Static helpers that read device, SIM, network, build and app-package details from Android system
 * services and Build fields, using AppContext for the Context. Identifiers that must stay stable
 * (device UUID, IMEI, channel) are persisted in the default MMKV store and read back before any
 * recomputation. The manufacturer check and the user agent are memoized in static fields instead.
 * IMEI and Android ID reads are gated on an API level below 29 and the READ_PHONE_STATE
 * permission. Many methods swallow failures and return an empty string, zero, false or null
 * instead of throwing.
 */
package com.talvetra.wowos.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.wowos.base.R;
import com.tencent.mmkv.MMKV;

import com.meituan.android.walle.WalleChannelReader;
import com.talvetra.wowos.base.util.AppContext;
import lib.permission.check.PermissionChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备工具类
 */
public class BaseDeviceUtils {

    /**
     * Memoized result of isFlyme(): -1 means not yet checked, 0 means no and 1 means yes. It is
     * set to 0 before the check, so a failed read stays cached as false.
     */
    public static int isFlyme = -1;

    /**
     * Cached user agent built on the first getUserAgent() call. Once it is non-empty it is
     * returned as is, so later version or channel changes do not show up in it.
     */
    public static String sUserAgent;

    /**
     * Regex of characters removed by repleSpecialSymbol: ampersand, whitespace runs, tab/CR/LF,
     * the full-width (FF00–FFEF), CJK compatibility (FE30–FFA0) and CJK symbol (3000–303F) ranges,
     * and the two-character sequences of paired curly quotes.
     */
    public static final String PATTERN = "&|[\uFF00-\uFFEF]|[\uFE30-\uFFA0]|[\u3000-\u303F]|\u2018\u2019|\u201C\u201D|\\s*|\t|\r|\n";

    /**
     * 获取设备的唯一标识
     */
    public static String getUUID() {
        // Reads the stored ID from the default MMKV instance; a missing value comes back as the
        // empty default and triggers generation.
        String uuid = MMKV.defaultMMKV().decodeString("app.deviceUUID", "");
        if (TextUtils.isEmpty(uuid)) {
            // Generated once and written back, so later calls return the same random value for as
            // long as the stored entry exists.
            uuid = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("app.deviceUUID", uuid);
        }
        return uuid;
    }

    /**
     * 获取设备的唯一标识
     */
    public static String getOAID() {
        // Same lazy pattern as getUUID but under its own key, so the value is a separate random
        // UUID, not one read from the system.
        String oaId = MMKV.defaultMMKV().decodeString("app.deviceOAID", "");
        if (TextUtils.isEmpty(oaId)) {
            oaId = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("app.deviceOAID", oaId);
        }
        return oaId;
    }

    /**
     * 获取系统版本号
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统语言
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统国家
     */
    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取SIM卡序列号
     */
    public static String getIMSI() {
        TelephonyManager tel = (TelephonyManager) AppContext.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tel.getSimSerialNumber();
    }

    /**
     * 获取设备IMEI(需要权限 READ_PHONE_STATE)
     */
    public static String getIMEIOnly() {
        String imei = "";
        try {
            // On API 29 and above, or without READ_PHONE_STATE, no device ID is requested and the
            // result stays empty.
            if (Build.VERSION.SDK_INT >= 29 || !PermissionChecker
                    .hasPermissions(AppContext.getContext(),
                            new String[]{Manifest.permission.READ_PHONE_STATE})) {
                imei = "";
            } else {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            WowoLog.e(e);
        }
        // Null from the system and an empty ID both collapse to an empty string.
        return !TextUtils.isEmpty(imei) ? imei : "";
    }

    /**
     * 获取设备IMEI并缓存(需要权限 READ_PHONE_STATE)
     */
    @Deprecated
    public static String getIMEI() {
        // The IMEI is cached under its own MMKV key; the system is queried only when nothing is
        // stored yet.
        String imei = MMKV.defaultMMKV().decodeString("app.channel.imei");
        try {
            if (TextUtils.isEmpty(imei)) {
                // getIMEICompat never returns an empty value because it falls back to a random
                // UUID. Whatever it yields on the first call is therefore stored and reused
                // afterwards.
                imei = getIMEICompat();
                if (!TextUtils.isEmpty(imei)) {
                    MMKV.defaultMMKV().encode("app.channel.imei", imei);
                }
            }
        } catch (Exception e) {
            WowoLog.e(e);
        }
        return !TextUtils.isEmpty(imei) ? imei : "";
    }

    public static String getIMEICompat() {

        String deviceId = "";
        // Same API-level and permission gate as getIMEIOnly; when it blocks, deviceId stays empty
        // and the random-UUID fallback below applies.
        if (Build.VERSION.SDK_INT >= 29 || !PermissionChecker
                .hasPermissions(AppContext.getContext(),
                        new String[]{Manifest.permission.READ_PHONE_STATE})) {
            deviceId = "";
        } else {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            // When the device ID is empty, Settings.Secure.ANDROID_ID is tried before falling
            // back.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure
                        .getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        // Each call that reaches this fallback returns a fresh random UUID; only getIMEI persists
        // it.
        return TextUtils.isEmpty(deviceId) ? UUID.randomUUID().toString() : deviceId;
    }

    /**
     * 获取 SIM 卡的 MCC Code 和 MNC Code
     * 格式为 MCC Code + MNC Code, 3位MCC Code + 2位MNC Code
     */
    public static String getSimOperatorNumber() {
        String simOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the empty default is returned.
        if (telephonyManager != null) {
            simOperator = telephonyManager.getSimOperator();
        }
        return simOperator;
    }

    public static String getSimSubscriberId() {
        String simCode = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simCode = telephonyManager.getSubscriberId();
        }
        return simCode;
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNumber() {
        String phone = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            phone = telephonyManager.getLine1Number();
        }
        return phone;
    }

    /**
     * 获取短信支付的运营商
     */
    public static String getSmsPayOperator() {
        // Maps the five-digit MCC+MNC code to one of three operator labels; for example "46002"
        // matches the second branch. Any unlisted code, including an empty one, returns an empty
        // string.
        String simOperatorNumber = getSimOperatorNumber();
        if ("46001".equals(simOperatorNumber) || "46006".equals(simOperatorNumber)) {
            //联通	46001	unicom
            return "unicom";
        } else if ("46000".equals(simOperatorNumber) || "46002".equals(simOperatorNumber) || "46007".equals(simOperatorNumber)) {
            //移动	46000, 46002,	mobile
            return "mobile";
        } else if ("46003".equals(simOperatorNumber) || "46005".equals(simOperatorNumber)) {
            //电信	46003 46005	telecom
            return "telecom";
        } else {
            return "";
        }
    }

    /**
     * 获取手机型号
     */
    public static String getModle() {
        try {
            // Strips whitespace and special symbols from the model name, so "AB 12" becomes
            // "AB12". A null model makes the matcher throw, and the catch turns that into an empty
            // string.
            return repleSpecialSymbol(Build.MODEL);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 获取 Android ID
     */
    public static String getAndroidId() {
        // Gated like the IMEI reads: on API 29+ or without a READ_PHONE_STATE grant it returns
        // empty without reading the setting.
        if (Build.VERSION.SDK_INT >= 29 || !PermissionChecker
                .hasPermissions(AppContext.getContext(),
                        new String[]{Manifest.permission.READ_PHONE_STATE})) {
            return "";
        }
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            WowoLog.e(e);
        }
        return android_id;
    }

    /**
     * 获取cpu型号
     */
    public static String getCpuName() {
        // Reads only the first line of /proc/cpuinfo and splits it at the first colon followed by
        // whitespace, so a line "key : value" yields "value". Read failures return null.
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
            }
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取网络类型
     */
    public static String getRadioDetail() {
        String mobileNetworkString = "";
        TelephonyManager teleManager = (TelephonyManager) AppContext.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Appending the int network-type constant to an empty string turns it into its decimal
        // text; for example TelephonyManager.NETWORK_TYPE_LTE (13) gives "13".
        mobileNetworkString += teleManager.getNetworkType();
        return mobileNetworkString;
    }

    /**
     * 是否安装了sim卡
     */
    public static boolean isHasSimCard() {
        // Any SIM state other than ABSENT counts as having a card, including unknown or locked
        // states.
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        //获得SIM卡状态
        return telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        // An empty or null Build.BRAND is reported as "unknown".
        if (TextUtils.isEmpty(Build.BRAND)) {
            return "unknown";
        }
        return Build.BRAND;
    }

    /**
     * 获取版本内部版本号
     */
    public static int getInnerVersionCode() {
        int version = 0;
        try {
            // The inner version code comes from a string resource, not the package info; a
            // non-numeric value leaves 0.
            version = Integer.parseInt(UIUtils.getString(R.string.inner_version_code));
        } catch (Exception e) {
            WowoLog.e(e);
        }
        return version;
    }

    /**
     * 获取外部版本号
     */
    public static int getOutVersionCode() {
        int version = 0;
        try {
            // Uses the installed package's versionCode. Any lookup failure is logged and yields 0,
            // while getVersionName below yields an empty string.
            version = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception e) {
            MDLog.printErrStackTrace("common_exception", e);
        }
        return version;
    }

    /**
     * 获取版本号
     */
    public static String getVersionName() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Throwable e) {
            MDLog.printErrStackTrace("common_exception", e);
        }
        return "";
    }


    /**
     * 获取基站 id
     */
    public static int getCellid() {
        TelephonyManager mTelManager = (TelephonyManager)
                AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int location_cellid = 0;
        try {
            // Only GSM and CDMA cell locations are recognized. Any other or null location, and a
            // SecurityException, leave the ID at 0.
            if (mTelManager.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation glc = (GsmCellLocation) mTelManager.getCellLocation();
                location_cellid = glc.getCid();
            } else if (mTelManager.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation glc = (CdmaCellLocation) mTelManager.getCellLocation();
                location_cellid = glc.getBaseStationId();
            }
        } catch (SecurityException se) {
        }
        return location_cellid;
    }

    /**
     * 判断定位服务(gps 或网络定位)是否打开
     */
    public static boolean isGPSOPen(Context context) {
        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // 通过GPS卫星定位
            boolean gps = locationManager
                    .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            // 通过WLAN或移动网络确定的位置
            boolean network = locationManager
                    .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
            // Either provider being enabled is enough; an exception from the location service
            // leaves the result false.
            if (gps || network) {
                isOpen = true;
            }
        } catch (Exception e) {

        }
        return isOpen;
    }

    /*
     * 移除特殊字符
     */
    public static final String repleSpecialSymbol(String oldString) {
        // The pattern is compiled on every call, and each match of PATTERN is replaced with
        // nothing.
        Pattern p = Pattern.compile(PATTERN);
        Matcher m = p.matcher(oldString);
        return m.replaceAll("");
    }

    /**
     * 当前系统版本是否为 Honeycomb 及以上
     */
    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 当前系统版本是否为 Jelly Bean 及以上
     */
    public static boolean isJBVsersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 当前系统版本
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取mac地址
     */
    public static String getMAC() {
        try {
            String mac = "";
            WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // An absent connection info or an empty address yields an empty string, as does any
            // exception while reaching the Wi-Fi service.
            if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                mac = info.getMacAddress();
            }
            return mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 返回当前连接wifi的BSSID
     */
    public static String getBSSID() {
        WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getBSSID();
    }

    /**
     * 获取当前设备摄像头个数
     */
    public static int getCameraNumbers() {
        return Camera.getNumberOfCameras();
    }

    public static String getBaseband() {
        try {
            // SystemProperties is reached by reflection, and its static get(key, default) is
            // invoked with a null receiver. An unset baseband property returns the literal default
            // text, and any reflection failure returns null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object obj = null;
            Object result = clazz.getMethod("get", String.class, String.class).invoke(obj, "gsm.version.baseband", "no message");
            if (result != null) {
                return "" + result;
            }
        } catch (Throwable ex) {

        }
        return null;
    }

    /**
     * 获取渠道号
     */
    public static String getMarketSource() {
        return getMarketSourceFromWalle();
    }

    public static String getMarketSourceFromWalle() {
        String source = "";
        try {
            // The channel is read from the installed package via Walle. An empty or "UNKNOWN" (any
            // case) result falls back to the last channel saved in MMKV, then to the fixed
            // default.
            source = WalleChannelReader.getChannel(AppContext.getContext());
            if (TextUtils.isEmpty(source) || "UNKNOWN".equalsIgnoreCase(source)) {
                source = MMKV.defaultMMKV().decodeString("app.channel.key");
                if (TextUtils.isEmpty(source)) {
                    source = "offical";
                }
            } else {
                // A valid channel is saved so that later calls can fall back to it when the
                // package read yields nothing.
                MMKV.defaultMMKV().encode("app.channel.key", source);
            }
        } catch (Exception e) {
            // Any exception returns an empty string instead of the stored or default channel.
            return "";
        }
        return source;
    }

    public static boolean isFlyme() {
        // Returns the memoized answer on every call after the first.
        if (isFlyme != -1) {
            return isFlyme == 1;
        }
        isFlyme = 0;

        // Reads build.prop under the system root directory as Java Properties. Either the
        // manufacturer or the brand property matching the fixed string sets the cached flag to 1.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            Properties properties = new Properties();
            properties.load(in);

            String shield = properties.getProperty("ro.product.manufacturer", null);
            String brand = properties.getProperty("ro.product.brand", null);

            if (TextUtils.equals(shield, "Meizu")) {
                isFlyme = 1;
            } else if (TextUtils.equals(brand, "Meizu")) {
                isFlyme = 1;
            }

        } catch (Throwable e) {
            // Any read or parse failure leaves the flag at 0, which stays cached, so the file is
            // not read again.
            e.printStackTrace();
        }
        return isFlyme == 1;
    }

    /**
     * 获取 userAgent
     */
    public static String getUserAgent() {
        // Returns the cached string once built; the first call assembles it from the version,
        // device, locale and channel helpers.
        if (!TextUtils.isEmpty(sUserAgent)) {
            return sUserAgent;
        }
        StringBuffer usa = new StringBuffer();
        // Resulting shape: prefix/<versionName> Android/<innerCode> (<model>; Android <release>;
        // <lang>_<country>; <brand>; <channel>).
        usa.append("WowoXs/");
        usa.append(getVersionName()).append(" ");
        usa.append("Android/" + getInnerVersionCode()).append(" ");
        usa.append("(").append(getModle()).append("; ");
        usa.append("Android " + getOSVersion()).append("; ");
        usa.append(getSystemLanguage() + "_" + getSystemCountry()).append("; ");
        usa.append(getBrand()).append("; ");
        usa.append(getMarketSource()).append(")");
        String userAgentStr = usa.toString();
        try {
            userAgentStr = new String(userAgentStr.getBytes(), "UTF-8");
        } catch (Exception e) {
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgentStr.length(); i < length; i++) {
            char c = userAgentStr.charAt(i);
            // Control characters (0x00–0x1F) and every char from 0x7F up are percent-encoded as
            // UTF-8, so the value stays printable ASCII as HTTP header values require. For example
            // '中' becomes "%E4%B8%AD", while spaces pass through unchanged.
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(c);
            }
        }
        sUserAgent = sb.toString();
        return sUserAgent;
    }

    /**
     * 判断是否真的有权限了
     */
    public static boolean hasPermission(String permission) {
        // Below Android M permissions are granted at install time, so the check reports true
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int permiss = androidx.core.content.ContextCompat.checkSelfPermission(AppContext.getContext(), permission);
        WowoLog.i("zhangsan hasPermission " + permission + " :" + permiss);
        return permiss == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否mock定位打开
     */
    public static boolean isMockLocationSet() {
        // On API 23 and above this returns false without reading any setting. Below that, an
        // ALLOW_MOCK_LOCATION secure setting equal to "1" means enabled.
        if (Build.VERSION.SDK_INT >= 23) {
            return false;
        } else {
            if ("1".equals(Settings.Secure.getString(AppContext.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION))) {
                return true;
            }
            return false;
        }
    }


}
