package app.camera.callback;

import app.video.recorder.VideoRecorder;

/**
 * Passes the recorder back along with the face and gesture state ints.
 */
public interface FaceListener {
    void onFace(VideoRecorder recorder, int faceState, int gestureState);
}
