// Stand-in for the camera SDK's sizing end filter (GL): on the CPU, the frame is scaled to cover a
// width x height canvas, centred.
package app.camera3.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class FilterEndAdapter extends t.a.a.g.b {
    private final int width;
    private final int height;

    public FilterEndAdapter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap draw(Bitmap input) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max(width / (float) input.getWidth(), height / (float) input.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((width - input.getWidth() * scale) / 2f, (height - input.getHeight() * scale) / 2f);
        new Canvas(out).drawBitmap(input, m, null);
        return out;
    }
}
