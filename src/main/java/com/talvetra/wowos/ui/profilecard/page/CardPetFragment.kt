/*
 * Offers four fixed pet answers, keeps the chosen one in model.user.pet and saves it with
 * model.alterProfile(). displayUI() redraws from the stored value. load() calls it, and so does
 * each click handler right after that handler writes its constant, so the highlight matches what
 * was saved. onSkip() stores an empty string instead.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvetra.wowos.databinding.FragCardPetCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/*
* 宠物
* */
class CardPetFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {

    private lateinit var binding: FragCardPetCardBinding

    private val SELECT_CAT = "猫"
    private val SELECT_DOG = "狗"
    private val SELECT_NOT_YET = "还没有"
    private val SELECT_DON_LIKE = "不喜欢"

    /**
     * Holds the trimmed copy read by the latest displayUI() call; only displayUI() reads or writes
     * it.
     */
    private var selection: String? = null

    /**
     * Clears the highlight on tv1 to tv4, then highlights the one whose constant equals the
     * trimmed value and sets its text to that value. A null, empty or unmatched value, such as the
     * one left after onSkip(), leaves all four unselected.
     */
    private fun displayUI() {
        selection = model.user?.pet?.trim()
        selectText(binding.tv1,false)
        selectText(binding.tv2,false)
        selectText(binding.tv3,false)
        selectText(binding.tv4,false)
        when (selection) {
            SELECT_CAT -> {
                binding.tv1.text = selection
                selectText(binding.tv1,true)
            }
            SELECT_DOG -> {
                binding.tv2.text = selection
                selectText(binding.tv2,true)
            }
            SELECT_NOT_YET -> {
                binding.tv3.text = selection
                selectText(binding.tv3,true)
            }
            SELECT_DON_LIKE -> {
                binding.tv4.text = selection
                selectText(binding.tv4,true)
            }
        }

    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragCardPetCardBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun initView() {

    }

    override fun initEvent() {
        // tv1 to tv4 map to SELECT_CAT, SELECT_DOG, SELECT_NOT_YET and SELECT_DON_LIKE, in that
        // order.
        binding.tv1.setOnClickListener {
            model.user?.pet =  SELECT_CAT
            displayUI()
            model.alterProfile()
        }
        binding.tv2.setOnClickListener {
            model.user?.pet =  SELECT_DOG
            displayUI()
            model.alterProfile()
        }
        binding.tv3.setOnClickListener {
            model.user?.pet =  SELECT_NOT_YET
            displayUI()
            model.alterProfile()
        }
        binding.tv4.setOnClickListener {
            model.user?.pet =  SELECT_DON_LIKE
            displayUI()
            model.alterProfile()
        }
    }

    override fun load() {
        displayUI()
    }

    override fun onSkip() {
        model.user?.pet = ""
        model.alterProfile()
    }

}
