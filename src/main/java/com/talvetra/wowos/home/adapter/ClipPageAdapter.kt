/*
 * Feeds a ClipViewPager with one fragment per HomePageBean in listData, choosing the fragment by
 * page kind. instantiateItem wraps each fragment and its bean in an ItemObject stored in
 * listObject by position, destroyItem clears that slot, and the other overrides unwrap the
 * fragment before calling the base adapter. A page-change listener passes scroll progress to the
 * two fragments involved and, on selection, reports the feed and asks feedListener for more near
 * the end.
 */
package com.talvetra.wowos.home.adapter

import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.base.util.NetUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ext.addPreLoaderTask
import com.talvetra.wowos.feed.FeedOptionListener
import com.talvetra.wowos.home.HomePageBean
import com.talvetra.wowos.home.MIN_REPEAT_REPORT_TIME
import com.talvetra.wowos.home.listener.FeedChangeListener
import com.talvetra.wowos.home.listener.InteractiveListener
import com.talvetra.wowos.home.listener.PagerScrollListener
import com.talvetra.wowos.home.view.BasePageFragment
import com.talvetra.wowos.home.view.FeedEmptyFragment
import com.talvetra.wowos.home.view.FeedFragment
import com.talvetra.wowos.home.view.LoadingFragmenet
import com.talvetra.wowos.home.view.LocationPermisstionFragmenet
import com.talvetra.wowos.home.widget.ClipViewPager
import app.toast.BaseToast

