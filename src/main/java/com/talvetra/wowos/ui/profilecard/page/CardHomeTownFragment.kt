/*
 * Hometown page of the profile card: on load it shows the stored hometown name, or a placeholder
 * when that is blank, copies the name and id into local fields, and opens a CitiesSelectDialog
 * preselected from the stored id. Confirming with the second button writes the chosen name and id
 * to the label and model.user, then calls alterProfile. Skipping clears both fields and also calls
 * alterProfile.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.wowos.base.ui.city.CitiesSelectDialog
import com.talvetra.wowos.base.util.PathUtil
import com.talvetra.wowos.databinding.FragCardHomeCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/**
 * 个人资料页—家乡城市
 */
class CardHomeTownFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {
    private lateinit var binding: FragCardHomeCardBinding
    private var city: String? = null
    private var cityId: String? = null
    /**
     * These lengths cut the province prefix from a city id by keeping the first 4 - 2 = 2
     * characters.
     */
    val HOMETOWN_ID_LENGTH = 4
    val PROVINCE_ID_LENGTH = 2
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragCardHomeCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.tvCity.setOnClickListener {
            model.alterProfile()
        }
    }

    override fun load() {
        val tempCity = if (TextUtils.isEmpty(model.user?.homeTownName)) "暂未填写" else model.user?.homeTownName
        binding.tvCity.text = tempCity
        city = model.user?.homeTownName ?: ""
        cityId = model.user?.homeTown ?: ""
        showCityDialog()
    }

    override fun initView() {

    }

    override fun observeData() {

    }

    private fun showCityDialog() {
        val cityDialog = CitiesSelectDialog(activity)
        cityDialog.setTitle("选择城市")

        // the province id is the leading part of the city id
        val provinceId = if (!PathUtil.isEmpty(cityId) && cityId?.length ?: 0 >= HOMETOWN_ID_LENGTH) {
            // Ids shorter than four characters give an empty province. For example, "3205" gives
            // "32", while "32" gives "".
            cityId?.substring(0, HOMETOWN_ID_LENGTH - PROVINCE_ID_LENGTH)
        } else ""

        // Preselection happens only when both ids are non-empty; otherwise the dialog opens in its
        // own initial state.
        if (!PathUtil.isEmpty(cityId) && !PathUtil.isEmpty(provinceId))
            cityDialog.setSelectedStateAfterInit(provinceId, cityId)

        cityDialog.setConfimButton { _, which ->
            if (which == CitiesSelectDialog.SECOND_BUTTON) {
                city = cityDialog.subCity
                cityId = cityDialog.selectCityId
                // Picking the "无" entry clears the hometown, so the name and the id both become
                // empty strings.
                if (TextUtils.equals("无", city?.trim())) {
                    city = ""
                    cityId = ""
                }
                // For these four ids, the dialog's sub-city name is replaced with a fixed name
                // before saving.
                when (cityId) {
                    "1101" -> city = "北京"
                    "3101" -> city = "上海"
                    "5001" -> city = "重庆"
                    "1201" -> city = "天津"
                }
                binding.tvCity.text = city
                model.user?.homeTown = cityId ?: ""
                model.user?.homeTownName = city ?: ""
                model.alterProfile()
            } else if (which == CitiesSelectDialog.FIRST_BUTTON) {
            }
        }
        cityDialog.canClickOutside()
        showDialog(cityDialog)
    }

    override fun onSkip() {
        model.user?.homeTown = ""
        model.user?.homeTownName = ""
        model.alterProfile()
    }
}
