/*
 * Runs per-frame camera image processing: processFrame stores the frame's config, rotation and
 * camera facing in shared fields, passes the bytes to the bareness checker, optionally decodes
 * tracking info, then runs face processing and body warping on that info. Those shared fields are
 * read back later by applySegmentParams, processFace, applyBodyWarp and the background
 * body-landmark task, so they always reflect the most recent processFrame call. Body landmarks are
 * detected on a copy of the frame on another thread, and the resulting bodyInfo is used by a later
 * warp. release tears the processors down and nulls them, after which the null checks turn most
 * calls into no-ops.
 */
package app.imageprocess;

import com.core.glcore.util.BeautyScoreHelper;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.welnotec.bodylandmark.BodyLandmarkPostInfo;
import com.welnotec.facerecog4pet.FaceRecog4Pet;
import com.welnotec.facerecog4pet.FaceRecog4PetInfo;
import com.welnotec.videoprocessor.VideoParams;

import app.camera.callback.FrameDecoder;
import app.camera.callback.FrameSink;
import app.camera.callback.ReleaseListener;
import app.camera.callback.RecorderListener;
import app.camera.callback.StartListener;
import app.camera.callback.StatusListener;
import app.facedetect.FacerigResult;
import app.facedetect.FrameTrackingInfo;
import app.facedetect.FrameWrapper;
import app.facedetect.ParamsHolder;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import camera.settings.CameraConfig;
import camera.settings.FeatureFlags;

import java.nio.ByteBuffer;
import java.util.List;

public class ImageProcessManager {

    private static final String TAG = "ImageProcess";

    public FaceDetectProcessor faceProcessor;
    public ImageDetectProcessor barenessChecker;
    public BodyWarpProcessor bodyWarper = null;

    /**
     * Boxed, but processFrame and applyBodyWarp unbox it, so it must stay non-null.
     */
    public Boolean bodyWarpEnabled = false;

    /**
     * When true, processFace calls runFaceRecog instead of the face processor's tracking and
     * beauty warp, and clears the warp points on the result.
     */
    public boolean faceRecogFirst = false;
    /**
     * A one-shot request: runFaceRecog delivers the feature once on success and then resets this
     * to false.
     */
    public boolean needFeatureData = false;
    public StatusListener faceSource = null;
    public FaceRecog4Pet faceRecog = null;

    public String barenessModelPath = null;
    public String barenessImagePath = null;

    public boolean faceExpressionDetect = false;
    public boolean eyeClassicSwitch = false;

    public FrameSink faceDataListener = null;

    /**
     * Monitor held around every use of faceProcessor in processFace and around its release.
     */
    public Object lock = new Object();
    public boolean useDokiBeauty = false;
    public long processTimeMs = 0;

    public float faceThinScale = 0;
    public float faceEyeScale = 0;

    /**
     * Kept as given at first; only values passed through setAwlFaceType are remapped, with 1
     * becoming 9.
     */
    public int awlFaceType = 1;
    public CameraConfig frameParams;
    public boolean faceDetected = false;

    /**
     * True while no background landmark run is in flight; applyBodyWarp clears it before
     * scheduling one, and the task sets it again when it finishes.
     */
    public boolean bodyLandPending = true;
    /**
     * Reused buffer that grows only when a frame is larger, so it can be longer than the current
     * frame.
     */
    public byte[] bodyFrameCopy;
    /**
     * Written by the background landmark task and read by warpBody on later frames; created on
     * first detection.
     */
    public BodyLandmarkPostInfo bodyInfo;

    public float bodyWarpWidth = 0.0f;
    /**
     * Passed to setFactors as the middle factor on every warp.
     */
    public float bodyWarpRatio = 0.55f;
    public float bodyWarpLegsLength = 0.0f;

    public int restoreDegree = 0;
    public boolean isFrontCamera = false;

    public FrameWrapper inputFrame;
    public ParamsHolder outputFrame;

    public ReleaseListener frameCallback;

    public FrameDecoder frameSource;

