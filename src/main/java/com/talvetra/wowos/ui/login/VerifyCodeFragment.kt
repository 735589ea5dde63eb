/*
 * Drives the step where the user types the SMS code sent to the phone number carried in the
 * navigation arguments. load records the entry time and starts a 60-second resend countdown. The
 * confirm button sends a six-digit code to either bindPhone or verify on the view model, depending
 * on regType, and the resend label asks for a new code. observeData routes the three view-model
 * results: navigation after login or registration, completion of phone binding, and resend
 * feedback that restarts the countdown. Analytics events report time spent and resend count, and
 * onDestroy reports a leave event only if no code was ever submitted.
 */
package com.talvetra.wowos.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.FragVerifyCodeBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import app.toast.BaseToast

class VerifyCodeFragment : BaseFragment() {

    private val args by navArgs<VerifyCodeFragmentArgs>()
    private val viewModel by viewModels<VerifyCodeViewModel> { getViewModelFactory() }

    /**
     * Set as soon as a six-digit code is submitted, not when verification succeeds; onDestroy
     * reads it to decide whether to report the leave event.
     */
    private var isGotVerifyCode = false

    /**
     * Counts taps on the resend label; it is reported with both the confirm event and the leave
     * event.
     */
    private var resend = 0

    /**
     * Set in load(); elapsed seconds are derived from it, so 95400 ms later gives 95.
     */
    private var time = 0L

    /**
     * Runs 60 seconds with a tick every second. It reads binding, so it must not run before
     * getBindRoot assigns it; load() starts it only after the view exists.
     */
    private val countdown = object : CountDownTimer(60 * 1000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            binding.tvResend.isClickable = false
            binding.tvResend.isEnabled = false
            binding.tvResend.setTextColor(ColorUtils.getColor(R.color.wowo_ff767472))
            // Integer division keeps whole seconds, so 42700 ms left shows 42.
            binding.tvResend.text = String.format("重发 %ds", millisUntilFinished / 1000)
        }

        // Restores the colour and the enabled, clickable state so the label can request another
        // code.
        override fun onFinish() {
            binding.tvResend.setTextColor(ColorUtils.getColor(R.color.wowo_fffef9f5))
            binding.tvResend.isClickable = true
            binding.tvResend.isEnabled = true
            binding.tvResend.text = "重新发送"
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The shared-element entry uses the platform move transition and is set before the view is
        // inflated.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // binding is assigned here, and every other member that touches the views depends on this
        // running first.
        return FragVerifyCodeBinding.inflate(inflater, container, false).also { binding = it }
            .root
    }

    private lateinit var binding: FragVerifyCodeBinding

    override fun isLightMode() = false

    override fun initEvent() {
        binding.btnNext.setOnClickListener {
            AnimHelper.playScaleAnim(binding.btnNext)
            val code = binding.etVerifyCode.text?.toString()
            // Only exactly six characters pass. Null text or any other length shows a toast and
            // sends nothing.
            if (code != null && code.length == 6) {
                // regType 1 goes to phone binding, whose result arrives on bindEvent; any other
                // value goes through verify and verifyResult. The code is added to a copy, so the
                // navigation args stay unchanged.
                if (args.loginArgs.regType == 1) {
                    viewModel.bindPhone(args.loginArgs.copy(verifyCode = code))
                } else {
                    viewModel.verify(args.loginArgs.copy(verifyCode = code))
                }
                isGotVerifyCode = true
                // Whole seconds since load(), truncated.
                val used = ((System.currentTimeMillis() - time) / 1000).toInt()
                AbstractGrowingIO.getInstance().track(
                    "confirmPhoneCode",
                    GIOBuilder()
                        .withAttributeToString("time", used)
                        .withAttributeToString("resend", resend)
                        .toJSONObject()
                )
            } else {
                BaseToast.show("请输入正确的验证码")
            }
        }

        binding.tvResend.setOnClickListener {
            // The countdown is not restarted here; it restarts only when phoneCodeResult reports
            // success.
            resend++
            AnimHelper.playScaleAnim(binding.tvResend)
            viewModel.getPhoneCode(args.loginArgs)
        }
    }

