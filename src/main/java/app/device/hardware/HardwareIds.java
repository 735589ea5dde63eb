/*
 * Reads device identifiers: a storage card CID from sysfs, the Wi-Fi MAC address and the IMEI.
 * Each method catches its own failures and returns a fallback instead of throwing: an empty string
 * for the CID, "invalid" for the MAC and null for the IMEI. The MAC and IMEI are read only when
 * HardwareUtil reports the needed permission.
 */
package app.device.hardware;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class HardwareIds {
    public static String getSdCardCid() {
        String cid = "";
        try {
            // The mmcblk1 slot is checked first, and when it is an SD card its CID is returned at once.
            if (new File("/sys/block/mmcblk1/device/type").exists()) {
                // The type is lowercased, so "SD" also matches. If the file is empty,
                // readFirstLine gives null and this call throws, so the catch returns "" without
                // checking mmcblk0.
                Boolean isSdCard = Boolean.valueOf(readFirstLine("/sys/block/mmcblk1/device/type").toLowerCase().contentEquals("sd"));
                if (isSdCard) {
                    return readFirstLine("/sys/block/mmcblk1/device/" + "cid");
                }
            }
            // mmcblk0 is checked only when mmcblk1 has no type file or is not an SD card.
            if (new File("/sys/block/mmcblk0/device/type").exists()) {
                Boolean isMmc = Boolean.valueOf(readFirstLine("/sys/block/mmcblk0/device/type").toLowerCase().contentEquals("mmc"));
                if (isMmc) {
                    cid = readFirstLine("/sys/block/mmcblk0/device/" + "cid");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays empty when no slot has the expected type or a read throws.
        return cid;
    }

    /**
     * Returns only the first line, or null for an empty file; the reader is closed even when the
     * read throws.
     */
    private static String readFirstLine(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }


    /**
     * Returns "invalid" without the Wi-Fi state permission, for an empty or listed address, and on
     * any exception, including one from a null manager, connection info or address.
     */
    public static String getMacAddress2(Context context) {
        try {
            if (!HardwareUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE))
                return "invalid";
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            if (mac.isEmpty())
                return "invalid";
            if (mac.equals("02:00:00:00:00:00") ||
                    mac.equals("00:00:00:00:00:00") ||
                    mac.equals("")) {
                return "invalid";
            } else {
                return mac;
            }
        } catch (Exception e) {
            return "invalid";
        }
    }


    /**
     * 获取imei
     */
    public static String getImei(Context context) {
        // Stays null without READ_PHONE_STATE; any exception from the lookup is swallowed and also
        // leaves it null.
        String imei = null;
        try {
            if (HardwareUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = telManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return imei;
    }

}
