/*
 * Pager adapter that shows one fragment per FeedBean in feedList. It picks MineFeedFragment when
 * the feed's chat partner is the current user, and ChatItemFragment otherwise. instantiateItem
 * wraps each fragment and its feed in an ItemObject, stored in objectList by position. The pager
 * passes these wrappers back, so destroyItem, setPrimaryItem and isViewFromObject unwrap them
 * before calling the base class. getItemPosition compares a wrapper's feed with the feed now at
 * that index to decide whether the page is rebuilt.
 */
package com.talvetra.wowos.ui.im.chat.adapter

import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.talvetra.wowos.act.FROM_ACT
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.ext.addPreLoaderTask
import com.talvetra.wowos.feed.FeedOptionListener
import com.talvetra.wowos.feed.MineFeedFragment
import com.talvetra.wowos.ui.im.chat.ChatItemFragment

import java.util.concurrent.atomic.AtomicBoolean

class SecondPageAdapter(fm: FragmentManager, val sessionId: String, val from: String) :
    FragmentStatePagerAdapter(
        fm,
        1
    ), FeedOptionListener {
    val showTips = AtomicBoolean(true)

    /**
     * Always true for FROM_ACT. Otherwise it is true only on the first call, because getAndSet
     * turns showTips off.
     */
    override fun checkShowFollow(): Boolean {
        return from == FROM_ACT || showTips.getAndSet(false)
    }

    val feedList: MutableList<FeedBean> = mutableListOf()

    private val objectList: MutableList<ItemObject?> = mutableListOf()

    inner class ItemObject(
        var fragment: BaseFragment,
        var t: FeedBean,
    )

    /**
     * Returning null means the adapter keeps no fragment states to restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun getItem(position: Int): Fragment {
        // A fragment still held in objectList at this position is reused instead of being built
        // again.
        var fragment = objectList.getOrNull(position)?.fragment
        val feedBean = feedList[position]
        // For FROM_ACT the partner is the feed's author. Otherwise it is the session.
        val chatWith = if (from == FROM_ACT) feedBean.authorWid else sessionId

        if (fragment == null) {
            fragment = if (chatWith == ObjectBox.tryGetCurrentUserId()) {
                MineFeedFragment(feedBean, this, from, position)
            } else {
                ChatItemFragment(feedBean, chatWith, from, position, this)
            }
        }
        // Preloads the feed two pages ahead; past the end there is none and nothing is queued.
        feedList.getOrNull(position + 2).addPreLoaderTask()
        return fragment
    }


    // -1: position unchanged, -2: item no longer present
    override fun getItemPosition(obj: Any): Int {
        return (obj as ItemObject).let {
            // A wrapper still in objectList whose feed no longer matches feedList at the same
            // index returns -2, so the pager rebuilds that page. For example, after a deletion
            // shifts the list, the page at index 1 now shows the old index 2 feed. Wrappers not
            // found are left as they are.
            return@let if (objectList.contains(it)) {
                val index = objectList.indexOf(it)
                val feedBean = feedList.getOrNull(index)
                if (it.t == feedBean) {
                    -1
                } else {
                    -2
                }
            } else {
                -1
            }
        }
    }

    override fun getCount(): Int {
        return feedList.size
    }

    fun getCurrentFeed(position: Int) = feedList.getOrNull(position)

    fun updatePageData(listData: List<FeedBean>, isAdd: Boolean) {
        // Only the first three incoming feeds are queued for preloading. isAdd false replaces the
        // list, and true appends to it.
        listData.forEachIndexed { index, feedBean ->
            if (index < 3) feedBean.addPreLoaderTask()
        }
        if (!isAdd) {
            feedList.clear()
        }
        feedList.addAll(listData)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pads objectList with nulls so that this position can be assigned directly.
        while (objectList.size <= position) {
            objectList.add(null)
        }
        val fragment = super.instantiateItem(container, position) as BaseFragment
        // The wrapper is returned instead of the fragment, so the later overrides receive an
        // ItemObject.
        ItemObject(fragment, feedList[position]).also {
            objectList[position] = it
            return it
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (objectList.size > position) {
            objectList[position] = null
        }
        super.destroyItem(container, position, (obj as ItemObject).fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, (obj as ItemObject).fragment)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return super.isViewFromObject(view, (obj as ItemObject).fragment)
    }

    override fun deleteFeed(fid: String): Boolean {
        // When the feed to delete is the only one, it stays in the list and true is returned,
        // leaving the outcome to the caller.
        if (feedList.size == 1
            && feedList.any { TextUtils.equals(fid, it.fid) }
        ) {
            return true
        }
        // Otherwise every feed with this fid is removed, the pages refresh, onDelete runs, and the
        // result is false.
        feedList.removeAll { TextUtils.equals(fid, it.fid) }
        notifyDataSetChanged()
        onDelete()
        return false
    }

    /**
     * A no-op by default. It is called after each deletion that changes the list.
     */
    var onDelete: () -> Unit = {}

    var backPressedCallback: (Boolean) -> Unit = {}

}
