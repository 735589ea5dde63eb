// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a body keypoint; the app only passes
// arrays of them on.
package com.welnotec;

public class MMJoint {
}
