/*
 * Turns Android MotionEvents into touch begin, move and end calls on a native window.
 * dispatchTouch decides how many pointers to report and reads their ids and coordinates into new
 * arrays scaled to the native window's size. It then posts a Runnable that passes those arrays to
 * the static invoke helpers, together with the director's native handle. The scale comes either
 * from comparing the native window size with a View (onTouch) or from factors given directly
 * (onGesture). getWidth and getHeight query native code unless the binding has been released.
 */
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

import app.engine.touch.NativeBinding;
import app.engine.touch.TouchListener;

/**
 * @ClassName XEWindow
 * @Description 对应native的窗口
 */
public final class XEWindow extends NativeBinding implements TouchListener {

    public XEWindow(XEDirector director, long nativeContext) {
        super(director, nativeContext);
    }

    /**
     * Maps view pixels to native window pixels: each factor is window size divided by view size,
     * and both stay at 1 when the sizes match. For a 1080x1920 window in a 540x960 view both
     * factors are 2, so a touch at (100, 200) becomes (200, 400).
     */
    public final ScaleFactor computeScale( View view )
    {
        int windowWidth  = getWidth();
        int windowHeight = getHeight();

        int viewHeight = view.getHeight();
        int viewWidth  = view.getWidth();

        ScaleFactor scale = new ScaleFactor(1f, 1f);

        // Both factors are recomputed when either dimension differs; a dimension that matches then
        // yields exactly 1.
        if (windowHeight != viewHeight || windowWidth != viewWidth )
        {
            float scaleX = (float)windowWidth / viewWidth;
            float scaleY = (float)windowHeight / viewHeight;

            scale.setScaleX(scaleX);
            scale.setScaleY(scaleY);
        }
        return scale;
    }

    /**
     * Reads only the pointer that caused the action, found by getActionIndex, into slot 0 of each
     * array, so the arrays need at least one element.
     */
    public final void readActionPointer( View view, MotionEvent e, int[] ids, float[] xs, float[] ys )
    {
        ScaleFactor scale = computeScale(view);

        int actionIndex = e.getActionIndex();

        ids[0]  = e.getPointerId(actionIndex);
        xs[0] = e.getX(actionIndex) * scale.getScaleX();
        ys[0] = e.getY(actionIndex) * scale.getScaleY();
    }

    /**
     * Same as readActionPointer but with precomputed factors, so no View or native size query is
     * made.
     */
    public final void readActionPointerScaled( ScaleFactor scale, MotionEvent e,
    int[] ids, float[] xs, float[] ys )
    {
        int actionIndex = e.getActionIndex();

        ids[0]  = e.getPointerId(actionIndex);
        xs[0] = e.getX(actionIndex) * scale.getScaleX();
        ys[0] = e.getY(actionIndex) * scale.getScaleY();
    }

    /**
     * Fills slots 0 to count-1 with each pointer's id and scaled position; count must not exceed
     * the event's pointer count or the array lengths.
     */
    public final void readAllPointers( View view, MotionEvent e, int count, int[] ids, float[] xs, float[] ys )
    {
        ScaleFactor scale = computeScale(view);

        // The scale is computed once before the loop, so all pointers of one event share the same
        // factors.
        for (int i=0; i<count; ++i)
        {
            ids[i] = e.getPointerId(i);
            xs[i] = e.getX(i) * scale.getScaleX();
            ys[i] = e.getY(i) * scale.getScaleY();
        }
    }

    public final void readAllPointersScaled( ScaleFactor scale, MotionEvent e, int count, int[] ids, float[] xs, float[] ys )
    {
        for (int i=0; i<count; ++i)
        {
            ids[i] = e.getPointerId(i);
            xs[i] = e.getX(i) * scale.getScaleX();
            ys[i] = e.getY(i) * scale.getScaleY();
        }
    }

