/*
 * Shows text typed into an EditText as eight single-character cells, with two separator TextViews
 * (text4 and text7) between them. The constructor inflates the layout and reads the styled
 * attributes. onFinishInflate attaches the text watcher, collects the cells and paints the empty
 * state. After that, each edit redraws the cells through showText, and getRealText reads them back
 * as a spaced string.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvetra.wowos.R
import com.talvetra.wowos.utils.SimpleTextWatcher

class BirthdayView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var textSize = 16f
    private var placeholder = " "
    private var formatPlaceholder = " "
    private var bMarginStart = 0
    private var textColor = 0
    private var textNormalColor = 0
    private var bFormatPlaceholderMarginStart = 0
    private var bFormatPlaceholderTextColor = 0
    /**
     * Holds the eight cells in reading order and skips the separators text4 and text7. It is
     * lateinit, so it is usable only after onFinishInflate.
     */
    private lateinit var textArray: Array<TextView>

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.custom_bitthday_layout, this)
        if (attrs != null) {
            // defStyle is passed as the default style attribute, so a theme can supply values that
            // the XML leaves out.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BirthdayView, defStyle, 0)
            try {
                // This is read as an integer and applied as sp through TextView.textSize. A
                // missing attribute keeps the 16 default.
                textSize = ta.getInteger(R.styleable.BirthdayView_bitsize, textSize.toInt()).toFloat()
                placeholder = ta.getString(R.styleable.BirthdayView_placeholder) ?: " "
                formatPlaceholder = ta.getString(R.styleable.BirthdayView_format_placeholder) ?: " "
                bMarginStart = ta.getDimension(R.styleable.BirthdayView_bitmarginStart, 0f).toInt()
                textColor = ta.getColor(R.styleable.BirthdayView_biTextColor, 0)
                // The normal and separator colours fall back to textColor when unset, so
                // placeholders look like entered characters unless those colours are given.
                textNormalColor = ta.getColor(R.styleable.BirthdayView_biTextColorNormal, textColor)
                bFormatPlaceholderMarginStart =
                    ta.getDimension(R.styleable.BirthdayView_bfmarginStart, 0f).toInt()
                bFormatPlaceholderTextColor =
                    ta.getColor(R.styleable.BirthdayView_bfTextColor, textColor)
            } finally {
                ta.recycle()
            }
        }
    }

    private fun initEvent() {
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                showText(s)
            }
        })
    }


    /**
     * Each cell shows placeholder in the normal colour at textSize. Both separators show
     * formatPlaceholder, with bFormatPlaceholderMarginStart applied as left and right padding.
     */
    private fun normalEdit() {
        textArray.forEach {
            it.text = placeholder
            it.textSize = textSize
            it.setTextColor(textNormalColor)
        }

        findViewById<TextView>(R.id.text4).apply {
            textSize = this@BirthdayView.textSize
        }
        findViewById<TextView>(R.id.text4).text = formatPlaceholder
        findViewById<TextView>(R.id.text4).setTextColor(bFormatPlaceholderTextColor)

        findViewById<TextView>(R.id.text4).setPadding(
            bFormatPlaceholderMarginStart,
            0,
            bFormatPlaceholderMarginStart,
            0
        )

        findViewById<TextView>(R.id.text7).apply {
            textSize = this@BirthdayView.textSize
        }
        findViewById<TextView>(R.id.text7).text = formatPlaceholder

        findViewById<TextView>(R.id.text7).setPadding(
            bFormatPlaceholderMarginStart,
            0,
            bFormatPlaceholderMarginStart,
            0
        )
        findViewById<TextView>(R.id.text7).setTextColor(bFormatPlaceholderTextColor)


    }


    /**
     * Maps the text onto the cells by index. For example, "1990" puts 1, 9, 9 and 0 in cells 0–3
     * in textColor and leaves cells 4–7 on placeholder in textNormalColor. Characters past the
     * eighth have no cell and are dropped.
     */
    private fun showText(s: Editable?) {
        val text = s.toString()
        // Empty text goes through the full reset, which also repaints the separators.
        if (TextUtils.isEmpty(text)) {
            normalEdit()
            return
        }
        val length = text.length
        textArray.forEachIndexed { i, t ->
            if (i < length) {
                t.text = text[i].toString()
                t.setTextColor(textColor)
            } else {
                t.text = placeholder
                t.setTextColor(textNormalColor)
            }

        }

    }

    /**
     * Returns "" unless the field holds exactly 8 characters. Otherwise it rebuilds the text from
     * the cells, not from the field, adding a space before cells 4 and 6, so "19900521" gives
     * "1990 05 21".
     */
    fun getRealText(): String {
        val text = findViewById<EditText>(R.id.edit).text.toString()
        if (text.length != 8) return ""
        val buffer = StringBuffer()
        textArray.forEachIndexed { index, textView ->
            if (index == 4 || index == 6) {
                buffer.append(" ")
            }
            buffer.append("${textView.text}")
        }
        return buffer.toString()
    }

    /**
     * showText and getRealText rely on the watcher and textArray that are set up here.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        initEvent()
        textArray = arrayOf(
            findViewById(R.id.text0),
            findViewById(R.id.text1),
            findViewById(R.id.text2),
            findViewById(R.id.text3),
            findViewById(R.id.text5),
            findViewById(R.id.text6),
            findViewById(R.id.text8),
            findViewById(R.id.text9)
        )
        normalEdit()
    }
}
