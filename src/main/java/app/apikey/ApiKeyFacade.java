/*
 * Holds the process-wide server configuration and Android context that the other key classes read.
 * init swaps the default configuration for the caller's and must run before ApiKeyHolder is built,
 * because that class opens its storage and files through appContext.
 */
package app.apikey;

import android.content.Context;

import app.apikey.config.ApiHandler;
import app.apikey.config.DefaultServerConfig;
import app.apikey.util.ErrorLogger;

public class ApiKeyFacade {
    public static ApiHandler config = new DefaultServerConfig();
    public static Context appContext;

    public static synchronized ApiHandler getConfig() {
        return config;
    }

    public static boolean isEncryptionEnabled() {
        return config.isOpenEnc();
    }

    public static synchronized void init(Context context, ApiHandler config) {
        appContext = context;
        // A null config is rejected only after appContext has already been set.
        if (config == null) {
            throw new RuntimeException("config不可为空");
        }
        ApiKeyFacade.config = config;
    }

    public static void reportError(Throwable e) {
        ErrorLogger.logError(e);
    }
}
