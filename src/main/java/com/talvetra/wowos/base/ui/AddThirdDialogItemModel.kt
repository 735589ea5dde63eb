/*
 * Binds one AddThirdPartyBean to a row of the add-account dialog. The holder creator builds a
 * CommonDialogItemHolder, which finds its root, title and icon views once when it is constructed.
 * bindData then loads the bean's icon URL through ImageLoadUtils and sets the title text.
 */
package com.talvetra.wowos.base.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class AddThirdDialogItemModel(val item: AddThirdPartyBean) :
    CementModel<AddThirdDialogItemModel.CommonDialogItemHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.layout_item_add_third_dialog
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<CommonDialogItemHolder> {
        return object : CementAdapter.IViewHolderCreator<CommonDialogItemHolder> {
            override fun create(view: View): CommonDialogItemHolder {
                return CommonDialogItemHolder(view)
            }
        }
    }

    override fun bindData(holder: CommonDialogItemHolder) {
        super.bindData(holder)
        ImageLoadUtils.loadImage(holder.icon, item.icon)
        holder.text.text = item.title
    }

    class CommonDialogItemHolder(view: View) : CementViewHolder(view) {
        /**
         * The view the dialog's click hook attaches to, so a tap anywhere on the row counts as a
         * click.
         */
        val rootView = UIUtils.findView<View>(view, R.id.rootView)
        val text = UIUtils.findView<TextView>(view, R.id.tvTitle)
        val icon = UIUtils.findView<ImageView>(view, R.id.ivIcon)
    }
}
