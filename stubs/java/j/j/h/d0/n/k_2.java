// Stand-in for the Lua UI engine (obfuscated names): the Lua callback under its other name (`a()`
// calls with no arguments, `b(...)` with arguments); it is the engine's LuaCallback.
package j.j.h.d0.n;

import script.engine.core.wrapper.callback.LuaCallback;

public interface k_2 extends LuaCallback {
    void a();

    void b(Object... params);
}
