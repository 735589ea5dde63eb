/*
 * Runs the filter chain over one still image on a GL texture view and writes the result as a JPEG.
 * start decodes the input and hands it to setupPipeline, which builds a FilterChainController and,
 * inside a RenderPipeline, feeds sourceInput into its filter and the filter into renderTarget.
 * process then appends an end filter built from two bitmaps and triggers a redraw. When the
 * pipeline delivers a bitmap, onBitmapReady saves it, records PhotoStats, clears busy and notifies
 * the callback. release frees the bitmaps and native helpers and hands GL teardown to the view.
 * process does nothing until start has built the pipeline.
 */
package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;

import app.facedetect.FrameTrackingInfo;
import app.facedetect.ParamsHolder;
import app.imageprocess.BodyWarpProcessor;

import camera.settings.Size2;

import com.core.glcore.util.BitmapPrivateProtocolUtil;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.welnotec.videoprocessor.VideoProcessor;

import app.camera3.filter.FilterChainController;
import app.camera3.filter.FilterEndAdapter;
import app.camera3.support.SdkLogger;
import app.camera3.log.stats.PhotoStats;
import app.camera3.util.BitmapUtil;
import app.camera3.util.FilterUtil;
import app.camera3.util.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import project.android.imageprocessing.FastImageGLTextureView;

public final class StillImageProcessor implements ImageProcessor {
    /**
     * Set to true when process queues a render, and back to false once the rendered bitmap has
     * been saved.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    public Bitmap sourceBitmap;

    public FilterChainController filterController;

    /**
     * Passed to FilterChainController when the pipeline is built.
     */
    public List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();

    public String outputPath;
    public DokiSingleLineGroupFilter filter;
    public StickerAdjustFilter stickerFilter;
    public FastImageGLTextureView view;
    public int width;
    public int height;

    public BodyWarpProcessor renderer = null;
    /**
     * Applied to the filter in the pipeline's ready callback, but only when it is non-null;
     * release clears it.
     */
    public FrameTrackingInfo mmcvInfo;
    public VideoProcessor videoProcessor;

    public RenderPipeline pipeline;
    public t.a.a.i.b sourceInput;
    public t.a.a.l.b renderTarget;

    public ProcessCallback callback;

    public StillImageProcessor() {
        new ParamsHolder(1);
    }

