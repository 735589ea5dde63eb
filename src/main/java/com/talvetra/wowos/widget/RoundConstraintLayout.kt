/*
 * Draws a ConstraintLayout with rounded corners and an optional stroked border, both following one
 * path built from the view size. init reads the radii and border settings from XML attributes.
 * initialClip then decides whether a ViewClipHelper and a draw action that calls the parent's draw
 * are needed, and initialClipPaint builds the stroke paint. onSizeChanged and every setter rebuild
 * clipPath through updateClipPath and pass it to the helper. draw then runs the clipped content
 * and the border in an order chosen by borderOrder.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvetra.wowos.R
import com.talvetra.wowos.utils.ViewClipHelper

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null when every radius is zero and there is no positive border width; draw then falls back
     * to the plain super.draw.
     */
    private var viewClipHelper: ViewClipHelper? = null
    /**
     * Null while borderWidth is zero or less, which makes drawBorder a no-op.
     */
    private var clipPathPaint: Paint? = null
    /**
     * Reused and reset on each rebuild; it stays empty until the first size change, so no border
     * is drawn before layout.
     */
    private val clipPath = Path()

    private var topLeftRadius: Int = 0
    private var topRightRadius: Int = 0
    private var bottomLeftRadius: Int = 0
    private var bottomRightRadius: Int = 0
    private var borderWidth = 0
    private var borderColor: Int = Color.BLACK
    private var borderShader: Shader? = null
    /**
     * 0 draws the border after the content, on top of it; 1 draws it before the content,
     * underneath it.
     */
    private var borderOrder = 0

    private val BORDER_ORDER_BOTTOM = 1
    private val BORDER_ORDER_TOP = 0

    private var drawAction: ViewClipHelper.SuperDrawAction? = null

    init { // 读取页面配置
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        // cornerRadius is only the fallback for each corner whose own attribute is absent, e.g.
        // cornerRadius 8px with topLeftRadius 16px gives corners 16, 8, 8, 8.
        val radius = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_cornerRadius, 0)
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_topLeftRadius, radius)
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_topRightRadius, radius)
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_bottomLeftRadius, radius)
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_bottomRightRadius, radius)
        borderWidth = typedArray.getDimensionPixelOffset(R.styleable.RoundConstraintLayout_borderWidth, borderWidth)
        borderColor = typedArray.getColor(R.styleable.RoundConstraintLayout_borderColor, 0)
        borderOrder = typedArray.getColor(R.styleable.RoundConstraintLayout_borderOrder, BORDER_ORDER_TOP)
        typedArray.recycle()

        // Only the helper and the paint are set up here; the path needs a width and height, so it
        // is first built in onSizeChanged.
        initialClip()
        initialClipPaint()
    }

    private fun drawBorder(canvas: Canvas) {
        if (clipPathPaint != null && !clipPath.isEmpty) {
            canvas.drawPath(clipPath, clipPathPaint!!)
        }
    }

    private fun initialClip(): Boolean {
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0 && borderWidth <= 0) {
            viewClipHelper = null
            drawAction = null
            return false
        }

        // A ViewGroup that will not draw can have its draw() skipped, so the flag is cleared to
        // make the override below run.
        setWillNotDraw(false)

        if (viewClipHelper == null) {
            viewClipHelper = ViewClipHelper()
        }

        if (drawAction == null) {
            // Calls the parent's draw directly, so the helper can run the normal drawing inside
            // its clip without re-entering this class's draw override.
            drawAction = object : ViewClipHelper.SuperDrawAction {
                override fun innerDraw(canvas: Canvas?) {
                    super@RoundConstraintLayout.draw(canvas)
                }

            }
        }
        return true
    }

    private fun initialClipPaint(): Boolean {
        if (borderWidth > 0) {
            clipPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            clipPathPaint!!.strokeWidth = borderWidth.toFloat()
            clipPathPaint!!.style = Paint.Style.STROKE
            clipPathPaint!!.strokeJoin = Paint.Join.ROUND
            clipPathPaint!!.strokeCap = Paint.Cap.ROUND
            // A shader takes priority over the solid border color.
            if (borderShader != null) {
                clipPathPaint!!.shader = borderShader!!
            } else {
                clipPathPaint!!.color = borderColor
            }
            return true
        }

        clipPathPaint = null
        return false
    }

    private fun updateClipPath(w: Int, h: Int) {
        clipPath.reset()

        // The stroke is centred on the path, so in the top order the path is inset by half the
        // stroke to keep the outer half inside the view, e.g. borderWidth 6 gives an inset of 3
        // and edges at 3 and w - 3.
        var borderCorrection = if (borderOrder == BORDER_ORDER_BOTTOM) { // 底层，此时只需要移动至圆角边缘即可
            0
        } else { // 顶层，因为画笔的宽度是中空的，起始点如果在边缘的话，固定在整个View区域的左上角，就会有像素丢失
            borderWidth / 2
        }
        // Starts on the left edge below the top-left corner and runs clockwise. Each corner is a
        // quadratic curve whose control point is the corner itself, so a radius r bends from r
        // along one edge to r along the next.
        clipPath.moveTo(borderCorrection.toFloat(), (borderCorrection + topLeftRadius).toFloat())
        clipPath.quadTo(
            borderCorrection.toFloat(), borderCorrection.toFloat(), (borderCorrection + topLeftRadius).toFloat(), borderCorrection.toFloat()
        )
        clipPath.lineTo((w - borderCorrection - topRightRadius).toFloat(), borderCorrection.toFloat())
        clipPath.quadTo(
            (w - borderCorrection).toFloat(), borderCorrection.toFloat(), (w - borderCorrection).toFloat(), (borderCorrection + topRightRadius).toFloat()
        )
        clipPath.lineTo((w - borderCorrection).toFloat(), (h - borderCorrection - bottomRightRadius).toFloat())
        clipPath.quadTo(
            (w - borderCorrection).toFloat(), (h - borderCorrection).toFloat(), (w - borderCorrection - bottomRightRadius).toFloat(), (h - borderCorrection).toFloat()
        )
        clipPath.lineTo((borderCorrection + bottomLeftRadius).toFloat(), (h - borderCorrection).toFloat())
        clipPath.quadTo(
            borderCorrection.toFloat(), (h - borderCorrection).toFloat(), borderCorrection.toFloat(), (h - borderCorrection - bottomLeftRadius).toFloat()
        )
        clipPath.close()

        // The helper gets the same path, so the clip and the border outline match.
        viewClipHelper?.updateClipPath(w, h, clipPath)
    }

    override fun draw(canvas: Canvas) {
        if (borderOrder == BORDER_ORDER_BOTTOM) { // 底层，必须先绘制描边，后绘制内容
            drawBorder(canvas)
            if (viewClipHelper != null) {
                viewClipHelper!!.clip(canvas, drawAction)
            } else {
                super.draw(canvas)
            }
        } else if (borderOrder == BORDER_ORDER_TOP) { // 顶层，必须先绘制内容，后绘制描边
            if (viewClipHelper != null) {
                viewClipHelper!!.clip(canvas, drawAction)
            } else {
                super.draw(canvas)
            }
            drawBorder(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on the size, so it is rebuilt whenever the size changes.
        updateClipPath(w, h)
    }

    fun setRadius(radius: Int) {
        setRadius(radius, radius, radius, radius)
    }

    fun setRadius(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomLeftRadius = bottomLeft
        this.bottomRightRadius = bottomRight

        // Before the first measure the measured size is 0, so the path built here is degenerate
        // until onSizeChanged rebuilds it.
        if (initialClip()) {
            updateClipPath(measuredWidth, measuredHeight)
        }
        invalidate()
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        // The paint is rebuilt first. initialClip can then create the helper when the width
        // becomes positive, even if all radii are zero.
        initialClipPaint()
        if (initialClip()) {
            updateClipPath(measuredWidth, measuredHeight)
        }
        invalidate()
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        // The shader is cleared because initialClipPaint would otherwise prefer it over the new
        // color.
        this.borderShader = null
        if (initialClipPaint()) {
            updateClipPath(measuredWidth, measuredHeight)
        }
        invalidate()
    }

    fun setBorderShader(borderShader: Shader?) {
        this.borderShader = borderShader
        // Passing null falls back to borderColor when the paint is rebuilt.
        if (initialClipPaint()) {
            updateClipPath(measuredWidth, measuredHeight)
        }
        invalidate()
    }
}
