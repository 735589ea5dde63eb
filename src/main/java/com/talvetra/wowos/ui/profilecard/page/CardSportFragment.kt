/*
 * Offers three fixed sport choices as tappable text views and keeps the picked one on the view
 * model's user. A tap writes that option's constant into model.user.sport, redraws the selection
 * through displayUI, then calls model.alterProfile. load redraws from whatever value the user
 * already holds. onSkip stores an empty string, which matches no option.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.wowos.databinding.FragCardSportCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

class CardSportFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {
    private lateinit var binding: FragCardSportCardBinding
    private val SELECT_USUAL = "经常运动"
    private val SELECT_SOMETIME = "有时候"
    private val SELECT_NEVER = "几乎从不"
    /**
     * Trimmed copy of model.user?.sport from the last displayUI call; null when the user or the
     * field is null.
     */
    private var sport: String? = null

    override fun getBindRoot(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragCardSportCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
    }

    /**
     * Each listener writes first and then redraws, because displayUI reads the value back from the
     * model. If model.user is null, the ?. skips the write and nothing gets selected, but
     * alterProfile still runs.
     */
    override fun initEvent() {
        binding.tv1.setOnClickListener {
            model.user?.sport = SELECT_USUAL
            displayUI()
            model.alterProfile()
        }
        binding.tv2.setOnClickListener {
            model.user?.sport = SELECT_SOMETIME
            displayUI()
            model.alterProfile()
        }
        binding.tv3.setOnClickListener {
            model.user?.sport = SELECT_NEVER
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
        // Trimming lets a stored value with spaces around it, such as a constant plus a trailing
        // space, still match its option.
        sport = model.user?.sport?.trim()

        // Clearing all three first means at most one option ends up selected.
        selectText(binding.tv1, false)
        selectText(binding.tv2, false)
        selectText(binding.tv3, false)

        // Null, empty or unknown values match no branch, so every option stays cleared.
        when (sport) {
            SELECT_USUAL -> {
                binding.tv1.text = sport
                selectText(binding.tv1, true)
            }
            SELECT_SOMETIME -> {
                binding.tv2.text = sport
                selectText(binding.tv2, true)
            }
            SELECT_NEVER -> {
                binding.tv3.text = sport
                selectText(binding.tv3, true)
            }
        }
    }

    override fun onSkip() {
        model.user?.sport = ""
        model.alterProfile()
    }
}
