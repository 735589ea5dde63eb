// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.videoprocessor;

import com.welnotec.FaceParams;

public class VideoParams extends FaceParams {
    public boolean skin_switch_;
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public float warp_level1_;
    public float warp_level2_;
    public int warp_type_;
    public int face_alignment_version_;
    public boolean face_warp_gradual_switch_;
    public boolean beauty_switch_;
    public boolean detect_single_frame_;
    public boolean use_npd_;
}
