// Stand-in for the camera SDK's end-filter factory (GL blend): on the CPU, the background picture covers the
// frame and the picture in use is drawn over it, fitted and centred (no blur is drawn).
package app.camera3.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class FilterUtil {
    public static t.a.a.g.b createEndFilter(final Bitmap used, final Bitmap background) {
        return new t.a.a.g.b() {
            @Override
            public Bitmap draw(Bitmap input) {
                int w = input.getWidth();
                int h = input.getHeight();
                Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                canvas.drawBitmap(background != null ? background : input, place(background != null ? background : input, w, h, true), null);
                if (used != null) {
                    canvas.drawBitmap(used, place(used, w, h, false), null);
                }
                return out;
            }
        };
    }

    private static Matrix place(Bitmap b, int w, int h, boolean cover) {
        float sx = w / (float) b.getWidth();
        float sy = h / (float) b.getHeight();
        float scale = cover ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((w - b.getWidth() * scale) / 2f, (h - b.getHeight() * scale) / 2f);
        return m;
    }
}
