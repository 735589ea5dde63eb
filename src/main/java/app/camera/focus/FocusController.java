/*
 * Turns per-frame face tracking results into focus requests on a FocusListener. onFrame drops
 * frames with a non-positive size and lets the filters veto a frame. It then focuses on the first
 * face's rectangle or, when there is no face and focus is locked, on a square at the frame centre.
 * lastFocusRect and lastFaceRect keep the last requested regions, so a request goes out only when
 * CameraUtil.needUpdateFocus reports a change. setFocusLocked clears that state.
 */
package app.camera.focus;

import android.graphics.Rect;

import com.core.glcore.util.CameraUtil;
import com.galravan.mdlog.MDLog;

import app.facedetect.FrameTrackingInfo;

public class FocusController {
    public final FocusListener listener;

    public final FocusFilter[] filters;

    public boolean focusLocked;

    /**
     * Arms the one-shot onFaceFocus call; it is cleared when that call fires and re-armed only by
     * setFocusLocked.
     */
    public boolean faceFocusPending = true;

    public Rect lastFocusRect = new Rect(0, 0, 0, 0);

    public Rect lastFaceRect = new Rect(0, 0, 0, 0);

    public FocusController(FocusListener listener, FocusFilter... filters) {
        this.listener = listener;
        this.filters = filters;
    }

    /**
     * Re-arms face focus and zeroes lastFocusRect so the next qualifying frame requests focus
     * again; lastFaceRect is kept.
     */
    public void setFocusLocked(boolean lock) {
        focusLocked = lock;
        faceFocusPending = true;
        lastFocusRect.set(0, 0, 0, 0);
    }

    public void onFrame(FrameTrackingInfo frameData) {
        if (frameData == null || frameData.stride <= 0 || frameData.imageHeight <= 0) return;
        FocusFilter[] currentFilters = this.filters;
        if (currentFilters != null) {
            // The first filter that returns true drops the whole frame, and later filters are not
            // consulted.
            for (FocusFilter filter : currentFilters) {
                if (filter.accept(frameData)) return;
            }
        }
        if (frameData.getFaceCount() > 0) {
            FocusListener l = listener;
            if (l != null) {
                if (frameData.getFaceAt(0) ==null) return;
                float[] rect = frameData.getFaceAt(0).getOrigFaceRect();
                // The face rect arrives as x, y, width, height and becomes left, top, right,
                // bottom, truncated to int.
                Rect faceRect = new Rect((int) rect[0], (int) rect[1], (int) rect[0] + (int) rect[2], (int) rect[1] + (int) rect[3]);
                if (CameraUtil.needUpdateFocus(lastFocusRect, faceRect, 100)) {
                    lastFocusRect = faceRect;
                    l.onFocus(frameData.imageHeight, frameData.stride, faceRect, true);
                }
                if (!focusLocked && faceFocusPending && CameraUtil.needUpdateFocus(lastFaceRect, faceRect, 100)) {
                    faceFocusPending = false;
                    lastFaceRect = faceRect;
                    MDLog.i("tamsin", "start face focus");
                    l.onFaceFocus(frameData.imageHeight, frameData.stride, faceRect, true);
                }
            }
        } else if (focusLocked) {
            // no face: focus on a square around the frame center
            FocusListener l = listener;
            if (l != null) {
                int middle = frameData.stride >> 1;
                int center = frameData.imageHeight >> 1;
                // The half-side is a quarter of the shorter half-dimension: for a 720x1280 frame,
                // 360 and 640 give 90, so the rect is (270, 550, 450, 730).
                int middleSize = Math.min(middle, center) / 4;
                int startX = Math.max(middle - middleSize, 0);
                int startY = Math.max(center - middleSize, 0);
                int endX = Math.min(middle + middleSize, frameData.stride);
                int endY = Math.min(center + middleSize, frameData.imageHeight);
                Rect middleRect = new Rect(startX, startY, endX, endY);
                if (CameraUtil.needUpdateFocus(lastFocusRect, middleRect, 100)) {
                    lastFocusRect = middleRect;
                    l.onFocus(frameData.stride, frameData.imageHeight, middleRect, true);
                }
            }
        }
    }

    public interface FocusListener {
        void onFocus(int width, int height, Rect focusRect, boolean needScale);

        void onFaceFocus(int width, int height, Rect faceRect, boolean needFocus);
    }
}
