/*
 * Shows the drift-bottle entry of the session list. It reuses SessionBinder's row holder, and
 * setData hands the row to SessionBinder.showFixed with a fixed drawable head and title, so the
 * text, time and unread badge follow the same rules as the other fixed rows.
 */
package com.talvetra.wowos.ui.im.session.binder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

/**
 * 描述：会话-漂流 (subType 2): opens the drift list; shows the session's text and unread count.
 */
class SessionDriftBinder(callBack: ItemCallBack<WSession>?, layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionBinder.SessionViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionBinder.SessionViewHolder) {
            SessionBinder.showFixed(holder, item, R.drawable.shape_ff59deff_10, "漂流瓶")
        }
    }
}
