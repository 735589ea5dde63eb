/*
 * Education card page that offers five fixed labels as tags. A tap writes the chosen label into
 * the shared user, redraws the highlight and saves through alterProfile. Skipping writes an empty
 * string and saves the same way. load draws the first state from user.edu.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvetra.wowos.databinding.FragCardEduCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

class CardEduFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {

    lateinit var binding: FragCardEduCardBinding

    /**
     * Holds the trimmed copy of user.edu as last drawn, and is written only in displayUI.
     */
    var edu: String? = null

    private val SELECT_GZ = "高中及以下"
    private val SELECT_ZK = "专科"
    private val SELECT_BK = "本科"
    private val SELECT_YJS = "研究生"
    private val SELECT_BS = "博士"

    /**
     * Clears all five tags, then highlights the one whose label equals the trimmed edu. A value
     * that matches no label, or null, leaves every tag unselected.
     */
    private fun displayUI() {

        val tags = model.user?.edu?.trim()
        edu = tags

        selectText(binding.tv1, false)
        selectText(binding.tv2, false)
        selectText(binding.tv3, false)
        selectText(binding.tv4, false)
        selectText(binding.tv5, false)

        val s = tags
        if (s == SELECT_GZ) {
            binding.tv1.text = s
            selectText(binding.tv1, true)
        } else if (s == SELECT_ZK) {
            binding.tv2.text = s
            selectText(binding.tv2, true)
        } else if (s == SELECT_BK) {
            binding.tv3.text = s
            selectText(binding.tv3, true)
        } else if (s == SELECT_YJS) {
            binding.tv4.text = s
            selectText(binding.tv4, true)
        } else if (s == SELECT_BS) {
            binding.tv5.text = s
            selectText(binding.tv5, true)
        }

    }

    override fun initView() {

    }

    override fun initEvent() {
        binding.tv1.setOnClickListener {
            // Order matters here: user must change before displayUI reads it and before
            // alterProfile copies it. When user is null, nothing is stored, nothing is highlighted
            // and alterProfile sends nothing.
            model.user?.edu = SELECT_GZ
            displayUI()
            model.alterProfile()
        }
        binding.tv2.setOnClickListener {
            model.user?.edu = SELECT_ZK
            displayUI()
            model.alterProfile()
        }
        binding.tv3.setOnClickListener {
            model.user?.edu = SELECT_BK
            displayUI()
            model.alterProfile()
        }
        binding.tv4.setOnClickListener {
            model.user?.edu = SELECT_YJS
            displayUI()
            model.alterProfile()
        }
        binding.tv5.setOnClickListener {
            model.user?.edu = SELECT_BS
            displayUI()
            model.alterProfile()
        }
    }

    override fun observeData() {

    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragCardEduCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun load() {
        displayUI()
    }

    /**
     * Clears the field with an empty string rather than null, and saves without redrawing the
     * tags, so the old highlight stays on screen.
     */
    override fun onSkip() {
        model.user?.edu = ""
        model.alterProfile()
    }

}
