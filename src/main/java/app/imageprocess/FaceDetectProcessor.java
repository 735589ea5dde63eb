/*
 * Runs a native face-detection model on camera frames and can turn the detected faces into beauty
 * warp points. fillFrameParams fills a FrameWrapper and ParamsHolder for a frame. processFrame
 * loads the model on a background task once two model paths are set, then runs detection under the
 * instance lock whenever a VideoProcessor exists. applyBeautyWarp sends the tracked faces to a
 * BeautyProcessor and writes the returned warp points back onto the tracking info. setModelPaths
 * and setFlipMode change what the next load or frame uses, and release reports a lasting load
 * failure before freeing both native processors.
 */
package app.imageprocess;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.XCameraWarpLevelParams;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import com.talvetra.wowos.base.util.task.TaskExecutor;
import camera.settings.CameraConfig;
import app.facedetect.FrameTrackingInfo;
import app.facedetect.FrameWrapper;
import app.facedetect.ParamsHolder;
import app.camera.callback.StatusListener;
import media.engine.image.util.ArrayUtils;

import java.nio.ByteBuffer;
import java.util.List;

public class FaceDetectProcessor {
    public VideoProcessor videoProcessor;
    public boolean modelChanged;
    public List<String> faceDetectModelPath = null;
    public StatusListener errorListener = null;
    public BeautyProcessor beautyProcessor = null;
    public volatile boolean lodging = false;
    public int modelType = 0;
    public boolean errorNotify;
    public long timeLodingFailStarted;

    /**
     * 填充帧跟踪信息
     */
    public void fillFrameParams(CameraConfig info, byte[] cData, FrameWrapper frame, ParamsHolder para, int degree, boolean mirror, int warpType, float
            warpLevel1, float warpLevel2, boolean expSwitch, boolean eyeSwitch, boolean
                                        isZeroWarp) {
        // The NV21 bytes are handed over as the caller's own array, since wrapping and then
        // calling array() returns cData itself. The step equals the width value, so rows are
        // treated as unpadded.
        frame.setFormat(ImageFormat.NV21);
        frame.setWidth(info.previewFormat);
        frame.setHeight(info.frameRateLimit);
        frame.setDataPtr(ByteBuffer.wrap(cData).array());
        frame.setDataLen(cData.length);
        frame.setStep(info.previewFormat);

        // With a config rotation of 0 the caller's degree is used; otherwise it is 270 minus the
        // rotation, so a rotation of 90 gives 180.
        para.setRotateDegree(info.rotation == 0 ? degree : 270 - info.rotation);
        para.setVideoPoseEstimationType(1);
        para.setRestoreDegree(degree);

        para.setFlipedShow(mirror);
        para.setAsynchronousFaceDetect(true);
        para.setBeautySwitch(false);
        para.setSkinSwitch(true);
        para.setWarpType(warpType);
        para.setWarpLevel1(warpLevel1);
        // modelType is 0 or 2, as set by setFlipMode.
        para.setFaceAlignmentVersion(modelType);
        // isZeroWarp overrides warpLevel2 with 0, while warpLevel1 is always passed through.
        if (isZeroWarp) {
            para.setWarpLevel2(0);
        } else {
            para.setWarpLevel2(warpLevel2);
        }
        para.setExpressionSwitch(expSwitch);
        para.setEyeClassifySwitch(eyeSwitch);
        // Fixed projection values for pose estimation: a field of view of 45, a near plane of 0.01
        // and a far plane of 2000.
        para.setFov(45);
        para.setZFar(2000);
        para.setZNear(0.01);
        para.setFaceWarpGradualSwitch(false);

    }

