// Stand-in for the FastImage library's GL texture view (project.android.imageprocessing, not served):
// an inflatable TextureView; nothing renders into it here.
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class FastImageGLTextureView extends TextureView {
    public FastImageGLTextureView(Context context) {
        super(context);
    }

    public FastImageGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
