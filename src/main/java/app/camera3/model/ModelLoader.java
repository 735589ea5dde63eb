package app.camera3.model;

/**
 * Loads the face, body, hand, segmentation, object and face-rig models the camera's effects use.
 */
public interface ModelLoader {
    void loadFaceModel();

    void loadBodyModel();

    void loadHandModel();

    void loadSegmentModel();

    void loadObjectModel();

    void loadFaceRigModel();

    void loadFaceAlignmentModel(ModelLoadCallback callback);

    void release();
}
