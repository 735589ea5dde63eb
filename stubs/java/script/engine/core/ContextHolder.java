// Stand-in for the Lua UI engine's per-page context holder (the Java userdata of a page's Globals).
package script.engine.core;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
