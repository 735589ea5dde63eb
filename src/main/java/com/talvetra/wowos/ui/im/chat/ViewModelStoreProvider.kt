/*
 * Supplies a ViewModelStore by calling the owner producer on each invoke. The owner is therefore
 * resolved only when the store is requested.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
