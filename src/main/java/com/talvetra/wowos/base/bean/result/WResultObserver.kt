/*
 * LiveData observer that hands each WResult to the callback only on first delivery, skipping null
 * and already-handled values.
 */
package com.talvetra.wowos.base.bean.result

import androidx.lifecycle.Observer

class WResultObserver<T>(private val onEventUnhandledContent: (WResult<T>) -> Unit) : Observer<WResult<T>> {
    override fun onChanged(event: WResult<T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
