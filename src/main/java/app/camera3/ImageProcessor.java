/*
 * Contract for one-shot still image processing: start loads an image onto a GL texture view,
 * process feeds in two bitmaps with a target size, and ProcessCallback reports the saved path or a
 * failure.
 */
package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;

import camera.settings.Size2;

import project.android.imageprocessing.FastImageGLTextureView;

public interface ImageProcessor {

    boolean start(Context context, String inputPath, FastImageGLTextureView glTextureView, String outputPath, Size2 size2);

    void process(Bitmap usedBitmap, Bitmap gbBitmap, int targetW, int targetH);

    void release();

    void setCallback(ProcessCallback callback);

    public interface ProcessCallback {
        void onProcessCompleted(String output);

        void onProcessFailed();
    }
}
