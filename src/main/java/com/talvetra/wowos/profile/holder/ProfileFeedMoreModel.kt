/*
 * A "more" entry that inflates its own layout and exposes its root view but binds no data. Its
 * diff methods report it as unchanged against any model.
 */
package com.talvetra.wowos.profile.holder

import android.view.View

import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder

/**
 * Every instance uses the model id -1.
 */
class ProfileFeedMoreModel :CementModel<ProfileFeedMoreModel.ProfileFeedMoreHolder>(-1) {
    override fun getLayoutRes(): Int {
        return R.layout.layout_horizontal_item_feed_more
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ProfileFeedMoreHolder> {
        return object :CementAdapter.IViewHolderCreator<ProfileFeedMoreHolder>{
            override fun create(view: View): ProfileFeedMoreHolder {
                return ProfileFeedMoreHolder(view)
            }
        }
    }

    /**
     * Both comparisons return true for whatever model is passed in, so this entry is never
     * reported as different or changed.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    class ProfileFeedMoreHolder(view: View) :CementViewHolder(view){
        val root = view.findViewById<View>(R.id.root)
    }
}
