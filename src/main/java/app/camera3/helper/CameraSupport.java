package app.camera3.helper;

import android.hardware.Camera;

public class CameraSupport {
    /**
     * True when one of the device's cameras faces front.
     */
    public static boolean isFrontCameraSupported() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
