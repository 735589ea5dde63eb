/*
 * Front end to a camera recording engine: most settings and listeners are cached in fields,
 * forwarded at once to the engine when one exists, and replayed onto a freshly built engine in
 * prepare. attachSurface needs a surface holder and a prepared engine, startRecording and
 * stopRecording act only once prepare has built the engine, and release clears callbacks and drops
 * the engine so the next prepare builds a new one. Engine creation, surface attachment, recording
 * control and teardown synchronize on lock, while several setters touch the engine without it.
 * Surface size reports arrive through onSize and are applied on the main thread.
 */
package app.recorder;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import app.camera2.BaseController;
import app.Camera2Client;
import app.camera2.CameraPreviewClient;
import app.camera.callback.ErrorListener;
import app.camera.callback.EventTag;
import app.camera.callback.FaceListener;
import app.camera.callback.FrameDecoder;
import app.camera.callback.FrameSink;
import app.callback.LutListener;
import app.camera.callback.MuteListener;
import app.camera.callback.PrepareListener;
import app.camera.callback.ProgressListener2;
import app.camera.callback.ReadyListener;
import app.camera.callback.RecorderListener;
import app.camera.callback.ReleaseListener;
import app.camera.callback.SizeListener;
import app.camera.callback.SnapshotListener;
import app.camera.callback.StartListener;
import app.camera.callback.TakePhotoCallback;
import app.camera.callback.ToggleListener;
import app.media.info.MediaInfo;
import app.camera.CameraApi;
import app.facedetect.HandGestureDetector;
import app.facedetect.ObjectDetector;
import app.data.EditData;
import camera.settings.CameraConfig;
import camera.settings.CameraParams;
import camera.settings.Size2;
import render.filter.core.group.EndFilter;

