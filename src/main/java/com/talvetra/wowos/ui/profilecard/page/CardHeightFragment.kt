/*
 * Height page of the profile card: on load it shows the stored height, or a placeholder when that
 * is blank, and then opens a HeightSelectDialog. Confirming with the second button writes the
 * chosen item to the label, the local height copy and model.user, then calls alterProfile.
 * Skipping blanks the height and also calls alterProfile.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.wowos.base.util.PathUtil
import com.talvetra.wowos.base.util.height.HeightSelectDialog
import com.talvetra.wowos.databinding.FragCardHeightCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/**
 * 个人资料页—身高
 */
class CardHeightFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {
    private lateinit var binding: FragCardHeightCardBinding
    private var height: String? = null

    override fun initView() {

    }

    override fun observeData() {
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragCardHeightCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.tvHeight.setOnClickListener {
            model.alterProfile()
        }
    }

    override fun load() {
        val tempHeight = if (TextUtils.isEmpty(model.user?.height)) "暂未填写" else model.user?.height
        binding.tvHeight.text = tempHeight
        // Kept as a non-null copy so the dialog can choose between preselecting it and the
        // default.
        height = model.user?.height ?: ""
        showHeightDialog()
    }

    private fun showHeightDialog() {
        val heightDialog = HeightSelectDialog(activity)
        heightDialog.setTitle("选择身高")

        // An empty or null stored height falls back to preselecting 160cm, so a user with no
        // height sees 160cm and a user with a stored value sees that value.
        if (!PathUtil.isEmpty(height)) {
            heightDialog.setSelectedStateAfterInit(height)
        } else {
            heightDialog.setSelectedStateAfterInit("160cm")
        }

        heightDialog.setConfimButton { _, which ->
            if (which == HeightSelectDialog.SECOND_BUTTON) {
                height = heightDialog.selectItem
                binding.tvHeight.text = height
                // A null selectItem is stored as an empty string, which is the same value onSkip
                // writes.
                model.user?.height = height ?: ""
                model.alterProfile()
            } else if (which == HeightSelectDialog.FIRST_BUTTON) {
            }
        }

        heightDialog.canClickOutside()
        showDialog(heightDialog)
    }

    override fun onSkip() {
        model.user?.height = ""
        model.alterProfile()
    }
}
