package app.sdk.base;

/**
 * The SDK's app configuration: the key string of the init config.
 */
public class AppConfig {

    private static volatile String config;

    public static void setConfig(String value) {
        config = value;
    }

    /** RecorderSdk.init hands the key of its init config here. */
    public static void init(String key) {
        setConfig(key);
    }

    public static String getConfig() {
        return config;
    }
}
