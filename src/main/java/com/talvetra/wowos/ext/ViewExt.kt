/*
 * View helpers: snackbars that keep the Espresso idling counter in step, soft-keyboard show and
 * hide, a gender label, and ViewStubProxy inflate and hide.
 */
package com.talvetra.wowos.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.ViewStubProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.util.EspressoIdlingResource

/**
 * Triggers a snackbar message when the value contained by [snackbarEvent] changes.
 */
fun View.setupSnackbar(
        lifecycleOwner: LifecycleOwner,
        snackbarEvent: LiveData<WEvent<Int>>,
        timeLength: Int
) {
    // A snackbar appears only when getContentIfNotHandled returns a value. The Int is a string
    // resource id resolved through the view's context.
    snackbarEvent.observe(lifecycleOwner, object : Observer<WEvent<Int>> {
        override fun onChanged(event: WEvent<Int>) {
            event.getContentIfNotHandled()?.let {
                showSnackbar(context.getString(it), timeLength)
            }
        }
    })
}

/**
 * Shows a [Snackbar] with a given text and length.
 */
fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    val snackbar=Snackbar.make(this, snackbarText, timeLength)
    // The counter is incremented on shown and decremented on dismissed, so tests wait while a
    // snackbar is visible.
    snackbar.addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            EspressoIdlingResource.decrement() // Set app as idle.
        }

        override fun onShown(sb: Snackbar?) {
            EspressoIdlingResource.increment() // Set app as busy.
        }
    }).show()
}

/**
 * The keyboard is closed first. The field is then made unfocusable so a tap does not refocus it;
 * openInputMethod restores focusability.
 */
fun EditText.closeInputMethodAndClearFocus(){
    closeInputMethod()
    isCursorVisible=false
    isFocusable=false
    isFocusableInTouchMode=false
    clearFocus()
}

fun TextView.displayGender(gender:Int,age:Int){
    // Gender 1 gets the first label and background, and any other value, including 0, gets the
    // second. For example, gender 1 with age 20 gives the first label followed by 20.
    text=(if(gender==1) "男·" else "女·")+age
    setBackgroundResource(if(gender==1) R.drawable.shape_ff59deff_10 else R.drawable.shape_ffff7c7c_10)
}

fun ViewStubProxy.getSafeRoot():View?{
    // The first call inflates the stub, and later calls return the same root. The result is null
    // only when the stub is uninflated and viewStub is null.
    return if(isInflated) root else viewStub?.inflate()
}

fun ViewStubProxy.hide(){
    // Before inflation this does nothing, so hiding never forces an inflate.
    if(isInflated){
        val root=root
        root.visibility=View.GONE
        VdsAgent.onSetViewVisibility(root, View.GONE)
    }
}

fun View.closeInputMethod(){
    val inputMethodMgr =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodMgr.hideSoftInputFromWindow(windowToken, 0)
}


fun View.openInputMethod(){
    // An already-focused view gets no showSoftInput call. Otherwise the show request is posted 100
    // ms after the focus request instead of being made inline.
    if(!isFocused){
        setFocusable(true)
        setFocusableInTouchMode(true)
        requestFocus()
        if(this is EditText){
            setCursorVisible(true)
        }
        postDelayed(object :Runnable{
            override fun run() {
                val inputMethodMgr =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodMgr.showSoftInput(this@openInputMethod, InputMethodManager.SHOW_FORCED)
            }
        },100)
    }
}
