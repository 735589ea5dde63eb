/*
 * A three-tab bottom bar that restyles itself to match the selected tab and reports each selection
 * to a listener. Taps and calls to onTabSelected both go through selectTab, which records
 * currentPosition, swaps the icons and background, and then calls the listener. The tap handlers
 * and the starting background are set only in onFinishInflate, which the framework calls when this
 * bar is itself inflated from XML.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.wowos.R

class BottomNavBar : LinearLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, this)

    }

    /**
     * Starts at 0, so the home tab counts as selected before any tap, and the starting icons come
     * from the layout.
     */
    private var currentPosition = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, this)
    }


    /**
     * Receives the index and whether that tab was already current. The default does nothing.
     */
    var listener: (position: Int, isSame: Boolean) -> Unit = { index, _ -> }
    private fun initEvent() {
        findViewById<FrameLayout>(R.id.homeTabLayout).setOnClickListener {
            selectTab(0)
        }
        findViewById<FrameLayout>(R.id.cameraTabLayout).setOnClickListener {
            selectTab(1)
        }
        findViewById<FrameLayout>(R.id.messageTabLayout).setOnClickListener {
            selectTab(2)
        }
    }

    /**
     * isSame is computed before currentPosition changes, so tapping the current tab still redraws
     * and reports true. Positions other than 0–2 update currentPosition but draw nothing and skip
     * the listener.
     */
    private fun selectTab(position: Int) {
        val isSame = position == currentPosition
        currentPosition = position
        when (position) {
            0 -> {
                setBackgroundResource(R.color.wowo_ff000000)
                findViewById<ImageView>(R.id.homeTab).setImageResource(R.drawable.bn_discover_checked)
                findViewById<ImageView>(R.id.cameraTab).setImageResource(R.drawable.bn_camra_uncheck_dard)
                findViewById<ImageView>(R.id.messageTab).setImageResource(R.drawable.bn_messages_uncheck)
                listener(position, isSame)
            }
            1 -> {
                setBackgroundResource(R.color.wowo_ff000000)
                findViewById<ImageView>(R.id.homeTab).setImageResource(R.drawable.bn_discover_uncheck)
                // The camera icon is cleared rather than given a checked image.
                findViewById<ImageView>(R.id.cameraTab).setImageBitmap(null)
                findViewById<ImageView>(R.id.messageTab).setImageResource(R.drawable.bn_messages_uncheck)
                listener(position, isSame)
            }
            2 -> {
                setBackgroundResource(R.color.wowo_main_white)
                findViewById<ImageView>(R.id.homeTab).setImageResource(R.drawable.bn_discover_uncheck_light)
                findViewById<ImageView>(R.id.cameraTab).setImageResource(R.drawable.bn_camra_uncheck_light)
                findViewById<ImageView>(R.id.messageTab).setImageResource(R.drawable.bn_messages_checked)
                listener(position, isSame)
            }
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundResource(R.color.wowo_ff000000)
        initEvent()
    }

    /**
     * Unlike a tap, this returns early on the current tab, so the listener never receives isSame
     * true through this path.
     */
    fun onTabSelected(position: Int) {
        if (position == currentPosition) return
        selectTab(position)
    }

    fun updateUnread(unread: Int) {
        findViewById<TextView>(R.id.bottomMessageBubble).also {
            // Counts above 99 show as "99+". Only an exact 0 hides the bubble.
            it.text = if (unread > 99) "99+" else unread.toString()
            it.visibility = if (unread == 0) View.GONE else View.VISIBLE
        }
    }

}
