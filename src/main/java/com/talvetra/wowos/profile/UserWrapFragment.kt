/*
 * Hosts a pager of up to three child lists whose titles double as tabs. The navigation argument's
 * type decides the pages: 0 builds chat, like and browse pages with counts taken from the
 * argument, 1 builds three item pages and fetches counts through the view model, and any other
 * type shows one item page that reports its count through fetchTitleNum. A listener and click
 * handlers keep the pager and the highlighted title in step. initView reads binding, so it must
 * run after getBindRoot.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.toast.BaseToast
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.UserMessageWrapBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.model.UserWrapViewModel
import java.util.ArrayList

class UserWrapFragment : BaseFragment(), UserWrapItemFragment.CallbackTitleNum {


    private val args: UserWrapFragmentArgs by navArgs()
    private val model: UserWrapViewModel by viewModels { getViewModelFactory() }
    /**
     * Holds the pages in pager order. initView fills it and FeedMessageAdapter reads it, so it
     * must be filled before the adapter is set.
     */
    val listFragment = ArrayList<Fragment>()
    private lateinit var binding: UserMessageWrapBinding

    /**
     * Counts from 0 to 999 print whole, so 42 gives "42" followed by str. Any other count is
     * divided by 1000 with one decimal, so 1500 gives "1.5k" followed by str.
     */
    private fun getNumsToString(nums: Long, str: String): String {
        return if (0 <= nums && 999 >= nums) {
            String.format("%d$str", nums)
        } else {
            String.format("%.1fk$str", nums * 1f / 1000)
        }
    }

    /**
     * Callback from UserWrapItemFragment: index 3 writes title1, index 4 writes title2, and any
     * other index changes nothing.
     */
    override fun fetchTitleNum(index: Int, num: Long) {
        if (index == 3) {
            binding.title1.text = getNumsToString(num, "喜欢")
        } else if (index == 4) {
            binding.title2.text = getNumsToString(num, "看过")
        }
    }

    /**
     * Paints one title main black and the other two grey. Index 0 highlights title1 and 1
     * highlights title2; every other index, out-of-range ones included, highlights title3.
     */
    private fun selectedTitle(index: Int) {
        if (index == 0) {
            binding.title2.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title3.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title1.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_main_black))
        } else if (index == 1) {
            binding.title1.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title3.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title2.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_main_black))
        } else {
            binding.title2.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title1.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_ff8e8b89))
            binding.title3.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_main_black))
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserMessageWrapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Links pager and titles both ways: selecting a page recolors the titles, and clicking title1,
     * title2 or title3 jumps to page 0, 1 or 2.
     */
    override fun initEvent() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectedTitle(position)
            }

        })
        binding.title1.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.title2.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.title3.setOnClickListener {
            binding.viewPager.currentItem = 2
        }
    }

    /**
     * Each title's count must match its page; in type 0 that is chat, like and browse in order.
     * The last branch leaves only title1 visible and passes this fragment as the item page's
     * callback, so its reported count replaces the plain label.
     */
    override fun initView() {
        if (args.userwrapBean.type == 0) {
            binding.title1.text = getNumsToString(args.userwrapBean.chatCount, "招呼")
            binding.title2.text = getNumsToString(args.userwrapBean.likeCount, "喜欢")
            binding.title3.text = getNumsToString(args.userwrapBean.browseCount, "浏览")
            listFragment.add(UserChatFragment(args.userwrapBean.fid, 0))
            listFragment.add(UserLikeFragment(args.userwrapBean.fid, 1))
            listFragment.add(UserBrowseFragment(args.userwrapBean.fid, 2))
        } else if (args.userwrapBean.type == 1) {
            listFragment.add(UserWrapItemFragment(0))
            listFragment.add(UserWrapItemFragment(1))
            listFragment.add(UserWrapItemFragment(2))
        } else {
            binding.title1.text = "喜欢"
            binding.title2.visibility = View.GONE
            binding.title3.visibility = View.GONE
            listFragment.add(UserWrapItemFragment(3, this))
        }
        val feedPagerAdapter = FeedMessageAdapter(childFragmentManager)
        binding.viewPager.adapter = feedPagerAdapter
        // A limit of 2 keeps the views of all three pages alive from any position.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.setCurrentItem(args.userwrapBean.index, false)
        // Colors are set directly because the pager reports no selection when the start index
        // equals its current page, as with 0.
        selectedTitle(args.userwrapBean.index)
    }

    /**
     * Only type 1 needs remote counts. The other types take theirs from the argument or from the
     * page callback.
     */
    override fun load() {
        if (args.userwrapBean.type == 1) {
            model.getUserInfo()
        }
    }

    /**
     * Success overwrites all three titles with the friend, follow and fan counts. An error only
     * shows a toast, and other result states are ignored.
     */
    override fun observeData() {
        model.userData.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    binding.title1.text = getNumsToString(it.data.friendsCount, "好友")
                    binding.title2.text = getNumsToString(it.data.followCount, "关注")
                    binding.title3.text = getNumsToString(it.data.fansCount, "粉丝")
                }
                else -> {}
            }
        })
    }

    /**
     * Set on every resume, so the shared WowoKit.source holds this screen's value while it is in
     * front. A null or empty fid selects the profile value.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(args.userwrapBean.fid)) {
            WowoKit.source = "feedHelloLikeViewList"
        } else {
            WowoKit.source = "profileFriendFollowFans"
        }
    }

    /**
     * Only the visible page reaches RESUMED; the others stop at STARTED. getItem is used only for
     * positions whose fragment is not already in childFragmentManager.
     */
    inner class FeedMessageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return listFragment[position]
        }

        override fun getCount(): Int {
            return listFragment.size
        }
    }
}
