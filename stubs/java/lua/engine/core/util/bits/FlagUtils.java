// Stand-in for the Lua UI engine's bit-flag helper.
package lua.engine.core.util.bits;

public class FlagUtils {
    public static int addFlag(int flags, int flag) {
        return flags | flag;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static int removeFlag(int flags, int flag) {
        return flags & ~flag;
    }
}
