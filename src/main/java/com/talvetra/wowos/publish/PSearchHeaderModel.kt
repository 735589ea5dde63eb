/*
 * Supplies a search header row for a Cement list that holds only an EditText. Binding does
 * nothing, and both diff checks return true for any model.
 */
package com.talvetra.wowos.publish

import android.view.View
import android.widget.EditText
import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class PSearchHeaderModel : CementModel<PSearchHeaderModel.SearchHolder>(-1) {
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<SearchHolder> {
        return object : CementAdapter.IViewHolderCreator<SearchHolder> {
            override fun create(view: View): SearchHolder {
                return SearchHolder(view)
            }
        }
    }

    override fun bindData(holder: SearchHolder) {
    }

    override fun getLayoutRes() = R.layout.item_p_search_header

    /**
     * Returns true for any model, including models of other classes.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    /**
     * bindData leaves this holder unchanged, so rebinding does not touch what is in the EditText.
     */
    class SearchHolder(var view: View) : CementViewHolder(view) {

        /**
         * The EditText is looked up on first access of mSearchView, not when the holder is
         * created.
         */
        val mSearchView by lazy {
            UIUtils.findView<EditText>(itemView, R.id.search)
        }
    }
}
