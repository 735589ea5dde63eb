/*
 * Fills one reusable BeautyWarpParams per frame from tracking data and one detected face, and
 * keeps one XCameraWarpLevelParams whose levels are set by string keys. buildParams places the
 * level params, landmarks and Euler angles into one-element arrays that are kept across calls.
 * Because the same level object stays in slot 0, values changed through changeFaceBeautyValue show
 * up in the next returned params. notWarp lets callers skip warping when no face is reported.
 */
package com.dorviria.mcamera.mask.facewarp;

import android.text.TextUtils;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.XCameraWarpLevelParams;

import app.facedetect.FrameTrackingInfo;
import vendor.common.util.array.ArrayUtils;

import java.lang.reflect.Array;

public class CXFaceWarpFilter extends BaseFaceWarpFilter {

    /**
     * One-element outer arrays, created lazily on the first buildParams call and reused
     * afterwards; each call overwrites slot 0.
     */
    public float[][] eulerAngles;
    public float[][] landmarks;
    public XCameraWarpLevelParams[] xCameraWarpParams;

    /**
     * Receives every level set by changeFaceBeautyValue; buildParams stores this same instance in
     * slot 0 rather than a copy, so updates need no rebuild.
     */
    public XCameraWarpLevelParams warpLevelParams = new XCameraWarpLevelParams();


    @Override
    public BeautyWarpParams buildParams(FrameTrackingInfo frameTrackingInfo, SingleFaceInfo faceInfo) {
        // Width comes from imageHeight and height from stride; both are multiplied by
        // scale_factor_ only when it is positive, e.g. 720 and 1280 with factor 0.5 become 360 and
        // 640.
        warpParams.image_width_ = frameTrackingInfo.imageHeight;
        warpParams.image_height_ = frameTrackingInfo.stride;
        if (warpParams.scale_factor_ > 0) {
            warpParams.image_width_ *= warpParams.scale_factor_;
            warpParams.image_height_ *= warpParams.scale_factor_;
        }
        warpParams.is_stable_ = true;
        warpParams.multifaces_switch_ = true;
        warpParams.fliped_show_ = frameTrackingInfo.initialized;
        warpParams.restore_degree_ = frameTrackingInfo.imageWidth;
        warpParams.rotate_degree_ = frameTrackingInfo.sourceType;
        warpParams.face_warp_gradual_switch_ = true;

        warpParams.warp_type_ = warpType;

        if (xCameraWarpParams == null) {
            xCameraWarpParams = new XCameraWarpLevelParams[1];
        }

        if (landmarks == null) {
            // The inner row length is taken from the first face seen, but slot 0 is replaced below
            // by the face's own array, so this allocated row is never read.
            landmarks = (float[][]) Array.newInstance(float.class, 1, faceInfo.orig_landmarks_104_.length);
        }

        if (eulerAngles == null) {
            eulerAngles = (float[][]) Array.newInstance(float.class, 1, faceInfo.euler_angles_.length);
        }

        xCameraWarpParams[0] = warpLevelParams;
        float[] landmarks104_ = faceInfo.orig_landmarks_104_;
        // The return value is ignored, so only an effect on faceInfo's own array can matter; that
        // same array is then stored for the warp.
        ArrayUtils.normalize(landmarks104_);
        landmarks[0] = landmarks104_;
        eulerAngles[0] = faceInfo.euler_angles_;
        warpParams.warp_level_group_ = xCameraWarpParams;
        warpParams.landmarks104_ = landmarks;
        warpParams.euler_angle_ = eulerAngles;
        return warpParams;
    }

    @Override
    public void changeFaceBeautyValue(String key, float value) {
        // Null or empty keys return early; keys not listed in the switch fall through and leave
        // every level unchanged.
        if (TextUtils.isEmpty(key))
            return;
        switch (key) {
            // 美瘦脸
            case "thin_face":
                warpLevelParams.mm_thin_face_ = value;
                break;

            // 长鼻
            case "nose_lift":
                warpLevelParams.nose_lift_ = value;
                break;

            // 大眼
            case "big_eye":
                warpLevelParams.eye_size_ = value;
                break;

            // 瘦面
            case "face_width":
                warpLevelParams.face_width_ = value;
                break;

            // 窄下颌
            case "jaw_shape":
                warpLevelParams.chin_width_ = value;
                break;

            // 缩短脸型
            case "shorten_face":
                warpLevelParams.short_face_ = value;
                break;

            // 下巴调整
            case "chin_length":
                warpLevelParams.chin_length_ = value;
                break;

            // 前额调整
            case "forehead":
                warpLevelParams.forehead_ud_ = value;
                break;

            // 眼睛角度
            case "eye_tilt":
                warpLevelParams.eye_tilt_ratio_ = value;
                break;

            // 眼距
            case "eye_distance":
                warpLevelParams.eye_distance_ = value;
                break;

            // 鼻翼
            case "nose_size":
                warpLevelParams.nose_size_ = value;
                break;

            // 鼻宽
            case "nose_width":
                warpLevelParams.nose_width_ = value;
                break;

            // 鼻梁宽度
            case "nose_ridge_width":
                warpLevelParams.nose_ridge_width_ = value;
                break;

            // 鼻头
            case "nose_tip_size":
                warpLevelParams.nose_tip_size_ = value;
                break;

            // - 嘴型 丰厚度
            case "lip_thickness":
                warpLevelParams.lip_thickness_ = value;
                break;

            // - 嘴型 整体大小
            case "mouth_size":
                warpLevelParams.lip_size_ = value;
                break;
        }
    }

    @Override
    public boolean notWarp() {
        // True when there is no face info object or it reports zero faces, so the caller can skip
        // the warp for this frame.
        return mmcvInfo == null || mmcvInfo.getFaceCount() == 0;
    }

    @Override
    public int getDefaultWarpType() {
        return 10;
    }
}
