// Stand-in for the camera SDK's face-rig switch (com.core.glcore, native models): keeps the flag only.
package com.core.glcore.util;

public class FacerigHelper {
    private static volatile boolean useAnimojiFaceRig;

    public static void setUseAnimojiFaceRig(boolean use) {
        useAnimojiFaceRig = use;
    }
}
