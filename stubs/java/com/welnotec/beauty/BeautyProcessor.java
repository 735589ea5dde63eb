// Stand-in for the MMCV beauty processor (com.welnotec, native engine): with no body model there are no
// warped points, so the output keeps the points it was given (none: nothing is warped).
package com.welnotec.beauty;

public class BeautyProcessor {
    public boolean GetWarpedBodyPoints(BodyWarpParams params, BodyWarpInfo info) {
        return false;
    }

    public void Release() {
    }
}
