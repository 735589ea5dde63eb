/*
 * Receives item taps and long presses; in T accepts supertype callbacks.
 */
package com.talvetra.wowos.ui.im

import android.view.View

interface ItemCallBack<in T> {
    fun onItemClick(data: T, view: View)
    fun onItemLongClick(data: T)
}
