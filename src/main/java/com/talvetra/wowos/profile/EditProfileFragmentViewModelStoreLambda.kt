/*
 * Function object that asks its producer for an owner on every call and returns that owner's
 * ViewModelStore.
 */
package com.talvetra.wowos.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EditProfileFragmentViewModelStoreLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
