/*
 * Wraps two StateProvider lookups so that callers get a fallback value instead of an exception.
 * The collect method falls back to a fixed decoded string, and getmmuid falls back to null.
 */
package com.talvetra.hdata.android;

import android.content.Context;

import app.device.codec.StringDecoder;
import app.device.info.state.StateProvider;
import device.info.Logger;

public class MDevice {
    /**
     * All six string arguments go to StateProvider.collectDeviceInfo unchanged and in the same
     * order.
     */
    public static String collect(Context context, String device, String bdu,  String manufacturer, String modes, String rom, String sn) {
        try {
            return StateProvider.collectDeviceInfo(context, device, bdu, manufacturer, modes, rom, sn);
        } catch (Exception ee) {
            Logger.logThrowable(ee);
        }
        // Reached only after an Exception has been logged, so callers always receive a string,
        // never null.
        return StringDecoder.decodeString(new byte[]{0x77, 0x16, 0x1E, 0x59, 0x13});
    }

    public static String getmmuid(Context context, String key) {
        try {
            return StateProvider.getMmuid(context, key);
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
        // Callers must check for null, which is the result whenever StateProvider.getMmuid throws.
        return null;
    }
}