    override fun initView() {
        binding.etVerifyCode.inputType = InputType.TYPE_CLASS_PHONE

        // Span offsets are counted from the end of this 18-character literal. The first link spans
        // [8,13), the second spans [14,18), and the white colour spans [8,18). Changing the text
        // means recomputing these offsets.
        val spannable = SpannableString("继续表示同意  用户协议  隐私政策")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalWebviewFragment(
                        "用户协议",
                        "https://web.example/agreement.php"
                    )
                )
            }
        }, spannable.length - 10, spannable.length - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalWebviewFragment(
                        "隐私协议",
                        "https://web.example/privatePolicy.html"
                    )
                )
            }
        }, spannable.length - 4, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            spannable.length - 10,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.privacy.text = spannable
        // Without LinkMovementMethod the ClickableSpan taps would not fire.
        binding.privacy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun load() {
        time = System.currentTimeMillis()
        showKeyBoardPost(binding.etVerifyCode)
        binding.tvPhone.text = args.loginArgs.formatMobile
        binding.tvCountry.text = "+${args.loginArgs.countryCode}"
        // The view model gets the mobile number before any request can be made.
        viewModel.phoneNumber = args.loginArgs.mobile
        AbstractGrowingIO.getInstance().track("enterVerifyPhoneCodePage")
        // The first countdown starts with the page, so resend stays disabled for the first 60
        // seconds.
        countdown.start()
    }

    override fun observeData() {

        // Loading and completion show and dismiss a dialog on the host cast to MainActivity, so
        // this fragment assumes that host.
        viewModel.verifyResult.observe(this, WResultObserver { result ->
            when (result) {
                is WResult.Loading -> {
                    (activity as MainActivity).showDialog("", true)
                }
                is WResult.Success -> {
                    (activity as MainActivity).dismissDialog()
                    // ifReg 1 with a valid user bean is an existing account. The phone and country
                    // are remembered, the data is handed to onNetLoginRegister, and then the code
                    // navigates.
                    if (result.data.ifReg == 1 && WowoKit.app.isUserBeanValid(result.data)) {
                        MMKVDefault().encode("lastLoginPhone", args.loginArgs.mobile)
                        MMKVDefault().encode("lastLoginCountry", "+${args.loginArgs.countryCode}")
                        WowoKit.app.onNetLoginRegister(
                            result.data,
                            WowoKit.app.SOURCE_LOGIN
                        )
                        // An absent key decodes to false and leads to the publish guide. A stored
                        // true leads home, and so does a null store, because null == false is
                        // false.
                        if (MMKVUser()?.decodeBool("splashPublish", false) == false) {
                            findNavController().navigate(MainNavGraphDirections.actionGlobalPublishGuideFragment())
                        } else {
                            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
                        }
                        AbstractGrowingIO.getInstance().track(
                            "login_success", GIOBuilder()
                                .withAttributeToString("from", "2")
                                .toJSONObject()
                        )
                    } else if (result.data.ifReg == 2 && !TextUtils.isEmpty(result.data.user.apiToken)) {
                        findNavController().navigate(
                            MainNavGraphDirections.actionGlobalSelectGenderFragment(
                                args.loginArgs.copy(
                                    apiToken = result.data.user.apiToken
                                )
                            )
                        )
                        AbstractGrowingIO.getInstance().track("start_register")
                    } else {
                        // Reached for any other combination, including ifReg 1 with an invalid
                        // user bean.
                        BaseToast.show("数据错误")
                    }
                }
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(result.exception.message)
                    // On failure the remembered phone is cleared and the country resets to +86.
                    MMKVDefault().encode("lastLoginPhone", "")
                    MMKVDefault().encode("lastLoginCountry", "+86")
                    AbstractGrowingIO.getInstance().track("phone_login_fail", GIOBuilder().withAttributeToString("reason", result.exception.message).toJSONObject())
                }
            }
        })

        // Binding results show no loading dialog. On success, the phone is written into the
        // current user record only when one exists, and then the same publish-guide check as login
        // decides the destination.
        viewModel.bindEvent.observe(this, WResultObserver { result ->
            when (result) {
                is WResult.Success -> {
                    BaseToast.show("绑定成功")
                    ObjectBox.tryGetCurrentUserData()?.apply {
                        lastInputPhoneNum = args.loginArgs.mobile
                        ObjectBox.updateUserData(this)
                    }
                    if (MMKVUser()?.decodeBool("splashPublish", false) == false) {
                        findNavController().navigate(MainNavGraphDirections.actionGlobalPublishGuideFragment())
                    } else {
                        findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
                    }
                }
                is WResult.Loading -> {
                }
                is WResult.Error -> {
                    BaseToast.show(result.exception.message)
                }
            }
        })

        viewModel.phoneCodeResult.observe(this, WResultObserver { result ->
            when (result) {
                is WResult.Loading -> {
                    (activity as MainActivity).showDialog("", true)
                }
                is WResult.Success -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show("验证码发送成功，请稍候")
                    // A successful resend restarts the 60-second lockout on the resend label.
                    countdown.start()
                }
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(result.exception.message)
                    AbstractGrowingIO.getInstance().track(
                        "get_phone_code_fail",
                        GIOBuilder()
                            .withAttributeToString("reason", result.exception.message)
                            .toJSONObject()
                    )
                }
            }
        })
    }

    override fun onDestroy() {
        // Cancelling first stops further ticks from touching the views.
        countdown.cancel()
        // Only visits where no code was ever submitted report the leave event, with time spent and
        // resend count.
        if (!isGotVerifyCode) {
            val used = ((System.currentTimeMillis() - time) / 1000).toInt()
            AbstractGrowingIO.getInstance().track(
                "leaveVerifyPhoneCodePage",
                GIOBuilder()
                    .withAttributeToString("time", used)
                    .withAttributeToString("resend", resend)
                    .toJSONObject()
            )
        }
        super.onDestroy()
    }


}
