/*
 * Gets a ViewModelStore by calling the owner producer and casting its result to
 * ViewModelStoreOwner. The cast throws if the result is not one.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
