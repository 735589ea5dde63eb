/*
 * Resolves the ViewModelStore lazily by calling the owner producer on every invocation, so the
 * owner is looked up only when a store is requested.
 */
package com.talvetra.wowos.publish

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider constructor(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
