/*
 * Shows a gender choice during sign-up and moves on to the nickname step with that choice added to
 * the login parameters received through navigation. getBindRoot stores the binding that initEvent
 * and initView then use. A tap on either row swaps the visible check icon, plays a scale animation
 * on it and navigates from the animation's callback with a copy of loginArgs.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.databinding.FragSelectGenderBinding

class SelectGenderFragment : BaseFragment() {

    /**
     * Assigned in getBindRoot; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragSelectGenderBinding

    /**
     * Read lazily from the fragment's arguments on first access, so loginArgs must be in the
     * arguments bundle by the time a row is tapped.
     */
    val args by navArgs<SelectGenderFragmentArgs>()

    override fun isLightMode() = false

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragSelectGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.layoutMale.setOnClickListener {
            // Hiding the other icon first keeps only one check mark visible if the user taps both
            // rows.
            binding.ivFemaleSelected.visibility = View.INVISIBLE
            binding.ivMaleSelected.visibility = View.VISIBLE

            AnimHelper.playScaleAnim(binding.ivMaleSelected) {
                // gender 1 is sent from the male row and 2 from the female row. That value is the
                // only difference between the two navigations.
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalInputNickNameFragment(
                        args.loginArgs.copy(gender = 1)
                    )
                )
            }
        }

        binding.layoutFemale.setOnClickListener {
            binding.ivFemaleSelected.visibility = View.VISIBLE
            binding.ivMaleSelected.visibility = View.INVISIBLE
            AnimHelper.playScaleAnim(binding.ivFemaleSelected) {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalInputNickNameFragment(
                        args.loginArgs.copy(gender = 2)
                    )
                )
            }
        }
    }

    override fun observeData() {
    }

    override fun initView() {
        binding.lottieSelectGender.playAnimation()
    }

    override fun load() {
        AbstractGrowingIO.getInstance().track("enterSelectGenderPage")
    }

}
