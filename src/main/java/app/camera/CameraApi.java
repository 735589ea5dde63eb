/*
 * Declares what a camera backend offers its callers: focusing, binding a preview to a
 * SurfaceTexture and starting it with an EglConfig, changing scene, flash and other parameters,
 * and reading zoom, orientation, fps range and running state. Results come back through callbacks
 * the caller registers with the setters: the framework error callback plus four nested interfaces
 * for the opened camera, preview frames, data bytes and error events.
 */
package app.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.media.camera.egl.EglConfig;
import camera.settings.CameraParams;
import camera.settings.Size2;

public interface CameraApi {
    void setFocusAt(double x, double y, int isPhotoGraph, int teX);

    void startFocus(int focusTag, int paintColor, Rect rect, boolean playSound);

    void startFocusWithCallback(int focusTag, int paintColor, Rect rect, boolean playSound, Camera.AutoFocusCallback cb);

    void requestAutoFocus(Rect metricsViewport, Camera.AutoFocusCallback callback);

    void setErrorCallback(Camera.ErrorCallback mErrorCallback);

    void setDataCallback(DataCallback mDataCallback);

    void setPreviewCallback(PreviewCallback mPreviewCallback);

    /**
     * Registers an ErrorListener, which gets each event as a numeric code plus a message string.
     */
    void setEventCallback(ErrorListener listener);

    void setOpenCallback(OpenCallback mOpenCallback);

    void setSceneMode(String mode);

    boolean setParameter(int key, CameraParams mParams);

    boolean setPreviewTexture(SurfaceTexture surfaceTexture);

    /**
     * Unlike setPreviewTexture, this also takes an EglConfig, and it returns whether the preview
     * started.
     */
    boolean startPreview(SurfaceTexture st, EglConfig mEglConfig);

    void setFlashMode(String flashMode);

    boolean applyParameter(int key, CameraParams mParams);

    int[] getPreviewFpsRange();

    int getCameraOrientation();

    boolean updateParameter(int definitionOf, CameraParams param);

    Size2 getCameraSettings();

    boolean isRunning();

    int getMaxZoom();



    interface OpenCallback {
        /**
         * Hands over the framework Camera object itself once it is open.
         */
        void onCameraOpened(final android.hardware.Camera camera);
    }

    interface PreviewCallback {
        void onPreviewFrame(byte[] data);
    }

    interface DataCallback {
        void onData(byte[] data);
    }

    interface ErrorListener {
        void onError(int what, String msg);
    }
}
