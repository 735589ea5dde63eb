/*
 * Shows a user's posted feed images in a three-column grid with paged loading, and opens the feed
 * viewer with shared-element transitions when a card is tapped.
 * UserProfileViewModel.loadUserProfile fills fetchResult, and observeData turns each result into
 * adapter models: it replaces the list for a first page (start 0) and appends later pages.
 * userProfile keeps the merged feed list that the click handler reads by position, so it has to
 * stay in step with the adapter's models. isSelf is set in initView and read by observeData,
 * wrapModel and the click handler; until then it is false.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.GlobalSampleEvent
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView.OnLoadMoreListener
import com.talvetra.wowos.databinding.UserFeedListDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.ProfileEmptyModel
import com.talvetra.wowos.profile.holder.ProfileFeedItemModel
import com.talvetra.wowos.profile.holder.ProfileFeedItemModel.FeedCardHolder
import com.talvetra.wowos.profile.model.UserProfileViewModel
import com.talvetra.wowos.ui.MainViewModel

class ProfileFeedFragment : BaseFragment() {

    private val args: ProfileFeedFragmentArgs by navArgs()

    private val model: UserProfileViewModel by viewModels { getViewModelFactory() }
    private lateinit var binding: UserFeedListDataBinding
    val adapter = SimpleCementAdapter()
    val manager = GridLayoutManager(context, 3)
    /**
     * Holds the first page's profile plus every appended page, and the click handler indexes into
     * its feed by adapter position.
     */
    var userProfile: UserProfileBean? = null
    private var isSelf = false
    /**
     * One shared instance, so checkEmptyLayout can remove it and add it again without stacking
     * copies.
     */
    private val emptyModel = ProfileEmptyModel(false)

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserFeedListDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        // The hook attaches to each FeedCardHolder's feedView, as returned by onBind, and p is
        // used directly as the index into userProfile.feed.
        adapter.addEventHook(object :
            OnClickEventHook<FeedCardHolder>(FeedCardHolder::class.java) {
            override fun onClick(
                v: View,
                viewHolder: FeedCardHolder,
                p: Int,
                rawModel: CementModel<*>
            ) {
                // Passes the whole loaded feed, the tapped position, the owner's wid and the total
                // feed count so the viewer can page through them; the label picks the self form,
                // else the 他 form for gender 1 and the 她 form for any other value.
                val nav = MainNavGraphDirections.actionGlobalChatSecondFragment(
                    userProfile?.feed?.toTypedArray(),
                    p,
                    args.userBean.wid,
                    true,
                    "profile", userProfile?.user?.feedCount ?: 0,
                    if (isSelf) "我的随拍" else if (args.userBean.gender ==
                        1
                    ) "他的随拍" else "她的随拍"
                )
                // Returns without navigating if p lies beyond the loaded feed, for example after
                // the list was replaced.
                val feedBean = userProfile?.feed?.getOrNull(p) ?: return
                findNavController().navigate(
                    nav, getFragmentNavigator(
                        viewHolder.feedViewX,
                        feedBean.fid
                    )
                )
            }

            override fun onBind(viewHolder: FeedCardHolder): View? {
                return viewHolder.feedView
            }
        })
    }

    override fun initView() {
        // TextUtils.equals treats two nulls as equal, so a null current-user id matches only a
        // null wid.
        isSelf = TextUtils.equals(
            ObjectBox.tryGetCurrentUserId(),
            args.userBean.wid
        )

        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setLoadMoreModel(LoadMoreItemModel())

        // %d is filled from the navigation argument's feedCount, not from the loaded profile.
        binding.title.text = String.format(
            if (isSelf) "我的随拍%d" else
                "${if (args.userBean.gender == 1) "他" else "她"}的随拍%d", args.userBean.feedCount
        )
        manager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // While more pages exist, the last position holds the load-more item, and giving
                // it all 3 spans puts it on its own full-width row; every feed card takes 1 span.
                return if (adapter.itemCount - 1 == position && adapter.hasMore()) {
                    3
                } else 1
            }
        }

        binding.recyclerView.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun loadMore() {
                // Shows the loading state before the request; the true flag is used only here,
                // while load passes false.
                binding.recyclerView.setLoadMoreStart()
                model.loadUserProfile(args.userBean.wid, true)
            }
        })
    }

    override fun load() {
        model.loadUserProfile(args.userBean.wid, false)
    }

    override fun observeData() {
        model.fetchResult.observe(this, WResultObserver { result ->
            if (result is WResult.Error) {
                binding.recyclerView.setLoadMoreFailed()
            } else if (result is WResult.Success) {
                // start 0 means a fresh first page, so the profile and the list are replaced;
                // otherwise the page is appended both to userProfile.feed and to the adapter so
                // positions keep matching feed indices.
                if (result.data.start == 0) {
                    userProfile = result.data
                    adapter.updateDataList(wrapModel(result.data.feed))
                } else {
                    if (result.data.feed != null) {
                        userProfile?.feed?.addAll(result.data.feed!!)
                    }
                    adapter.addDataList(wrapModel(result.data.feed))
                }
                binding.recyclerView.setLoadMoreComplete()
                // Only a page of exactly 10 items keeps paging on: 10 items allow another load,
                // while 7 items or a null feed end it.
                adapter.setHasMore(result.data.feed?.size == 10)
            }
        })

        // Only the signed-in user's own grid listens for feed changes from the activity-scoped
        // MainViewModel; a missing activity throws here, and the catch swallows that along with
        // any other failure.
        try {
            if (!isSelf) {
                return
            }
            activity?.let {
                val mainViewModel = ViewModelProviders.of(it).get(
                    MainViewModel::class.java
                )
                mainViewModel.getSelected().observe(
                    this,
                    object : Observer<GlobalSampleEvent> {
                        override fun onChanged(t: GlobalSampleEvent) {
                            if (TextUtils.equals(t.key, "feed.change")) {
                                // The event value replaces the whole feed; a value that is not a
                                // list casts to null and is ignored.
                                diffResultToShow(t.value as? MutableList<FeedBean>)
                            }
                        }
                    })
            } ?: throw NullPointerException()
        } catch (ignore: Exception) {
            // The feed-change subscription is best effort
        }
    }

    private fun diffResultToShow(feedList: MutableList<FeedBean>?) {
        if (feedList == null) {
            return
        }
        // If no first page has arrived yet, userProfile is null, so nothing is stored and
        // wrapModel(null) yields an empty list.
        userProfile?.feed = feedList

        adapter.updateDataList(wrapModel(userProfile?.feed))
        userProfile?.let { checkEmptyLayout(it) }
        adapter.notifyDataSetChanged()
    }

    private fun checkEmptyLayout(userProfile: UserProfileBean) {
        // Removing first means repeated feed changes never leave two empty footers.
        adapter.removeModel(emptyModel)
        if (userProfile.feed.isNullOrEmpty()) {
            adapter.addFooter(emptyModel)
        }
    }

    private fun getFragmentNavigator(
        feedViewX: ImageView,
        fid: String
    ): FragmentNavigator.Extras {
        // The tapped image comes first, then the image of every other bound card, each named by
        // its fid so the viewer can match transitions back to it.
        val vp = mutableListOf<Pair<View, String>>(Pair(feedViewX, fid))
        adapter.dataList.forEach {
            (it as? ProfileFeedItemModel)?.let { i ->
                if (!TextUtils.equals(i.feedBean.fid, fid)) {
                    // Models whose holder is null, or whose holder has no feedViewX, add no shared
                    // element.
                    i.holder?.feedViewX?.let { vp.add(Pair(it, i.feedBean.fid)) }
                }
            }
        }

        return FragmentNavigator.Extras.Builder().apply {
            vp.forEach {
                addSharedElement(it.first, it.second)
            }
        }.build()
    }

    private fun wrapModel(feeds: MutableList<FeedBean>?): MutableList<CementModel<out CementViewHolder>> {
        // Also sets hasMore as a side effect, using the same 10-item page rule as observeData.
        adapter.setHasMore(feeds != null && feeds.size == 10)
        return if (feeds.isNullOrEmpty()) {
            mutableListOf()
        } else feeds.mapTo(mutableListOf<CementModel<out CementViewHolder>>()) {
            ProfileFeedItemModel(it, true, isSelf)
        }
    }
}
