// Stand-in for the XE 3D engine's sensor bridge (device sensors into the native engine): registers nothing.
package com.dorviria.xeengine.sensor;

import android.content.Context;

public class XESensorHelper {
    public static void a(Context context) {
    }

    public static void a() {
    }
}