    /**
     * Creates the face and image detectors and the input and output frame objects reused on every
     * face pass; the body warper is created only when a warp first needs it.
     */
    public ImageProcessManager(CameraConfig frameParams) {
        this.frameParams = frameParams;
        this.faceProcessor = new FaceDetectProcessor();
        this.barenessChecker = new ImageDetectProcessor();
        this.inputFrame = new FrameWrapper();
        this.outputFrame = new ParamsHolder(1);
        this.outputFrame.setBusinessType(1);
    }

    /**
     * The stored path is applied again by reloadBarenessConfig, even if no checker existed when it
     * was set.
     */
    public void setBarenessImagePath(String imagePath) {
        this.barenessImagePath = imagePath;
        if (barenessChecker != null) {
            this.barenessChecker.setBarenessSavePath(imagePath);
        }
        MDLog.i(TAG, "barenessImagePath = " + this.barenessImagePath);
    }

    public float getBodyWarpLegsLength() {
        return this.bodyWarpLegsLength;
    }

    public long getProcessTimeMs() {
        return this.processTimeMs;
    }

    public float getFaceThinScale() {
        return this.faceThinScale;
    }

    public float getFaceEyeScale() {
        return this.faceEyeScale;
    }

    public void stopBarenessCheck() {
        if (barenessChecker != null) {
            barenessChecker.stopBarenessCheck();
            MDLog.i(TAG, "ImageProcessManager stopBarenessCheck !!!");
        }
    }

    /**
     * Synchronized on the instance like processFace, so a face pass and teardown do not overlap.
     * faceProcessor is also released under lock. If body warp is still enabled, applyBodyWarp
     * creates a new bodyWarper after this call.
     */
    public synchronized void release() {
        MDLog.i(TAG, "ImageProcessManager release !!!");

        if (faceRecog != null) {
            faceRecog.Release();
            faceRecog = null;
        }

        synchronized (lock) {
            if (faceProcessor != null) {
                faceProcessor.release();
                faceProcessor = null;
            }
        }

        if (barenessChecker != null) {
            barenessChecker.release();
            barenessChecker = null;
        }

        if (bodyWarper != null) {
            bodyWarper.release();
            bodyWarper = null;
        }

        if (faceSource != null) {
            faceSource = null;
        }

        BodyLandHelper.release();
    }

    /**
     * Pushes the current frame geometry into SegmentHelper's static state, which applySegmentation
     * and the beauty-score step read back later in the same face pass.
     */
    public final void applySegmentParams() {
        if (frameParams != null) {
            SegmentHelper.setWidth(frameParams.c);
            SegmentHelper.setHeight(frameParams.d);
            // When k is 0 the restore degree is used; otherwise the value is 270 minus k, so k =
            // 90 gives 180.
            SegmentHelper.setRotateDegree(frameParams.k == 0 ? restoreDegree : 270 - frameParams.k);
            SegmentHelper.setRestoreDegree(restoreDegree);
            SegmentHelper.setIsFrontCamera(isFrontCamera);
        }
    }

    public void setFaceThinScale(float scale) {
        faceThinScale = scale;
        MDLog.i(TAG, "mFaceThinScale = " + faceThinScale);
    }

    public void setFaceEyeScale(float scale) {
        faceEyeScale = scale;
        MDLog.i(TAG, "mFaceEyeScale = " + faceEyeScale);
    }

    public void setNeedFeatureData(boolean need) {
        needFeatureData = need;
        MDLog.i(TAG, "need feature data " + need);
    }

    public void setBodyWarpEnabled(boolean val) {
        this.bodyWarpEnabled = val;
        MDLog.i(TAG, "Need body wrap " + val);
    }

    public void setFaceDataListener(FrameSink l) {
        faceDataListener = l;
    }

    public void setFaceExpressionDetect(boolean exp) {
        this.faceExpressionDetect = exp;
        MDLog.i(TAG, "isActiveFaceExpressionDetect = " + this.faceExpressionDetect);
    }

    public void setEyeClassicSwitch(boolean eye) {
        this.eyeClassicSwitch = eye;
        MDLog.i(TAG, "isEyeClassicSwitch = " + this.eyeClassicSwitch);
    }

    /**
     * The flag is forwarded to the face processor's flip mode; nothing happens once release has
     * nulled it.
     */
    public void setFaceProcessorEnabled(boolean flip) {
        if (faceProcessor != null) {
            faceProcessor.setFlipMode(flip);
        }
    }

