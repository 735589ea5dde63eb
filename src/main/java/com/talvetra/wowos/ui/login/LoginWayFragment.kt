/*
 * Shows the login choice screen and routes the user on from the login result. The phone button
 * opens the phone code screen directly, while the WeChat button starts WeChat sign-in. The string
 * from a successful WeChat sign-in arrives through WXliveData.wxmessage and is passed to
 * viewModel.login. The screen then reacts to registerResult: a registered, valid user is stored
 * and sent on, and an unregistered one goes to the WeChat register flow. A Lottie animation and an
 * optional local welcome video run alongside, and the video follows the fragment lifecycle.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.KeyBoardUtil
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.base.weixin.WXliveData
import com.talvetra.wowos.base.weixin.WeixinApi
import com.talvetra.wowos.databinding.FragLoginWayBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import app.toast.BaseToast
import java.io.File

class LoginWayFragment : BaseFragment() {

    /**
     * Set only in getBindRoot; initView, the listeners and the lifecycle overrides below all
     * assume it is already set.
     */
    private lateinit var binding: FragLoginWayBinding
    private val viewModel: LoginWayViewModel by viewModels { getViewModelFactory() }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; the base class returns the root for the
        // fragment to attach.
        binding = FragLoginWayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.phoneLogin.setOnClickListener {
            // This button passes regType = 2. Routes reached after a WeChat login pass regType = 1.
            MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(LoginParam(regType = 2))
                .let {
                    findNavController().navigate(it)
                }
        }

        // Every tap clears the saved phone and resets the country code to +86, even when WeChat is
        // missing and no sign-in is started.
        binding.wechatLogin.setOnClickListener {
            if (WeixinApi.get().isWXAppInstalled) {
                WeixinApi.get().signIn()
            } else {
                BaseToast.show("请检测当前手机是否安装微信")
            }
            MMKVDefault().encode("lastLoginPhone", "")
            MMKVDefault().encode("lastLoginCountry", "+86")
        }
    }

    override fun initView() {
        binding.loginWayLottieView.playAnimation()
        binding.videoView.setScaleType(25)
    }

    override fun load() {
        // Both events fire each time load runs, so a screen shown twice records each of them
        // twice.
        AbstractGrowingIO.getInstance().track("show_login_or_register")
        AbstractGrowingIO.getInstance().track("enterLoginPage")
    }

    override fun observeData() {
        // An error only shows its message. A success shows a progress dialog and hands the string
        // to the view model. The dialog stays up until registerResult reports either outcome.
        WXliveData
            .wxmessage
            .observe(this, WResultObserver<String> {
                if (it is WResult.Error) {
                    BaseToast.show(it.exception.message)
                } else if (it is WResult.Success) {
                    val message = it.data
                    (activity as MainActivity).showDialog("正在获取微信信息", true)
                    viewModel.login(message)
                }
            })

        viewModel.registerResult.observe(
            this,
            WResultObserver<UserBean> {
                if (it is WResult.Error) {
                    // The reason attribute is the exception message, the same text shown in the
                    // toast.
                    val e = it.exception
                    BaseToast.show(e.message)
                    (activity as MainActivity).dismissDialog()
                    AbstractGrowingIO.getInstance().track(
                        "phone_login_fail",
                        GIOBuilder().withAttributeToString("reason", e.message).toJSONObject()
                    )
                } else if (it is WResult.Success) {
                    val result = it.data
                    (activity as MainActivity).dismissDialog()
                    // Both checks must pass to count as logged in. If ifReg is 1 but the bean is
                    // invalid, or ifReg is neither 1 nor 2, the dialog closes and nothing else
                    // happens: no navigation and no event.
                    if (result.ifReg == 1 && WowoKit.app.isUserBeanValid(result)) {
                        //登录成功
                        WowoKit.app.onNetLoginRegister(result, WowoKit.app.SOURCE_LOGIN)
                        // An account with no mobile goes to the phone code screen with regType = 1,
                        // not to the guide or home screen.
                        if (TextUtils.isEmpty(result.user.mobile)) {
                            MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(LoginParam(regType = 1))
                                .let {
                                    findNavController().navigate(it)
                                }
                        } else {

                            // Without a user store the publish guide is skipped
                            val splashPublish = MMKVUser()?.decodeBool("splashPublish", false) ?: true

                            // For example, with a stored mobile and splashPublish false, the user
                            // lands on the publish guide; once the flag is true, later logins go
                            // straight home.
                            if (!splashPublish) {
                                findNavController().navigate(
                                    MainNavGraphDirections.actionGlobalPublishGuideFragment()
                                )
                            } else {
                                findNavController()
                                    .navigate(MainNavGraphDirections.actionGlobalHomeFragment())
                            }
                        }

                        // This is sent for every valid login, whichever of the three screens was
                        // chosen above.
                        AbstractGrowingIO.getInstance().track(
                            "login_success",
                            GIOBuilder().withAttributeToString("from", "1").toJSONObject()
                        )
                    } else if (result.ifReg == 2) {
                        //去注册
                        val user = result.user
                        // The WeChat profile from the result prefills registration, so the user is
                        // not asked again for name, gender or photo.
                        findNavController().navigate(
                            MainNavGraphDirections.actionGlobalWxAggregateFragment(
                                LoginParam(
                                    regType = 1,
                                    gender = user.gender,
                                    headPhoto = user.headPhoto,
                                    nickName = user.nickName,
                                    wechatUnionId = user.wechatUnionId ?: "",
                                    apiToken = user.apiToken
                                )
                            )
                        )
                        AbstractGrowingIO.getInstance().track("start_register")
                    }
                }
            }
        )

    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The video is released before the base class runs its own teardown.
        binding.videoView.releaseVideo()
        super.onDestroy()
    }


    override fun onPause() {
        binding.videoView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden on every return to this screen, for example after coming back
        // from the phone code screen.
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
        context?.let {
            val videoFile = File(it.filesDir, "welcome_video.mp4")
            // Without the downloaded file nothing plays and there is no fallback. Looping is off,
            // so the video plays once per resume.
            if (videoFile.exists()) {
                binding.videoView.setLoopPlay(false)
                binding.videoView.playVideo(videoFile.absolutePath)
            }
        }
    }

}
