/*
 * Runs a camera and video recording session around a VideoRecorder. openCamera builds the
 * recorder, picks a preview size, loads detection models through an AsyncModelLoader and rebuilds
 * the sticker filter chain; it builds the recorder only once until stopPreview or release clears
 * initialized. startPreview then starts frames and reapplies the stored mask and filter. Beauty,
 * body-wrap, mirror, preview-size and output-path values are cached in fields, so they survive
 * recorder recreation and act as fallbacks when a mask leaves a value unset. Masks go through
 * applyMask and applyMaskWithRecorder, StickerListener adjusts the face warp as sticker states
 * change, and MusicHelper playback follows recording.
 */
package app.camera3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.XEEngineHelper;
import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.Mask;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.Sticker;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.StickerBlendFilter;

import app.camera3.api.FilterInfo;
import app.camera3.config.ActivityCallback;
import app.camera3.filter.FilterChainController;
import app.camera3.filter.beauty.touch.BeautyBridge;
import app.camera3.filter.sticker.touch.StickerRouter;
import app.camera3.helper.CameraSizeHelper;
import app.camera3.helper.CameraSupport;
import app.camera3.helper.MaskHelper;
import app.camera3.model.AsyncModelLoader;
import app.camera3.model.ModelLoadCallback;
import app.camera3.model.ModelLoader;
import app.camera3.model.RecorderModelLoader;
import app.camera3.support.SdkLogger;
import app.camera3.support.callback.RecordResultCallback;
import app.camera3.support.callback.adapter.RecordEventAdapter;
import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import app.toast.BaseToast;
import app.engine.Engine3D;
import app.engine.callback.KeyValue;
import app.camera.CameraApi.OpenCallback;
import camera.settings.CameraParams;
import camera.settings.ConfigFlags;
import camera.settings.Size2;
import app.camera.callback.DummyListener;
import app.camera.callback.EventTag;
import app.camera.callback.FaceListener;
import app.camera.callback.PrepareListener;
import app.camera.callback.ReadyListener;
import app.camera.callback.RecordCallback;
import app.camera.callback.TakePhotoCallback;
import app.video.recorder.VideoRecorder;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraFilterConfig implements CameraController {
    /**
     * Set by applyFilter just before recorder.takePhoto; the relay registered in openCamera
     * forwards completion to whatever this holds at that moment.
     */
    public TakePhotoCallback takePhotoCallback;
    /**
     * Registered on the recorder in openCamera, after the anonymous logging listener is passed to
     * the same setter.
     */
    public FaceListener errorListener;


    /**
     * Receives sticker events from the StickerAdjustFilter (registered in openCamera). It forwards
     * each event to stickerStateListener and also drives the recorder's face warp when a sticker's
     * state changes.
     */
    public final class StickerListener implements StickerBlendFilter.StickerStateChangeListener {
        /**
         * Last state applied to the recorder, compared against the state argument;
         * applyMaskWithRecorder resets it to -1 so the first state reported for a new mask is
         * always applied.
         */
        public int lastStickerType = -1;

        @Override
        public void stickerStateChanged(int stickerId, int state) {

            // Forwarding happens before any filtering, so the outer listener sees every state
            // change, repeats included.
            if (stickerStateListener != null) {
                stickerStateListener.stickerStateChanged(stickerId, state);
            }

            // Repeated states are dropped here so the recorder is not reconfigured on every
            // callback.
            if (lastStickerType == state) {
                return;
            }
            if (currentMask == null) {
                return;
            }
            // Body-wrap masks without a triggered distortion have their warp set once, directly,
            // in applyMaskWithRecorder, so sticker state must not overwrite it.
            if (isBodyWrapModel(currentMask) && !hasTriggerDistortion(currentMask)) {
                return;
            }

            // Defaults are wrap type 9 with the user's own thin-face and eye scales, the same
            // values resetStickers and clearMask restore. The mask's own values win only for state
            // 0 on a body-wrap mask, which past the check above means one with a trigger
            // distortion.
            int j = 9;
            float f = faceThinScale;
            float f2 = faceEyeScale;
            if (state == 0 && currentMask != null
                    && isBodyWrapModel(currentMask)) {
                j = currentMask.getWrapType();
                f = currentMask.getFaceScale();
                f2 = currentMask.getFaceFacialFeatureScale();
            }
            if (recorder != null) {
                recorder.setFaceWrapType(j);
                recorder.setFaceScale(f);
                recorder.setFacialFeatureScale(f2);
            }
            lastStickerType = state;
        }

        @Override
        public void faceDetected(boolean detected) {
            if (stickerStateListener != null) {
                stickerStateListener.faceDetected(detected);
            }
        }

        @Override
        public void distortionStateChanged(boolean i, float f, float f2, float f3, float f4) {
            if (i && recorder != null) {
                recorder.setFaceWrapType(1);
                if (stickerController != null) {
                    stickerController.setEyeScale(f2);
                    stickerController.setSkinLevel(f3);
                    stickerController.setLightingLevel(f4);
                }
            }
            if (recorder != null) {
                recorder.setFaceScale(f);
                recorder.setFacialFeatureScale(f2);
            }
        }

        @Override
        public void playStateChanged(int stickerId, boolean stop) {
            if (stickerStateListener != null) {
                stickerStateListener.playStateChanged(stickerId, stop);
            }
        }

        @Override
        public void stickerGestureTypeChanged(String gestureType, boolean stop) {
            if (stickerStateListener != null) {
                stickerStateListener.stickerGestureTypeChanged(gestureType, stop);
            }
        }
    }

    public CameraFilterConfig() {

    }


    /**
     * A mask counts as body-wrap when its wrap type is positive; zero or negative means no wrap.
     */
    public static boolean isBodyWrapModel(MaskModel model) {
        return model.getWrapType() > 0;
    }

    /**
     * Only the first entry of the distortion list is checked; a null or empty list, or a null
     * first entry, yields false.
     */
    public static boolean hasTriggerDistortion(MaskModel model) {
        List<Mask> distortionList = model.getDistortionList();
        if (distortionList == null || distortionList.isEmpty()) {
            return false;
        }
        Mask mask = distortionList.get(0);
        return mask != null && mask.getTriggerType() > 0;
    }

    /**
     * Sends a key/value event under the key "mediasdk/recorder" to the 3D engine. It does nothing
     * if no engine instance is available, so recording works without the engine.
     */
    public static void reportEvent(String eventValue) {
        Engine3D engine3D = XEEngineHelper.get();
        if (engine3D == null) {
            return;
        }
        KeyValue keyValue = new KeyValue();
        keyValue.setKey("mediasdk/recorder");
        keyValue.setValue(eventValue);
        engine3D.sendEvent(keyValue);
    }

    /**
     * Options passed to openCamera; it is handed to FilterChainController as its config.
     */
    public ActivityCallback videoConfig;

    public VideoRecorder recorder;
    public StickerAdjustFilter stickerAdjustFilter;
    public FilterChainController stickerController;
    public StickerRouter stickerRouter = new StickerRouter();
    public BeautyBridge beautyBridge = new BeautyBridge();


    /**
     * Body-wrap amount from setFaceSlim. Together with bodyWrapLevel it decides whether body wrap
     * stays enabled: it is turned off only when both are 0.
     */
    public float bodyWrapAmount;


    @Deprecated
    public boolean openCamera(Activity activity, CameraParams config) {
        return openCamera(activity, new ActivityCallback.Builder(config).build());
    }

    @Override
    public boolean openCamera(Activity activity, ActivityCallback callback) {
        this.activity = activity;
        this.videoConfig = callback;
        previewConfig = callback.getCameraParams();
        //初始化一个VideoRecorder对象
        if (recorder == null || !initialized) {
            // A new recorder is created when none exists or after stopPreview or release has
            // cleared initialized. Everything in this block is attached only to that new recorder.
            recorder = new VideoRecorder();
            recorder.setEventAdapter(new RecordEventAdapter());


            animojiEngine = new AsyncModelLoader(
                    new RecorderModelLoader(recorder));

            initialized = true;
            //不为空,执行
            if (!TextUtils.isEmpty(musicFile)) {
                //第二个参数是起点,第三个参数是终点
                prepareMusic(musicFile, musicStartMs, musicEndMs, false);
            }

            // A holder given to setSurfaceHolder before any recorder existed is applied here,
            // together with the size cached by setPreviewSize.
            SurfaceHolder holder = this.surfaceHolder;
            //默认null
            if (holder != null) {
                MDLog.i("VideoRecord", "createRecorder setHolder %s", holder);

                //设置预览Surface
                recorder.setPreviewDisplay(surfaceHolder);
                //设置预览窗口大小
                recorder.setPreviewSize(previewWidth, previewHeight);
            }
            // Starting face and feature scales for the new recorder; setSharpness, setWhitening
            // and masks replace them later.
            recorder.setFaceScale(0.6f);
            recorder.setFacialFeatureScale(0.5f);

            //设置各种监听事件
            recorder.setErrorListener(new FaceListener() {

                @Override
                public void onFace(VideoRecorder recorder, int what, int extra) {
                    MDLog.e("VideoRecord", "onError what:%d extra:%d", what, extra);
                }
            });
            recorder.setRecordListener(recordListener);
            recorder.setOpenCallback(previewCallback);
            recorder.setReadyListener(captureCallback);
            recorder.setErrorListener(errorListener);
            recorder.setTakePhotoCallback(new TakePhotoCallback() {

                @Override
                public void onTakePhotoComplete(int resultCode, Exception exception) {
                    if (takePhotoCallback != null) {
                        takePhotoCallback.onTakePhotoComplete(resultCode, exception);
                    }
                }
            });
        }

        // Requests the best preview size for the configured quality at a 16:9 ratio (1.7777778 ≈
        // 16/9). 640x480 is used when the helper finds none.
        Size2 qualifiedPair = CameraSizeHelper.getBestSize(activity.getApplicationContext(),
                previewConfig.getQuality(), 0, 1.7777778f);

        if (qualifiedPair == null) {
            qualifiedPair = new Size2(640, 480);
        }
        //设置预览尺寸
        previewConfig.setPreviewSize(qualifiedPair);
        boolean success = recorder.prepare(activity, previewConfig);

        // Errors from the native-library check are ignored. The engine is then told the camera
        // direction that isFlashOn reports, which is recorder.isFrontCamera() here.
        if (ConfigFlags.hasSecondFlag()) {
            try {
                Engine3D.isSoLoaded();
            } catch (Throwable e) {
            }
            Engine3D engine3D = XEEngineHelper.get();
            if (engine3D != null) {
                engine3D.setFrontCamera(isFlashOn());
            }
        }

        // Mirroring comes from the cached field, so a value set through setMirror before opening
        // still takes effect.
        recorder.setPreviewEnabled(true);
        recorder.setPreviewMirror(mirrorPreview);

        try {

            // Each model is loaded through the asynchronous loader. Any Throwable is only logged,
            // so a missing model file does not stop the camera from opening.
            if (animojiEngine != null) {

                //加载资源文件
                animojiEngine.loadFaceModel();
                animojiEngine.loadBodyModel();
                animojiEngine.loadHandModel();
                animojiEngine.loadSegmentModel();
                animojiEngine.loadObjectModel();
                updateAnimojiState();
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("SDK_VIDEO_SDK", e,
                    "load MMCV_OD_MODEL file error");

        }


        // The sticker filter scales to the target output size of the preview config.
        stickerAdjustFilter = new StickerAdjustFilter(AppContext.getContext());
        stickerAdjustFilter.setIsUseStickerOptimization(true);

        stickerAdjustFilter.setScaleWidth(previewConfig.getTargetSize().getWidth());
        stickerAdjustFilter.setScaleHeight(previewConfig.getTargetSize().getHeight());

        if (previewConfig != null) {
            stickerAdjustFilter.setDefaultCameraDirection(recorder.isFrontCamera());
        }

        // The filter chain receives the shared presetFilters list and the options. needRefresh is
        // cleared and the recorder is attached right after construction.
        stickerController = new FilterChainController(AppContext.getContext(),
                stickerAdjustFilter, presetFilters, videoConfig);

        stickerController.setFlipEnabled(flipEnabled);
        // The single-line beauty filter is created by the controller; it is given to the recorder
        // only when present and also feeds beautyBridge below.
        singleLineFilter = stickerController.singleLineFilter;
        if (singleLineFilter != null) {
            recorder.setSingleLineFilter(singleLineFilter);
        }

        stickerController.needRefresh = false;
        stickerController.recorder = recorder;

        // After each sticker render, beauty is re-enabled and the animoji rig state re-checked,
        // skipping this once the recorder is gone.
        stickerAdjustFilter.setFinishListener(new StickerAdjustFilter.StickerMaskFinishListener() {

            @Override
            public void stickerRenderFinished(int type, Sticker sticker) {
                if (recorder == null) {
                    return;
                }
                resetBeauty();
            }
        });

        stickerAdjustFilter.setStickerStateChangeListener(stickerListener);
        stickerRouter.controller = stickerController;
        beautyBridge.setFilter(stickerController.singleLineFilter);
        return success;
    }

    /**
     * Cached mirror flag, applied in openCamera and pushed live by setMirror.
     */
    public boolean mirrorPreview = false;//镜像预览
    /**
     * True once openCamera has built the recorder. stopPreview and release clear it so the next
     * openCamera builds a fresh one.
     */
    public boolean initialized;
    public ReadyListener captureCallback;
    public VideoRecorder.RecordListener recordListener;
    public boolean animojiEnabled;
    /**
     * True while the current mask carries a beauty face. setWhitening and setSharpness return
     * early and setBeautyParams skips its work while it is set.
     */
    public boolean bodyWrapped;
    /**
     * Path set by prepareMusic; isReady clears it and startMusicPlayback and
     * computeMusicSeekPosition do nothing without it.
     */
    public String musicFile = null;
    public String outputPath;
    public int musicStartMs;
    public int musicEndMs;
    /**
     * Body-wrap level from setZoomLevel; unlike bodyWrapAmount it is stored even when no recorder
     * exists yet.
     */
    public float bodyWrapLevel = 0.0f;

    public SurfaceHolder surfaceHolder;
    public int previewWidth;
    public int previewHeight;
    /**
     * Last filter passed to setFilterParams, reapplied with no effect at level 0 by startPreview.
     */
    public int filterType;
    public boolean flipEnabled = true;

    public StickerBlendFilter.StickerStateChangeListener stickerStateListener;
    public StickerListener stickerListener = new StickerListener();

    public DokiSingleLineGroupFilter singleLineFilter;

    public CameraParams previewConfig;

    public Activity activity;
    public OpenCallback previewCallback;

    /**
     * Guards startPreview against a second start; stopPreview clears it.
     */
    public boolean previewStarted;
    public boolean recording;

    @Override
    public void focusAt(double focusX, double focusY, int cameraW, int cameraH) {
        focusAt(focusX, focusY, cameraW, cameraH, true);
    }

    /**
     * Forwards the touch point and the camera dimensions to the recorder; without a recorder the
     * tap is ignored.
     */
    public void focusAt(double focusX, double focusY, int cameraW, int cameraH, boolean isAuto) {
        if (recorder != null) {
            recorder.focusOnTouch(focusX, focusY, cameraW, cameraH);
        }
    }

    public boolean isFrontCameraSupported() {
        return CameraSupport.isFrontCameraSupported();
    }

    @Override
    public boolean isFlashOn() {
        return recorder == null ? true : recorder.isFrontCamera();
    }

    @Override
    public void setWhitening(float level) {
        MDLog.i("VideoRecord", "setFaceEyeScale %f", level);
        if (recorder == null || bodyWrapped) {
            return;
        }
        resetBeauty();
        faceEyeScale = level;
        recorder.setFaceWrapType(9);
        if (stickerController != null) {
            stickerController.setEyeScale(level);
        }
    }

    @Override
    public void setBrightness(float level) {
        if (stickerController == null) {
            return;
        }
        stickerController.setBrightness(level);
    }

    @Override
    public void setBeautyParams(float skinLevel, float whitenLevel) {
        if (stickerController != null && !bodyWrapped) {
            resetBeauty();
            this.skinLevel = skinLevel;
            this.lightingLevel = whitenLevel;
            MDLog.i("VideoRecord", "setSkinAndLightingLevel %f - %f", skinLevel, whitenLevel);
            stickerController.setSkinLevel(skinLevel);
            stickerController.setLightingLevel(whitenLevel);
        }
    }

    @Override
    public void setSharpness(float level) {

        MDLog.i("VideoRecord", "setFaceThinScale %f", level);
        if (recorder == null || bodyWrapped) {
            return;
        }
        resetBeauty();
        faceThinScale = level;
        recorder.setFaceWrapType(9);
        recorder.setFaceScale(level);
    }

    @Override
    public void setFaceSlim(float intensity) {
        if (recorder == null) {
            return;
        }
        bodyWrapAmount = intensity;
        if (bodyWrapLevel == 0.0f && bodyWrapAmount == 0.0f) {
            recorder.setBodyWrapAmount(intensity);
            recorder.setBodyWrapLevel(bodyWrapLevel);
            recorder.setNeedBodyWrap(false);
            MDLog.i("VideoRecord", "setNeedBodyWrap false");
            return;
        }
        recorder.setNeedBodyWrap(true);
        MDLog.i("VideoRecord", "setNeedBodyWrap true %f - %f",
                Float.valueOf(bodyWrapLevel),
                Float.valueOf(bodyWrapAmount));
        recorder.setBodyWrapAmount(intensity);
        recorder.setBodyWrapLevel(bodyWrapLevel);
    }

    @Override
    public void setZoomLevel(float level) {
        bodyWrapLevel = level;
        if (recorder == null) {
            return;
        }
        if (bodyWrapAmount != 0.0f || bodyWrapLevel != 0.0f) {
            recorder.setNeedBodyWrap(true);
            MDLog.i("VideoRecord", "setNeedBodyWrap true %f - %f",
                    Float.valueOf(bodyWrapLevel),
                    Float.valueOf(bodyWrapAmount));
            recorder.setBodyWrapLevel(level);
            recorder.setBodyWrapAmount(bodyWrapAmount);
            return;
        }
        recorder.setBodyWrapLevel(level);
        recorder.setBodyWrapAmount(bodyWrapAmount);
        recorder.setNeedBodyWrap(false);
        MDLog.i("VideoRecord", "setNeedBodyWrap false");
    }

    /**
     * Last user eye, thin-face, skin and lighting values, kept as fallbacks for masks and restored
     * after a mask is cleared.
     */
    public float faceEyeScale = 0.0f;
    public float faceThinScale = 0.0f;
    public float skinLevel = 0.0f;
    public float lightingLevel = 0.0f;

    @Override
    public boolean applySticker(final RecordCallback callback) {
        if (recording) {
            lockFocus();
        }
        if (recorder == null) {
            return false;
        }

        TaskExecutor.execute(2, new Runnable() {

            @Override
            public void run() {
                if (recorder != null) {
                    recorder.saveVideo(recorder.getRecordedVideo(), outputPath, "",
                            new RecordResultCallback(callback), AppContext.getContext());
                }

            }
        });
        return true;
    }

    @Override
    public void removeLast() {
        VideoRecorder recorder1 = recorder;
        if (recorder1 == null) {
            return;
        }
        recorder1.removeLastSegment();
    }

    @Override
    public boolean isReady() {
        musicFile = null;
        if (recorder == null) {
            return false;
        }
        recorder.setMusicEnabled(false);
        return true;
    }

    @Override
    public void takePhoto() {
        if (recorder == null) {
            return;
        }
        recorder.setOutputPath(outputPath);
        reportEvent("startRecording");
        recorder.startRecording();
        recording = true;
        startMusicPlayback();
    }

    @Override
    public void lockFocus() {
        if (recorder == null || !isRecording()) {
            return;
        }
        reportEvent("stopRecording");
        recorder.stopRecording();
        MusicHelper.pause();
        recording = false;
    }

    @Override
    public void stopPreview() {
        MDLog.i("VideoRecord", "stopPreview");
        if (recorder != null) {
            recorder.setOutputPath(outputPath);
            recorder.stopPreview();
            recorder.releaseCamera();
            recorder.setOpenCallback((OpenCallback) null);
            recorder.setErrorListener((FaceListener) null);
            recorder.setDummyListener((DummyListener) null);
            recorder.setEventTag((EventTag) null);
            recorder.setRecordCallback((RecordCallback) null);
            recorder.setPrepareListener((PrepareListener) null);
            recorder.setPreviewDisplay((SurfaceHolder) null);
        }
        initialized = false;
        previewStarted = false;
    }

    @Override
    public void switchCamera() {
        if (recording) {
            if (recorder != null) {
                reportEvent("stopRecording");
                recorder.stopRecording();
            }
        }
        VideoRecorder recorder1 = recorder;
        if (recorder1 != null) {
            recorder1.release();
        }
        recording = false;
        MusicHelper.stop();
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        MDLog.i("VideoRecord", "setPreviewDisplay delegate:%s holder: %s", recorder, surfaceHolder);
        if (recorder != null) {
            recorder.setPreviewDisplay(surfaceHolder);
        }
    }

    @Override
    public void setPreviewSize(int width, int height) {
        VideoRecorder recorder = this.recorder;
        if (recorder != null) {
            recorder.setPreviewSize(width, height);
            return;
        }
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * Drops mask model types 6 and 0, the sound player, big-eye and thin-face values and gesture
     * detection. It then restores the user's stored skin, lighting, eye and thin-face levels with
     * wrap type 9. Used by applyMask when it is told to reset first.
     */
    public void resetStickers() {
        if (stickerAdjustFilter != null && stickerController != null) {
            bodyWrapped = false;

            stickerController.setMaskBeauty(false, null);
            stickerAdjustFilter.clearMaskWithModelType(6);
            stickerAdjustFilter.clearMaskWithModelType(0);
            stickerAdjustFilter.releaseSoundPlayer();
            stickerAdjustFilter.setBigEye(0.0f);
            stickerAdjustFilter.setThinFace(0.0f);
            stickerAdjustFilter.stopGestureDetect();
            if (stickerController != null) {
                stickerController.setSkinLevel(skinLevel);
                stickerController.setLightingLevel(lightingLevel);
            }
            currentMask = null;
        }
        if (recorder != null) {
            recorder.setFaceWrapType(9);
            recorder.setFacialFeatureScale(faceEyeScale);
            recorder.setFaceScale(faceThinScale);
        }
        resetBeauty();
    }

    /**
     * Recording speed factor; music plays at 1/timeScale, or at 1 when it is not positive.
     */
    public float timeScale;
    /**
     * Whether MusicHelper.play has been called for the current file; prepareMusic resets it.
     */
    public boolean musicStarted;

    // Position in the music to continue from, looping within [musicStartMs, musicEndMs]
    public int computeMusicSeekPosition() {
        if (this.musicFile == null) {
            return 0;
        }
        MDLog.i("SDK_VIDEO_SDK", "seekMusic endMillTime" + this.musicEndMs);
        int endMs = this.musicEndMs;
        if (this.musicStartMs == 0 && endMs == 0) {
            return 0;
        }
        if (this.musicStartMs == endMs) {
            return 0;
        }
        int i = 0;
        // Errors while reading the duration are ignored and treated as 0 ms recorded.
        try {
            if (this.recorder != null) {
                i = (int) this.recorder.getRecordDuration();
            }
        } catch (Exception e) {
        }
        int time = i + this.musicStartMs;
        MDLog.i("SDK_VIDEO_SDK", "seekMusic seek " + String.valueOf(time));
        // Only a negative recorded duration can put the time before the start; it is treated as
        // position 0.
        if (time < this.musicStartMs) {
            return 0;
        }
        if (time > endMs) {
            time = this.musicStartMs + (time - this.musicStartMs) % (endMs - this.musicStartMs);
        }
        MDLog.i("SDK_VIDEO_SDK", "seekMusic real seek " + String.valueOf(time));
        return time;
    }

    public void startMusicPlayback() {

        if (musicFile != null) {
            try {
                // For example, timeScale 2 gives speed 0.5, and timeScale 0 gives 1.
                float speed = this.timeScale > 0.0F ? 1.0F / this.timeScale : 1.0F;
                int pos = computeMusicSeekPosition();
                // The first call after prepareMusic starts playback at the computed position up to
                // musicEndMs. Later calls only seek and update speed on the existing player.
                if (musicStarted) {
                    if (pos >= 0) {
                        MusicHelper.seekTo(pos);
                    }
                    MusicHelper.setSpeed(speed);
                } else {

                    musicStarted = true;
                    MusicHelper.play(musicFile, pos, musicEndMs, speed);
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("VideoRecord", e);
            }

        }
    }

    /**
     * Fields are stored before any check, so a failing call still leaves musicFile set. It returns
     * false without a recorder, on unsupported devices or for a missing or zero-length file. An
     * empty path throws only after those first two checks pass.
     */
    public boolean prepareMusic(String musicFile, int startMs, int endMs,
            boolean showUnsupportedToast) {
        this.musicStarted = false;
        this.musicFile = musicFile;
        this.musicStartMs = startMs;
        this.musicEndMs = endMs;
        if (this.recorder == null) {
            MDLog.e("VideoRecord", "please prepare first");
            return false;
        }
        if (MusicHelper.isUnsupported()) {
            if (showUnsupportedToast) {
                BaseToast.show("该机型暂不支持此功能！");
            }
            MDLog.e("VideoRecord", "this device is not support music");
            return false;
        } else if (TextUtils.isEmpty(musicFile)) {
            throw new RuntimeException("音乐路径不能设置为空");
        } else {
            File file = new File(musicFile);
            if (!file.exists() || file.length() <= 0) {
                MDLog.e("VideoRecord", "music file not exist");
                return false;
            }
            this.recorder.setMusicEnabled(true);
            return true;
        }
    }

    /**
     * Re-enables recorder beauty and re-evaluates the animoji face rig; it does nothing without a
     * recorder.
     */
    public void resetBeauty() {
        if (recorder == null) {
            return;
        }
        recorder.setBeautyEnabled(true);
        updateAnimojiState();
    }

    /**
     * The face rig is used when animoji is enabled or the current mask's additional info enables
     * animoji detection; the face-rig model is loaded only in that case.
     */
    public void updateAnimojiState() {
        if (!animojiEnabled) {
            MaskModel maskModel = currentMask;
            if (maskModel == null
                    || maskModel.getAdditionalInfo() == null
                    || !currentMask.getAdditionalInfo().isAnimojiDetectEnable()) {
                FacerigHelper.setUseAnimojiFaceRig(false);
                return;
            }
        }
        FacerigHelper.setUseAnimojiFaceRig(true);
        ModelLoader engine = animojiEngine;
        if (engine == null) {
            return;
        }
        engine.loadFaceRigModel();
    }

    /**
     * Mask being shown. startPreview reapplies it, and the deferred face-alignment callback
     * compares against it to ignore a mask that was replaced meanwhile.
     */
    public MaskModel currentMask;


    /**
     * Copy-on-write list whose contents setPresetFilters replaces in place; the list itself is
     * handed to each new FilterChainController.
     */
    public List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();
    public ModelLoader animojiEngine;

    @Override
    public void flush() {
        VideoRecorder recorder = this.recorder;
        if (recorder == null || activity == null) {
            return;
        }
        //检查前置是否支持
        if (recorder.isFrontCamera() || isFrontCameraSupported()) {
            recorder.switchCamera(activity);
            if (ConfigFlags.hasSecondFlag()) {
                Engine3D engine3D = XEEngineHelper.get();
                if (engine3D != null) {
                    engine3D.setFrontCamera(recorder.isFrontCamera());
                    return;
                }
                return;
            }
            return;
        }
        BaseToast.showOnUi("此手机不支持前置摄像头");
    }

    //释放
    @Override
    public void release() {
        FilterChainController controller = this.stickerController;
        if (controller != null) {
            controller.filterListener = null;
            controller.context = null;
            controller.stickerFilter = null;
            controller.recorder = null;
            controller.presetFilters = null;
            controller.config = null;
            this.stickerController = null;
        }
        ModelLoader engine = animojiEngine;
        if (engine != null) {
            engine.release();
        }

        MusicHelper.releasePlayer(MusicHelper.getPlayer());
        MusicHelper.stop();
        presetFilters.clear();
        initialized = false;
        SdkLogger.flush();
    }

    public boolean isRecording() {
        return recording;
    }

    public FilterInfo maskListener = new FilterInfo() {
        @Override
        public boolean setMask(MaskModel maskModel) {
            return CameraFilterConfig.this.setMask(maskModel);
        }

        // Custom types must be 12 or above; 0 through 11 throw. For example, i 12 sets the model
        // type to 12 before the mask is applied through MaskHelper. A beauty-face mask also zeroes
        // the recorder's facial feature scale and sets bodyWrapped.
        @Override
        public boolean setCustomMask(final int i, final MaskModel maskModel) {
            if (recorder == null || stickerAdjustFilter == null || maskModel == null) {
                return false;
            }
            switch (i) {
                // custom types must not reuse the types MaskModel already defines
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    throw new IllegalArgumentException("自定义类型时不要定义 MaskModel 里已经存在的");
                default:
                    maskModel.setModelType(i);
                    resetBeauty();
                    MaskHelper.applyCustomMask(
                            maskModel, stickerAdjustFilter, recorder, stickerController);
                    if (stickerController != null) {
                        boolean hasBeautyFace = MaskHelper.hasBeautyFace(maskModel);
                        if (hasBeautyFace) {
                            recorder.setFacialFeatureScale(0.0f);
                        }
                        bodyWrapped = hasBeautyFace;
                        stickerController.setMaskBeauty(hasBeautyFace, maskModel.getBeautyFace());
                    }
                    return true;
            }
        }

        @Override
        public void clearMask() {
            if (stickerAdjustFilter != null && stickerController != null) {
                stickerAdjustFilter.clearMaskFilters();
                stickerAdjustFilter.setBigEye(0.0f);
                stickerAdjustFilter.setThinFace(0.0f);
                stickerAdjustFilter.stopGestureDetect();
                if (stickerController != null) {
                    bodyWrapped = false;
                    stickerController.setMaskBeauty(false, null);
                    stickerController.setSkinLevel(skinLevel);
                    stickerController.setLightingLevel(lightingLevel);
                }
                currentMask = null;
            }
            if (recorder != null) {
                recorder.setFaceWrapType(9);
                recorder.setFacialFeatureScale(faceEyeScale);
                recorder.setFaceScale(faceThinScale);
            }
            resetBeauty();
        }
    };

    @Override
    public void applyFilter(String resId, TakePhotoCallback takePhotoCallback) {
        VideoRecorder recorder = this.recorder;
        if (recorder == null) {
            return;
        }
        try {
            this.takePhotoCallback = takePhotoCallback;
            recorder.takePhoto(resId);
        } catch (Exception e) {
            MDLog.printErrStackTrace("SDK_VIDEO_SDK", e);
        }

    }

    @Override
    public void startPreview() {
        MDLog.i("VideoRecord", "startPreview");
        if (surfaceHolder == null) {
            MDLog.e("VideoRecord", "调用startPreview前请先调用setPreviewDisplay");
            return;
        }
        if (previewStarted) {
            MDLog.e("VideoRecord", "请避免重复startPreview");
            return;
        }
        if (recorder == null) {
            CameraParams previewConfig = this.previewConfig;
            if (previewConfig == null) {
                MDLog.e("VideoRecord", "调用startPreview之前需要先进行prepare的调用");
                return;
            }
            Activity activity = this.activity;
            if (activity == null) {
                MDLog.e("VideoRecord", "调用startPreview之前需要先进行prepare的调用");
                return;
            }
            openCamera(activity, previewConfig);
        }
        try {

            recorder.startPreview();
            if (currentMask != null) {
                applyMask(currentMask, false);
            }
            if (stickerController != null) {
                stickerController.setFilter(filterType, false, 0.0f);
            }
            previewStarted = true;
            // Failures preparing the record file are ignored, so the preview still counts as
            // started.
            try {
                recorder.prepareRecordFile(outputPath);
            } catch (Exception e) {
            }
        } catch (Throwable th2) {
            MDLog.printErrStackTrace("VideoRecord", th2);
        }

    }

    @Override
    public FilterInfo getFilterConfig() {
        return maskListener;
    }

    @Override
    public void setFilterPath(String filePath) {
        this.outputPath = filePath;
        VideoRecorder recorder1 = this.recorder;
        if (recorder1 != null) {
            recorder1.setOutputPath(filePath);
        }
    }

    @Override
    public void setPresetFilters(List<MMPresetFilter> presetFilters) {
        if (presetFilters == null) {
            throw new RuntimeException("滤镜列表不可设置为空");
        }
        this.presetFilters.clear();
        this.presetFilters.addAll(presetFilters);
    }

    @Override
    public void setFilterParams(int filterType, boolean withEffect, float effectLevel) {
        this.filterType = filterType;
        if (this.stickerController != null) {
            this.stickerController.setFilter(filterType, withEffect, effectLevel);
        }
    }

    @Deprecated
    public boolean setMask(MaskModel maskModel) {
        return applyMask(maskModel, true);
    }

    /**
     * Returns false when recorder, sticker filter or model is missing. A null model after
     * resetStickers thus clears the stickers without showing anything.
     */
    public boolean applyMask(final MaskModel model, boolean resetStickers) {
        final VideoRecorder recorder1 = recorder;
        if (recorder1 == null) {
            return false;
        }
        if (stickerAdjustFilter == null) {
            return false;
        }
        if (resetStickers) {
            resetStickers();
        }
        if (model == null) {
            return false;
        }
        currentMask = model;
        // Face-alignment version 2 with a loader defers the mask until the alignment model loads
        // and returns false at once. Without a loader it falls through and applies immediately
        // without changing the alignment flag.
        if (model.getAdditionalInfo() != null && model.getAdditionalInfo().getFaceAlignmentVersion() == 2) {
            ModelLoader engine = animojiEngine;
            if (engine != null) {
                // apply the mask once the alignment model is ready, unless it was replaced meanwhile
                engine.loadFaceAlignmentModel(new ModelLoadCallback() {

                    @Override
                    public void onSuccess() {
                        if (model == currentMask) {
                            recorder1.setFaceAlignmentV2(true);
                            applyMaskWithRecorder(model, recorder1);
                        }
                    }
                });
                return false;
            }
        } else {
            recorder1.setFaceAlignmentV2(false);
        }
        return applyMaskWithRecorder(model, recorder1);
    }

    /**
     * MaskHelper.prepareMask returns an array read by index here. Entries 0 to 2 give wrap type,
     * facial feature scale and face scale; 3 and 4 give skin and lighting; 5 and 6 enable body
     * beauty and skin smoothing when positive. Model type 6 is prepared as type 6 and every other
     * type as 0.
     */
    public boolean applyMaskWithRecorder(MaskModel model, VideoRecorder videoRecorder) {
        resetBeauty();
        float[] prepareMaskUnit = MaskHelper.prepareMask(
                model, stickerAdjustFilter, stickerController,
                0.4f, model.getModelType() == 6 ? 6 : 0, model.getModelType() != 6);

        stickerListener.lastStickerType = -1;

        if (prepareMaskUnit[5] > 0.0f) {
            videoRecorder.setBodyBeautyEnabled(true);
        } else {
            videoRecorder.setBodyBeautyEnabled(false);
        }

        if (prepareMaskUnit[6] > 0.0f) {
            videoRecorder.setSkinSmoothEnabled(true);
        } else {
            videoRecorder.setSkinSmoothEnabled(false);
        }


        // negative values fall back to the current settings
        if (isBodyWrapModel(model) && !hasTriggerDistortion(model)) {
            videoRecorder.setFaceWrapType((int) prepareMaskUnit[0]);
            float value1 = prepareMaskUnit[1];
            float value2 = prepareMaskUnit[2];
            if (value1 >= 0.0f) {
                videoRecorder.setFacialFeatureScale(value1);
            } else {
                videoRecorder.setFacialFeatureScale(faceEyeScale);
            }

            if (value2 >= 0.0f) {
                videoRecorder.setFaceScale(value2);
            } else {
                videoRecorder.setFaceScale(faceThinScale);
            }
        }

        if (stickerController != null) {
            float value3 = prepareMaskUnit[3];
            float value4 = prepareMaskUnit[4];
            if (value3 >= 0.0f) {
                stickerController.setSkinLevel(value3);
            } else {
                stickerController.setSkinLevel(skinLevel);
            }

            if (value4 >= 0.0f) {
                stickerController.setLightingLevel(value4);
            } else {
                stickerController.setLightingLevel(lightingLevel);
            }

            // A beauty-face mask zeroes the facial feature scale after the values above and sets
            // bodyWrapped, which blocks manual eye, thin-face and skin adjustments.
            boolean hasBeautyFace = MaskHelper.hasBeautyFace(model);
            bodyWrapped = hasBeautyFace;
            if (hasBeautyFace) {
                videoRecorder.setFacialFeatureScale(0.0f);
            }
            if (stickerController != null) {
                stickerController.setMaskBeauty(hasBeautyFace, model.getBeautyFace());
            }
        }
        currentMask = model;
        return true;
    }

    @Override
    public int getCameraId() {
        VideoRecorder recorder1 = recorder;
        return recorder1 == null ? -1 : recorder1.getCameraId();
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirrorPreview = mirror;
        VideoRecorder recorder1 = this.recorder;
        if (recorder1 != null) {
            recorder1.setPreviewMirror(mirror);
        }
    }


}
