/*
 * Builds a confirmation dialog from a fixed layout, fills its title and an optional message, and
 * passes clicks on its two buttons to one listener. The constructor does all of the setup, so the
 * views, the window width and the click handlers exist as soon as the object is created. Callers
 * can then relabel the buttons with setButtonText. They must call setListener before any click
 * does anything.
 */
package com.talvetra.wowos.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.util.NoDoubleClickListener
import com.talvetra.wowos.base.util.UIUtils

class WCommonDialog(context: Context, titleStr: String, messageStr: String) :
    Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {


    var title: TextView? = null
    var message: TextView? = null
    var sure: TextView? = null
    var cancle: TextView? = null

    /**
     * Both click handlers read this field through a null-safe call, so clicks made before
     * setListener is called are silently dropped.
     */
    private var listener: onClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_ws_common_dialog)
        // Back presses cannot dismiss the dialog, and neither button handler dismisses it either,
        // so the listener or the caller must close it.
        setCancelable(false)
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        sure = findViewById(R.id.sure)
        cancle = findViewById(R.id.cancle)

        window!!.let {
            val attributes = it.attributes
            // The dialog window is made 60dp narrower than the screen, whatever the layout's own
            // width.
            val width = UIUtils.getScreenWidth() - UIUtils.dipToPx(60F)
            attributes.width = width
            it.attributes = attributes
            it.setWindowAnimations(R.style.citycard_dialog_style)
        }

        title?.text = titleStr

        message?.apply {
            // An empty message hides the view with GONE, so the layout collapses instead of
            // leaving a blank gap under the title.
            visibility = if (TextUtils.isEmpty(messageStr)) View.GONE else View.VISIBLE
            text = messageStr
        }

        sure?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.sure()
            }

        })

        cancle?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.cancle()
            }
        })
    }


    /**
     * The first argument labels the cancle button and the second labels the sure button.
     */
    fun setButtonText(leftStr: String, rightStr: String) {
        sure?.text = rightStr
        cancle?.text = leftStr
    }

    interface onClickListener {
        fun sure()
        fun cancle()
    }

    fun setListener(listener: onClickListener) {
        this.listener = listener
    }
}
