// Stand-in for the Lua UI engine (obfuscated names): its init entry. The engine loads its native Lua
// library here; with no engine, `a` answers the one configuration object and nothing is loaded.
package j.j.h;

import android.content.Context;

public class j_2 {
    private static final g_2 CONFIGURATION = new g_2();

    public static g_2 a(Context context, boolean debug) {
        return CONFIGURATION;
    }
}
