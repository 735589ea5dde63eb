// Stand-in for the XE 3D engine's Lua engine (native engine): nothing runs, so there is nothing to end (b).
package com.dorviria.xeengine.lua;

import com.dorviria.xeengine.xnative.XEDirector;

public class XELuaEngine {
    public XELuaEngine(XEDirector director) {
    }

    public void b() {
    }
}
