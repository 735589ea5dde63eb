// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec.express;

import com.welnotec.BaseParams;

public class ExpressParams extends BaseParams {
    public float[][] origin_landmarks96_;
    public float[][] orig_face_rect_;
}
