package com.talvetra.wowos.base

import androidx.appcompat.app.AppCompatActivity

import com.talvetra.wowos.base.ui.WProcessDialog

/**
 * Base of the app's activities: one loading dialog (WProcessDialog) per activity, created on first
 * use.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var processDialog: WProcessDialog? = null

    fun showDialog(text: String = "", shieldBack: Boolean = false) {
        val dialog = processDialog ?: WProcessDialog(this).also { processDialog = it }
        dialog.show(text, shieldBack)
    }

    /**
     * Only changes the text when the dialog is already showing; otherwise shows it with the text.
     */
    fun showDialogOrSetText(text: String, shieldBack: Boolean) {
        val dialog = processDialog
        if (dialog != null && dialog.isShowing) {
            dialog.setShieldBack(shieldBack)
            dialog.setText(text)
        } else {
            showDialog(text, shieldBack)
        }
    }

    fun dismissDialog() {
        processDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
