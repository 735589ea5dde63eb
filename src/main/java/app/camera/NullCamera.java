/*
 * Implements CameraApi with no camera behind it. Setters, focus and flash calls ignore their
 * arguments. The queries return fixed values: zero for zoom and orientation, false for isRunning
 * and setParameter, and true for the preview methods and the other two parameter methods. The fps
 * range and the settings come back as null.
 */
package app.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.media.camera.egl.EglConfig;
import camera.settings.CameraParams;
import camera.settings.Size2;

/**
 * Camera 的空实现，所有方法都不做实际操作
 */
public class NullCamera implements CameraApi {
    @Override
    public int getMaxZoom() {
        return 0;
    }

    /**
     * Focus requests are dropped, so no AutoFocusCallback passed to the focus methods below is
     * ever invoked.
     */
    @Override
    public void setFocusAt(double x, double y, int isPhotoGraph, int teX) {

    }

    @Override
    public void startFocus(int focusTag, int paintColor, Rect rect, boolean playSound) {

    }

    @Override
    public void startFocusWithCallback(int focusTag, int paintColor, Rect rect, boolean playSound, Camera.AutoFocusCallback cb) {

    }

    @Override
    public void requestAutoFocus(Rect rect, Camera.AutoFocusCallback autoFocusCallback) {

    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback callback) {

    }

    @Override
    public void setDataCallback(DataCallback callback) {

    }

    @Override
    public void setPreviewCallback(PreviewCallback callback) {

    }

    @Override
    public void setEventCallback(ErrorListener listener) {

    }

    @Override
    public void setOpenCallback(OpenCallback callback) {

    }

    @Override
    public void setSceneMode(String sceneMode) {

    }

    @Override
    public boolean setParameter(int errorCode, CameraParams mParams) {
        // Returns false, while applyParameter and updateParameter here return true.
        return false;
    }

    @Override
    public boolean setPreviewTexture(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public boolean startPreview(SurfaceTexture st, EglConfig mEglConfig) {
        // Reports success even though nothing starts, and isRunning still returns false
        // afterwards.
        return true;
    }

    @Override
    public void setFlashMode(String mode) {

    }

    @Override
    public boolean applyParameter(int errorCode, CameraParams mParams) {
        return true;
    }

    @Override
    public int[] getPreviewFpsRange() {
        // Returns null rather than an array, so callers must check it before indexing.
        return null;
    }

    @Override
    public int getCameraOrientation() {
        return 0;
    }

    @Override
    public boolean updateParameter(int errorCode, CameraParams mParams) {
        return true;
    }

    @Override
    public Size2 getCameraSettings() {
        return null;
    }

    @Override
    public boolean isRunning() {
        return false;
    }


}
