package app.camera3.helper;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

import camera.settings.Size2;

public class CameraSizeHelper {
    /**
     * The camera's preview size whose width/height ratio is nearest to ratio, and of those the one
     * nearest in area to the size asked for. The asked size comes back when the camera can't be
     * opened or lists no sizes; null when none was asked for.
     */
    public static Size2 getBestSize(Context context, Size2 wanted, int cameraId, float ratio) {
        if (wanted == null) {
            return null;
        }
        List<Camera.Size> sizes;
        Camera camera = null;
        try {
            if (cameraId >= Camera.getNumberOfCameras()) {
                return wanted;
            }
            camera = Camera.open(cameraId);
            sizes = camera.getParameters().getSupportedPreviewSizes();
        } catch (RuntimeException e) {
            return wanted;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        if (sizes == null || sizes.isEmpty()) {
            return wanted;
        }
        Camera.Size best = null;
        float bestRatio = Float.MAX_VALUE;
        long bestArea = Long.MAX_VALUE;
        long area = (long) wanted.getWidth() * wanted.getHeight();
        for (Camera.Size s : sizes) {
            float r = Math.abs(s.width / (float) s.height - ratio);
            long a = Math.abs((long) s.width * s.height - area);
            if (r < bestRatio - 0.01f || (Math.abs(r - bestRatio) <= 0.01f && a < bestArea)) {
                best = s;
                bestRatio = r;
                bestArea = a;
            }
        }
        return new Size2(best.width, best.height);
    }
}
