// Stand-in for the FastImage library's bitmap source (obfuscated t.a.a.i.b, not served): holds the
// bitmap a render pass starts from.
package t.a.a.i;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageGLTextureView;
import project.android.imageprocessing.filter.BasicFilter;

public class b extends BasicFilter {
    public final Bitmap bitmap;

    public b(FastImageGLTextureView view, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
