/*
 * Shows a fixed-width modal dialog that the back key and outside taps cannot close, with a
 * subtitle picked from the sex flag and two buttons that each dismiss the dialog before reporting
 * the choice to the OnItemClickEvent listener.
 */
package com.talvetra.wowos.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.util.UIUtils

/**
 * 定制实现的Dialog对话框
 *
 */
class FeedReadCompleteDialog(context: Context, sex: Int, val listener: OnItemClickEvent) :
    Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {

    init {
        setContentView(R.layout.layout_feed_read_complet)
        val localWindow: Window = window!!
        val localLayoutParams: WindowManager.LayoutParams = localWindow.attributes
        // The width is changed on the window's attributes and then written back at the next step,
        // which is what applies it; the 260 dp value is turned into pixels for the current screen.
        localLayoutParams.width = UIUtils.dipToPx(260f)
        localWindow.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
        localWindow.attributes = localLayoutParams
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the key so it cannot close the dialog; every
        // other key returns false and gets default handling.
        setOnKeyListener(DialogInterface.OnKeyListener { _, i, _ ->
            if (i == KeyEvent.KEYCODE_BACK) {
                return@OnKeyListener true
            }
            false
        })
        val subtitle = findViewById<TextView>(R.id.subTitle)
        // Only sex == 1 selects the first wording; any other value, 0 included, selects the
        // second.
        subtitle.text = "当前选择${if (sex == 1) "只看男生" else "只看女生"}"
        findViewById<TextView>(R.id.toFilter).setOnClickListener{
            // The dialog is dismissed before the listener is called, so the callback runs with the
            // dialog already closing.
            dismiss()
            listener.changeToHot()
        }
        findViewById<TextView>(R.id.continueRead).setOnClickListener() {
            dismiss()
            listener.close()
        }
        findViewById<TextView>(R.id.continueRead).setOnClickListener() {
            dismiss()
            listener.close()
        }
    }
    interface OnItemClickEvent {
        fun changeToHot()
        fun close()
    }
}
