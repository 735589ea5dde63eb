/*
 * Callback through which a FrameTrackingInfo is handed to a listener.
 */
package app.facedetect;

public interface MmcvInfoCallback {
    void setMMCVInfo(FrameTrackingInfo frametrackinginfo);
}
