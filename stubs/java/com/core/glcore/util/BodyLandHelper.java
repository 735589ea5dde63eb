// Stand-in for the camera SDK's body-landmark model holder (com.core.glcore, native): nothing is loaded,
// so release has nothing to free.
package com.core.glcore.util;

public class BodyLandHelper {
    public static void release() {
    }
}
