package app.sdk.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.android.walle.WalleChannelReader;

/**
 * What the SDK reports about the host app.
 */
public class AppInfo {

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The install channel, or "" when the APK carries none. */
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        return channel == null ? "" : channel;
    }

    /** The SDK app id from the manifest meta-data "sdk_app_id", else the package name. */
    public static String getAppId(Context context) {
        String id = metaData(context, "sdk_app_id");
        return id.isEmpty() ? context.getPackageName() : id;
    }

    /** The SDK app secret from the manifest meta-data "sdk_app_secret", or "". */
    public static String getAppSecret(Context context) {
        return metaData(context, "sdk_app_secret");
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = data == null ? null : data.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
