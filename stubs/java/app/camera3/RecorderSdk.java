// Stand-in for the camera SDK's factory (app.camera3.RecorderSdk; the tree's own copy stays out with
// the camera controller chain it builds, see the README): only the factories the app calls. The video
// processor is the CameraRecorder stand-in; the image processor scales the picture to the asked size
// on the CPU (no GL blur) and saves it as JPEG.
package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

import camera.settings.Size2;
import project.android.imageprocessing.FastImageGLTextureView;

public class RecorderSdk {

    public static VideoPlayer createVideoPlayer() {
        return new CameraRecorder();
    }

    public static ImageProcessor createImageProcessor() {
        return new ImageProcessor() {
            private String input;
            private String output;
            private Size2 size;
            private ProcessCallback callback;

            @Override
            public boolean start(Context context, String inputPath, FastImageGLTextureView view, String outputPath, Size2 size2) {
                input = inputPath;
                output = outputPath;
                size = size2;
                return true;
            }

            @Override
            public void setCallback(ProcessCallback callback) {
                this.callback = callback;
            }

            @Override
            public void process(Bitmap usedBitmap, Bitmap gbBitmap, int targetW, int targetH) {
                ProcessCallback c = callback;
                Bitmap src = BitmapFactory.decodeFile(input);
                if (src == null) {
                    if (c != null) c.onProcessFailed();
                    return;
                }
                Bitmap out = Bitmap.createScaledBitmap(src, size.width, size.height, true);
                try (FileOutputStream os = new FileOutputStream(output)) {
                    out.compress(Bitmap.CompressFormat.JPEG, 95, os);
                } catch (Exception e) {
                    if (c != null) c.onProcessFailed();
                    return;
                }
                if (c != null) c.onProcessCompleted(output);
            }

            @Override
            public void release() {
                callback = null;
            }
        };
    }
}
