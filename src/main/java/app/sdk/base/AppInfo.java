package app.sdk.base;

import android.content.Context;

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
}