    public void setFrameCallback(ReleaseListener fc) {
        frameCallback = fc;
    }

    public void setBodyWarpLegsLength(float val) {
        bodyWarpLegsLength = val;
        MDLog.i(TAG, " bodyWarpLegsLength = " + val);
    }

    public void setFrameSource(FrameDecoder mmcv) {
        this.frameSource = mmcv;
    }

    /**
     * Reapplies the stored save path and then starts checking with the stored model path; either
     * path is null if its setter was never called.
     */
    public void reloadBarenessConfig() {
        if (barenessChecker != null) {
            barenessChecker.setBarenessSavePath(barenessImagePath);
            barenessChecker.startBarenessCheck(barenessModelPath);
        }
    }

    public float getBodyWarpWidth() {
        return bodyWarpWidth;
    }

    public void setUseDokiBeauty(boolean use) {
        this.useDokiBeauty = use;
        MDLog.i(TAG, "isUseDokiBeauty = " + this.useDokiBeauty);
    }

    public void setBarenessModelPath(String modelPath) {
        this.barenessModelPath = modelPath;
        MDLog.i(TAG, "barenessModelPath = " + this.barenessModelPath);
    }

    public void setBarenessCallback(RecorderListener fl) {
        if (barenessChecker != null) {
            barenessChecker.setResultListener(fl);
        }
    }

    public void setFaceDetected(boolean detect) {
        this.faceDetected = detect;
        MDLog.i(TAG, " doFaceDetected = " + detect);
    }

    public void setBodyWarpWidth(float val) {
        bodyWarpWidth = val;
        MDLog.i(TAG, " bodyWarpWidth = " + val);
    }

    /**
     * Returns null without face or body work when both faceDetected and bodyWarpEnabled are false,
     * even if the decoder produced info; processTimeMs is updated on both paths.
     */
    public FrameTrackingInfo processFrame(byte[] frameData, CameraConfig fp, int rt, boolean isFront) {
        long startTime = System.currentTimeMillis();
        frameParams = fp;
        restoreDegree = rt;
        isFrontCamera = isFront;

        // The bareness checker sees every frame, whatever the face and body flags are.
        if (barenessChecker != null) {
            barenessChecker.onFrame(frameData);
        }

        FrameTrackingInfo info = null;
        if (frameSource != null) {
            info = frameSource.decode(frameData);
            if (info != null) {
                // Clears the decoder's info before it is filled for this frame.
                info.reset();
            }
        }

        if (!faceDetected && !bodyWarpEnabled) {
            processTimeMs = System.currentTimeMillis() - startTime;
            return null;
        }

        if (info == null) {
            info = new FrameTrackingInfo();
        }

        // Config c goes into image height, d into stride and rt into image width;
        // applySegmentation reads height and stride back as frame width and height.
        info.setImageHeight(fp.c);
        info.setStride(fp.d);
        // Same rotation rule as applySegmentParams: fp.k = 0 keeps rt, otherwise 270 - fp.k.
        info.setSourceType(fp.k == 0 ? rt : 270 - fp.k);
        info.setImageWidth(rt);
        info.setData(frameData);
        info.setInitialized(isFront);

        if (faceDetected) {
            processFace(frameData, inputFrame, outputFrame, info);
        }

        // Runs whenever either flag is on, so landmark scheduling also happens for face-only
        // processing.
        applyBodyWarp(frameData, info);

        processTimeMs = System.currentTimeMillis() - startTime;
        return info;
    }

