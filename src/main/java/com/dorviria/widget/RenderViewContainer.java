/*
 * A transparent FrameLayout around the RenderView held in renderView. It passes visibility changes
 * to that view and installs a GLSurfaceView renderer at most once.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@Deprecated
public class RenderViewContainer extends FrameLayout {

    public boolean rendererSet = false;
    public RenderView renderView;

    public RenderViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    public RenderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public RenderViewContainer(Context context) {
        super(context);
        initBackground();
    }

    public final void initBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setGLSurfaceViewVisiable(int vis){
        // vis takes View visibility constants; the call does nothing while renderView is null.
        if(renderView != null)
            renderView.setVisibility(vis);
    }

    public void setRender(GLSurfaceView.Renderer renderer) {
        // GLSurfaceView.setRenderer may be called only once, so the flag turns later calls into
        // no-ops. If renderView is still null, the flag stays false and the call can be retried
        // later.
        if (renderView != null && rendererSet == false) {
            renderView.setRenderer(renderer);
            rendererSet = true;
        }
    }
}
