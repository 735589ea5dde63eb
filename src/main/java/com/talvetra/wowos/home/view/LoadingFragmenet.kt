/*
 * Shows a loading placeholder page: it inflates fragment_page_loading, gives BasePageFragment the
 * coverView layout as the view to clip, and returns true from needRemoveParent.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvetra.wowos.R
import com.talvetra.wowos.widget.RoundConstraintLayout

class LoadingFragmenet : BasePageFragment() {
    /**
     * The view!! call throws if this is called while the fragment has no view.
     */
    override fun getClipView(): View? = view!!.findViewById<RoundConstraintLayout>(R.id.coverView)

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_page_loading, container, false)
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

}
