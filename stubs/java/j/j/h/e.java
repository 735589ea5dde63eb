// Stand-in for the Lua UI engine (obfuscated names): the per-page context holder under its other
// name; `a` is the page's context, `e_3` the page's root folder. Its callers keep this name: no
// readable name for the root folder shows in the tree (ContextHolder shows only `context`).
package j.j.h;

import android.content.Context;

import script.engine.core.ContextHolder;

public class e extends ContextHolder {
    public Context a;
    public String e_3;

    public e(Context context, String rootDir) {
        super(context);
        this.a = context;
        this.e_3 = rootDir;
    }
}
