/*
 * Offers four fixed choices for what the user wants as tappable text views and keeps the picked
 * one on the view model's user. A tap writes that option's constant into model.user.want, redraws
 * the selection through displayUI, then calls model.alterProfile. load redraws from the value the
 * user already holds. onSkip stores an empty string instead, which matches none of the four
 * options.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.wowos.databinding.FragCardWantCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

class CardWantFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {
    private lateinit var binding: FragCardWantCardBinding

    private val SELECT_LOVE = "恋爱对象"
    private val SELECT_FRIEND = "可以出去玩的朋友"
    private val SELECT_CHAT = "可以聊天的朋友"
    private val SELECT_ALL = "都可以"
    /**
     * Trimmed copy of model.user?.want from the last displayUI call; null when the user or the
     * field is null.
     */
    private var selection: String? = null

    override fun getBindRoot(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragCardWantCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
    }

    /**
     * All four listeners share one order: write the constant, redraw, then call alterProfile. The
     * redraw has to come after the write because displayUI reads the value back from the model.
     * With a null model.user the write is skipped and nothing shows as selected, but alterProfile
     * is still called.
     */
    override fun initEvent() {
        binding.tv1.setOnClickListener {
            model.user?.want = SELECT_LOVE
            displayUI()
            model.alterProfile()
        }
        binding.tv2.setOnClickListener {
            model.user?.want = SELECT_FRIEND
            displayUI()
            model.alterProfile()
        }
        binding.tv3.setOnClickListener {
            model.user?.want = SELECT_CHAT
            displayUI()
            model.alterProfile()
        }
        binding.tv4.setOnClickListener {
            model.user?.want = SELECT_ALL
            displayUI()
            model.alterProfile()
        }
    }

    override fun load() {
        displayUI()
    }

    override fun observeData() {
    }

    private fun displayUI() {
        // Trimming lets a stored value with spaces around it still match one of the four
        // constants.
        selection = model.user?.want?.trim()

        // Resetting every option before matching keeps the selection to at most one view.
        selectText(binding.tv1, false)
        selectText(binding.tv2, false)
        selectText(binding.tv3, false)
        selectText(binding.tv4, false)

        // A null, empty or unrecognised value falls through every branch, so all four options stay
        // cleared.
        when (selection) {
            SELECT_LOVE -> {
                binding.tv1.text = selection
                selectText(binding.tv1, true)
            }
            SELECT_FRIEND -> {
                binding.tv2.text = selection
                selectText(binding.tv2, true)
            }
            SELECT_CHAT -> {
                binding.tv3.text = selection
                selectText(binding.tv3, true)
            }
            SELECT_ALL -> {
                binding.tv4.text = selection
                selectText(binding.tv4, true)
            }
        }
    }

    override fun onSkip() {
        // Storing an empty string makes the next displayUI leave every option cleared.
        model.user?.want = ""
        model.alterProfile()
    }
}
