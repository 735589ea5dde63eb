/*
 * Computes warped body keypoints for a frame and attaches them to the FrameTrackingInfo.
 * setFactors stores the width, waist and leg factors. warpBody copies them, with the image size,
 * rotation and flip, into reused BodyWarpParams and BodyWarpGroup objects. It then runs
 * BeautyProcessor.GetWarpedBodyPoints into a reused BodyWarpInfo and sets that on the output. All
 * three methods share one monitor, so a factor change never lands in the middle of a warp.
 */
package app.imageprocess;

import com.galravan.mdlog.MDLog;
import com.welnotec.MMJoint;
import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BodyWarpGroup;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.beauty.BodyWarpParams;
import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

import app.facedetect.FrameTrackingInfo;

public class BodyWarpProcessor {

    public float bodyWidth = 0.f;  // 瘦身程度
    public float upBodyScale = 0.55f;  // 收腰程度
    public float legsLength = 0.f;  // 拉腿程度
    public boolean gradualSwitch = true;

    public BeautyProcessor beautyProcessor;
    public BodyWarpParams warpParams;
    public BodyWarpGroup warpGroup;
    public BodyWarpInfo warpInfo;

    public BodyWarpProcessor() {
        beautyProcessor = new BeautyProcessor();
    }

    public synchronized void setFactors(float bodyWidth, float upBodyScale, float legsLength) {
        this.bodyWidth = bodyWidth;
        this.upBodyScale = upBodyScale;
        this.legsLength = legsLength;
    }

    public synchronized void warpBody(FrameTrackingInfo output, int width, int height,
                                      int rotateDegree, int restoreDegree,
                                      boolean flip, BodyLandmarkPostInfo info) {
        // The params and their single-entry group array are created on the first call and then
        // reused, so each call only overwrites fields.
        if (warpParams == null) {
            warpParams = new BodyWarpParams();
        }
        if (warpGroup == null) {
            warpGroup = new BodyWarpGroup();
            warpParams.body_warp_params_group_ = new BodyWarpGroup[1];
            warpParams.body_warp_params_group_[0] = warpGroup;
        }
        // With no landmark info or no person joints, the output is left unchanged, though the
        // params created above persist.
        if (info == null) {
            return;
        }
        MMJoint[][] multiPerson = info.multi_person_;
        if (multiPerson == null) {
            return;
        }

        warpParams.image_width_ = width;
        warpParams.image_height_ = height;
        warpParams.body_keypoints_ = multiPerson;
        warpParams.rotate_degree_ = rotateDegree;
        warpParams.restore_degree_ = restoreDegree;
        warpParams.fliped_show_ = flip;
        warpParams.body_warp_gradual_switch_ = gradualSwitch;
        warpParams.body_warp_gradual_thresh_ = 1.0f;

        warpGroup.body_width_ = bodyWidth;
        warpGroup.legs_length_ = legsLength;
        warpGroup.up_body_scale_factor_ = upBodyScale;


        if (warpInfo == null) {
            warpInfo = new BodyWarpInfo();
        }
        // warpInfo is created once and is filled in place by GetWarpedBodyPoints on every call.
        beautyProcessor.GetWarpedBodyPoints(warpParams, warpInfo);
        output.setBodyWarpInfo(warpInfo);
    }

    /**
     * Sets beautyProcessor to null after releasing it, so warpBody must not run afterwards; a
     * second release only logs.
     */
    public synchronized void release() {
        if (beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }

        MDLog.i("ImageProcess", "BodyWarpProcessor release !!!");
    }

}
