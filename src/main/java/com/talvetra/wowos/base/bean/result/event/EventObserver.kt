/*
 * LiveData observer that unwraps a WEvent and calls the callback only once; null content is marked
 * handled but never passed on.
 */
package com.talvetra.wowos.base.bean.result.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<WEvent<T>> {
    override fun onChanged(event: WEvent<T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
