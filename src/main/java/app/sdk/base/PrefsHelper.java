package app.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetra.wowos.base.util.AppContext;

/**
 * The SDK's own preferences file.
 */
public class PrefsHelper {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("app_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
