/*
 * Collects a phone number and country calling code, asks the view model to send a verification
 * code, and on success navigates to the code entry screen with shared element transitions. load
 * restores the last saved phone and country and sets the input length cap. initEvent validates the
 * number and starts the request, and the country dialog changes the prefix and the length cap.
 * observeData turns the view model's result stream into a loading dialog, an error toast with a
 * tracking event, or navigation. When regType is 1, the hint and bind tips change, the request
 * type becomes "2", and back press logs out.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.city.CitiesSelectDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.countrycode.CountryBean
import com.talvetra.wowos.base.util.countrycode.CountryCodeUtil
import com.talvetra.wowos.base.util.countrycode.CountrySelectDialog
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.FragGetPhoneCodeBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity

import com.talvetra.wowos.base.util.PathUtil
import app.toast.BaseToast

class GetPhoneCodeFragment : BaseFragment() {
    lateinit var binding: FragGetPhoneCodeBinding

    /**
     * Built through the shared factory so the view model can get its dependencies; it holds
     * phoneNumber between the request and the success callback.
     */
    private val viewModel: GetPhoneCodeViewModel by viewModels { getViewModelFactory() }
    private val args: GetPhoneCodeFragmentArgs by navArgs()
    /**
     * Assigned in onCreate; the callback body reads it to disable itself, so it must not be
     * touched before onCreate runs.
     */
    lateinit var pressedCallback: OnBackPressedCallback


    override fun isLightMode(): Boolean {
        return false
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragGetPhoneCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The country text is assumed to start with one prefix character, since substring(1) strips
     * it, e.g. "+86" becomes "86"; an empty label would make substring throw.
     */
    override fun initEvent() {
        binding.btnNext.setOnClickListener {
            AnimHelper.playScaleAnim(binding.btnNext)
            var phoneNumber = binding.etPhone.getRealText()
            // The +86 branch needs exactly 11 characters of real text, and other codes need at
            // least 3, e.g. a 2 digit entry under "+1" only shows the toast.
            if (TextUtils.equals(binding.tvCountry.text.trim(), "+86")) {
                if (phoneNumber.length == 11) {
                    // Stored before the request because the success handler reads it back to build
                    // the navigation argument.
                    viewModel.phoneNumber = phoneNumber
                    viewModel.getPhoneCode(
                        LoginParam(
                            mobile = phoneNumber,
                            countryCode = binding.tvCountry.text.toString().substring(1),
                            type = if (args.loginArgs.regType == 1) "2" else "1"
                        )
                    )
                } else BaseToast.show("请输入 11 位手机号码")
            } else {
                // Apart from the length check, this request matches the +86 branch, including the
                // "2" or "1" type chosen by regType.
                if (phoneNumber.length >= 3) {
                    viewModel.phoneNumber = phoneNumber
                    viewModel.getPhoneCode(
                        LoginParam(
                            mobile = phoneNumber,
                            countryCode = binding.tvCountry.text.toString().substring(1),
                            type = if (args.loginArgs.regType == 1) "2" else "1"
                        )
                    )
                } else BaseToast.show("请至少输入 3 位手机号码")
            }

        }
        binding.tvCountry.setOnClickListener {
            showCountryDialog()
        }
    }

    lateinit var countrys: List<CountryBean>
    /**
     * The dialog starts on the current label when there is one; only the SECOND_BUTTON result
     * applies the choice.
     */
    private fun showCountryDialog() {
        val dialog = CountrySelectDialog(activity)
        dialog.setTitle("选择国家")
        val countryCode = binding.tvCountry.text.toString()
        if (!PathUtil.isEmpty(countryCode)) {
            dialog.setSelectedStateAfterInit(countryCode)
        }
        dialog.setConfimButton { _, which ->
            if (which == CitiesSelectDialog.SECOND_BUTTON) {
                var code = dialog.selectCountry
                // A selection of "无", or a null selection, falls back to "+86", so the label
                // always gets a prefix.
                if (TextUtils.equals("无", code?.trim())) code = "+86"
                binding.tvCountry.text = code
                if (TextUtils.equals(binding.tvCountry.text.trim(), "+86")) {
                    // The length cap follows the new prefix: 13 characters for +86 and 100 for all
                    // other codes.
                    binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(13))
                } else binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(100))
            }
        }
        showDialog(dialog)
    }

    override fun initView() {
        binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
        // regType 1 shows the binding tips and hint text; every other value keeps the layout
        // defaults.
        if (args.loginArgs.regType == 1) {
            binding.bindTips.isVisible = true
            binding.tvHint.text = "请绑定你的手机号"
        }
    }

    override fun load() {
        if (TextUtils.equals(binding.tvCountry.text.trim(), "+86")) {
            binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(13))
        } else binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(100))

        countrys = CountryCodeUtil.getCountryBeanList()

        //展示上次登录的手机号以及国家
        val lastLoginPhone = MMKVDefault().getString("lastLoginPhone", "")
        val lastLoginCountry = MMKVDefault().getString("lastLoginCountry", "+86")

        //展示上次登录的信息
        if (TextUtils.isEmpty(lastLoginPhone)) {
            // The keyboard opens only when no saved phone exists; otherwise the saved number is
            // shown for editing.
            showKeyBoardPost(binding.etPhone)
        } else {
            binding.etPhone.setText(lastLoginPhone)
        }
        binding.tvCountry.text = lastLoginCountry
        AbstractGrowingIO.getInstance().track("enterGetPhoneCodePage")
    }

    override fun observeData() {
        // Each result type hides or shows the activity's loading dialog, and this relies on the
        // host being a MainActivity.
        viewModel.phoneCodeResult.observe(this, WResultObserver { result ->
            if (result is WResult.Loading) {
                (getActivity() as MainActivity).showDialog("", true)
            } else if (result is WResult.Error) {
                (getActivity() as MainActivity).dismissDialog()
                BaseToast.show(result.exception.message)
                // The failure reason is the exception message, sent as the "reason" attribute.
                AbstractGrowingIO.getInstance().track(
                    "get_phone_code_fail",
                    GIOBuilder().withAttributeToString("reason", result.exception.message).toJSONObject()
                )
            } else if (result is WResult.Success<String>) {
                (getActivity() as MainActivity).dismissDialog()
                BaseToast.show("验证码发送成功，请稍候")
                // mobile carries the value checked in initEvent, while formatMobile carries the
                // field text exactly as shown.
                val node = MainNavGraphDirections.actionGlobalVerifyCodeFragment(
                    LoginParam(
                        mobile = viewModel.phoneNumber,
                        countryCode = binding.tvCountry.text.toString().substring(1),
                        regType = args.loginArgs.regType,
                        formatMobile = binding.etPhone.text.toString()
                    )
                )
                //shared element transition
                val extras =
                    FragmentNavigatorExtras(
                        binding.btnNext to "btnNext",
                        binding.phoneLayout to "phoneLayout",
                        binding.tvHint to "hintText"
                    )

                findNavController().navigate(node, extras)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled only for regType 1: back press logs out and leaves this screen
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            WowoKit.app.onLogout()
            // The callback turns itself off before popping so that later back presses use normal
            // handling.
            pressedCallback.isEnabled = false
            findNavController().popBackStack()
        }
        // Enabled only for regType 1; for every other type, back press follows the default
        // navigation.
        pressedCallback.isEnabled = args.loginArgs.regType == 1
    }
}
