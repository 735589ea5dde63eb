/*
 * Shows an empty-feed page with a message, and its clip view scales with the pager through the
 * parent class. In follow mode, its record button clicks the activity's nearBy view, which is
 * captured in onViewCreated. The view!! lookups require the fragment's view to exist.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.widget.RoundConstraintLayout

class FeedEmptyFragment(val isFollow: Boolean, val text: String) :
    BasePageFragment() {
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_feed_empty, container, false)
    }

    override fun getClipView(): View? {
        return view!!.findViewById<RoundConstraintLayout>(R.id.coverView)
    }

    override fun initEvent() {
        // Only follow mode wires the record button.
        if (!isFollow) {
            return
        }
        view!!.findViewById<TextView>(R.id.toRecord).setOnClickListener {
            // title is null when no activity is attached or no nearBy view exists, and then the
            // click does nothing.
            title?.performClick()
        }
    }

    override fun initView() {
        val tv = view!!.findViewById<TextView>(R.id.emptyMsg)
        tv.text = text
    }

    private var title: View? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up in the host activity, not in this fragment's layout.
        title = activity?.findViewById(R.id.nearBy)
    }

    override fun needRemoveParent(): Boolean {
        return true
    }


}
