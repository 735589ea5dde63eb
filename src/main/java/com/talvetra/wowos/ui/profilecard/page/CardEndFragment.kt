/*
 * Final profile-card page: it inflates its layout, loads the user's head photo into the large
 * image when the page is loaded, and posts a tap on the go-to-profile text to the shared
 * ProfileCardViewModel as an event.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.databinding.FragCardEndCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/**
 * 个人资料页—最后
 */
class CardEndFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {
    private lateinit var binding: FragCardEndCardBinding

    private val SELECT_LOVE = "恋爱对象"
    private val SELECT_FRIEND = "可以出去玩的朋友"
    private val SELECT_NOT_CHAT = "可以聊天的朋友"
    private val SELECT_DON_ALL = "都可以"
    private var selection: String? = null
    override fun initView() {}

    override fun observeData() {}
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragCardEndCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.tvGotoProfile.setOnClickListener {
            // A new WEvent is posted on every tap, and its payload carries no data.
            model.gotoProfile.value = WEvent(Unit)
        }
    }

    override fun load() {
        displayUI()
    }

    private fun displayUI() {
        // When the user or headPhoto is null, an empty string is passed to WowoKit.getPhotoS
        // instead.
        ImageLoadUtils.loadImage(binding.ivHeadBig, WowoKit.getPhotoS(model.user?.headPhoto ?: ""))
    }

    override fun onSkip() {
        // Skipping clears the want field, then submits the profile through alterProfile.
        model.user?.want = ""
        model.alterProfile()
    }
}
