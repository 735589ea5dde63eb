/*
 * Factory the CementAdapter calls to wrap an inflated view in a UserOtherHolder, which looks up
 * the card views.
 */
package com.talvetra.wowos.profile.holder

import android.view.View

import com.talvetra.wowos.base.ui.cement.CementAdapter

object UserOtherHolderCreator : CementAdapter.IViewHolderCreator<UserOtherMessageModel.UserOtherHolder> {
    override fun create(it: View): UserOtherMessageModel.UserOtherHolder = UserOtherMessageModel.UserOtherHolder(it)

}
