// Stand-in for the Lua UI engine's defaults for a page's InitData.
package lua.engine.core;

public class EngineConfig {
    public static long defaultTimeout = 0;
    public static boolean defaultOption64 = false;
}
