// Stand-in for the camera SDK's camera helper (com.core.glcore): whether a new focus area has moved far
// enough from the last one to focus again.
package com.core.glcore.util;

import android.graphics.Rect;

public class CameraUtil {
    /** True when the centres of the two areas lie more than threshold pixels apart on either axis. */
    public static boolean needUpdateFocus(Rect last, Rect next, int threshold) {
        return Math.abs(last.centerX() - next.centerX()) > threshold
                || Math.abs(last.centerY() - next.centerY()) > threshold;
    }
}
