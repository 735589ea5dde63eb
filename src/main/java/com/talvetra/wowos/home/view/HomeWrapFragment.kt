/*
 * Hosts three pages in a ViewPager under a bottom bar, a sliding profile panel and three publish
 * status stubs. It wires them to the activity-scoped MainViewModel and this fragment's
 * HomeWrapViewModel. Tabs change through selectTab, which moves pager and bar together, or through
 * the bar's own listener. The main model's events pick tabs and load, clear or slide the profile.
 * The home model's publish lists choose the record to publish and the status to show.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.event.EventObserver
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.HomeWrapBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.home.listener.BottomBarCallback
import com.talvetra.wowos.home.model.HomeWrapViewModel
import com.talvetra.wowos.home.model.RecordViewModel
import com.talvetra.wowos.profile.profileClickListener
import com.talvetra.wowos.ui.MainViewModel
import com.talvetra.wowos.ui.im.session.SessionListFragment

/**
 * The home destination: tabs 0 feed, 1 camera, 2 messages under the bottom bar, the profile panel
 * of the feed's current user, and the publish queue.
 */
class HomeWrapFragment : BaseFragment(), BottomBarCallback {
    private lateinit var binding: HomeWrapBinding
    private val args: HomeWrapFragmentArgs by navArgs()
    private val viewModel: HomeWrapViewModel by viewModels { getViewModelFactory() }
    private val mainViewModel: MainViewModel by lazy {
        // Scoped to the activity, so this MainViewModel instance is shared with the activity's
        // other fragments; activity!! throws if read before attach.
        ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
    }

    /**
     * Built once on first use and returned by the adapter's getItem, so pages[0] and pages[1] are
     * the very fragments the pager shows.
     */
    private val pages: List<Fragment> by lazy { listOf(HomeFeedWrapFragment(), RecordFragment(this), SessionListFragment()) }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeWrapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.viewPager.noScroll = true
        // A limit equal to the page count keeps every page's view alive across tab switches.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = HomeWrapAdapter(childFragmentManager)
        binding.profile.initMessage(viewModel, this, profileClickListener)
        // Runs when showPublishState first inflates the fail stub, so retry and delete are wired
        // on the view that now exists.
        binding.homePublishFailStub.setOnInflateListener { _, failed ->
            failed.findViewById<View>(R.id.publishRetry).setOnClickListener { viewModel.retryPublishError() }
            failed.findViewById<View>(R.id.publishDelete).setOnClickListener { viewModel.deletePublishError() }
        }
        selectTab(args.position)
    }

    override fun initEvent() {
        binding.bottomBar.listener = { position, _ -> binding.viewPager.setCurrentItem(position, false) }
        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.SimplePanelSlideListener() {
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                // Once the panel is fully collapsed, the feed page's noScroll is set back to
                // false.
                if (newState == PanelState.COLLAPSED) (pages[0] as HomeFeedWrapFragment).noScroll(false)
            }
        })
        binding.headLayout.setOnClickListener {
            // RecordViewModel is looked up in the record page's own store, so this reaches the
            // model that page uses.
            ViewModelProviders.of(pages[1]).get(RecordViewModel::class.java).jumpUserProfile()
        }
    }

    override fun observeData() {
        mainViewModel.gotoMainTab.observe(this, EventObserver { selectTab(it) })
        // totalUnreadCount may be null, and then nothing is observed; a null count is shown as 0.
        WowoIm.totalUnreadCount?.observe(this, Observer { binding.bottomBar.updateUnread(it ?: 0) })
        mainViewModel.currentFeedUser.observe(this, EventObserver { user ->
            user?.let { binding.profile.loadUserInfo(it.wid, "feed", binding.profile.model == null) }
        })
        mainViewModel.slideProfile.observe(this, EventObserver { show ->
            binding.slidingLayout.panelState = if (show) PanelState.EXPANDED else PanelState.COLLAPSED
        })
        mainViewModel.clearProfile.observe(this, EventObserver { binding.profile.clear() })
        // Records waiting (state 0) are published one at a time.
        viewModel.getLiveData().observe(this, Observer { list ->
            list?.firstOrNull()?.let { viewModel.publishFeedWrap(it) }
        })
        // A record not in state 3 wins over published ones; with only published rows the first is
        // shown, and with none every stub hides. For example, states [3, 2] show the fail stub.
        viewModel.getPublishingLiveData().observe(this, Observer { showPublishState(it?.firstOrNull { row -> row.state != 3 } ?: it?.firstOrNull()) })
        viewModel.gonePublishError.observe(this, Observer {
            // root is null when the fail stub was never inflated, so there is nothing to hide.
            binding.homePublishFailStub.root?.visibility = View.GONE
        })
        viewModel.getNotifyLiveData().observe(this, Observer { list ->
            binding.homeHeadRedDot.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
    }

    override fun load() {
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume; with no current user or no head photo, an empty path is passed
        // to getHeadPhoto.
        ImageLoadUtils.loadImage(binding.homeHeadImage, WowoKit.getHeadPhoto(ObjectBox.tryGetCurrentUserData()?.headPhoto ?: ""))
    }

    private fun selectTab(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
        binding.bottomBar.onTabSelected(position)
    }

    /**
     * State 1 publishing, 2 failed, 3 published; no record hides all three.
     */
    private fun showPublishState(item: DBPublishBean?) {
        val stubs = listOf(binding.homePublishingStub, binding.homePublishFailStub, binding.homePublishedStub)
        stubs.forEachIndexed { index, stub ->
            if (item?.state == index + 1) {
                // A stub is inflated only the first time its state appears; later calls just
                // toggle visibility.
                if (!stub.isInflated) stub.viewStub?.inflate()
                stub.root?.visibility = View.VISIBLE
            } else {
                stub.root?.visibility = View.GONE
            }
        }
    }

    override fun setBottomBarElevation(elevation: Float) {
        binding.bottomBar.elevation = elevation
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    /**
     * Only the current page is resumed and the others stop at STARTED, so page work tied to
     * onResume runs only for the visible tab.
     */
    inner class HomeWrapAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = pages[position]

        override fun getCount(): Int = pages.size
    }
}
