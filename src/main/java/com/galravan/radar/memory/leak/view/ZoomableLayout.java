/*
 * A RelativeLayout whose children can be panned with one finger and pinch-zoomed with two.
 * Gestures append TranslateOperation and ScaleOperation steps to the operations list. dispatchDraw
 * replays that list on the canvas, and transformEvent replays the same steps numerically to map
 * touch points into child coordinates before events are passed on. The translation and scale
 * fields point at the step the current gesture is editing and are reset when it ends, while the
 * list keeps every step. With autoAdjustSize set and no steps recorded, drawing adds a scale that
 * fits the children.
 */
package com.galravan.radar.memory.leak.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.LinkedList;

public class ZoomableLayout extends RelativeLayout {
    /**
     * 0 means no touch, 1 a one-finger drag, and 2 a two-finger pinch.
     */
    public int touchMode = 0;
    public int touchSlop;
    /**
     * Nothing in this class removes entries, so each finished gesture's steps stay applied in
     * later draws and touches.
     */
    public LinkedList<Operation> operations = new LinkedList<Operation>();
    public float downX;
    public float downY;
    public boolean autoAdjustSize;
    public int pointerCount;
    public float pinchSpacing;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TranslateOperation translation;
    public ScaleOperation scale;
    /**
     * Set once a drag passes touchSlop or a second finger lands. When it is true at up or cancel,
     * the event is swallowed so children do not treat the gesture as a click.
     */
    public boolean moved;

    public ZoomableLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * Accumulates total offset and scale in the same order as drawing, then maps a point as (raw −
     * offset) / scale. Example: one scale of 2 pivoting at (100,100) gives an offset of 100 −
     * 2·100 = −100. A touch at (300,300) maps to (300+100)/2 = 200, and the pivot maps to itself.
     */
    public final MotionEvent transformEvent(MotionEvent origin) {
        float originTranslateX = 0;
        float originTranslateY = 0;
        float originScale = 1f;
        for (Operation op : operations) {
            if (op instanceof TranslateOperation) {
                originTranslateX += ((TranslateOperation) op).translateX;
                originTranslateY += ((TranslateOperation) op).translateY;
            } else if (op instanceof ScaleOperation) {
                float pivotX = ((ScaleOperation) op).pivotX - originTranslateX;
                float pivotY = ((ScaleOperation) op).pivotY - originTranslateY;
                float offsetX = pivotX - ((ScaleOperation) op).scaleX * pivotX;
                float offsetY = pivotY - ((ScaleOperation) op).scaleY * pivotY;
                originTranslateX += offsetX;
                originTranslateY += offsetY;
                // Only scaleX feeds the total, which holds because every scale this class creates
                // sets both factors equal.
                originScale *= ((ScaleOperation) op).scaleX;
            }
        }
        float x = (origin.getX() - originTranslateX) / originScale;
        float y = (origin.getY() - originTranslateY) / originScale;
        // obtain works on a copy, so the caller's event is left unchanged. The copy is shifted by
        // the difference between the mapped point and the raw point.
        MotionEvent res = MotionEvent.obtain(origin);
        res.offsetLocation(x - origin.getX(), y - origin.getY());
        return res;
    }

    /**
     * Sends children a cancel at the mapped position so they drop any pressed state once the touch
     * turns into a pan or pinch.
     */
    public final void dispatchCancel(MotionEvent event) {
        MotionEvent clone = transformEvent(event);
        clone.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(clone);
    }

    /**
     * Needs at least two pointers. Stores the starting finger spacing and adds a scale of 1
     * pivoting on the midpoint. updateScale later sets the factor to current spacing divided by
     * this spacing; for example, 200 growing to 300 gives 1.5.
     */
    public final void startScale(MotionEvent e) {
        float x0 = e.getX(0);
        float x1 = e.getX(1);
        float y0 = e.getY(0);
        float y1 = e.getY(1);
        pinchSpacing = distance(x0, x1, y0, y1);
        scale = new ScaleOperation(1f, 1f, (x0 + x1) / 2, (y0 + y1) / 2);
        operations.add(scale);
    }

