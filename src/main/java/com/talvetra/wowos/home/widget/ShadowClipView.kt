/*
 * Draws its FrameLayout content through a clip path reshaped on page scroll, so a page transition
 * shows as a growing or shrinking circle. onMeasure derives the starting circle and its limits
 * from the measured size. onPageScrolled picks a mode and recomputes centre and radius, and
 * updateClipPath rebuilds the path and hands it to ViewClipHelper. draw either draws normally or
 * lets the helper clip a call back into FrameLayout's own draw, stroking the path's outline in
 * MODE_CLIP_BORDER. onViewDestroy asks the helper to clear its bitmap.
 */
package com.talvetra.wowos.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.talvetra.wowos.R
import com.talvetra.wowos.home.listener.OnPageChangeListener
import com.talvetra.wowos.utils.ViewClipHelper
import kotlin.math.max
import kotlin.math.sqrt

class ShadowClipView: FrameLayout, OnPageChangeListener {
    private var mode: Int = 0
    private var radius: Float = 0f
    private var centenX: Float = 0f
    private var centerY: Float = 0f
    /**
     * maxCenterX is two thirds of the width, and maxRadius is half the diagonal, so a circle of
     * that radius at the centre reaches every corner.
     */
    private var maxCenterX: Float = 0f
    private var maxRadius: Float = 0f

    @ColorInt
    private var borderColor: Int = Color.BLACK
    private var borderWidth: Int = 0
    private val clipPath = Path()

    private var viewClipHelper: ViewClipHelper? = null
    private var clipPathPaint: Paint? = null
    private var drawAction: ViewClipHelper.SuperDrawAction? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(context, attributeSet, def){
        context.obtainStyledAttributes(attributeSet, R.styleable.ShadowClipView).also { array ->
            borderWidth = array.getDimensionPixelOffset(R.styleable.ShadowClipView_border_width, 0)
            // A missing border_color gives TRANSPARENT, not the field's BLACK default. The paint
            // reads both values, so initialClipPaint must run after this block.
            borderColor = array.getColor(R.styleable.ShadowClipView_border_color, Color.TRANSPARENT)
            array.recycle()
        }
        initialClip()
        initialClipPaint()
    }

    private fun initialClip(){
        // ViewGroups skip draw by default, so this keeps the overridden draw in the drawing path.
        setWillNotDraw(false)
        if (viewClipHelper == null) {
            viewClipHelper = ViewClipHelper()
        }
        if (drawAction == null){
            drawAction = object : ViewClipHelper.SuperDrawAction{
                override fun innerDraw(c: Canvas?) {
                   // Calls FrameLayout's draw, not this class's override, so the helper's callback
                   // does not loop back into draw.
                   super@ShadowClipView.draw(c)
                }
            }
        }
    }

    private fun initialClipPaint() {
        clipPathPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.strokeWidth = borderWidth.toFloat()
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeJoin = Paint.Join.ROUND
            it.color = borderColor
        }
    }

    /**
     * isRect covers the whole view; otherwise the circle uses the current centenX, centerY and
     * radius.
     */
    private fun updateClipPath(width: Int, height: Int, isRect: Boolean = false){
        clipPath.reset()
        if (isRect) {
            clipPath.addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CW)
        } else {
            clipPath.addCircle(centenX, centerY, radius, Path.Direction.CW)
        }

        clipPath.close()
        viewClipHelper?.updateClipPath(width, height, clipPath)
    }

    private fun drawBorder(canvas: Canvas?) {
        val paint = clipPathPaint ?: return
        if (clipPath.isEmpty) return
        canvas?.drawPath(clipPath, paint)
    }

    override fun draw(canvas: Canvas) {
        when(mode){
            MODE_NORMAL -> super.draw(canvas)
            // The Elvis fallback draws unclipped when the clip call yields null, as it does when
            // viewClipHelper is null.
            MODE_SHADOW -> viewClipHelper?.clip(canvas, drawAction) ?: super.draw(canvas)
            MODE_CLIP_BORDER -> {
                viewClipHelper?.clip(canvas, drawAction) ?: super.draw(canvas)
                // The border is stroked over the clipped content along the same path.
                drawBorder(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The starting circle is centred, with radius half the width. For 300 x 600 this gives
        // maxCenterX 200 and maxRadius sqrt(22500 + 90000), about 335.4.
        radius = measuredWidth / 2f
        centenX = measuredWidth / 2f
        centerY = measuredHeight / 2f
        maxCenterX = measuredWidth * 2F / 3
        maxRadius = sqrt(measuredWidth.toDouble() * measuredWidth/4 + measuredHeight * measuredHeight/4).toFloat()
    }

    override fun onPageScrolled(
        positionOffset: Float,
        isCurrent: Boolean,
        isBack: Boolean
    ) {
        // At offset 0 or 1 the page is settled, so the clip becomes the full rectangle and drawing
        // is normal.
        if (positionOffset == 0f || positionOffset == 1f){
            mode = MODE_NORMAL
            updateClipPath(measuredWidth, measuredHeight, true)
            invalidate()
        } else {
            // Expands when isCurrent equals isBack. Up to 0.7 the radius grows from a third to two
            // thirds of the width, with measuredWidth/3 in integer division: width 300 at 0.35
            // gives 100 + 50 = 150. The circle's left edge stays at borderWidth.
            if ((!isCurrent && !isBack) || (isCurrent && isBack)) {
                mode = MODE_CLIP_BORDER
                //展开
                if (positionOffset in 0f..0.7f){
                    radius = measuredWidth/3 + positionOffset/0.7f*measuredWidth/3
                    centenX = radius + borderWidth
                } else {
                    // offset rescales 0.7..1 to 0..1. The centre slides from maxCenterX to the
                    // middle by offset 0.3, and the radius grows to maxRadius. At 0.76, offset 0.2
                    // gives centre about 166.7 and radius 335.4 - 135.4 x 0.8, about 227.1.
                    val offset: Float = (positionOffset - 0.7f) / 0.3f
                    centenX = if (offset < 0.3f){
                        measuredWidth /2f + (maxCenterX - measuredWidth /2f)*(0.3f - offset)/0.3f
                    } else {
                        measuredWidth / 2f
                    }
                    radius = maxRadius + (maxCenterX - maxRadius) * (1 - offset)
                }
                updateClipPath(measuredWidth, measuredHeight)
                invalidate()
            } else if ((isCurrent && !isBack) || (!isCurrent && isBack)) {     //内敛
                if (positionOffset < 0.2F){
                    mode = MODE_NORMAL
                } else {
                    mode = MODE_SHADOW
                    //收缩
                    val offset = (positionOffset - 0.2f) / 0.8f
                    centenX = if (offset < 0.2f){
                        measuredWidth / 2f
                    } else {
                        measuredWidth /2f * max(1 - 1.2f*offset, 0f)/0.8f
                    }
                    radius = maxRadius * (1 - offset/1.1F)
                    updateClipPath(measuredWidth, measuredHeight, false)
                }
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the circle for the new size from the centre and radius set by the preceding
        // onMeasure.
        updateClipPath(w, h)
    }

    fun onViewDestroy(){
        viewClipHelper?.clearBitmap()
    }

    companion object {
        const val MODE_NORMAL = 0
        const val MODE_CLIP_BORDER = 1
        const val MODE_SHADOW = 2
    }
}
