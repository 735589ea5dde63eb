/*
 * Shows a list of feeds from the navigation arguments as a swipeable pager, one page per feed, and
 * loads more pages as the user nears the end. initView sets the title and the total count.
 * initEvent decides whether more pages can be loaded, builds the adapter and hooks up page
 * changes. observeData appends each fetched page to the adapter. Each page change updates the
 * title, reports the feed view at most once every five minutes and may start a preload; on back,
 * the adapter's list is published to the activity-scoped MainViewModel.
 */
package com.talvetra.wowos.ui.im.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.viewpager.widget.ViewPager
import app.toast.BaseToast
import com.talvetra.wowos.act.FROM_ACT
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.GlobalSampleEvent
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.databinding.FragChatSecondBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainViewModel
import com.talvetra.wowos.ui.im.chat.adapter.SecondPageAdapter
import kotlin.math.abs

class ChatSecondFragment : BaseFragment() {
    private val viewModel by viewModels<ChatSecondViewModel> { getViewModelFactory() }
    private val args: ChatSecondFragmentArgs by navArgs()
    /**
     * Enabled when created; the adapter can switch it off through backPressedCallback so that back
     * presses are no longer caught here.
     */
    private lateinit var pressedCallback: OnBackPressedCallback

    private lateinit var binding: FragChatSecondBinding

    /**
     * 是否已经播放过了位移动画
     */
    private var isAnimated = false

    private var transition: Transition? = null

    var adapter: SecondPageAdapter? = null

    /**
     * First guessed from whether the starting list size is a non-zero multiple of 10, then
     * replaced by the server's hasRemain flag after every fetch.
     */
    private var canLoadMore = false

    /**
     * 是否在加载更多中
     */
    private var isLoading = false

    /**
     * Last position handled by onNewPageSelected; the delete callback refreshes this position.
     */
    private var currentIndex = 0

    override fun initView() {
        // A total of 0 means none was given, so the list size is used instead: with 7 feeds and
        // total 0 the title reads "x/7".
        maxSize = if (args.total == 0) {
            args.feedList?.size ?: 0
        } else {
            args.total
        }
        if (TextUtils.equals("chat", args.from)) {
            // Uses the first feed author's nickname from ObjectBox; if that user is not stored,
            // the title is left empty.
            binding.title.text =
                ObjectBox.getUserInfo(args.feedList?.getOrNull(0)?.authorWid ?: "")?.nickName?.let { "${it}的随拍" } ?: ""
        } else {
            titleText = args.title
            binding.title.text = "$titleText${args.position + 1}/$maxSize"
        }

        binding.chatViewPager.setPageTransformer(false, mCoverFadePageTransformer)
    }

