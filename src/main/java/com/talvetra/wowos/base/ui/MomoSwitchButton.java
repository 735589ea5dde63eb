/*
 * Draws a two-state toggle on top of CompoundButton: a rounded track with a round slider that
 * moves horizontally between two offsets. Measuring fixes the track and slider rectangles and the
 * slider's offset range. draw() shifts the slider by sliderX, and onDraw() then paints the track,
 * the optional ripple, the slider and its text. Touches move from down to dragging to release,
 * which either toggles or sends the slider back. setChecked() animates the slider with one lazily
 * built ValueAnimator, or jumps it when the view has no width yet.
 */
package com.talvetra.wowos.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import com.talvetra.wowos.base.R;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MomoSwitchButton extends CompoundButton {

    public static final int TYPE_ANDROID = 0;
    public static final int TYPE_IOS = 1;

    /**
     * Touch states advance from idle to down on a press, then to dragging once the drag threshold
     * is met, and return to idle on release or cancel.
     */
    public static final int TOUCH_MODE_IDLE = 0;
    public static final int TOUCH_MODE_DOWN = 1;
    public static final int TOUCH_MODE_DRAGGING = 2;

    /**
     * Pixel and millisecond thresholds. A drag starts only after 80 ms and 6 px of movement from
     * the press, and while dragging the slider follows only moves of at least 2 px.
     */
    public static final int MIN_OFFSET_DISTANCE = 2;
    public static final int MIN_OFFSET_MILL = 80;
    public static final int MIN_START_DISTANCE = 6;

    public int touchState = TOUCH_MODE_IDLE;

    public Paint mPaint;
    public RectF switchRectF;
    public RectF switchDrawRectF;
    public RectF sliderRectF;
    public RectF sliderDrawRectF;
    public Interpolator mInterpolator;
    public ValueAnimator sliderAnim;

    public boolean canSlide = true;
    public int switchType = TYPE_IOS;

    public int switchWidth;
    public int switchHeight;
    public int sliderWidth;
    /**
     * Raw pixels, not dp, unless msb_slider_padding overrides it. In the iOS type it insets the
     * slider inside the track; in the Android type it insets the track around the slider.
     */
    public int sliderPadding = 10;

    public int switchNormalColor = Color.WHITE;
    public int switchCheckedColor = Color.BLUE;
    public int sliderNormalColor = Color.GRAY;
    public int sliderCheckedColor = Color.YELLOW;

    public int duration = 200;
    /**
     * Fraction of switchWidth the finger must travel past before a released drag toggles the
     * state; see canSlideByClick.
     */
    public float minChangeDistanceScale = 0.5f;

    /**
     * Horizontal offset added to sliderRectF when drawing, kept within [minSliderX, maxSliderX] by
     * setSliderX; it is the value the animator and the drag write.
     */
    public float sliderX;
    public float downX = 0;
    public float maxSliderX;
    public float minSliderX;

    public long downMill = 0;

    public String sliderText = null;
    public float sliderTextSize = 10f;
    public int sliderTextColor = Color.WHITE;

    public boolean needClickSound = true;
    public boolean inTouch = false;
    /**
     * Set by animatorListener while the slider animation runs; invalidateDrawable reads it.
     */
    public boolean inAnim = false;

    public RippleDrawable rippleDrawable;

    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationCancel(Animator animation) {
            inAnim = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            inAnim = false;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            inAnim = true;

        }
    };

    /**
     * Feeds each animated offset through setSliderX, which clamps it and requests a redraw.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            setSliderX(value);

        }
    };


    public MomoSwitchButton(Context context) {
        this(context, null);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is ready for measuring only after init, since initRect depends on the sizes
        // read there.
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        switchRectF = new RectF();
        switchDrawRectF = new RectF();
        sliderRectF = new RectF();
        sliderDrawRectF = new RectF();

        //as default, use accelerateInterpolator
        mInterpolator = new AccelerateInterpolator();

        TypedArray a;
        Resources.Theme theme = context.getTheme();
        // Reads values from the layout attributes, the theme attribute and the default style
        // resource, in the usual Android precedence.
        a = theme.obtainStyledAttributes(attrs, R.styleable.MomoSwitchButton, defStyleAttr, defStyleRes);

        //apply style, if has specified
        int resId = a.getResourceId(R.styleable.MomoSwitchButton_msb_style, -1);
        // An msb_style reference is resolved as a separate style resource. It is applied first so
        // that attributes set directly on the view, applied next, overwrite the same fields.
        TypedArray style = (resId != -1) ? theme.obtainStyledAttributes(resId, R.styleable.MomoSwitchButton) : null;
        initStyle(style);
        //apply attrs, maybe override style
        initStyle(a);
    }

    /**
     * Copies only the attributes actually present into fields, using current field values as
     * defaults. Some setters run here: setSwitchType can change the layer type and create the
     * ripple. A null array is ignored, and a non-null one is recycled, so each array passes
     * through here only once.
     */
    private void initStyle(TypedArray a) {
        if (a != null) {
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = a.getIndex(i);
                if (index == R.styleable.MomoSwitchButton_msb_switch_width) {
                    switchWidth = a.getDimensionPixelOffset(index, switchWidth);
                } else if (index == R.styleable.MomoSwitchButton_msb_switch_height) {
                    switchHeight = a.getDimensionPixelOffset(index, switchHeight);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_padding) {
                    sliderPadding = a.getDimensionPixelOffset(index, sliderPadding);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_checked_color) {
                    sliderCheckedColor = a.getColor(index, sliderCheckedColor);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_normal_color) {
                    sliderNormalColor = a.getColor(index, sliderNormalColor);
                } else if (index == R.styleable.MomoSwitchButton_msb_switch_checked_color) {
                    switchCheckedColor = a.getColor(index, switchCheckedColor);
                } else if (index == R.styleable.MomoSwitchButton_msb_switch_normal_color) {
                    switchNormalColor = a.getColor(index, switchNormalColor);
                } else if (index == R.styleable.MomoSwitchButton_msb_need_click_sound) {
                    needClickSound = a.getBoolean(index, needClickSound);
                } else if (index == R.styleable.MomoSwitchButton_msb_slide_type) {
                    // Only the value 1 enables dragging; any other value limits the switch to
                    // toggling on release.
                    int value = a.getInt(index, canSlide ? 1 : 0);
                    setCanSlide(value == 1);
                } else if (index == R.styleable.MomoSwitchButton_msb_switch_type) {
                    int value = a.getInt(index, switchType);
                    setSwitchType(value);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_text) {
                    String text = a.getString(index);
                    setSliderText(text);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_text_color) {
                    int color = a.getColor(index, sliderTextColor);
                    setSliderTextColor(color);
                } else if (index == R.styleable.MomoSwitchButton_msb_slider_text_size) {
                    // Read as whole pixels and stored as the paint text size in pixels.
                    int size = a.getDimensionPixelSize(index, (int) sliderTextSize);
                    setSliderTextSize(size);
                }
            }
            a.recycle();
        }
    }

    /**
     * These two values are copied into the animator only when it is first built in reset(checked,
     * startX), so calls made after the first animated change do not affect it.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(int d) {
        duration = d;
    }

    public void setMinChangeDistanceScale(float scale) {
        minChangeDistanceScale = scale;
    }

    public void setChecked(boolean checked, boolean showAnim) {
        // Compared before super.setChecked, because afterwards isChecked() already holds the new
        // value.
        boolean changed = isChecked() != checked;
        super.setChecked(checked);
        if (changed) {
            // A zero width means layout has not run and the offset range is still unset, so the
            // slider jumps instead of animating.
            if (showAnim && getWidth() > 0) {
                reset(isChecked(), sliderX);
            } else {
                reset(isChecked());
            }
        }
    }

    /**
     * Animates the slider from startX, clamped to the range, to the end matching checked. For
     * example, with a range of 0 to 60 and startX 75, the animation runs from 60 to 60 when
     * checked, or from 60 to 0 when not. Restarting the same animator replaces any run still in
     * progress.
     */
    private void reset(boolean checked, float startX) {
        float sEndX = checked ? maxSliderX : minSliderX;

        float sStartX = startX;
        if (startX > maxSliderX)
            sStartX = maxSliderX;
        else if (startX < minSliderX) {
            sStartX = minSliderX;
        }

        if (sliderAnim == null) {
            sliderAnim = new ValueAnimator();
            sliderAnim.setDuration(duration);
            sliderAnim.setInterpolator(mInterpolator);
            sliderAnim.addUpdateListener(updateListener);
            sliderAnim.addListener(animatorListener);
        }

        sliderAnim.setFloatValues(sStartX, sEndX);
        sliderAnim.start();
    }

    /**
     * Jumps without animation; the redraw comes from setSliderX.
     */
    private void reset(boolean checked) {
        setSliderX(checked ? maxSliderX : minSliderX);
    }

    private void setSliderX(float sx) {
        float sStartX = sx;
        if (sx < minSliderX) {
            sStartX = minSliderX;
        } else if (sx > maxSliderX) {
            sStartX = maxSliderX;
        }
        sliderX = sStartX;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public boolean canSlide() {
        return canSlide;
    }

    public void setSliderText(String text) {
        sliderText = text;
        invalidate();
    }

    public void setSliderTextSize(float sizePx) {
        sliderTextSize = sizePx;
        invalidate();
    }

    public void setSliderTextColor(int color) {
        sliderTextColor = color;
        invalidate();
    }

    public String getSliderText() {
        return sliderText;
    }

    public float getSliderTextSize() {
        return sliderTextSize;
    }

    public int getSliderTextColor() {
        return sliderTextColor;
    }

    public int getSliderWidth() {
        return sliderWidth;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    public int getSwitchType() {
        return switchType;
    }

    /**
     * The Android type draws the slider with a paint shadow layer, which needs a software layer to
     * render on shapes. The ripple is created here, although its radii are only meaningful after
     * measuring, when initRect calls initRippleDrawable again.
     */
    public void setSwitchType(int type) {
        switchType = type;
        if (switchType == TYPE_ANDROID) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initRippleDrawable();
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    /**
     * Builds the ripple once, then refreshes its sizes on each call. The largest radius is half
     * the smaller measured side; for a 120 by 48 view that is 24. The smallest radius is half the
     * slider width.
     */
    private void initRippleDrawable() {
        if (rippleDrawable == null) {
            rippleDrawable = new RippleDrawable();
            rippleDrawable.setViewRect(this);
            rippleDrawable.setCancelWhenMoveOutside(false);
            rippleDrawable.setBackgroundColor(0x2FCCCCCC);
            rippleDrawable.setColor(0x6FCCCCCC);
            rippleDrawable.setRippleSpeed(10);
        }
        final int minWidth = Math.min(getMeasuredHeight(), getMeasuredWidth());
        final int oD = minWidth / 2;

        rippleDrawable.setCallback(this);
        rippleDrawable.setMaxRadius(oD);
        rippleDrawable.setMinRadius(sliderWidth / 2);
        rippleDrawable.setOffsetScale(1f);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        boolean isDragging = false;
        // isDragging is true only when a drag has passed the toggle threshold. It is then XORed
        // with the checked state, so the colours preview the state that releasing would produce.
        if (canSlideByClick() && touchState == TOUCH_MODE_DRAGGING) {
            isDragging = true;
        }
        onDrawSwitch(canvas, isDragging);

        // Drawn between track and slider so the ripple shows behind the slider but over the track.
        if (rippleDrawable != null) {
            rippleDrawable.draw(canvas);
        }

        onDrawSlider(canvas, isDragging);

        canvas.restore();
    }

    private void onDrawSwitch(Canvas canvas, boolean isDragging) {
        int realColor;
        if (isDragging ^ isChecked()) {
            realColor = switchCheckedColor;
        } else {
            realColor = switchNormalColor;
        }

        float radius = switchDrawRectF.height() / 2.0f;
        mPaint.setColor(realColor);
        // mPaint is shared with the slider, which may leave a shadow set from the previous frame;
        // it is cleared so the track draws flat.
        mPaint.setShadowLayer(0f, 0, 0, 0);
        canvas.drawRoundRect(switchDrawRectF, radius, radius, mPaint);
    }

    private void onDrawSlider(Canvas canvas, boolean isDragging) {
        int realColor;
        if (isDragging ^ isChecked()) {
            realColor = sliderCheckedColor;
        } else {
            realColor = sliderNormalColor;
        }
        final float radius = sliderDrawRectF.height() / 2.0f;
        mPaint.setColor(realColor);
        // The shadow set here stays on the paint for the slider text that follows.
        if (switchType == TYPE_ANDROID) {
            mPaint.setShadowLayer(1f, 0f, 2f, Color.GRAY);
        }
        canvas.drawRoundRect(sliderDrawRectF, radius, radius, mPaint);
        onDrawText(canvas);
    }

    private void onDrawText(Canvas canvas) {
        if (TextUtils.isEmpty(sliderText))
            return;
        mPaint.setTextSize(sliderTextSize);
        float strWidth = mPaint.measureText(sliderText);
        // Centres the text horizontally in the slider. A 20 px wide string in a slider from 40 to
        // 60 starts at x 40.
        float x = (sliderDrawRectF.width() / 2.0f) - (strWidth / 2.0f) + sliderDrawRectF.left;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Places the text's vertical middle on the slider's centre. With font top -12 and bottom
        // 3, (3 + 12) / 2 - 3 = 4.5, so the baseline sits 4.5 px below centerY.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom + sliderDrawRectF.centerY();
        mPaint.setColor(sliderTextColor);
        canvas.drawText(sliderText, x, baseline, mPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shifted slider rectangle must be set before super.draw, which calls onDraw, where it
        // is read.
        sliderDrawRectF.set(sliderRectF.left + sliderX,
                sliderRectF.top,
                sliderRectF.right + sliderX,
                sliderRectF.bottom);
        if (rippleDrawable != null) {
            // The ripple follows the slider's centre and is clipped to a circle of its largest
            // radius around that point.
            float cX = (sliderRectF.left + sliderX + sliderRectF.right + sliderX) / 2;
            float cY = (sliderRectF.top + sliderRectF.bottom) / 2;

            rippleDrawable.setCenterX(cX);
            rippleDrawable.setCenterY(cY);
            rippleDrawable.setClipCircleRadius(cX, cY, rippleDrawable.getMaxRadius());
        }
        super.draw(canvas);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // During the slider animation each frame already invalidates through setSliderX, so ripple
        // frames redraw the view themselves only when no animation runs.
        if (drawable == rippleDrawable && !inAnim) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMeasureSize = getMeasuredHeight();
        int widthMeasureSize = getMeasuredWidth();

        int width = getCompoundPaddingLeft() + switchWidth + getCompoundPaddingRight();
        int height = getCompoundPaddingTop() + switchHeight + getCompoundPaddingBottom();
        // Takes the larger of the size from CompoundButton and padding plus switch size, so the
        // switch is not cut off by a small text size.
        int widthSize = (width >= widthMeasureSize) ? width : widthMeasureSize;
        int heightSize = (height >= heightMeasureSize) ? height : heightMeasureSize;
        setMeasuredDimension(widthSize, heightSize);

        // Runs after every measure, so the rectangles always match the final measured size.
        initRect();
    }

    private void initRect() {
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        int paddingTop = getCompoundPaddingTop();
        int paddingBottom = getCompoundPaddingBottom();

        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        int defaultRight = paddingLeft + switchWidth;
        int defaultBottom = paddingTop + switchHeight;
        int right = measureWidth - paddingRight;
        int bottom = measureHeight - paddingBottom;

        //limit right and bottom
        right = right < defaultRight ? right : defaultRight;
        bottom = bottom < defaultBottom ? bottom : defaultBottom;

        // The clamped size replaces the configured one, so a later, larger measure does not
        // restore it. For example, a 100 px wide switch measured into 80 px, with no padding,
        // keeps 80 from then on.
        switchWidth = (right - paddingLeft);
        switchHeight = (bottom - paddingTop);

        switchRectF.set(paddingLeft, paddingTop, right, bottom);

        if (switchType == TYPE_IOS) {
            switchDrawRectF.set(switchRectF);

            // The slider is a square inset by sliderPadding on every side. With height 40 and
            // padding 10 it is 20 px, placed from 10 to 30.
            sliderWidth = switchHeight - sliderPadding * 2;
            int sliderLeft = paddingLeft + sliderPadding;
            int sliderTop = paddingTop + sliderPadding;
            int sliderRight = sliderLeft + sliderWidth;
            int sliderBottom = sliderTop + sliderWidth;
            sliderRectF.set(sliderLeft, sliderTop, sliderRight, sliderBottom);

            minSliderX = 0;
            // The rightmost offset leaves sliderPadding between slider and track end. With
            // paddingLeft 0, right 100, padding 10 and slider 20 this gives 100 - 20 - 20 = 60, so
            // the slider ends at 90.
            maxSliderX = switchRectF.right - sliderPadding * 2 - sliderWidth - paddingLeft;
            // Every measure snaps the slider to the end matching the checked state.
            sliderX = isChecked() ? maxSliderX : minSliderX;

        } else {
            // The Android type shrinks the track by sliderPadding on every side, while the slider
            // keeps the full height.
            switchDrawRectF.set(switchRectF.left + sliderPadding,
                    switchRectF.top + sliderPadding,
                    switchRectF.right - sliderPadding,
                    switchRectF.bottom - sliderPadding);

            sliderWidth = switchHeight;
            sliderRectF.set(paddingLeft, paddingTop,
                    paddingLeft + sliderWidth,
                    paddingTop + sliderWidth);

            minSliderX = 0;
            // With right 100, paddingLeft 0 and height 40, the slider is 40 px and its offset runs
            // from 0 to 60.
            maxSliderX = switchRectF.right - sliderWidth - paddingLeft;
            sliderX = isChecked() ? maxSliderX : minSliderX;

            // Called again now that the measured size exists, to give the ripple its radii.
            initRippleDrawable();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch consumes every event without acting on it.
        if (!isEnabled()) {
            return true;
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                inTouch = true;
                if (rippleDrawable != null) {
                    rippleDrawable.startRipple();
                    rippleDrawable.startBackgroundAnim();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: nothing toggles and the slider goes back to its state.
                touchState = TOUCH_MODE_IDLE;
                // Jumps without animation to the end matching the current state.
                reset(isChecked());
                inTouch = false;
                if (rippleDrawable != null) {
                    rippleDrawable.startEndAnim();
                }
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                inTouch = false;
                if (rippleDrawable != null) {
                    rippleDrawable.startEndAnim();
                }
            default:
                break;
        }
        // Always consumes the event so that later events of the gesture reach this view.
        return true;
    }

    private void actionDown(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // Starts tracking only when dragging is enabled; otherwise the release toggles in actionUp
        // whatever the touch state.
        if (canSlide && isHitSwitch(eventX, eventY)) {
            touchState = TOUCH_MODE_DOWN;
            // downX is kept in slider-offset units, not view pixels; see getLocalXInSlider.
            downX = getLocalXInSlider(eventX);
            // Turned off so the release does not toggle a second time through the click path,
            // since actionUp toggles itself.
            setClickable(false);
        }
        downMill = System.currentTimeMillis();
    }

    private boolean isHitSwitch(float eventX, float eventY) {
        return true;
    }

    private void actionMove(MotionEvent event) {
        if (!canSlide)
            return;

        float endX = getLocalXInSlider(event.getX());
        switch (touchState) {
            case TOUCH_MODE_DOWN: {
                // Moves within 80 ms of the press are ignored, so a quick tap is not taken for a
                // drag.
                if ((System.currentTimeMillis() - downMill) < MIN_OFFSET_MILL)
                    return;
                // start drag
                if (Math.abs(endX - downX) >= MIN_START_DISTANCE) {
                    touchState = TOUCH_MODE_DRAGGING;
                    if (getParent() != null) {
                        // Once dragging, parents such as scrolling containers must not take the
                        // rest of the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // On the drag's first frame the slider jumps so that its centre is under the
                    // finger.
                    downX = endX;
                    setSliderX(downX);
                }
                break;
            }
            case TOUCH_MODE_DRAGGING: {
                // Moves under 2 px are dropped to reduce redraws. Each accepted move becomes the
                // new reference point.
                if (Math.abs(endX - downX) >= MIN_OFFSET_DISTANCE) {
                    downX = endX;
                    setSliderX(downX);
                }
            }
            default:
                break;
        }
    }

    private void actionUp(MotionEvent event) {
        if (!canSlide) {
            if (needClickSound)
                playSoundEffect(SoundEffectConstants.CLICK);
            setChecked(!isChecked());
            return;
        }
        // The release point becomes downX so that canSlideByClick tests where the finger let go.
        downX = getLocalXInSlider(event.getX());

        switch (touchState) {
            case TOUCH_MODE_DRAGGING:
                // A drag released past the threshold toggles, and setChecked animates from the
                // current offset. Otherwise the slider animates back from the release point to the
                // end matching its unchanged state.
                if (canSlideByClick()) {
                    if (needClickSound)
                        playSoundEffect(SoundEffectConstants.CLICK);
                    setChecked(!isChecked());
                } else {
                    reset(isChecked(), downX);
                }
                break;
            // A press with no drag is a tap and toggles.
            case TOUCH_MODE_DOWN:
                if (needClickSound)
                    playSoundEffect(SoundEffectConstants.CLICK);
                setChecked(!isChecked());
                break;
            default:
                break;
        }
        // Cleared so the next gesture starts from idle and onDraw stops showing drag colours.
        downX = 0;
        touchState = TOUCH_MODE_IDLE;
    }

    private boolean canSlideByClick() {
        final boolean checked = isChecked();
        // Compares the finger's content x with a fraction of the track width. With width 100 and
        // scale 0.5 the mark is 50: an unchecked switch toggles when x is over 50, and a checked
        // one when x is under 100 - 50 = 50.
        final float minChange = switchWidth * minChangeDistanceScale;
        final float realX = getXByLocalX(downX);
        boolean canChange;
        if (checked) {
            canChange = realX < (switchWidth - minChange);
        } else {
            canChange = realX > (minChange);
        }
        return canChange;
    }

    private float getLocalXInSlider(float eventX) {
        // Converts a touch x to the slider offset that centres the slider under it. With
        // paddingLeft 0, padding 10 and slider 20, x 50 gives 30; the slider then spans 40 to 60,
        // centred on 50.
        return eventX - getCompoundPaddingLeft() - sliderPadding - sliderWidth / 2.0f;
    }

    private float getXByLocalX(float localX) {
        // Reverses the conversion but leaves out the compound left padding, so the result is
        // measured from the content's left edge: 30 gives 50.
        return localX + sliderPadding + sliderWidth / 2.0f;
    }

    /**
     * Source retention means the annotation is dropped at compile time and is not available at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchTypeInt {

    }
}