    /**
     * Synchronized like process, so a release cannot run in the middle of queuing a render. The
     * video processor, source bitmap and renderer are each nulled after being freed, so a second
     * call skips those steps.
     */
    @Override
    public final synchronized void release() {
        mmcvInfo = null;
        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }
        if (isBitmapAlive(sourceBitmap)) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        BodyLandHelper.release();
        SdkLogger.reset();
        // The filter, input, target and pipeline are torn down only through the view's a(run);
        // without a view they are left as they are.
        if (view != null) {
            FastImageGLTextureView glTextureView = this.view;
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    releaseInReaderThread();
                }
            };
            glTextureView.a(run);
        }
        SegmentHelper.release();
    }

    // Runs on the GL thread of the texture view
    private void releaseInReaderThread() {
        MDLog.i("ImageProcess", "releaseInReaderThread release ");
        if (filter != null) {
            filter.clearTarget();
        }
        if (sourceInput != null) {
            sourceInput.clearTarget();
        }
        if (renderTarget != null) {
            renderTarget.destroy();
        }
        if (pipeline != null) {
            pipeline.a();
        }
    }

    /**
     * The fallback decode is bounded by the screen size, capped at 720 by 1280. A 1080 by 2340
     * screen gives 720 by 1280, while a 600 by 1024 screen keeps its own size. Returns false only
     * when both decodes fail.
     */
    @Override
    public final boolean start(Context context, String inputPath, FastImageGLTextureView glTextureView, String outputPath, Size2 size) {
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        if (screenWidth > 720) {
            screenWidth = 720;
        }
        if (screenHeight > 1280) {
            screenHeight = 1280;
        }
        Bitmap bitmap = BitmapPrivateProtocolUtil.getBitmap(inputPath);
        if (bitmap == null) {
            // The sampled file decode runs only when the private-protocol lookup gives null.
            bitmap = BitmapUtil.decodeSampled(new File(inputPath), screenWidth, screenHeight);
        }
        if (bitmap == null) {
            return false;
        }
        return setupPipeline(context, bitmap, glTextureView, outputPath, size);
    }

    public final boolean setupPipeline(Context context, Bitmap inputBitmap, FastImageGLTextureView glTextureView, String outputPath, Size2 size) {
        // saveBitmap reads outputPath later, so it must be set before any render completes.
        this.outputPath = outputPath;
        this.view = glTextureView;
        this.sourceBitmap = inputBitmap;

        stickerFilter = new StickerAdjustFilter(context);
        filterController = new FilterChainController(context, stickerFilter, presetFilters);
        filterController.reloadFilters = true;

        if (filterController.splitChangeFilter != null) {
            filterController.splitChangeFilter.changeMix(1.0f);
        }

        filterController.setFilterParams(-1, true, 0.0F);
        filter = filterController.filter;
        // With a size, the chain ends in an adapter of that width and height; with a null size, no
        // adapter is added here.
        if (size != null) {
            filter.addEndFilter(new FilterEndAdapter(size.getWidth(), size.getHeight()));
        }

        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();

        pipeline = new RenderPipeline();
        glTextureView.setPipeline(pipeline);
        sourceInput = new t.a.a.i.b(glTextureView, sourceBitmap);
        renderTarget = new t.a.a.l.b(pipeline);


        // The filter feeds renderTarget and sourceInput feeds the filter before the pipeline
        // receives the source and is resumed.
        filter.addTarget(this.renderTarget);
        sourceInput.addTarget(filter);
        pipeline.addSource(sourceInput);
        pipeline.resume();
        pipeline.callback = new RenderPipeline.PipelineCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Dimensions are read before the bitmap is recycled, and busy is cleared whether
                // or not the save worked. On a failed save the output is "", so the recorded file
                // size is new File("").length(), which is 0.
                String output = StillImageProcessor.this.saveBitmap(bitmap);
                int outputWidth = bitmap.getWidth();
                int outputHeight = bitmap.getHeight();
                if (StillImageProcessor.isBitmapAlive(bitmap)) {
                    bitmap.recycle();
                }
                StillImageProcessor.this.busy.set(false);

                PhotoStats.getInstance().setPhotoFileSize(new File(output).length());
                PhotoStats.getInstance().setPhotoFileWidth(outputWidth);
                PhotoStats.getInstance().setPhotoFileHeight(outputHeight);
                PhotoStats.getInstance().setPhotoFileFormat("JPGE");

                // A failed save has already told the callback.
                if (!output.isEmpty()) {
                    StillImageProcessor.this.notifyCompleted(output);
                }

            }
        };
        pipeline.readyCallback = new RenderPipeline.PipelineReadyCallback() {
            @Override
            public void onReady() {
                // Hands the stored tracking info to the filter before rendering, but only when
                // both exist.
                if (filter != null && mmcvInfo != null) {
                    MDLog.i("EditProcess", "image before rending image !!!!!!!!!!");
                    filter.setMMCVInfo(mmcvInfo);
                }
            }
        };
        filterController.pipeline = pipeline;
        // The origin stats use the source bitmap's size, while the output size is recorded after
        // rendering.
        PhotoStats.getInstance().setPhotoOriginWidth(width);
        PhotoStats.getInstance().setPhotoOriginHeight(height);
        PhotoStats.getInstance().setPhotoDetectBodyJoint(true);
        PhotoStats.getInstance().setPhotoDetectFace(true);
        return true;
    }


    @Override
    public final synchronized void process(Bitmap usedBitmap, Bitmap gbBitmap, int targetW, int targetH) {
        if (this.pipeline != null) {
            this.busy.set(true);
            boolean usedLegal = isBitmapAlive(usedBitmap);
            if (usedLegal && usedBitmap.getWidth() > targetW) {
                usedBitmap = BitmapUtil.scale(usedBitmap, targetW, targetH);
            }
            boolean gbLegal = isBitmapAlive(gbBitmap);
            if (gbLegal && gbBitmap.getWidth() > targetW) {
                gbBitmap = BitmapUtil.scale(gbBitmap, targetW, targetH);
            }
            t.a.a.g.b endFilter = FilterUtil.createEndFilter(usedBitmap, gbBitmap);
            // The chain is changed only between pause and resume; the view's c() call and the
            // dirty flag come after resume.
            this.pipeline.pause();
            filter.addEndFilter(endFilter);
            this.pipeline.resume();
            this.view.c();
            this.pipeline.dirty = true;
        }
    }

    @Override
    public final void setCallback(ImageProcessor.ProcessCallback processCallback) {
        this.callback = processCallback;
    }

    /**
     * Writes a JPEG at quality 100 to outputPath, reusing an existing file because the stream
     * truncates it. Any exception, including one from a null outputPath, is logged, reported
     * through onProcessFailed and turned into "", which onBitmapReady reads as a failure.
     */
    public final String saveBitmap(Bitmap output) {
        try {
            File file = new File(this.outputPath);
            file.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                output.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            MDLog.printErrStackTrace("ImageProcess", e);
            if (this.callback != null) {
                this.callback.onProcessFailed();
            }
            return "";
        }
    }

    /**
     * False for a null or recycled bitmap; checked before scaling and before recycling.
     */
    public static boolean isBitmapAlive(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * With no callback set, the saved path is dropped without notice.
     */
    private void notifyCompleted(String output) {
        if (this.callback != null) {
            this.callback.onProcessCompleted(output);
        }
    }


}
