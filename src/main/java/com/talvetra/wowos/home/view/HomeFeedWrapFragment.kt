package com.talvetra.wowos.home.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.GlobalSampleEvent
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.HomeFeedWrapBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.home.model.HomeFeedWrapModel
import com.talvetra.wowos.ui.MainViewModel
import com.talvetra.wowos.base.util.task.AccountHelper
import java.util.concurrent.atomic.AtomicBoolean

class HomeFeedWrapFragment : BaseFragment() {
    private lateinit var binding: HomeFeedWrapBinding
    private val TAG = "HomeFeedWrapFragment"
    private val viewModel: HomeFeedWrapModel by viewModels { getViewModelFactory() }
    // 是否已经初始化
    private val haveInit = AtomicBoolean(false)
    private val listFragment = mutableListOf<HomeFragment>()
    private var feedTips: FrameLayout? = null

    override fun initView() {
        // 初始化viewPager
        listFragment.add(HomeFragment())
        val follow = HomeFragment()
        follow.arguments = Bundle().apply { putBoolean("isFollow", true) }
        listFragment.add(follow)
        binding.feedWrapViewPager.noScroll = true
    }

    fun noScroll(flag: Boolean){
        listFragment.getOrNull(binding.feedWrapViewPager.currentItem)?.noScroll(flag)
    }

    override fun initEvent() {
        binding.nearBy.setOnClickListener {
            binding.nearBy.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.wowo_ffffffff
                )
            )
            binding.follow.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.wowo_72ffffff
                )
            )
            if (binding.feedWrapViewPager.currentItem == 0) {
                if (haveInit.getAndSet(true)) {
                    // 说明已经初始化过了
                    listFragment[0].loadFeed(true, true)
                }
                return@setOnClickListener
            }
            binding.feedWrapViewPager.currentItem = 0

        }
        binding.follow.setOnClickListener {
            binding.follow.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.wowo_ffffffff
                )
            )
            binding.nearBy.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.wowo_72ffffff
                )
            )
            if (binding.feedWrapViewPager.currentItem == 1) {
                if (haveInit.getAndSet(true)) {
                    // 说明已经初始化过了,刷新数据
                    binding.followFeedUnread.visibility = View.GONE
                    listFragment[1].loadFeed(true, true)
                }
                return@setOnClickListener
            }
            binding.feedWrapViewPager.currentItem = 1
        }

        binding.feedWrapViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.followFeedUnread.visibility = View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.feedWrapViewPager.adapter = HomeFeedWrapAdapter(childFragmentManager)
        if (arguments?.getBoolean("isFollow", true) == true) {
            binding.follow.performClick()
        } else {
            binding.nearBy.performClick()
        }
    }

    override fun observeData() {
        // 监听关注内容是否有新动态刷新(只有im)
        WowoIm.newFollowFeedLiveData?.observe(this, Observer<List<WNotify>> { list ->
            val number = if (list == null) 0 else list.size
            if (binding.feedWrapViewPager.currentItem == 1) {
                // 如果在关注页,显示来了新动态
                if (!TextUtils.isEmpty(WowoIm.hasNewFeed.value)) {
                    if (number > 0) {
                        viewModel.getFeedInfo(WowoIm.hasNewFeed.value!!)
                    }
                }
            } else {
                if (number > 0) {
                    binding.followFeedUnread.tag = "im"
                    binding.followFeedUnread.visibility = View.VISIBLE
                } else {
                    binding.followFeedUnread.visibility = View.GONE
                }

                // 在附近页,显示气泡
                val msg = if (number > 99) {
                    "99+"
                } else {
                    number.toString()
                }
                binding.followFeedUnread.text = msg
            }
        })
        // 拉取新数据状态的显示
        viewModel.feedDisplayResult.observe(this, WResultObserver { feedList ->
            if(feedList is WResult.Success){
                val bean = feedList.data.feedList.getOrNull(0)
                bean?.let {
                    showNewFeedTips(it)
                }
            }
        })
        // 接受其他通知来刷新列表
        ViewModelProviders.of(activity!!)[MainViewModel::class.java].getSelected().observe(
            this,Observer<GlobalSampleEvent> { value ->
                if(TextUtils.equals(value.key,"feed.refresh")){
                    listFragment.getOrNull(binding.feedWrapViewPager.currentItem)?.loadFeed(true, true)
                }
        })
    }

    private fun showNewFeedTips(bean: FeedBean){
        feedTips = activity?.findViewById(R.id.feedTips)
        feedTips?.visibility = View.VISIBLE
        val innerTips = feedTips?.findViewById<View>(R.id.feedInnerTips)
        val newLayout = feedTips?.findViewById<View>(R.id.newFeedLayout)
        innerTips?.visibility = View.GONE
        newLayout?.visibility = View.VISIBLE
        val head = feedTips?.findViewById<ImageView>(R.id.newFeedHead)
        val title = feedTips?.findViewById<TextView>(R.id.newFeedTitle)
        // 设置头像和昵称
        if(!TextUtils.isEmpty(bean.authorInfo?.headPhoto)){
            bean.authorInfo?.headPhoto!!.let{ url ->
                ImageLoadUtils.loadImage(head, WowoKit.getHeadPhoto(url))
            }
            title?.text = bean.authorInfo?.nickName
        }
        // 设置刷新监听
        newLayout?.setOnClickListener{
            listFragment.getOrNull(1)?.loadFeed(true, true)
            feedTips?.visibility = View.GONE
        }
        // 延时3s隐藏
        AccountHelper.cancel(TAG)
        AccountHelper.postDelayed(TAG,Runnable { feedTips?.visibility = View.GONE },3000)
    }

    override fun load() {
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFeedWrapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

    inner class HomeFeedWrapAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return listFragment[position]
        }

        override fun getCount(): Int {
            return 2
        }

    }


    override fun onResume() {
        super.onResume()
        val backupBackgroundTime = pauseBackgroundTime
        if(backupBackgroundTime != 0L && System.currentTimeMillis() - backupBackgroundTime > 5 * 60 * 1000){
            listFragment.getOrNull(0)?.loadFeed(true,true)
            listFragment.getOrNull(1)?.loadFeed(true,true)
        }else{
            pauseBackgroundTime = 0L
        }
    }
}
