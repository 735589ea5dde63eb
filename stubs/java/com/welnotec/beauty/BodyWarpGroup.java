// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.beauty;

public class BodyWarpGroup {
    public float body_width_;
    public float legs_length_;
    public float up_body_scale_factor_;
}
