/*
 * Message item callback whose click and long-click handlers do nothing, for callers that need an
 * ItemCallBack.
 */
package com.talvetra.wowos.home.view

import android.view.View

import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.ui.im.ItemCallBack

class FeedFragmentItemCallback : ItemCallBack<WMessage> {
    override fun onItemClick(data: WMessage, view: View) {
        //不操作
    }

    override fun onItemLongClick(data: WMessage) {
        //不操作
    }

}
