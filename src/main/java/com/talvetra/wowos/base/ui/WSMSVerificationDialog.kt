/*
 * Asks for a six-character code in a dialog and hands it to a CommonDialogClickListener. The init
 * block sets the layout and wires two buttons. Cancel clears the field, hides the keyboard, calls
 * cancleClick and dismisses. Confirm shows a toast unless the field holds exactly six characters.
 * With six characters, it clears the field, hides the keyboard, calls onItemClick with the code
 * and index 0, and dismisses. Clearing the field on both paths leaves it empty if the same
 * instance is shown again.
 */
package com.talvetra.wowos.base.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.base.R

import app.toast.BaseToast

class WSMSVerificationDialog(context: Context, listener: CommonDialogClickListener) :
    Dialog(context, R.style.AppTheme_Light_CustomDialog_Blue) {

    @JvmField
    val listener: CommonDialogClickListener



    /**
     * 软键盘隐藏
     */
    private fun hideInput(et: View){
        // Any exception while hiding the keyboard is swallowed, so the cancel or confirm steps
        // after it still run.
        try {
            val inputMethodManager =
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager);
            inputMethodManager.hideSoftInputFromWindow(et.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    fun getListener(): CommonDialogClickListener {
        return this.listener
    }

    init {
        this.listener = listener
        setCancelable(true)
        setContentView(R.layout.common_sms_verification_diloag)
            findViewById<TextView>(R.id.cancle).setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    findViewById<EditText>(R.id.edit).text.delete(
                        0,
                        findViewById<EditText>(R.id.edit).text.toString().length
                    )
                    hideInput(findViewById<EditText>(R.id.edit))
                    listener.cancleClick()
                    dismiss()
                }
            })
            findViewById<TextView>(R.id.sureCancleUser).setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    // Only the length is checked: five or seven characters show the toast, and any
                    // six pass.
                    if(findViewById<EditText>(R.id.edit).text.toString().length != 6){
                        BaseToast.show("请输入6位验证码")
                    }else{
                        // The code is read before the field is cleared; reversing these steps
                        // would pass an empty string to onItemClick.
                        val text = findViewById<EditText>(R.id.edit).text.toString()
                        findViewById<EditText>(R.id.edit).text.delete(0, text.length)
                        hideInput(findViewById<EditText>(R.id.edit))
                        listener.onItemClick(text,0)
                        dismiss()
                    }
                }
            })
    }
}
