// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec;

public class FaceParams extends BaseParams {
    public int pose_estimation_type_;
    public boolean asynchronous_face_detect_;
    public double fov_;
    public double zNear_;
    public double zFar_;
}
