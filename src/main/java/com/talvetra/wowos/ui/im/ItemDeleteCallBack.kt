/*
 * Receives delete-button taps; as a fun interface, it accepts a lambda.
 */
package com.talvetra.wowos.ui.im

import android.view.View

fun interface ItemDeleteCallBack<in T> {
    fun onItemDeleteClick(data: T, view: View)
}