    /**
     * 设置模型文件路径
     *
     * @param pathList 文件路径
     */
    public void setModelPaths(List<String> pathList) {
        // modelChanged is set only when both the old and the new list hold exactly two paths and
        // either entry differs. The next load then releases the old VideoProcessor first. A null
        // list or a list of another size simply replaces the paths.
        if (faceDetectModelPath != null && faceDetectModelPath.size() == 2) {
            if (pathList != null && pathList.size() == 2 && (!TextUtils.equals(pathList.get
                    (0), faceDetectModelPath.get(0)) || !(TextUtils.equals(pathList.get(1),
                    faceDetectModelPath.get(1))))) {
                modelChanged = true;
                lodging = false;
            }
        }
        // Clearing lodging lets the next processFrame call start a new load with these paths.
        faceDetectModelPath = pathList;
        lodging = false;
        MDLog.i("ImageProcess", "FaceDetectProcess faceDetectModelPath = " + pathList);
    }

    /**
     * 载入算法模型
     */
    public void processFrame(FrameWrapper frame, ParamsHolder params, FrameTrackingInfo
            trackingInfo, int faceCount) {
        // A load starts only with exactly two paths and no pending load. lodging is set before
        // submitting so later frames do not queue duplicate loads. It stays true after success, so
        // each setModelPaths call leads to one load. On failure it is reset, so the next frame
        // retries.
        if (faceDetectModelPath != null && faceDetectModelPath.size() == 2 && !lodging) {
            lodging = true;
            TaskExecutor.execute(2, new Runnable() {
                @Override
                public void run() {
                    // The instance lock serialises this load against the ProcessFrame block below,
                    // so a frame does not run on a processor that is being released or replaced.
                    synchronized (FaceDetectProcessor.this) {
                    if (modelChanged && videoProcessor != null) {
                        videoProcessor.Release();
                        videoProcessor = null;
                        modelChanged = false;
                    }
                    if (videoProcessor == null) {
                        videoProcessor = new VideoProcessor();
                    }
                    boolean result = videoProcessor.LoadModel(faceDetectModelPath.get(0),
                            faceDetectModelPath.get(1));
                    if (!result) {
                        lodging = false;
                        // errorNotify makes status 1009 go out only on the first failure.
                        // timeLodingFailStarted records when failures began, so release() can
                        // report the elapsed time.
                        if (errorListener != null && !errorNotify) {
                            errorNotify = true;
                            timeLodingFailStarted = System.currentTimeMillis();
                            errorListener.onStatus(1009, "Load face" +
                                    " " +
                                    "Detect mode failed !!!");
                        }
                        MDLog.e("ImageProcess", "Load face Detect mode failed !!!");
                    }
                    }
                }
            });
        }
        // Runs on every call, separate from loading. Frames arriving before the background load
        // has created videoProcessor are skipped, and faces are updated only when ProcessFrame
        // reports success.
        synchronized (this) {
        if (videoProcessor != null && videoProcessor.ProcessFrame(frame.getFrame(), (VideoParams) params
                .getActiveParams(), trackingInfo.getVideoInfo())) {
            trackingInfo.updateFaces(faceCount);
        }
        }
    }

    public void release() {
        // When a failure time is recorded and no load is pending, status 1010 is sent with the
        // milliseconds since the first failure. For example, a first failure 5000 ms before
        // release gives CostTime:5000.
        if (errorListener != null && !lodging && timeLodingFailStarted != 0) {
            String msg = "Load face Detect mode always failed !!! CostTime:" + (System
                    .currentTimeMillis() - timeLodingFailStarted);
            errorListener.onStatus(1010, msg);
            MDLog.e("ImageProcess", msg);
        }

        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }

