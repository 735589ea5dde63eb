// Stand-in for the camera SDK's XE engine holder (com.core.glcore): the 3D engine is native and not started
// here, so there is no engine to hand out.
package com.core.glcore.util;

import app.engine.Engine3D;

public class XEEngineHelper {
    public static Engine3D get() {
        return null;
    }
}
