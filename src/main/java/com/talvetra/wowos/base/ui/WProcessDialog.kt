/*
 * Shows a modal loading indicator: an image view spinning in place, plus an optional message. show
 * starts an endless rotation on the image view and dismiss clears it. Both wrap the framework call
 * in try/catch, so a failure is logged instead of thrown. show(text, shieldBack) sets the message
 * and whether the back key is swallowed, then calls show. The key listener set in init reads
 * shieldBack at each key event, so later setShieldBack calls take effect at once.
 */
package com.talvetra.wowos.base.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.util.WowoLog

class WProcessDialog(context: Context) : Dialog(context, R.style.AppTheme_Light_CustomDialog_Blue) {
    private var shieldBack = false
    private var animationView: View
    private var processText: TextView
    /**
     * clearAnimation runs first, so the spin stops even if super.dismiss then throws.
     */
    override fun dismiss() {
        try {
            animationView.clearAnimation()
            super.dismiss()
        } catch (e: Exception) {
            WowoLog.d(e)
        }
    }

    fun setShieldBack(shieldBack : Boolean){
        this.shieldBack = shieldBack
    }

    /**
     * An empty message hides the text view; otherwise the view is made visible with the new text.
     */
    fun setText(text: CharSequence) {
        val textView = findViewById<View>(R.id.textview) as TextView
        if (TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.textview).visibility = View.GONE
            VdsAgent.onSetViewVisibility(this.findViewById<TextView>(R.id.textview),View.GONE)
        } else {
            findViewById<TextView>(R.id.textview).visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this.findViewById<TextView>(R.id.textview),View.VISIBLE)
            findViewById<TextView>(R.id.textview).text = text
        }
    }

    override fun show() {
        try {
            super.show()
            VdsAgent.showDialog(this);
            // Rotates from 0 to 359 degrees about the view's center. The linear interpolator and
            // 600 ms per turn keep the spin at a steady speed, and it repeats until dismiss clears
            // it.
            val animation =
                RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.interpolator = LinearInterpolator()
            animation.duration = 600L
            animation.repeatCount = Animation.INFINITE
            animationView.startAnimation(animation)
        } catch (e: Exception) {
            WowoLog.d(e)
        }
    }

    /**
     * Resolves the string resource and passes it to setText(CharSequence).
     */
    fun setText(textResId: Int) {
        setText(context.getText(textResId))
    }

    fun show(text: String, shieldBack: Boolean) {
        this.shieldBack = shieldBack
        if (TextUtils.isEmpty(text)) {
            processText.visibility = View.GONE
            VdsAgent.onSetViewVisibility(processText,View.GONE)
        } else {
            processText.text = text
            processText.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(processText,View.VISIBLE)
        }
        show()
    }

    init {
        setCancelable(true)
        setContentView(R.layout.common_flipping_loading_diloag)
        processText = findViewById(R.id.textview)
        animationView = findViewById(R.id.imageview)
        // Returning true consumes the event, so with shieldBack set the back key cannot cancel the
        // dialog. Any other key, or back with shieldBack false, falls through to default handling,
        // where setCancelable(true) lets back cancel the dialog.
        setOnKeyListener { dialog, keyCode, event ->
            shieldBack && keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
