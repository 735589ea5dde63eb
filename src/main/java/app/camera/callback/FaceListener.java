package app.camera.callback;

import app.recorder.Recorder;

/**
 * Passes the Recorder back along with the face and gesture state ints.
 */
public interface FaceListener {
    void onFace(Recorder recorder, int faceState, int gestureState);
}
