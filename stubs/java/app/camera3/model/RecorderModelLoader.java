// Stand-in for the camera SDK's model loader (app.camera3.model.RecorderModelLoader: puts the MMCV native
// face/body/hand/segment/object models into the recorder; not in the tree): the models are native, so
// nothing is loaded and the face-alignment callback is told at once.
package app.camera3.model;

import app.video.recorder.VideoRecorder;

public class RecorderModelLoader implements ModelLoader {
    public RecorderModelLoader(VideoRecorder recorder) {
    }

    @Override
    public void loadFaceModel() {
    }

    @Override
    public void loadBodyModel() {
    }

    @Override
    public void loadHandModel() {
    }

    @Override
    public void loadSegmentModel() {
    }

    @Override
    public void loadObjectModel() {
    }

    @Override
    public void loadFaceRigModel() {
    }

    @Override
    public void loadFaceAlignmentModel(ModelLoadCallback callback) {
        callback.onSuccess();
    }

    @Override
    public void release() {
    }
}
