// Stand-in for the camera SDK's segmentation model holder (com.core.glcore, native): nothing is loaded,
// so release has nothing to free.
package com.core.glcore.util;

public class SegmentHelper {
    public static void release() {
    }
}
