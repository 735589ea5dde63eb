/*
 * Factory the CementAdapter calls to wrap an inflated view in a UserWrapItemHolder, which looks up
 * its child views.
 */
package com.talvetra.wowos.profile.holder

import android.view.View

import com.talvetra.wowos.base.ui.cement.CementAdapter

object UserWrapItemHolderCreator : CementAdapter.IViewHolderCreator<UserWrapItemModel.UserWrapItemHolder> {
    override fun create(it: View): UserWrapItemModel.UserWrapItemHolder = UserWrapItemModel.UserWrapItemHolder(it)

}
