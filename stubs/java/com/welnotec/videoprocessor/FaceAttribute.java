// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.videoprocessor;

public class FaceAttribute {
    public int expression_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int[] skin_threshold_;
    public float[] warped_landmarks104_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
}