import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.google.ar.core.Session;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class Recorder implements SizeListener {

  /**
   * Cached listeners that prepare binds to a new engine; each feeds one engine setter whose name
   * differs from the field's, e.g. videoCallback to bindStyle and stickerConfig to setSource.
   */
  public ToggleListener videoCallback = null;
  public PrepareListener frameListener = null;
  public FaceListener beautyParams = null;
  public MuteListener stickerConfig = null;
  public TakePhotoCallback trackingConfig = null;
  public RecorderListener colorConfig = null;
  public FrameDecoder textureConfig = null;
  public StartListener audioConfig = null;
  public RecorderListener lutConfig = null;
  public ReadyListener timeline = null;
  public ErrorListener effectsConfig = null;
  public CameraApi.OpenCallback filterChain;
  public FrameSink overlay;
  public ProgressListener2 renderConfig;
  /**
   * Plain settings replayed by prepare; if never set, the defaults reach the engine, e.g.
   * frameRate 1 and exposure 0.
   */
  public boolean paused = false;
  public boolean stabilize = false;
  public float zoom;
  public float exposure = 0.0f;
  public int frameRate = 1;
  public boolean muteAudio;
  public String cacheDir = null;
  public boolean mirrored;
  public boolean hdr = false;
  public BaseController engine;
  public RecorderOptions.OutputFormat outputFormat = null;
  /**
   * Monitor shared by prepare, attachSurface, startRecording, stopRecording, release and the
   * synchronized setters, so these never interleave with each other.
   */
  public final Object lock = new Object();
  /**
   * Held weakly so the recorder does not keep the view's holder alive; attachSurface and
   * updateSurfaceSize both handle a cleared reference.
   */
  public WeakReference<SurfaceHolder> surfaceHolder;
  /**
   * Last size seen by updateSurfaceSize; the posted runnable reads these fields when it runs
   * rather than capturing the values.
   */
  public int surfaceHeight = 0;
  public int surfaceWidth = 0;
  /**
   * One config object for the recorder's life: applyParams and configureSize overwrite its fields,
   * and createEngine passes it to the engine.
   */
  public CameraConfig config;
  /**
   * release nulls this handler and prepare recreates it.
   */
  public Handler mainHandler;
  /**
   * arMode, arSession and eglContext are read only by createEngine, so they matter only if set
   * before the engine is built.
   */
  public boolean arMode = false;
  public Session arSession = null;
  public boolean debug = false;
  public String musicPath;
  public EGLContext eglContext;
  public String backgroundPath;
  public List<String> extraPaths;

  public SnapshotListener effectConfig;
  /**
   * Saved by prepare; startRecording and setOutputFormatMode pass it on, so both rely on prepare
   * having run first.
   */
  public CameraParams recordParams;

  /**
   * Config and handler exist from construction, so setters can be called before prepare and simply
   * store values until an engine exists.
   */
  public Recorder() {
    config = new CameraConfig();
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Stores the value for replay in prepare and, with a live engine, forwards it to setAlpha; most
   * setters below follow this store-then-forward pattern.
   */
  public void setExposure(float exposure) {
    this.exposure = exposure;
    if (engine != null) {
      engine.setAlpha(exposure);
    }
  }

  /**
   * Swaps in a new weak reference under lock; a null holder gives a reference whose get() is null,
   * which attachSurface rejects.
   */
  public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
    synchronized (lock) {
      SurfaceHolder surfaceHolder1 = surfaceHolder;
      this.surfaceHolder =
          new WeakReference<>(surfaceHolder1);
    }
  }

  /**
   * The paused flag itself goes to engine.setEnabled, here and in prepare.
   */
  public void setPaused(boolean paused) {
    synchronized (lock) {
      this.paused = paused;
      if (engine != null) {
        engine.setEnabled(paused);
      }
    }
  }

  public void setEffectConfig(SnapshotListener effectConfig) {
    synchronized (lock) {
      this.effectConfig = effectConfig;
      if (engine != null) {
        engine.setBrush(this.effectConfig);
      }
    }
  }

  public void setVideoCallback(ToggleListener videoCallback) {
    synchronized (lock) {
      this.videoCallback = videoCallback;
      if (engine != null) {
        engine.bindStyle(this.videoCallback);
      }
    }
  }

  public void setFrameListener(PrepareListener frameListener) {
    synchronized (lock) {
      this.frameListener = frameListener;
      if (engine != null) {
        engine.bindOverlay(this.frameListener);
      }
    }
  }

  /**
   * Returns the engine's MediaInfo for the recording, or null when no engine has been prepared.
   */
  public MediaInfo stopRecording(PrepareListener listener) {
    synchronized (lock) {
      if (engine != null) {
        return engine.stopRecording(listener);
      }
      return null;
    }
  }

  public void setBeautyConfig(FaceListener beautyParams) {
    this.beautyParams = beautyParams;
    if (engine != null) {
      engine.setRequest(this.beautyParams);
    }
  }

  /**
   * Only reaches a live engine; the value is not stored, so one set before prepare is not
   * replayed. setFilterEnabled, setLutEnabled, setIntensity, setStrength and setTorch behave the
   * same way.
   */
  public void setBeautyEnabled(boolean value) {
    if (engine != null) {
      engine.setLoading(value);
    }
  }

  public void setFilterChain(CameraApi.OpenCallback filterChain) {
    synchronized (lock) {
      this.filterChain = filterChain;
      if (engine != null) {
        engine.setListener(this.filterChain);
      }
    }
  }

  public void setFilterEnabled(boolean value) {
    if (engine != null) {
      engine.setClickable(value);
    }
  }

  public void setEffectsConfig(ErrorListener effectsConfig) {
    this.effectsConfig = effectsConfig;
    if (engine != null) {
      engine.setFilter(this.effectsConfig);
    }
  }

  /**
   * Also records the flag on the shared EditData recorder info, but only when an engine exists.
   */
  public void setStickerEnabled(boolean enabled) {
    if (engine != null) {
      engine.setHovered(enabled);
      EditData.getInstance().getRecorderInfo().setEnabled(enabled);
    }
  }

  /**
   * Stored for prepare, which forwards it only when true.
   */
  public void setMuteAudioFlag(boolean muteAudio) {
    this.muteAudio = muteAudio;
    if (engine != null) {
      engine.setFocusable(muteAudio);
    }
  }

  public void setLutEnabled(boolean enabled) {
    if (engine != null) {
      engine.setPinned(enabled);
    }
  }

  /**
   * Empty paths and paths with no existing file are skipped, so BodyLandHelper is not called for
   * them.
   */
  public void setBodyLandModel(boolean isGpu, String path) {
    if (isValidFile(path)) {
      BodyLandHelper.setModelTypeAndPath(isGpu, path);
    }
  }

  public void setTimeline(ReadyListener timeline) {
    this.timeline = timeline;
    if (engine != null) {
      engine.setInfo(this.timeline);
    }
  }

  public void setOutputFormat(RecorderOptions.OutputFormat outputFormat) {
    this.outputFormat = outputFormat;
    if (engine != null) {
      engine.setConfig(this.outputFormat);
    }
  }

  /**
   * Passes the mode together with the params saved by prepare; recordParams is still null if
   * prepare has not run.
   */
  public void setOutputFormatMode(int mode) {
    synchronized (lock) {
      if (engine != null) {
        engine.handleTouch(mode, recordParams);
      }
    }
  }

  /**
   * Each reset goes through the public setter, so a live engine is unbound as well as the field
   * cleared. Other cached listeners such as stickerConfig, trackingConfig and timeline keep their
   * values.
   */
  public final void resetCallbacks() {
    setVideoCallback(null);
    setFrameListener(null);
    setBeautyConfig(null);
    setLutListener(null);
    setFilterChain(null);
    setTextureConfig(null);
    setTextureConfig(null);
    setEffectConfig(null);
  }

  /**
   * Unlike setBodyLandModel, hands the path to SegmentHelper without checking that the file
   * exists.
   */
  public void setSegmentModelPath(String path) {
    SegmentHelper.setModelPath(path);
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
    if (engine != null) {
      engine.setProgress(this.frameRate);
    }
  }

  public void setZoom(float zoom) {
    this.zoom = zoom;
    if (engine != null) {
      engine.setScale(zoom);
    }
  }

  public void setIntensity(float value) {
    if (engine != null) {
      engine.setIntensity(value);
    }
  }

  public void setStrength(float value) {
    if (engine != null) {
      engine.setStrength(value);
    }
  }

  /**
   * Builds the engine if needed, replays every cached setting and listener onto it, attaches the
   * context, and returns whether handleKey accepted the mode and params; a refusal or any
   * exception there yields false.
   */
  public boolean prepare(Context context, int mode, CameraParams params) {
    synchronized (lock) {
      // Saved first so startRecording and setOutputFormatMode can reuse the same params later.
      this.recordParams = params;
      // Needed after release, which sets the handler to null.
      if (mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
      }
      // Copies params into config before createEngine, because the engine is constructed from that
      // config.
      applyParams(params);
      config.smoothEnabled = debug;
      // Builds an engine only when none exists; a second prepare without release reuses the
      // current one and just rebinds state.
      createEngine(config);

      // Registers this recorder as size listener, so engine size reports reach onSize and resize
      // the surface.
      engine.setSize(this);
      engine.bindStyle(videoCallback);
      engine.bindOverlay(frameListener);
      engine.setListener(filterChain);
      engine.setBrush(effectConfig);
      engine.setRequest(beautyParams);
      engine.setFilter(effectsConfig);
      engine.setEnabled(paused);
      engine.setScale(zoom);
      engine.setAlpha(exposure);
      engine.setProgress(frameRate);
      engine.setVisible(stabilize);
      // When the engine reports release, config.rotation is reset to the camera id from the params
      // of this prepare call.
      engine.setReleaseListener(new ReleaseListener() {
        @Override
        public void onRelease() {
          config.rotation = params.getCameraId();
        }
      });
      engine.setSource(stickerConfig);
      engine.setPlayer(trackingConfig);
      engine.setLayout(colorConfig);
      engine.setTheme(textureConfig);
      engine.setStartListener(audioConfig);
      engine.attachLayout(lutConfig);
      engine.setInfo(timeline);
      // In prepare, the optional path and string settings are forwarded only when non-null.
      if (cacheDir != null) {
        engine.setSubtitle(cacheDir);
      }
      engine.setLocked(mirrored);
      engine.setState(overlay);
      engine.setSelected(hdr);
      engine.setConfig(outputFormat);
      engine.setEvent(renderConfig);
      if (musicPath != null) {
        engine.setTag(musicPath);
      }
      if (backgroundPath != null) {
        engine.setDescription(backgroundPath);
      }
      if (extraPaths != null) {
        engine.setItems(extraPaths);
      }
      if (muteAudio) {
        engine.setFocusable(muteAudio);
      }
      // Context is attached after all bindings and before handleKey decides the result.
      engine.attach(context);

      // Failures are logged and turned into false, but the engine stays assigned, so release is
      // still needed to drop it.
      try {
        if (!engine.handleKey(mode, params)) {
          MDLog.i("RecoderUtils", "Recoder prepare failed !!!");
          return false;
        }
      } catch (Exception e) {
        MDLog.e("RecoderUtils", "Record prepare failed ! ", e);
        return false;
      }
      MDLog.i("RecoderUtils", "Recoder prepare success !!!");
      return true;
    }
  }

  public void setTrackingConfig(TakePhotoCallback trackingConfig) {
    this.trackingConfig = trackingConfig;
    if (engine != null) {
      engine.setPlayer(this.trackingConfig);
    }
  }

  /**
   * True only when an engine exists and its isReady returns true.
   */
  public boolean isRecording() {
    return engine != null && engine.isReady();
  }

  @Override
  public void onSize(int width, int height) {
    updateSurfaceSize(width, height);
  }

  /**
   * With an engine, resets rotation, rebinds the two cached callbacks and requires an output: a
   * non-empty argument replaces the engine's title, an empty one reuses a title already set, and
   * if both are empty it logs and throws. Without an engine it does nothing.
   */
  public void startRecording(String output, ToggleListener callback) {
    synchronized (lock) {
      if (engine != null) {
        config.rotation = recordParams.getCameraId();
        engine.bindStyle(videoCallback);
        engine.bindOverlay(frameListener);

        if (!TextUtils.isEmpty(output)) {
          engine.setTitle(output);
        } else if (TextUtils.isEmpty(engine.getTitle())) {
          MDLog.e("RecoderUtils", "Video Output is Null!");
          throw new RuntimeException("Video Output is Null!");
        }
        engine.setStyle(callback);
      }
    }
  }

  /**
   * applyEndFilter and the setEndFilter used by bindEndFilter are separate engine calls; neither
   * filter is cached for prepare.
   */
  public void setEndFilter(EndFilter endFilter) {
    if (engine != null) {
      engine.applyEndFilter(endFilter);
    }
  }

  public void bindEndFilter(EndFilter endFilter) {
    if (engine != null) {
      engine.setEndFilter(endFilter);
    }
  }

  /**
   * Writes the size into config.keyFrameInterval and bFrameCount, the same fields applyParams
   * fills from the picture size, then returns the engine's getContent, or null with no engine.
   */
  public Size2 configureSize(int width, int height) {
    config.keyFrameInterval = width;
    config.bFrameCount = height;
    if (engine != null) {
      return engine.getContent();
    }
    return null;
  }

  /**
   * Gives the holder's surface to the engine and records the frame size in config. A missing or
   * cleared holder, or any other failure, including a null engine, is logged and rethrown
   * unchecked.
   */
  public void attachSurface() {
    synchronized (lock) {
      try {
        if (surfaceHolder == null || surfaceHolder.get() == null) {
          MDLog.i("RecoderUtils", "Invalid surfaceHolder of recoder !!!");
          throw new Exception("Invalid surfaceHolder");
        }
        engine.setSurface(surfaceHolder.get().getSurface());
        configureSize(surfaceHolder.get().getSurfaceFrame().width(),
            surfaceHolder.get().getSurfaceFrame().height());
      } catch (Throwable e) {
        MDLog.printErrStackTrace("RecoderUtils", e);
        // sneakyThrow throws before it returns; writing throw here lets Java treat this branch as
        // ending the method.
        throw Recorder.<RuntimeException>sneakyThrow(e);
      }
    }
  }

  /**
   * Defaults keepRatio to true; the five-argument form forwards only the rectangle to the engine.
   */
  public void setRegion(double x, double y, int width, int height) {
    setRegion(x, y, width, height, true);
  }

  public void setRegion(double x, double y, int width, int height, boolean keepRatio) {
    if (engine != null) {
      engine.setViewport(x, y, width, height);
    }
  }

  public void startRecordingWithSize(String output, boolean recording, int left, int top,
                                     int right, int bottom) {
    if (engine != null) {
      engine.startRecordingWithSize(output, recording, left, top, right, bottom);
    }
  }

  /**
   * Synchronizes on the Recorder instance, not on lock, so it is not excluded by the lock-guarded
   * methods.
   */
  public synchronized void setTorch(boolean value) {
    if (engine != null) {
      engine.setMuted(value);
    }
  }

  /**
   * Clears callbacks while the engine is still attached so they are unbound from it, removes this
   * recorder as size listener, resets and drops the engine, clears the holder reference and nulls
   * the handler. Stored settings such as zoom and exposure remain and are replayed by the next
   * prepare.
   */
  public void release() {
    synchronized (lock) {
      resetCallbacks();
      if (engine != null) {
        engine.setSize(null);
        engine.reset();
        engine = null;
      }
      if (surfaceHolder != null) {
        surfaceHolder.clear();
      }
      if (mainHandler != null) {
        mainHandler = null;
      }
    }
  }

  public void setTextureConfig(EventTag textureConfig) {
  }

  public void setLutListener(LutListener lutListener) {
  }

  public void setHdrEnabled(boolean hdrEnabled) {
    this.hdr = hdrEnabled;
    if (engine != null) {
      engine.setSelected(hdrEnabled);
    }
  }

  /**
   * Does nothing when an engine exists; otherwise uses CameraPreviewClient below KitKat and
   * Camera2Client from KitKat up, the latter also receiving arMode, arSession and eglContext.
   */
  public void createEngine(CameraConfig config) {
    if (engine == null) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        engine = new CameraPreviewClient(config);
      } else {
        engine = new Camera2Client(config, arMode, arSession, eglContext);
      }
      MDLog.i("RecoderUtils", config.toString() + " isAR = " + arMode);
    }
  }

  /**
   * Returns quietly with no holder reference and logs when the reference is cleared. Otherwise it
   * stores the size and posts setFixedSize to the main looper; since the runnable reads the
   * fields, two quick calls, e.g. 720x1280 then 1080x1920, both apply 1080x1920.
   */
  public void updateSurfaceSize(int width, int height) {
    if (surfaceHolder == null) {
      return;
    }
    final SurfaceHolder holder = surfaceHolder.get();
    if (holder == null) {
      MDLog.e("RecoderUtils",
          "UpdateSurfaceSize is failed because of the SurfaceHolder is null !!!");
      return;
    }
    surfaceHeight = height;
    surfaceWidth = width;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        holder.setFixedSize(surfaceWidth, surfaceHeight);
        MDLog.i("RecoderUtils",
            "The recoder surface width = " + surfaceWidth + " height = " + surfaceHeight);
      }
    });
  }

  /**
   * Copies each CameraParams value into config by a fixed pairing whose target names differ from
   * the sources, e.g. picture width into keyFrameInterval and getAudioBitrate into audioChannels;
   * changing a pair changes what the engine reads.
   */
  public final void applyParams(CameraParams params) {
    config.keyFrameInterval = params.getPictureSize().getWidth();
    config.bFrameCount = params.getPictureSize().getHeight();
    config.videoBitrate = params.getBitrate();
    config.fps = params.getFrameRate();
    config.rotation = params.getCameraId();
    config.retryCount = params.getEncodeFps();
    config.frameRateMax = params.getKeyInterval();
    config.loopCount = params.getAudioChannels();
    config.startDelay = params.getMirrorMode();
    config.aspectRatio = params.getAspectRatio();
    config.flashOn = params.isRecording();
    config.audioSampleRate = params.getSampleRate();
    config.audioChannels = params.getAudioBitrate();
    config.audioBufferSize = params.getAudioBufferSize();
    config.filterIndex = params.getExposure();
    config.debugOverlay = params.isPaused();
    config.nightMode = params.isDebugMode();
    config.fastStart = params.isLowLatency();
  }

  /**
   * False for null or empty paths and for paths with nothing on disk; only existence is checked,
   * so a directory also passes.
   */
  public final boolean isValidFile(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    return file.exists();
  }

  /**
   * Loads the file as the ObjectDetector model and returns the loader's result; a missing file
   * gives false without calling it, and backgroundPath is not changed.
   */
  public boolean setBackgroundFile(String path) {
    if (isValidFile(path)) {
      return ObjectDetector.getInstance().loadModel(path);
    }
    return false;
  }

  /**
   * Same check, but the file goes to HandGestureDetector; musicPath is not changed.
   */
  public boolean setMusicFile(String path) {
    if (isValidFile(path)) {
      return HandGestureDetector.getInstance().loadModel(path);
    }
    return false;
  }

  /**
   * Stored for prepare and forwarded at once to a live engine, null included.
   */
  public void setExtraPaths(List<String> paths) {
    this.extraPaths = paths;
    if (engine != null) {
      engine.setItems(paths);
    }
  }

  // Rethrows any throwable without declaring it as checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) thrown;
  }
}
