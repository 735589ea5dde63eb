/*
 * Lets the user pick a city for the profile card's locate place through CitiesSelectDialog, writes
 * the chosen id and name into model.user and then calls model.alterProfile(). load() copies the
 * stored name and id into the city and cityId fields, shows the name, and then opens the dialog
 * right away. The dialog reads those two fields to preselect a city, and its confirm handler
 * overwrites them. getBindRoot() must run before load() or initEvent() because both use the
 * lateinit binding.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvetra.wowos.base.util.PathUtil
import com.talvetra.wowos.base.ui.city.CitiesSelectDialog
import com.talvetra.wowos.databinding.FragCardCityCardBinding
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel

/*
* 常驻地选择
* */
class CardLocateFragment(model: ProfileCardViewModel) : BaseProfileCardFragment(model) {

    private lateinit var binding: FragCardCityCardBinding

    private var city: String? = null // 选择后 城市名字
    private var cityId: String? = null // 选择后 城市id
    val HOMETOWN_ID_LENGTH = 4 // 原籍id 写死的长度为4
    val PROVINCE_ID_LENGTH = 2 // 省份长度为2

    private fun showCityDialog() {
        val birthPlaceSelectDialog = CitiesSelectDialog(activity)
        birthPlaceSelectDialog.setTitle("选择城市")
        // The province id is the leading HOMETOWN_ID_LENGTH - PROVINCE_ID_LENGTH characters, so
        // cityId "3101" gives "31". An empty id, or one shorter than 4 characters, gives "", and
        // then nothing is preselected.
        var selectProvinceId = if (!PathUtil.isEmpty(cityId) && (cityId?.length ?: 0) >= HOMETOWN_ID_LENGTH) cityId?.substring(0, HOMETOWN_ID_LENGTH - PROVINCE_ID_LENGTH) else ""
        if (!PathUtil.isEmpty(cityId) && !PathUtil.isEmpty(selectProvinceId)) {
            birthPlaceSelectDialog.setSelectedStateAfterInit(selectProvinceId, cityId)
        }
        birthPlaceSelectDialog.setConfimButton { dialog, which ->
            if (which == CitiesSelectDialog.SECOND_BUTTON) {
                city = birthPlaceSelectDialog.subCity
                cityId = birthPlaceSelectDialog.selectCityId
                // If the picked name trims to "无", both the name and the id are cleared, so the
                // stored place becomes empty.
                if (TextUtils.equals("无", city?.trim())) {
                    city = ""
                    cityId = ""
                }
                // For these four ids, the name the dialog returned is replaced with a fixed name.
                when (cityId) {
                    "1101" -> city = "北京"
                    "1201" -> city = "天津"
                    "3101" -> city = "上海"
                    "5001" -> city = "重庆"
                }
                binding.tvCity.text = city
                model.user?.locatePlace = cityId ?: ""
                model.user?.locatePlaceName = city ?: ""
                model.alterProfile()

            } else if (which == CitiesSelectDialog.FIRST_BUTTON) { }
        }
        birthPlaceSelectDialog.canClickOutside()
        showDialog(birthPlaceSelectDialog)
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragCardCityCardBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun initView() {

    }

    override fun initEvent() {
        binding.tvCity.setOnClickListener {
            model.alterProfile()
        }
    }

    override fun load() {
        // When user is null or the stored name is empty, the placeholder text is shown instead.
        binding.tvCity.text = model.user?.locatePlaceName.let { if(TextUtils.isEmpty(it))"暂未填写" else it }
        city = model.user?.locatePlaceName ?: ""
        cityId = model.user?.locatePlace ?: ""

        showCityDialog()
    }

    override fun onSkip() {
        model.user?.locatePlace = ""
        model.user?.locatePlaceName = ""
        model.alterProfile()
    }
}
