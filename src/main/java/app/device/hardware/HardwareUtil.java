package app.device.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public final class HardwareUtil {
    /**
     * The hardware serial when the system gives one, otherwise the ANDROID_ID.
     */
    public static String getDeviceSerial(Context context) {
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
