// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.videoprocessor;

import com.welnotec.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_;
    public FaceAttribute[] faces_attributes_;
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
