/*
 * Resolves a ViewModelStore lazily. Each call invokes the owner producer and returns that owner's
 * store, so the owner is looked up at call time rather than at construction.
 */
package com.talvetra.wowos.home.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FeedFragmentViewModelStoreLambda(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