        if (beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }
        // Clearing the listener stops any later callbacks, including those from a load still
        // running in the background.
        if (errorListener != null) {
            errorListener = null;
        }
        MDLog.i("ImageProcess", "FaceDetectProcessor release !!!");
    }

    public void applyBeautyWarp(ParamsHolder params, FrameTrackingInfo frame, boolean
            frontCamera) {
        // Nothing is computed when the tracking info has no face array. The BeautyProcessor is
        // created lazily on the first frame that has one.
        if (frame.videoInfo.facesinfo_ != null) {
            if (beautyProcessor == null) {
                beautyProcessor = new BeautyProcessor();
            }
            BeautyWarpInfo winfo = new BeautyWarpInfo();
            BeautyWarpParams wparams = new BeautyWarpParams();
            wparams.image_width_ = frame.getImageHeight();
            wparams.image_height_ = frame.getStride();
            wparams.is_stable_ = false;
            wparams.multifaces_switch_ = true;
            // Warp type 9 is sent to the beauty processor as 10; any other type passes through
            // unchanged.
            wparams.warp_type_ = params.getVideoParams().warp_type_ == 9 ? 10 : params
                    .getVideoParams().warp_type_;

            wparams.restore_degree_ = frame.imageWidth;
            wparams.rotate_degree_ = frame.sourceType;

            // Each per-face array has one slot per face: a 104-float landmark row and 3 Euler
            // angles.
            wparams.warp_level_group_ = new XCameraWarpLevelParams[frame.videoInfo.facesinfo_.length];
            wparams.landmarks104_ = new float[frame.videoInfo.facesinfo_.length][104];
            wparams.euler_angle_ = new float[frame.videoInfo.facesinfo_.length][3];
            // Single-element arrays carry the one pair of warp levels shared by all faces.
            float[] leftWarp = new float[1];
            float[] rightWarp = new float[1];
            leftWarp[0] = params.getVideoParams().warp_level1_;
            rightWarp[0] = params.getVideoParams().warp_level2_;
            wparams.warp_level1_ = leftWarp;
            wparams.warp_level2_ = rightWarp;

            if (frame != null && frame.getFaceCount() > 0) {
                // Faces with null data leave their slots null.
                for (int i = 0; i < frame.getFaceCount(); i++) {
                    if (frame.getFaceAt(i) != null && frame.getFaceAt(i).getFaceData() != null) {
                        float[] landmarks;
                        if (frontCamera) {
                            landmarks = frame.getFaceAt(i).getLandmarks104();
                            // 前置摄像头时原地镜像关键点
                            ArrayUtils.mirrorPoints(landmarks);
                        } else {
                            landmarks = frame.getFaceAt(i).getLandmarks104();
                        }
                        wparams.landmarks104_[i] = landmarks;
                        wparams.euler_angle_[i] = frame.getFaceAt(i).getEulerAngles();
                        // Every face slot points at the same warp_level_group_ object taken from
                        // params. The thin-face and eye-size writes below therefore change that
                        // shared object: thin face becomes warp level 1 and eye size becomes 0.
                        wparams.warp_level_group_[i] = params.getVideoParams()
                                .warp_level_group_;
                        wparams.warp_level_group_[i].mm_thin_face_ = params.getVideoParams()
                                .warp_level1_;
                        wparams.warp_level_group_[i].eye_size_ = 0;
                    }
                }
            }
            if (this.beautyProcessor != null) {
                beautyProcessor.GetWarpKeyPoints(wparams, winfo);
            }
            frame.setSrcWarpPoints(winfo.src_warp_points_);
            frame.setDstWarpPoints(winfo.dst_warp_points_);
            if (winfo.warped_landmarks104_ != null) {
                // Warped landmarks are matched back to faces by index, in the order the faces were
                // sent.
                for (int i = 0; i < winfo.warped_landmarks104_.length; i++) {
                    frame.getFaceAt(i).setWarpedLandmarks(winfo.warped_landmarks104_[i]);
                }
            }
        }
    }

    public void setFlipMode(boolean mirror) {
        // Mirroring selects face alignment version 2 and no mirroring selects 0. fillFrameParams
        // reads this value.
        if (mirror) {
            modelType = 2;
        } else {
            modelType = 0;
        }
    }

    public void setErrorListener(StatusListener errorListener) {
        this.errorListener = errorListener;
    }
}