    public final void initView() {
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        paint.setColor(Color.WHITE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        CanvasState state = new CanvasState();
        // Because a fit adds a step, this runs at most once with children present. With no
        // children, fitChildren adds nothing and the check repeats on the next draw.
        if (autoAdjustSize && operations.isEmpty()) {
            fitChildren();
        }
        // A fresh state is created for each draw. Each step reads the totals left by the steps
        // before it, so list order matters.
        for (Operation op : operations) {
            op.apply(canvas, state);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The down event always goes to children in mapped form and is consumed, so this
                // layout keeps getting the rest of the gesture.
                pointerCount = 1;
                touchMode = 1;
                downX = curX;
                downY = curY;
                moved = false;
                super.dispatchTouchEvent(transformEvent(ev));
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: // 第二个手指按下
                pointerCount++;
                touchMode = 2;
                // Children are cancelled unless a pan is already under way, because a started pan
                // has already sent its cancel.
                if (!hasTranslation() || !moved) {
                    dispatchCancel(ev);
                }
                moved = true;
                // The pan step is frozen at its last offset, and the pinch starts a new scale
                // step.
                clearTranslation();
                startScale(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                touchMode = 0;
                clearTranslation();
                clearScale();
                // A moved gesture ends here without reaching children, which have already been
                // cancelled. An unmoved tap falls through and delivers the mapped up event.
                if (moved) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // 第二个手指离开
                pointerCount--;
                if (pointerCount == 1) {
                    touchMode = 1;
                    // The drag origin is rebased on the finger that stays down: pointer 1 if
                    // pointer 0 lifted, otherwise pointer 0. The next drag then starts a new
                    // translation step.
                    downX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
                    downY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                    clearScale();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A pan starts only after the finger moves more than touchSlop from downX and
                // downY. From then on, every move updates it.
                if (touchMode == 1 &&
                        (hasTranslation() || distance(curX, downX, curY, downY) > touchSlop)) {
                    if (!hasTranslation()) {
                        dispatchCancel(ev);
                    }
                    moved = true;
                    // The values are the total movement since the drag origin, not a per-event
                    // delta, because moveTranslation overwrites the step's offset.
                    moveTranslation(curX - downX, curY - downY);
                    invalidate();
                    return super.dispatchTouchEvent(transformEvent(ev));
                }
                if (touchMode == 2) {
                    updateScale(ev);
                    invalidate();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(transformEvent(ev));
    }

    public final boolean hasTranslation() {
        return translation != null;
    }

    /**
     * Returns a new list holding the same operation objects. Callers cannot reorder the history,
     * but edits to an operation's fields show on the next draw.
     */
    public LinkedList<Operation> getOperations() {
        return new LinkedList<Operation>(operations);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoAdjustSize(boolean autoAdjustSize) {
        this.autoAdjustSize = autoAdjustSize;
    }

    public final void updateScale(MotionEvent event) {
        float scaling = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
        scale.scaleX = scaling / pinchSpacing;
        scale.scaleY = scaling / pinchSpacing;
    }

    public final void clearTranslation() {
        if (!hasTranslation()) {
            return;
        }
        translation = null;
    }

    public final void clearScale() {
        scale = null;
    }

    /**
     * The first call only adds a zero step and sets values from the second call onward. So the
     * first move past touchSlop draws no shift.
     */
    public final void moveTranslation(float dx, float dy) {
        if (translation == null) {
            translation = new TranslateOperation(0, 0);
            operations.add(translation);
        } else {
            translation.translateX = dx;
            translation.translateY = dy;
        }
    }

    /**
     * Arguments are paired by axis, both x values first and then both y values, not as (x1, y1,
     * x2, y2).
     */
    public final float distance(float x1, float x2, float y1, float y2) {
        float disX = x1 - x2;
        float disY = y1 - y2;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * The factor is the smaller of the layout-to-child ratios, using the largest child width and
     * height, and it pivots on the left edge at half height. Example: a 1000×500 layout with a
     * widest child of 2000 and a tallest child of 400 gives 0.5 and 1.25, so 0.5 is used. The
     * maxima start at 1 so that zero-size children never cause a division by zero.
     */
    public final void fitChildren() {
        int maxWidth = 1;
        int maxHeight = 1;
        int childCount = this.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            maxWidth = Math.max(this.getChildAt(i).getWidth(), maxWidth);
            maxHeight = Math.max(this.getChildAt(i).getHeight(), maxHeight);
        }
        float factorWidth = (1.0f * this.getWidth()) / maxWidth;
        float factorHeight = (1.0f * this.getHeight()) / maxHeight;
        float factor = Math.min(factorWidth, factorHeight);
        operations.add(new ScaleOperation(factor, factor, 0, this.getHeight() / 2));
    }

    public interface Operation {
        void apply(Canvas canvas, CanvasState state);
    }

    /**
     * Running totals during one draw: the screen-pixel offset so far and the overall scale,
     * starting at no offset and a scale of 1.
     */
    public static class CanvasState {
        public float translateX;
        public float translateY;
        public float scale;

        {
            this.translateX = 0;
            this.translateY = 0;
            this.scale = 1f;
        }
    }

    public static class TranslateOperation implements Operation {
        public float translateX;
        public float translateY;

        public TranslateOperation(float translateX, float translateY) {
            this.translateX = translateX;
            this.translateY = translateY;
        }

        @Override
        public void apply(Canvas canvas, CanvasState state) {
            state.translateX += translateX;
            state.translateY += translateY;
            // Canvas translation happens in the already scaled space, so the offset is divided by
            // the scale to move by translateX screen pixels.
            canvas.translate(translateX / state.scale, translateY / state.scale);
        }
    }

    public static class ScaleOperation implements Operation {
        public float scaleX;
        public float scaleY;
        public float pivotX;
        public float pivotY;

        public ScaleOperation(float scaleX, float scaleY, float pivotX, float pivotY) {
            super();
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public void apply(Canvas canvas, CanvasState state) {
            // The pivot is given in screen pixels and is mapped into the current canvas space. The
            // totals then gain the shift that scaling about the pivot causes, p − s·p, which is
            // the same formula transformEvent uses. Example: a pivot of 100 with s = 2 adds −100.
            canvas.scale(scaleX, scaleY, (pivotX - state.translateX) / state.scale,
                    (pivotY - state.translateY) / state.scale);
            float transX = pivotX - state.translateX;
            float transY = pivotY - state.translateY;
            transX = transX - scaleX * transX;
            transY = transY - scaleY * transY;
            state.translateX += transX;
            state.translateY += transY;
            state.scale *= scaleX;
        }
    }
}