    /**
     * Schedules background landmark detection when none is running, then warps the body or clears
     * any body warp info.
     */
    public final void applyBodyWarp(byte[] data, FrameTrackingInfo info) {
        if (bodyLandPending && BodyLandHelper.isUseBodyLand()) {
            if (bodyFrameCopy == null || bodyFrameCopy.length < data.length) {
                bodyFrameCopy = new byte[data.length];
            }
            System.arraycopy(data, 0, bodyFrameCopy, 0, data.length);
            // Cleared before scheduling, so frames that arrive while the task runs skip the copy
            // and leave the buffer untouched.
            bodyLandPending = false;

            // Body landmarks are detected on a copy of the frame in the background;
            // the next frame is copied only after this run has finished.
            TaskExecutor.execute(2, new Runnable() {
                @Override
                public void run() {
                    if (bodyFrameCopy != null) {
                        detectBodyLandmark(bodyFrameCopy);
                        bodyLandPending = true;
                    }
                }
            });
        }

        // Coming from processFrame, info is never null; the fallback object covers direct callers.
        if (bodyWarpEnabled) {
            if (bodyWarper == null) {
                bodyWarper = new BodyWarpProcessor();
            }
            bodyWarper.setFactors(bodyWarpWidth, bodyWarpRatio, bodyWarpLegsLength);

            FrameTrackingInfo wi = info;
            if (wi == null) {
                wi = new FrameTrackingInfo();
            }

            int rot = frameParams.k == 0 ? restoreDegree : 270 - frameParams.k;
            // Uses whatever bodyInfo the last finished landmark run left, which may be null before
            // the first run completes.
            bodyWarper.warpBody(wi, frameParams.c, frameParams.d, rot, restoreDegree, isFrontCamera, bodyInfo);
        } else if (info != null) {
            // With warping off, any body warp info already on the decoded frame is dropped.
            info.setBodyWarpInfo(null);
        }
    }

    /**
     * Order matters: frame callback, SegmentHelper parameters, filling input and output, face rig,
     * then recognition or tracking with beauty warp, then optional segmentation and beauty score.
     */
    public final synchronized void processFace(byte[] data, FrameWrapper input, ParamsHolder output, FrameTrackingInfo info) {
        if (frameCallback != null) {
            frameCallback.onRelease();
        }

        // Must come before segmentation and beauty scoring, which read rotation and facing back
        // from SegmentHelper.
        applySegmentParams();

        if (faceProcessor != null) {
            faceProcessor.fillFrameParams(frameParams, data, input, output, restoreDegree, isFrontCamera,
                    awlFaceType, faceThinScale, faceEyeScale, faceExpressionDetect, eyeClassicSwitch, useDokiBeauty);
        }

        if (FacerigHelper.getUseAnimojiFaceRig()) {
            FacerigResult facerig = FacerigHelper.process(input, output);
            if (facerig != null) {
                info.setRotation(facerig);
            }
        }

        output.setFaceAlignmentVersion(2);

        // Exactly one of recognition or tracking runs each pass; tracking and the beauty warp run
        // under lock so release cannot null faceProcessor between the two calls.
        if (faceRecogFirst) {
            runFaceRecog(input, output);
        } else {
            synchronized (lock) {
                if (faceProcessor != null) {
                    faceProcessor.processFrame(input, output, info, awlFaceType);
                    faceProcessor.applyBeautyWarp(output, info, useDokiBeauty);
                }
            }
        }

        if (frameParams.K) {
            applySegmentation(info, input);
        }

        if (frameParams.L) {
            // Uses the rotation that applySegmentParams set at the start of this pass.
            BeautyScoreHelper.detectBeautyScore(input, info, SegmentHelper.getRotateDegree());
        }

        if (faceRecogFirst) {
            // No beauty warp ran on this path, so no warp points are passed on.
            info.setSrcWarpPoints(null);
            info.setDstWarpPoints(null);
        }
    }

    /**
     * Refills the shared input frame from the info's own data, overwriting what fillFrameParams
     * set. Width comes from getImageHeight (config c), height from getStride (config d), and the
     * step equals the width. The segmentation result is stored as the info's rotation.
     */
    public final void applySegmentation(FrameTrackingInfo mmcv, FrameWrapper out) {
        if (mmcv != null && mmcv.data != null) {
            ParamsHolder oc = new ParamsHolder(4);
            out.setFormat(17);
            out.setDataPtr(mmcv.data);
            out.setDataLen(mmcv.data.length);
            out.setWidth(mmcv.getImageHeight());
            out.setHeight(mmcv.getStride());
            out.setStep(mmcv.getImageHeight());
            oc.setFlipedShow(SegmentHelper.isFrontCamera());
            oc.setRotateDegree(SegmentHelper.getRotateDegree());
            oc.setRestoreDegree(SegmentHelper.getRestoreDegree());
            mmcv.setRotation(SegmentHelper.process(out, oc, mmcv));
        } else {
            // Logged when the info or its data is missing, and segmentation is skipped.
            MDLog.e("lclc", "mmcv is null or mmcv.frameInfo is null");
        }
    }

