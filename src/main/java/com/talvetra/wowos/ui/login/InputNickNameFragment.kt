/*
 * Collects a nickname and a birthday, checks them when the next button is tapped, and sends the
 * nickname to the view model. The tap plays a scale animation first, and all checks run in its
 * callback. The request's outcome comes back through the view model's spamEvent, which observeData
 * watches. On success the fragment adds the nickname and a dash-separated birthday to the incoming
 * LoginParam and navigates to the head-photo upload screen. Loading shows the activity's dialog,
 * and an error shows the exception message as a toast.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.databinding.FragInputNickNameBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.utils.TooLongValidator
import app.toast.BaseToast
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class InputNickNameFragment : BaseFragment() {

    private lateinit var binding: FragInputNickNameBinding

    private val args: InputNickNameFragmentArgs by navArgs()

    private val viewModel by viewModels<InputNickNameViewModel> {
        getViewModelFactory()
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragInputNickNameBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initEvent() {
        binding.etNickName.addTextChangedListener(TooLongValidator(20) {
        })

        binding.btnNext.setOnClickListener {

            AnimHelper.playScaleAnim(binding.btnNext) {

                val nickName = binding.etNickName.text.toString()
                if (TextUtils.isEmpty(nickName)) {
                    BaseToast.show("昵称不能为空")
                    return@playScaleAnim
                }


                // A null result means the birthday field had no text and no toast is shown.
                // Because the check is "!= true", null stops the flow just as false does.
                if (isEffectiveBirthday() != true) {

                    return@playScaleAnim
                }

                // The animation callback runs after the tap, so the fragment may have stopped
                // being resumed by then. If so, no request is sent.
                if (!isResumed) {
                    return@playScaleAnim
                }

                // Success and failure arrive through spamEvent, not as a return value.
                viewModel.spanFeedText(nickName)

            }
        }
    }

    /**
     * Returns null when the field has no text, false with a toast at the first failed check, and
     * true otherwise. The checks run in order: exact length 10, a strict parse as "yyyy MM dd",
     * then the age range. Each later check runs only if the earlier ones passed.
     */
    private fun isEffectiveBirthday(): Boolean? {
        var isEffective = true

        val birthday = binding.inpoutBirthday.text?.toString() ?: return null

        if (birthday.length != 10) {
            BaseToast.show("请输入正确长度的生日")
            isEffective = false
        }

        if (isEffective) {

            val sdf = SimpleDateFormat("yyyy MM dd")

            try {
                // Non-lenient parsing rejects out-of-range parts such as month 13 or day 32
                // instead of rolling them into the next month or year.
                sdf.isLenient = false
                sdf.parse(birthday)
            } catch (e: ParseException) {
                BaseToast.show("日期输入不合法")
                isEffective = false
            }
        }


        if (isEffective) {
            // The parse passed, so the first space-separated token is the four-digit year.
            val year = BaseTypeUtils.stoi(birthday.split(" ")[0])
            val calendar = Calendar.getInstance();
            val yearN = calendar.get(Calendar.YEAR)

            // age must lie between 18 and 100
            isEffective = (18..100).contains(yearN - year)
            if (!isEffective) {
                BaseToast.show("请填写有效的年龄信息")
            }
        }

        return isEffective
    }

    override fun initView() {
        showKeyBoardPost(binding.etNickName)
    }

    override fun load() {

        AbstractGrowingIO.getInstance().track("enterNickNamePage");
    }


    override fun observeData() {
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.spamEvent.observe(this, WResultObserver {
            if (it is WResult.Success) {
                (activity as MainActivity).dismissDialog()

                // Turns "yyyy MM dd" into "yyyy-MM-dd" for the login parameters.
                val birthday = binding.inpoutBirthday.text?.toString()?.replace(" ","-")

                if (TextUtils.isEmpty(birthday)) {
                    return@WResultObserver
                }

                // copy keeps every other field of the incoming LoginParam and replaces only the
                // nickname and birthday.
                val loginArgs = args.loginArgs.copy(
                    nickName = binding.etNickName.text.toString(),
                    birthday = birthday!!
                )

                val directions =
                    MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)
                findNavController().navigate(directions)

            } else if (it is WResult.Error) {
                (activity as MainActivity).dismissDialog()
                BaseToast.show(it.exception.message)

            } else if (it is WResult.Loading) {
                (activity as MainActivity).showDialog("", true)
            }
        })
    }

    override fun isLightMode(): Boolean {
        return false
    }
}
