/*
 * Shows a non-cancellable dialog 80dp narrower than the screen, with an image loaded from url
 * through Fresco and three controls. Each control dismisses the dialog and then reports the user's
 * choice to the PublishClickEvent listener.
 */
package com.talvetra.wowos.widget

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.util.UIUtils

class SplashPublishDialog(context: Context, url: String, listener : PublishClickEvent) :
    Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {

    init {
        setContentView(R.layout.layout_splash_publish_dialog)
        val window: Window = window!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = UIUtils.getScreenWidth() - UIUtils.dipToPx(80f)
        window.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
        window.setAttributes(layoutParams)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Back key events are consumed, so only the three controls can close the dialog.
        this.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        findViewById<TextView>(R.id.openAlbum).setOnClickListener {
            dismiss()
            listener.openAlbum()
        }
        // The close icon reports close(false) and openRecord reports close(true), so the listener
        // tells the two apart only by the flag.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            listener.close(false)
        }
        findViewById<TextView>(R.id.openRecord).setOnClickListener {
            dismiss()
            listener.close(true)
        }
        // Animated images start playing as soon as they load.
        val controller = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).build()
        val imageView : SimpleDraweeView = findViewById(R.id.image)
        imageView.controller = controller
    }

    interface PublishClickEvent {
        fun openAlbum()

        fun close(isRecord : Boolean)
    }
}
