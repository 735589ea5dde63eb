/*
 * Renders one blocked user as a list row by binding the nickname and head photo into a holder
 * built from layout_item_black. The list's diffing identifies a row by its wid alone. Each
 * instance takes its id by pre-decrementing the shared CementModel.idCounter, so ids differ per
 * instance while diff identity still comes from wid.
 */
package com.talvetra.wowos.setting

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder

/**
 * description: 黑名单用户列表项
 */
class BlackItemModel(val userBean: WowoUserBean) :
    CementModel<BlackItemModel.BlackItemHolder>(--CementModel.idCounter) {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<BlackItemHolder> {
        return CementAdapter.IViewHolderCreator { BlackItemHolder(it) }
    }

    /**
     * The base bindData runs first, then the title text and head image are set.
     */
    override fun bindData(holder: BlackItemHolder) {
        super.bindData(holder)
        holder.tvTitle.text = userBean.nickName
        // headPhoto passes through WowoKit.getPhotoS before it is loaded into ivHead.
        ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(userBean.headPhoto))
    }

    /**
     * Content compares wid, nickname and photo, so a changed nickname or photo under the same wid
     * causes a rebind.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        // TextUtils.equals counts two null wids as equal; any model that is not a BlackItemModel
        // falls back to the base comparison.
        return if (item is BlackItemModel) {
            TextUtils.equals(userBean.wid, item.userBean.wid) &&
                userBean.nickName == item.userBean.nickName &&
                userBean.headPhoto == item.userBean.headPhoto
        } else super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is BlackItemModel) {
            // Identity uses only wid, so a row whose nickname changed is still matched as the same
            // item and then rebound.
            TextUtils.equals(userBean.wid, item.userBean.wid)
        } else super.isItemTheSame(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_black
    }

    /**
     * rootView and remBlack are looked up here but are not bound in bindData.
     */
    class BlackItemHolder(view: View) : CementViewHolder(view) {
        val rootView: View = view.findViewById(R.id.rootView)
        val ivHead: ImageView = view.findViewById(R.id.ivHead)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val remBlack: TextView = view.findViewById(R.id.remBlack)
    }
}