    override fun initEvent() {
        canLoadMore = args.feedList?.let {
            if (it.isEmpty()) {
                false
            } else {
                // 20 feeds give 20 % 10 == 0, so more can be loaded; 23 feeds give 3, so they
                // cannot.
                val max = it.size % 10
                max == 0
            }
        } ?: false
        if (canLoadMore) {
            // 20 feeds give 20 / 10 - 1 = 1; 10 feeds give 0; the max keeps a short list at 0
            // instead of going negative.
            viewModel.index = args.feedList?.size?.let { Math.max((it / 10 - 1), 0) } ?: 0
        }

        // The adapter and start page are set before the listener is added, so the starting page
        // does not pass through onPageSelected; load() reports it instead.
        animateRevealShow()

        binding.chatViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (TextUtils.equals("chat", args.from)) {
                    binding.title.text =
                        ObjectBox.getUserInfo(adapter?.getCurrentFeed(position)?.authorWid ?: "")?.nickName?.let { "${it}的随拍" } ?: ""
                } else {
                    binding.title.text = "$titleText${position + 1}/$maxSize"
                }
                onNewPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun observeData() {
        // Both observers clear isLoading, so preLoadMore can send the next request, and they
        // append with updatePageData(list, true); only the other observer also refreshes maxSize.
        viewModel.fetchResult.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    isLoading = false
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    isLoading = false
                    it.data.feed?.let { list -> adapter?.updatePageData(list, true) }
                    canLoadMore = it.data.hasRemain == 1
                }
                else -> {
                }
            }
        })

        viewModel.data.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    isLoading = false
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    isLoading = false
                    it.data.feeds?.let { list ->
                        adapter?.updatePageData(list, true)
                        // The denominator becomes the adapter's full list size after the append.
                        maxSize = adapter?.feedList?.size ?: 0
                    }
                    canLoadMore = it.data.hasRemain == 1
                }
                else -> {
                }
            }
        })
    }

    override fun load() {
        showCoverView(args.feedList?.getOrNull(args.position))
        // If position is past the end of the list, getOrNull yields null and nothing is reported.
        reportFeed(args.feedList?.getOrNull(args.position))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                setFragmentResult()
                // Disabled before navigating, so this callback does not catch further back presses
                // while the fragment leaves.
                pressedCallback.isEnabled = false
                findNavController().navigateUp()
            }
        pressedCallback.isEnabled = true
    }

    private fun animateRevealShow() {
        isAnimated = true
        // A null or empty list shows an error toast and leaves; the adapter then stays null, and
        // every later adapter?. call does nothing.
        if (args.feedList != null && (args.feedList?.size ?: 0) > 0) {
            adapter =
                SecondPageAdapter(childFragmentManager, args.sessoinId, args.from)
            binding.chatViewPager.adapter = adapter
            adapter?.updatePageData(args.feedList!!.toList(), false)
            // An out-of-range position falls back to page 0, e.g. position 5 with 3 feeds.
            binding.chatViewPager.setCurrentItem(
                if (args.position >= args.feedList!!.size) 0 else args.position,
                false
            )
            if (args.transition) {
                AnimHelper.showViewAlpha0To1(binding.chatViewPager)
            }
        } else {
            BaseToast.show("数据错误")
            findNavController().navigateUp()
        }

        // After a delete, selection handling reruns for currentIndex. Outside chat mode, maxSize
        // is decremented before the title is built, so "3/10" becomes "3/9". In chat mode the name
        // is read from the argument list, not from the adapter.
        adapter?.onDelete = {
            onNewPageSelected(currentIndex)
            if (TextUtils.equals("chat", args.from)) {
                binding.title.text =
                    ObjectBox.getUserInfo(args.feedList?.getOrNull(currentIndex)?.authorWid ?: "")?.nickName?.let { "${it}的随拍" } ?: ""
            } else {
                titleText = args.title
                binding.title.text = "$titleText${binding.chatViewPager.currentItem + 1}/${--maxSize}"
            }
        }

        adapter?.backPressedCallback = {
            pressedCallback.isEnabled = it
        }
    }

    private fun showCoverView(feedbean: FeedBean?) {
    }

    private fun setFragmentResult() {
        // Publishes only when the session id equals the current user's id; otherwise nothing is
        // sent.
        if (!TextUtils.equals(args.sessoinId, ObjectBox.tryGetCurrentUserId())) {
            return
        }
        adapter?.run {
            // Sends a "feed.change" event with the adapter's current list to the MainViewModel
            // scoped to the activity.
            ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
                .select(GlobalSampleEvent("feed.change", feedList))
        }
    }

    /**
     * scale = 0.9 + 0.1 × (1 − |position|): a page half off screen (0.5) scales to 0.95, a
     * neighbour at ±1 scales to 0.9, and the centred page stays at 1.
     */
    private val mCoverFadePageTransformer: ViewPager.PageTransformer =
        ViewPager.PageTransformer { page, position ->

            val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))

            /* Zoom the page down (between MIN_SCALE and 1) */
            if (position == 0f) {
                page.scaleX = 1.0f
                page.scaleY = 1.0f
            } else {
                page.scaleX = scale
                page.scaleY = scale
            }
        }

    private fun reportFeed(feedbean: FeedBean?) {
        feedbean?.also {
            // 5 × 60 × 1000 = 300000 ms. The time is stamped on the bean itself before the
            // request, so revisiting a feed within five minutes sends nothing, whatever the
            // request's result.
            if ((System.currentTimeMillis() - it.lastReportTime) > 5 * 60 * 1000) {
                it.lastReportTime = System.currentTimeMillis()
                viewModel.reportFeed(it.fid)
            }
        }
    }

    private fun onNewPageSelected(position: Int) {
        currentIndex = position
        val feedbean = adapter?.getCurrentFeed(position)
        feedbean?.also {
            if (args.transition) {
                showCoverView(feedbean)
            }
            reportFeed(feedbean)
        }
        // Runs even when no feed is found at this position.
        preLoadMore(position)
    }

    private fun preLoadMore(position: Int) {
        if (!isLoading && canLoadMore) {
            // Fires within the last five pages: with 20 pages, positions 15 to 19 trigger it.
            // isLoading blocks repeat requests until a result arrives.
            if (position >= (adapter?.count ?: 0) - 5) {
                isLoading = true
                // FROM_ACT selects queryActFeed; every other source uses loadFeed.
                if (TextUtils.equals(args.from, FROM_ACT)) {
                    viewModel.queryActFeed(args.sessoinId)
                } else {
                    viewModel.loadFeed(args.sessoinId)
                }
            }
        }
    }

    private var titleText: String = ""

    private var maxSize: Int = 0

    /**
     * Smallest scale that mCoverFadePageTransformer gives a page one full position away from the
     * centre.
     */
    val MIN_SCALE = 0.9f

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the returned root is handed to the base fragment.
        binding = FragChatSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isLightMode(): Boolean {
        return false
    }
}
