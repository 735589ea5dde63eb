/*
 * Hosts the engine's GL drawing surface in a FrameLayout and forwards touches to the engine's
 * native window. Each touch must first pass a flag gate. It then goes to the window of the engine
 * that the externally set provider returns, as an offset in fractions of the view size when an
 * anchor point is set. Each size change recomputes how far the cutout's safe insets overlap the
 * view's left and top edges.
 */
package com.dorviria.xeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorviria.xeengine.xnative.XEWindow;

import app.engine.Engine3D;
import app.debug.Debug2;
import app.engine.view.Anchor;
import app.engine.view.EngineProvider;

import java.util.List;

public final class XERenderView extends FrameLayout {
    public EngineProvider engineProvider;
    public GLSurfaceView glSurfaceView;
    public GLTextureView glTextureView;
    public boolean touchEnabled = true;
    public Anchor anchor;
    /**
     * Pixel overlap of the cutout safe inset with the view's top and left edges. It is 0 when
     * there is no overlap or no cutout data.
     */
    public int notchTop;
    public int notchLeft;


    public XERenderView(Context context) {
        this(context, null);
    }

    // Computes how far the display cutout's safe insets reach into this view on the left and top.
    private void getNotchParams() {
        // Cleared first so that every early return below leaves both insets at 0.
        notchTop = 0;
        notchLeft = 0;

        int notchRight = getWidth();
        int notchBottom = getHeight();

        // DisplayCutout exists only from API level 28.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        DisplayCutout cutout = getRootWindowInsets().getDisplayCutout();
        if (cutout == null) {
            return;
        }
        List<Rect> rects = cutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            return;
        }
        int screenWidth = 0;
        int screenHeight = 0;
        Context context = getContext();
        // The real screen size is read only through an Activity; any other context leaves it at 0
        // and the method exits.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        if (screenHeight == 0 || screenWidth == 0) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int right = left + getWidth();
        int bottom = top + getHeight();
        // Example: a top safe inset of 80 with the view's top at 24 on screen gives notchTop 56; a
        // view whose top is at 100 gives 0.
        notchLeft = cutout.getSafeInsetLeft() <= left ? 0 : (cutout.getSafeInsetLeft() - left);
        notchTop = cutout.getSafeInsetTop() <= top ? 0 : (cutout.getSafeInsetTop() - top);
        notchRight = right <= screenWidth - cutout.getSafeInsetRight() ? getWidth() : (getWidth() - (right - (screenWidth - cutout.getSafeInsetRight())));
        notchBottom = bottom <= screenHeight - cutout.getSafeInsetBottom() ? getHeight() : (getHeight() - (bottom - (screenHeight - cutout.getSafeInsetBottom())));
    }

    public XERenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With touch off, returning false here keeps the event from reaching this view and all of
        // its children.
        if (!touchEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        EngineProvider engineProvider = this.engineProvider;
        if (engineProvider == null) {
            return false;
        }

        Engine3D engine3D = engineProvider.getEngine();
        if (engine3D == null) {
            return false;
        }

        XEWindow window = engine3D.getWindow();
        // With an engine but no window, the event is still consumed, so the rest of the gesture
        // keeps coming here. The earlier false returns decline the gesture instead.
        if (window == null) {
            return true;
        }
        if (anchor != null && anchor.point != null) {
            Point point = anchor.point;
            // Example: anchor (540, 960) in a 1080 by 1920 view sends offsets 0.5 and 0.5.
            window.handleTouchWithOffset(event, (float) (point.x) / getWidth(), (float) (point.y) / getHeight());
        } else {
            window.handleTouch(event, this);
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        Debug2.logDebug("[XERenderView]", "XERenderView#onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset values depend on the new width, height and screen position, so they are
        // recomputed here.
        getNotchParams();
        invalidate();
    }

    public void setTouchEnable(boolean enabled) {
        setEnabled(enabled);
        setTouchModeEnable(enabled);
        setFocusableInTouchMode(enabled);
        if (glSurfaceView != null) {
            glSurfaceView.setFocusableInTouchMode(enabled);
        }
        if (glTextureView != null) {
            glTextureView.setFocusableInTouchMode(enabled);
        }
    }

    /**
     * Changes only the touch gate; unlike setTouchEnable, it leaves the enabled state and
     * focusability as they are.
     */
    public void setTouchModeEnable(boolean enabled) {
        touchEnabled = enabled;
    }
}
