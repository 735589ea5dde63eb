// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.segmentation;

import com.welnotec.BaseParams;

public class SegmentationParams extends BaseParams {
    public boolean video_mode_;
}
