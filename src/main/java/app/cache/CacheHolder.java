/*
 * Process-wide static holder for the active CacheConfig, a name, a debug flag and a version
 * number, read and written through plain static accessors with no synchronization.
 */
package app.cache;

/**
 * 全局配置持有
 */
public class CacheHolder {
    public static CacheConfig config;
    public static String name;
    public static boolean debug;
    public static int version = 0x1fed;

    public static CacheConfig getConfig() {
        return config;
    }

    public static String getName() {
        return name;
    }

    public static int getVersion() {
        return version;
    }

    /**
     * False when no config has been set, otherwise the config's own isValid result.
     */
    public static boolean isConfigValid() {
        return config != null && config.isValid();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setName(String name) {
        CacheHolder.name = name;
    }

    public static void setVersion(int version) {
        CacheHolder.version = version;
    }

    public static void setDebug(boolean debug) {
        CacheHolder.debug = debug;
    }

    public static void setConfig(CacheConfig config) {
        CacheHolder.config = config;
    }
}
