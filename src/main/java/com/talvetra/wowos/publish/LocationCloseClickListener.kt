/*
 * Handles closing the location search in PublishFragment. It hides the keyboard and the search
 * box, fades the view pager if it is visible, and then shows the location panel.
 */
package com.talvetra.wowos.publish

import android.view.View
import com.talvetra.wowos.base.util.AnimHelper

class LocationCloseClickListener constructor(private val fragment: PublishFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.hideKeyBoard()
        fragment.dataBinding.locationSearch.visibility = View.GONE
        if (fragment.dataBinding.viewpager.visibility == View.VISIBLE) {
            AnimHelper.weakView(fragment.dataBinding.viewpager)
        }
        val l = fragment.dataBinding.locationLayout
        // The panel callback turns off load-more and refills the shared adapter with the wrapped
        // listAct, replacing whatever list it held.
        fragment.showPanel(l) {
            fragment.adapter.setHasMore(false)
            fragment.adapter.updateDataList(fragment.wrapActModel(fragment.listAct))
        }
    }

}
