/*
 * Maps one raw frame byte array to a FrameTrackingInfo result.
 */
package app.camera.callback;

import app.facedetect.FrameTrackingInfo;

public interface FrameDecoder {
    FrameTrackingInfo decode(byte[] frame);
}
