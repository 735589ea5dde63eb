/*
 * Returns HardwareUtil.getDeviceSerial's result, or the literal "Error" when that call throws any
 * exception.
 */
package app.device2;

import android.content.Context;

import app.device.hardware.HardwareUtil;

public class DeviceInfo {
    public static String getDeviceId(Context context) {
        try {
            return HardwareUtil.getDeviceSerial(context);
        } catch (Exception e) {
            return "Error";
        }
    }
}