class ClipPageAdapter(
    val isFollow: Boolean, fm: FragmentManager,
    viewPager: ClipViewPager,
    private var feedListener: FeedChangeListener,
    private val homeListener: InteractiveListener? = null,
    private val scrollListener: PagerScrollListener? = null) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), FeedOptionListener
{
    // Size seen by the last getCount call; a change triggers notifyDataSetChanged.
    private var mLastRealCount = 0
    private var currentIndex = 0
    // Set to currentIndex only when scrolling goes idle, so during a swipe it still holds the page
    // the swipe began on.
    private var lastIndex = 0
    private var listData = mutableListOf<HomePageBean>()
    // Wrappers indexed by pager position; null where a page was never instantiated or was
    // destroyed.
    private val listObject = mutableListOf<ItemObject?>()

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    lastIndex = currentIndex
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var offset = positionOffset
                // True only when position differs from lastIndex and the offset is nonzero. From
                // lastIndex 3, swiping back reports position 2 with offset 0.7, so the pair is
                // (page 3, page 2); swiping forward reports position 3, so the pair is (page 3,
                // page 4).
                val isLeaving = position != lastIndex && (position == lastIndex || positionOffset != 0f)
                var leftF = if (isLeaving) {
                    listObject.getOrNull(position + 1)?.fragment to listObject.getOrNull(position)?.fragment
                } else {
                    // A zero offset on the settled page is passed on as 1.
                    if (offset == 0f) {
                        offset = 1f
                    }
                    listObject.getOrNull(position)?.fragment to listObject.getOrNull(position + 1)?.fragment
                }

                leftF.let {
                    it.first?.onPageScrolled(offset, true, isLeaving)//新fragment
                    it.second?.onPageScrolled(offset, false, isLeaving)//旧fragment
                }
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                checkReportAddLoadMore(currentIndex)
                // Shows a toast only when page 1 is newly selected and no network is available.
                if (currentIndex != lastIndex && position == 1 && !NetUtils.isNetworkAvailable()) {
                    BaseToast.show("网络连接异常，请稍后重试")
                }
            }

        })
    }

    private fun checkReportAddLoadMore(position: Int) {
        val item = listData.getOrNull(position)
        val feed = item?.feedBean
        if (item != null && feed != null) {
            // Each bean is reported at most once per MIN_REPEAT_REPORT_TIME; lastReportTime starts
            // at 0, so the first visit always reports.
            if (System.currentTimeMillis() - item.lastReportTime > MIN_REPEAT_REPORT_TIME) {
                item.lastReportTime = System.currentTimeMillis()
                feedListener.reportFeed(feed)
            }
        }
        // Asks for more when within five of the end and the last bean is a loading page; with 20
        // beans, position 15 qualifies. A list of exactly two beans never asks.
        if (listData.size != 2 && position >= listData.size - 5) {
            val midCase = listData.lastOrNull()
            if (midCase?.pageType == HomePageBean.PageType.Type_Loading) {
                feedListener.loadFeed(false)
                WowoLog.i("feed near prepare load more")
            }
        }
    }

    override fun deleteFeed(fid: String): Boolean {
        // fid is non-null, so beans without a feed never match; the method always returns false.
        listData.removeAll { TextUtils.equals(fid, it.feedBean?.fid) }
        notifyDataSetChanged()
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (listObject.size > position) {
            listObject[position] = null
        }
        super.destroyItem(container, position, (`object` as ItemObject).fragment)
    }

    override fun getCount(): Int {
        if (mLastRealCount != listData.size) {
            mLastRealCount = listData.size
            notifyDataSetChanged()
        }
        return listData.size
    }

    override fun getItem(position: Int): Fragment {
        val oldFragment = listObject.getOrNull(position)?.fragment
        val oldT = listData[position]
        // Reuses a fragment still recorded for this position; otherwise builds one by page kind,
        // and any other kind needs a non-null feedBean or the !! throws.
        var showFragment = oldFragment ?: when (oldT.pageType) {
            HomePageBean.PageType.Type_Loading -> LoadingFragmenet()
            HomePageBean.PageType.Type_Permisstion -> LocationPermisstionFragmenet(homeListener)
            HomePageBean.PageType.Type_No_More -> FeedEmptyFragment(isFollow, oldT.emptyMsg)
            else ->  FeedFragment(oldT.feedBean!!, position, isFollow, this, scrollListener)
        }
        // Starts preloading the feed two pages ahead, if there is one.
        listData.getOrNull(position + 2)?.feedBean.addPreLoaderTask()
        return showFragment
    }

    override fun getItemPosition(`object`: Any): Int {
        val item = `object` as ItemObject
        // A tracked wrapper whose bean still equals the bean at its index stays, otherwise its
        // page is rebuilt; untracked wrappers are reported unchanged.
        return if (listObject.contains(item)) {
            val t = item.t
            val lastPosition = listObject.indexOf(item)
            if (t == listData.getOrNull(lastPosition)) {
                POSITION_UNCHANGED
            } else {
                POSITION_NONE
            }
        } else {
            POSITION_UNCHANGED
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return super.isViewFromObject(view, (`object` as ItemObject).fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, (`object` as ItemObject).fragment)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pads listObject so the assignment below has a slot at this position.
        while (listObject.size <= position) {
            listObject.add(null) //placeholder for positions not yet instantiated
        }
        val fragment = super.instantiateItem(container, position) as BasePageFragment
        val item = ItemObject(fragment, listData[position])
        listObject[position] = item
        return item
    }

    // Preloads the first three incoming feeds and drops loading placeholders, then appends, or
    // when isAdd is false adopts the caller's list itself, so later removals here change that list
    // too.
    fun updatePageData(listData: MutableList<HomePageBean>, isAdd: Boolean) {
        listData.forEachIndexed{ index, item ->
            if (index < 3) { //preload the first three feeds
                item.feedBean.addPreLoaderTask()
            }
        }
        this.listData.removeAll { it.pageType == HomePageBean.PageType.Type_Loading }
        if (isAdd) {
            this.listData.addAll(listData)
        } else {
            this.listData = listData
        }
        notifyDataSetChanged()
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun checkShowFollow(): Boolean {
        return false
    }

    // Pairs a fragment with the bean it was built for; getItemPosition compares this bean.
    inner class ItemObject(var fragment: BasePageFragment, var t: HomePageBean) {

    }
}
