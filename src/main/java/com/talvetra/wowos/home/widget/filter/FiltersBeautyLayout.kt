/*
 * A LinearLayout that inflates the beauty panel into itself and works as a four-way single-choice
 * picker. When onFinishInflate runs, it looks up the four clickable rows and their icons, marks
 * the smooth icon, and then wires the clicks. Each click reports a code from 1 to 4 to the
 * optional listener and leaves exactly one icon selected. reset brings back the starting smooth
 * choice without telling the listener.
 */
package com.talvetra.wowos.home.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.talvetra.wowos.R
import com.talvetra.wowos.home.listener.OnBeautySelectedListener

class FiltersBeautyLayout : LinearLayout {

    /**
     * Gets 1 for smoothSkin, 2 for whiteSkin, 3 for bigEye and 4 for thinFace; while it is null,
     * clicks only update the icons.
     */
    var listener : OnBeautySelectedListener? = null

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_pannel, this)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_pannel, this)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_pannel, this)
    }

    private lateinit var smoothSkin : LinearLayout
    private lateinit var whiteSkin : LinearLayout
    private lateinit var bigEye : LinearLayout
    private lateinit var thinFace : LinearLayout

    /**
     * Only one of these icons has isSelected true after initView, after any click and after reset.
     */
    private lateinit var ivSmooth : ImageView
    private lateinit var ivWhiteSkin : ImageView
    private lateinit var ivBigEye : ImageView
    private lateinit var ivThinFace : ImageView

    private fun initEvent() {
        // Tapping the option that is already chosen still calls the listener again; the listener
        // runs before the icons change.
        smoothSkin.setOnClickListener {
            listener?.onBeautySelected(1)
            ivSmooth.isSelected = true
            ivWhiteSkin.isSelected = false
            ivBigEye.isSelected = false
            ivThinFace.isSelected = false
        }
        whiteSkin.setOnClickListener {
            listener?.onBeautySelected(2)
            ivSmooth.isSelected = false
            ivWhiteSkin.isSelected = true
            ivBigEye.isSelected = false
            ivThinFace.isSelected = false
        }
        bigEye.setOnClickListener {
            listener?.onBeautySelected(3)
            ivSmooth.isSelected = false
            ivWhiteSkin.isSelected = false
            ivBigEye.isSelected = true
            ivThinFace.isSelected = false
        }
        thinFace.setOnClickListener {
            listener?.onBeautySelected(4)
            ivSmooth.isSelected = false
            ivWhiteSkin.isSelected = false
            ivBigEye.isSelected = false
            ivThinFace.isSelected = true
        }
    }

    private fun initView() {
        smoothSkin = findViewById<LinearLayout>(R.id.smoothSkin)
        whiteSkin = findViewById<LinearLayout>(R.id.whiteSkin)
        bigEye = findViewById<LinearLayout>(R.id.bigEye)
        thinFace = findViewById<LinearLayout>(R.id.thinFace)

        ivSmooth = findViewById<ImageView>(R.id.ivSmooth)
        ivWhiteSkin = findViewById<ImageView>(R.id.ivWhiteSkin)
        ivBigEye = findViewById<ImageView>(R.id.ivBigEye)
        ivThinFace = findViewById<ImageView>(R.id.ivThinFace)
        // This starting choice matches what reset restores.
        ivSmooth.isSelected = true
        ivWhiteSkin.isSelected = false
        ivBigEye.isSelected = false
        ivThinFace.isSelected = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // initView has to run first, because the handlers set in initEvent read the lateinit views
        // it assigns.
        initView()
        initEvent()
    }

    /**
     * Calling this before onFinishInflate has run throws, because the lateinit icons are not yet
     * set.
     */
    fun reset() {
        ivSmooth.isSelected = true
        ivWhiteSkin.isSelected = false
        ivBigEye.isSelected = false
        ivThinFace.isSelected = false
    }
}
