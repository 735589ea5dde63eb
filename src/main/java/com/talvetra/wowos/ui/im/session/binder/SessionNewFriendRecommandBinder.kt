package com.talvetra.wowos.ui.im.session.binder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

/**
 * 描述：会话-新朋友推荐 (subType 1): opens the recommendations; shows the last notice text (or the
 * session's placeholder text) and the unread count.
 */
class SessionNewFriendRecommandBinder(callBack: ItemCallBack<WSession>?, layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionBinder.SessionViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionBinder.SessionViewHolder) {
            SessionBinder.showFixed(holder, item, R.drawable.shape_ffff7c7c_10, "新朋友")
        }
    }
}
