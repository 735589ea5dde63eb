/*
 * Displays a download progress bar with a percentage label. show resets it to zero, and callers
 * then push values through updateProcess.
 */
package com.talvetra.wowos.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.ProgressBar
import android.widget.TextView

import com.talvetra.wowos.R

class ProcessDialog(context: Context) : Dialog(context, R.style.AppTheme_Light_CustomDialog_Blue) {

    init {
        setCancelable(true)
        setContentView(R.layout.layout_download_process)
        // Consuming the back key means setCancelable(true) does not let back close it.
        setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? -> i == KeyEvent.KEYCODE_BACK }
    }

    override fun show() {
        super.show()
        updateProcess(0)
    }

    /**
     * Views are looked up on every call; passing 42 shows "42%".
     */
    fun updateProcess(process: Int) {
        findViewById<ProgressBar>(R.id.processBar).progress = process
        findViewById<TextView>(R.id.processText).text = "$process%"
    }
}
