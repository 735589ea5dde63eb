/*
 * Declares the operations a camera front end exposes: opening the camera against an activity,
 * starting and stopping preview, focus, zoom, flash and lens switching, photo capture, and setting
 * filters, stickers and beauty levels such as smoothing, ruddiness, whitening, sharpness and
 * brightness. RecorderSdk.createCameraController returns a CameraFilterConfig as its
 * implementation after switching SdkLogger to mode 1. The interface itself fixes no call order, so
 * any order a caller must keep comes from that implementation.
 */
package app.camera3;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import app.camera.callback.RecordCallback;
import app.camera.callback.TakePhotoCallback;

import app.camera3.config.ActivityCallback;
import app.camera3.api.FilterInfo;

import java.util.List;

public interface CameraController {
    void applyFilter(String resourcePath, TakePhotoCallback takePhotoCallback);

    boolean applySticker(RecordCallback callback);

    int getCameraId();

    FilterInfo getFilterConfig();

    boolean isFlashOn();

    boolean openCamera(Activity activity, ActivityCallback activityCallback);

    void focusAt(double x, double y, int width, int height);

    void flush();

    void setFaceSlim(float smooth);

    boolean isReady();

    void lockFocus();

    void startPreview();

    void setBeautyParams(float smoothLevel, float ruddyLevel);

    void setBrightness(float brightness);

    void setSharpness(float sharpness);

    void setWhitening(float whitening);

    void setFilterPath(String filterPath);

    void setFilterParams(int filterId, boolean filterFit, float brightness);

    void setMirror(boolean mirror);

    void setPreviewSize(int width, int height);

    void setPresetFilters(List<MMPresetFilter> presetFilters);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void release();

    void removeLast();

    void setZoomLevel(float zoomLevel);

    void stopPreview();

    void switchCamera();

    void takePhoto();
}
