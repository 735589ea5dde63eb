// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec;

public class SingleFaceInfo {
    public float[] euler_angles_;
    public float[] face_rect_;
    public float face_rotate_degree_2d_;
    public float[] landmarks_104_;
    public float[] landmarks_68_;
    public float[] landmarks_96_;
    public float[] modelview_matrix_;
    public float[] orig_face_rect_;
    public float[] orig_landmarks_104_;
    public float[] orig_landmarks_96_;
    public float[] projection_matrix_opengl_;
    public float[] rotation_matrix_;
    public float[] rotation_vector_;
    public int tracking_id_;
    public float[] translation_vector_;
    public float[] camera_matrix_;
    public int features_quality_;
    public byte[] features_;
}
