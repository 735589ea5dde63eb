/*
 * Presents a privacy consent dialog whose body text holds two tappable titles, each handing a
 * web-view navigation target to PrivacyClickEvent.clickEvent. Agree and disagree buttons are
 * forwarded to the same listener. The back key and outside touches cannot cancel the dialog, and
 * neither button dismisses it, so the listener decides when it closes. Span offsets are fixed
 * indices into the literal text, so any edit to that text requires recomputing them.
 */
package com.talvetra.wowos.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.navigation.NavDirections

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.util.UIUtils

class PrivacyDialog(context: Context, val listener: PrivacyClickEvent) :
    Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {

    interface PrivacyClickEvent {
        fun agreeEvent()
        fun clickEvent(directions: NavDirections)
        fun unAgreeEvent()
    }

    init {
        setContentView(R.layout.layout_privacy_dialog)

        val window = this.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = UIUtils.getScreenWidth() - UIUtils.dipToPx(64f)
        window.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
        window.setAttributes(lp)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Consuming KEYCODE_BACK keeps back presses from closing the consent prompt.
        setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? -> i == KeyEvent.KEYCODE_BACK }

        val contentString =
            "在使用前，请认真阅读并了解《对眼APP用户协议》及《对眼APP隐私政策》点击同意即表示您已阅读并同意全部条款"

        val ss = SpannableString(contentString)

        val agreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.clickEvent(
                    MainNavGraphDirections.actionGlobalWebviewFragment(
                        "用户协议",
                        "https://docs.example/agreement.php"
                    )
                )
            }

            // Replaces the default link styling, so the title is drawn in black without an
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLACK
                ds.isUnderlineText = false
            }
        }
        // Indices 13 through 23 cover the first 《…》 title including both brackets; the end 24 is
        // exclusive, so 及 stays plain.
        ss.setSpan(agreement, 13, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.clickEvent(
                    MainNavGraphDirections.actionGlobalWebviewFragment(
                        "隐私协议",
                        "https://docs.example/privatePolicy.html"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLACK
                ds.isUnderlineText = false
            }
        }

        // Starts at 25, just after 及, and ends exclusively at 36, covering the second bracketed
        // title with its brackets.
        ss.setSpan(privacy, 25, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val textView = findViewById<TextView>(R.id.subTitle)
        textView.text = ss
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Zero alpha makes the tap highlight on the titles invisible.
        textView.highlightColor = Color.parseColor("#00ffffff")


        // Neither handler calls dismiss, so the listener must close the dialog itself.
        findViewById<TextView>(R.id.agree).setOnClickListener {
            listener.agreeEvent()
        }
        findViewById<TextView>(R.id.unAgree).setOnClickListener {
            listener.unAgreeEvent()
        }
    }
}