    /**
     * Runs on the background task and reads frameParams, restoreDegree and isFrontCamera when it
     * executes, so they match the latest processFrame call rather than necessarily the copied
     * frame.
     */
    public final void detectBodyLandmark(byte[] data) {
        ParamsHolder info = new ParamsHolder(5);
        FrameWrapper inputFrame = new FrameWrapper();
        inputFrame.setFormat(17);
        inputFrame.setWidth(frameParams.c);
        inputFrame.setHeight(frameParams.d);
        // ByteBuffer.wrap(...).array() returns the same array, so the copy buffer itself is handed
        // over.
        inputFrame.setDataPtr(ByteBuffer.wrap(data).array());
        inputFrame.setDataLen(data.length);
        inputFrame.setStep(frameParams.c);
        info.setRotateDegree(frameParams.k == 0 ? restoreDegree : 270 - frameParams.k);
        info.setRestoreDegree(restoreDegree);
        info.setFlipedShow(isFrontCamera);
        info.setUseTracking(true);
        // One result object is reused across runs and is created on the first detection.
        bodyInfo = bodyInfo == null ? new BodyLandmarkPostInfo() : bodyInfo;
        BodyLandHelper.process(inputFrame, info, bodyInfo);
        if (FeatureFlags.isBodyInfoSyncEnabled()) {
            BodyLandHelper.setBodyInfos(bodyInfo);
        }
    }

    /**
     * Returns at once unless a recognizer exists and a feature is wanted. The listener receives
     * the state on every run, but the feature only when the state is 0, after which
     * needFeatureData is cleared until set again.
     */
    public final void runFaceRecog(FrameWrapper input, ParamsHolder output) {
        if (faceRecog == null || !needFeatureData) {
            return;
        }
        FaceRecog4PetInfo result = new FaceRecog4PetInfo();
        faceRecog.ProcessFrame(input.getFrame(), (VideoParams) output.getActiveParams(), result);
        // Read once into a local so the check and the calls use the same listener.
        FrameSink cb = faceDataListener;
        if (cb != null) {
            cb.onIndex(result.ret_state_);
            if (result.ret_state_ == 0 && needFeatureData) {
                cb.onData(faceRecog.getFeature());
                needFeatureData = false;
            }
        }
    }

    public void setAwlFaceType(int type) {
        // Only 1 is remapped: 1 becomes 9, 3 stays 3.
        awlFaceType = type == 1 ? 9 : type;
        MDLog.i(TAG, "mAwlFaceType = " + awlFaceType);
    }

    public void setFaceModelPaths(List<String> paths) {
        if (faceProcessor != null) {
            faceProcessor.setModelPaths(paths);
        }
    }

    /**
     * Only the bareness checker is configured, and the values are logged only when it exists.
     */
    public void setFrameConfig(int width, int height, int rotateDegree, int restorDegree, boolean isFrontCamera, int imageFormate) {
        if (barenessChecker != null) {
            barenessChecker.configure(width, height, rotateDegree, restorDegree, isFrontCamera, imageFormate);
            MDLog.i(TAG, "width = " + width + " height = " + height + " rotateDegree = " + rotateDegree + " restorDegree = " + restorDegree + " isFront = " + isFrontCamera + " imageFormate = " + imageFormate);
        }
    }

    public void setFaceProcessCallback(RecorderListener fl) {
        if (barenessChecker != null) {
            barenessChecker.setFrameListener(fl);
        }
    }

    public void setDetectCallback(StartListener detectCallback) {
        if (barenessChecker != null) {
            barenessChecker.setDetectCallback(detectCallback);
        }
    }

    /**
     * Stored and registered as the error listener on each processor that still exists.
     */
    public void setFaceSource(StatusListener faceSource) {
        this.faceSource = faceSource;
        if (faceProcessor != null) {
            faceProcessor.setErrorListener(faceSource);
        }
        if (barenessChecker != null) {
            barenessChecker.setErrorListener(faceSource);
        }
    }
}
