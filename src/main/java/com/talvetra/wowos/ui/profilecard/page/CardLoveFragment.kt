/*
 * Shows three fixed relationship options, stores the tapped one in model.user.love and saves it
 * through model.alterProfile(). displayUI() redraws the screen from the stored value. load() calls
 * it, and so does each click handler right after it sets the user field, so the highlight follows
 * the stored value. onSkip() stores an empty string.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvetra.wowos.databinding.FragCardLoveCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/*
* 恋爱状态
* */
class CardLoveFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {

    private lateinit var binding: FragCardLoveCardBinding

    private val LOVE_SINGLE = "单身"
    private val LOVE_LOVE = "正在恋爱"
    private val LOVE_MARRY = "已婚"

    private var love: String? = null

    /**
     * All three options are unhighlighted first. Then only the option equal to the trimmed stored
     * value is highlighted and given that text. A null, empty or unknown value leaves no option
     * selected.
     */
    private fun displayUI() {
        love = model.user?.love?.trim()
        selectText(binding.tvSingle,false)
        selectText(binding.tvLove,false)
        selectText(binding.tvMarry,false)
        when (love) {
            LOVE_SINGLE -> {
                binding.tvSingle.text = love
                selectText(binding.tvSingle,true)
            }
            LOVE_LOVE -> {
                binding.tvLove.text = love
                selectText(binding.tvLove,true)
            }
            LOVE_MARRY -> {
                binding.tvMarry.text = love
                selectText(binding.tvMarry,true)
            }
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragCardLoveCardBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun initView() {

    }
    override fun initEvent() {
        // Each listener writes its constant before calling displayUI(), so the redraw reads the
        // new value. It then saves the value.
        binding.tvSingle.setOnClickListener {
            model.user?.love = LOVE_SINGLE
            displayUI()
            model.alterProfile()
        }
        binding.tvLove.setOnClickListener {
            model.user?.love = LOVE_LOVE
            displayUI()
            model.alterProfile()
        }
        binding.tvMarry.setOnClickListener {
            model.user?.love = LOVE_MARRY
            displayUI()
            model.alterProfile()
        }
    }

    override fun load() {
        displayUI()
    }

    override fun onSkip() {
        model.user?.love = ""
        model.alterProfile()
    }
}