    public final void dispatchTouch( MotionEvent e, View view, ScaleFactor scale )
    {
        final int action = e.getActionMasked();

        int count;

        // A secondary finger going down or up reports just that one pointer; every other action
        // reports all pointers in the event, so a MOVE with three fingers gives count 3.
        switch (action)
        {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                count = 1;
                break;

            default:
                count = e.getPointerCount();
        }

        // The arrays are new for each event because the posted Runnable may read them after
        // dispatchTouch returns; shared arrays could be overwritten by the next event first.
        int[] ids = new int[count];

        float[] xs = new float[count];
        float[] ys = new float[count];

        switch (action)
        {
            case MotionEvent.ACTION_POINTER_UP :
                // A non-null scale takes priority over the view; if both are null, nothing is read
                // and the arrays keep their zero defaults, which are still posted.
                if (scale != null)      readActionPointerScaled(scale, e, ids, xs, ys);
                else if (view != null)  readActionPointer(view, e, ids, xs, ys);

                post(new Runnable() {
                    @Override
                    public void run() {
                        // The context passed is the director's native handle, not this window's
                        // own pointer, and it is fetched when the Runnable runs.
                        invokeHandleTouchesEnd(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            // The first finger down begins a touch for every pointer the event carries, with count
            // taken from getPointerCount.
            case MotionEvent.ACTION_DOWN:
                if (scale != null)      readAllPointersScaled(scale, e, count, ids, xs, ys);
                else if (view != null)  readAllPointers(view, e, count, ids, xs, ys);

                post(new Runnable() {
                    @Override
                    public void run() {
                        invokeHandleTouchesBegin(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            case MotionEvent.ACTION_MOVE:
                if (scale != null)      readAllPointersScaled(scale, e, count, ids, xs, ys);
                else if (view != null)  readAllPointers(view, e, count, ids, xs, ys);
                post(new Runnable() {
                    @Override
                    public void run() {
                        invokeHandleTouchesMove(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            case MotionEvent.ACTION_CANCEL:
                if (scale != null)      readAllPointersScaled(scale, e, count, ids, xs, ys);
                else if (view != null)  readAllPointers(view, e, count, ids, xs, ys);

                // 取消也按结束处理
                post(new Runnable() {
                    @Override
                    public void run() {
                        invokeHandleTouchesEnd(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            // The last finger up ends the touch for all pointers the event still carries.
            case MotionEvent.ACTION_UP:
                if (scale != null)      readAllPointersScaled(scale, e, count, ids, xs, ys);
                else if (view != null)  readAllPointers(view, e, count, ids, xs, ys);

                post(new Runnable() {
                    @Override
                    public void run() {
                        invokeHandleTouchesEnd(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            // A further finger joining mid-gesture begins only that finger, held in arrays of
            // length 1.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scale != null)      readActionPointerScaled(scale, e, ids, xs, ys);
                else if (view != null)  readActionPointer(view, e, ids, xs, ys);

                post(new Runnable() {
                    @Override
                    public void run() {
                        invokeHandleTouchesBegin(XEWindow.this, getDirector().getNativeHandle(), count, ids, xs, ys);
                    }
                });
                break;

            // Any other masked action posts nothing to native code.
            default:
                break;
        }
    }

    /**
     * Scales against the given View's size, so every event that gets read queries the native width
     * and height through computeScale.
     */
    @Override
    public void onTouch( MotionEvent e, View view )
    {
        dispatchTouch(e, view, null);
    }

    /**
     * Uses the caller's factors directly, skipping the View-based size comparison.
     */
    @Override
    public void onGesture( MotionEvent e, float scaleX, float scaleY )
    {
        dispatchTouch(e, null, new ScaleFactor(scaleX, scaleY) );
    }

    public int getWidth()
    {
        // Returns 0 once the binding is released, so no native query is made after release.
        if (isReleased()) return 0;
        return nativeGetWidth(getNativePointer());
    }

    public int getHeight()
    {
        if (isReleased()) return 0;
        return nativeGetHeight(getNativePointer());
    }

    private native boolean nativeIsFullScreen(long nativeContext);

    private native int nativeGetMouseX(long nativeContext);

    private native int nativeGetMouseY(long nativeContext);

    private native int nativeGetWidth(long nativeContext);

    private native int nativeGetHeight(long nativeContext);

    private native float nativeGetScaleX(long nativeContext);

    private native float nativeGetScaleY(long nativeContext);

    private native void nativeHandleTouchesCancel(long nativeContext, int count, int[] ids, float[] x, float[] y);

    private native void nativeHandleTouchesBegin(long nativeContext, int count, int[] ids, float[] x, float[] y);

    private native void nativeHandleTouchesEnd(long nativeContext, int count, int[] ids, float[] x, float[] y);

    private native void nativeHandleTouchesMove(long nativeContext, int count, int[] ids, float[] x, float[] y);

    private native boolean nativeHandleToucheHitTest(long nativeContext, float x, float y);

    /**
     * Static entry points that call the private natives on the given window; dispatchTouch's
     * anonymous Runnables reach them through XEWindow.this.
     */
    public static void invokeHandleTouchesBegin(XEWindow window, long nativeContext, int count, int[] ids, float[] x, float[] y) {
        window.nativeHandleTouchesBegin(nativeContext, count, ids, x, y);
    }

    public static void invokeHandleTouchesEnd(XEWindow window, long nativeContext, int count, int[] ids, float[] x, float[] y) {
        window.nativeHandleTouchesEnd(nativeContext, count, ids, x, y);
    }

    public static void invokeHandleTouchesMove(XEWindow window, long nativeContext, int count, int[] ids, float[] x, float[] y) {
        window.nativeHandleTouchesMove(nativeContext, count, ids, x, y);
    }

    /**
     * A mutable pair of x and y multipliers applied to MotionEvent coordinates; computeScale
     * starts it at (1, 1) and overwrites both values only when the sizes differ.
     */
    public class ScaleFactor
    {
        private float scaleX;
        private float scaleY;

        public ScaleFactor(float x, float y)
        {
            scaleX = x;
            scaleY = y;
        }

        public float getScaleX() {
            return scaleX;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }
    }
}
