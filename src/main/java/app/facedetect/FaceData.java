/*
 * Per-face view that pairs one SingleFaceInfo with an optional FaceAttribute and exposes their
 * fields through getters. FrameTrackingInfo.updateFaces builds one instance per detected face, and
 * the getters return the underlying arrays, so writing into a returned array changes the shared
 * frame data. faceAttribute stays null when the frame has no attribute data, so the attribute
 * getters (expression, eye-close probabilities, skin threshold, warped landmarks) require
 * setFaceAttribute to have been called first and otherwise throw NullPointerException.
 */
package app.facedetect;

import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;

public class FaceData {

    public SingleFaceInfo faceInfo;
    public FaceAttribute faceAttribute;

    public FaceData() {
    }

    public void setFaceInfo(SingleFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public float[] getEulerAngles() {
        return faceInfo.euler_angles_;
    }

    public int getExpression() {
        return faceAttribute.expression_;
    }

    public float[] getFaceRect() {
        return faceInfo.face_rect_;
    }

    public float getFaceRotateDegree2d() {
        return faceInfo.face_rotate_degree_2d_;
    }

    /**
     * After updateFaces runs with a non-zero beautyType, this can hold the warped 104-point set
     * rather than the detected one.
     */
    public float[] getLandmarks104() {
        return faceInfo.landmarks_104_;
    }

    public float[] getLandmarks68() {
        return faceInfo.landmarks_68_;
    }

    public float[] getLandmarks96() {
        return faceInfo.landmarks_96_;
    }

    public float getLeftEyeCloseProb() {
        return faceAttribute.left_eye_close_prob_;
    }

    public float[] getModelviewMatrix() {
        return faceInfo.modelview_matrix_;
    }

    public float[] getOrigFaceRect() {
        return faceInfo.orig_face_rect_;
    }

    /**
     * updateFaces copies landmarks_104_ here before any warped points replace it, so this keeps
     * the pre-warp set.
     */
    public float[] getOrigLandmarks104() {
        return faceInfo.orig_landmarks_104_;
    }

    public float[] getProjectionMatrixOpengl() {
        return faceInfo.projection_matrix_opengl_;
    }

    public float getRightEyeCloseProb() {
        return faceAttribute.right_eye_close_prob_;
    }

    public float[] getRotationMatrix() {
        return faceInfo.rotation_matrix_;
    }

    public float[] getRotationVector() {
        return faceInfo.rotation_vector_;
    }

    public int[] getSkinThreshold() {
        return faceAttribute.skin_threshold_;
    }

    public int getTrackingId() {
        return faceInfo.tracking_id_;
    }

    public float[] getTranslationVector() {
        return faceInfo.translation_vector_;
    }

    public float[] getWarpedLandmarks104() {
        return faceAttribute.warped_landmarks104_;
    }

    public float[] getWarpedLandmarks68() {
        return faceAttribute.warped_landmarks68_;
    }

    public float[] getWarpedLandmarks96() {
        return faceAttribute.warped_landmarks96_;
    }

    public void setFaceAttribute(FaceAttribute faceattribute) {
        this.faceAttribute = faceattribute;
    }

    public float[] getCameraMatrix() {
        return faceInfo.camera_matrix_;
    }

    /**
     * Writes into the FaceAttribute object that is also referenced from the frame's
     * faces_attributes_ array, so the change is visible there too; faceAttribute must already be
     * set.
     */
    public void setWarpedLandmarks104(float[] warpedLandmarks104) {
        faceAttribute.warped_landmarks104_ = warpedLandmarks104;
    }

}
