/*
 * Shows one activity entry in a Cement list. The model wraps an ActBean and creates an
 * ActItemHolder for the item_publish_act_list layout, and bindData passes the bean to the holder.
 * Identity and content checks both use actId alone.
 */
package com.talvetra.wowos.publish

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class PActItemModel(
    var data: ActBean
) : CementModel<PActItemModel.ActItemHolder>() {
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ActItemHolder> {
        return object : CementAdapter.IViewHolderCreator<ActItemHolder> {
            override fun create(view: View): ActItemHolder {
                return ActItemHolder(view)
            }
        }
    }

    override fun bindData(holder: ActItemHolder) {
        holder.bindData(data)
    }

    override fun getLayoutRes() = R.layout.item_publish_act_list

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is PActItemModel) {
            // Only actId is compared, so a change to actFlag or isOperateAct under the same actId
            // is reported as no content change.
            return TextUtils.equals(data.actId, item.data.actId)
        }
        // Models of other classes fall back to the base comparison.
        return super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (item is PActItemModel) {
            return TextUtils.equals(data.actId, item.data.actId)
        }
        return super.isItemTheSame(item)
    }

    class ActItemHolder(var view: View) : CementViewHolder(view) {

        /**
         * Views are looked up once, when the holder is constructed.
         */
        val actName: TextView = UIUtils.findView(itemView, R.id.actName)
        val actHot: ImageView = UIUtils.findView(itemView, R.id.actHot)

        fun bindData(act: ActBean) {
            actName.text = act.actFlag
            // The hot icon shows only when isOperateAct is exactly "1"; any other value, null
            // included, hides it with GONE, so it takes no layout space.
            actHot.visibility = if (TextUtils.equals(act.isOperateAct, "1")) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
