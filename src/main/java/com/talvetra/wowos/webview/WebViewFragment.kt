/*
 * Shows a web page from the navigation arguments and adds bottom controls that depend on the page
 * type. For the account-cancellation type, a button stays disabled for a 10-second countdown.
 * After that, a tap requests a verification code, the SMS dialog opens on success, and the
 * dialog's result is sent to cancelUser; a successful cancellation logs the user out and opens the
 * login flow. When an activity id is given, the activity info is loaded, and it enables the join
 * and share controls, which read the stored actBean. The binding is lateinit and assigned in
 * getBindRoot, so every other member that touches it needs that call to have run first.
 */
package com.talvetra.wowos.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WSMSVerificationDialog
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.weixin.WeixinApi
import com.talvetra.wowos.databinding.WebViewDatabinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.ui.share.ShareDialog
import com.talvetra.wowos.ui.share.ShareDialog.ShareEventListener
import com.talvetra.wowos.ui.share.ShareDialog.ShareType
import com.talvetra.wowos.utils.qq.QQApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.talvetra.wowos.base.util.task.TaskExecutor
import app.toast.BaseToast

/**
 * 活动+协议
 */
class WebViewFragment : BaseFragment(), CommonDialogClickListener {
    /**
     * Supplies url, type and actId; type is compared against the constants declared after the
     * class.
     */
    private val args: WebViewFragmentArgs by navArgs()
    private val viewModel: WebviewModel by viewModels { getViewModelFactory() }

    /**
     * The context!! makes this throw if the fragment is not attached.
     */
    private fun getColor() = ContextCompat.getColor(context!!, R.color.wowo_main_white)

    lateinit var binding: WebViewDatabinding
    /**
     * The runtime check makes sure the call is only made on Lollipop and above; the setting
     * applies to this WebView through the process-wide CookieManager.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setAcceptThirdPartyCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
        }
    }

    /**
     * 设置点击链接在本webview上打开
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setClient() {
        val webView = binding.webView
        webView.webViewClient = object : WebViewClient() {
            // Copies the page title into the toolbar title, but only when it is non-empty, so a
            // page without a title keeps the previous text.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val title = view?.title
                if(!TextUtils.isEmpty(title)){
                    binding.title.text = title
                }
            }
        }
        // Adds no behavior beyond the default progress handling.
        webView.webChromeClient =object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * Only created for the cancellation type, and cancelled in onDestroy.
     */
    var countdown: CountDownTimer? = null

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebViewDatabinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle ties the layout's LiveData bindings to the view, not to the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initEvent() {
        // toolbarBack is nullable in the binding, so the listener is attached only when that view
        // exists.
        binding.toolbarBack?.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.button.setOnClickListener {
            // The tap does something only for the cancellation type. The activity's progress
            // dialog opened here is dismissed by the verifyCodeEvent observer in both outcomes.
            if(args.type == TYPE_CANCELLATION_WEB) {
                (activity as MainActivity).showDialog("获取验证码", true)
                viewModel.getVerifyCode()
            }
        }
        if(showButton()) {
            // The timer runs for 10 seconds in total and ticks once per second.
            countdown = object : CountDownTimer(10 * 1000, 1000) {
                override fun onFinish() {
                    // initView disables the button, so it can only be tapped once the countdown
                    // has finished.
                    binding.button.isEnabled = true
                    binding.button.text = "我已阅读并同意"
                    binding.button.setTextColor(ContextCompat.getColor(context!!, R.color.wowo_main_white))
                    binding.button.setBackgroundResource(R.drawable.shape_c4bo88_round_20)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // One is added to the whole seconds left, so 9400 ms shows 10s and 400 ms
                    // shows 1s; zero never appears before onFinish.
                    binding.button.text = String.format("我已阅读并同意 (%ds)", millisUntilFinished / 1000 + 1)
                }
            }
            countdown?.start()
        }
    }

    /**
     * Created on first use, after a code request succeeds. It takes this fragment as its listener,
     * so its results arrive in cancleClick and onItemClick.
     */
    private val smsDialog by lazy {
        WSMSVerificationDialog(context!!, this)
    }

    override fun cancleClick() {
        hideKeyBoard()
    }

    override fun onItemClick(text: String, index: Int) {
        hideKeyBoard()
        // 注销账户
        viewModel.cancelUser(text)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        with(binding.webView) {
            settings.apply {
                useWideViewPort = true
                isVerticalScrollBarEnabled = true
                isHapticFeedbackEnabled = true
                domStorageEnabled = true
                userAgentString= BaseDeviceUtils.getUserAgent()
                mixedContentMode= WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                setSupportZoom(false)
                builtInZoomControls = false
                allowFileAccess = false
                // JavaScript is enabled while file access is disabled and content access is
                // allowed.
                javaScriptEnabled = true
                allowContentAccess = true
                setAppCacheEnabled(false)
                loadWithOverviewMode = true
            }
            // The URL is loaded before the cookie policy and the page clients are set, all within
            // the same call.
            loadUrl(args.url)
            setAcceptThirdPartyCookies()
            setClient()
        }
        with(binding.button){
            // Starts disabled; the countdown's onFinish enables it.
            isEnabled = false
            visibility = when(showButton()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        binding.root.setBackgroundColor(getColor())
        binding.webView.setBackgroundColor(getColor())

        // The cancellation branch restyles the button it already made visible. The activity type
        // shows its bottom bar before any data arrives. Every other type hides both controls.
        when(args.type){
            TYPE_CANCELLATION_WEB -> {
                with(binding.button){
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.shape_ffe7dbc9_round_20)
                    setTextColor(ContextCompat.getColor(this@WebViewFragment.context!!, R.color.wowo_main_white))
                }
            }
            TYPE_ACT_WEB -> {
                with(binding.actBottomLayout){
                    visibility = View.VISIBLE
                }
            }
            else -> {
                binding.actBottomLayout.visibility = View.GONE
                binding.button.visibility = View.GONE
            }
        }
    }

    /**
     * The only place that decides whether the countdown and the button apply.
     */
    private fun showButton() = args.type == TYPE_CANCELLATION_WEB

    override fun load() {
        // TextUtils.isEmpty is true for null, so the !! below cannot meet a null.
        if(!TextUtils.isEmpty(args.actId)){
            viewModel.queryActFeed(args.actId!!)
        }
    }

    override fun observeData() {
        // These observers use the fragment, not viewLifecycleOwner, as their lifecycle owner.
        viewModel.cancellationEvent.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    // The app-wide logout runs before navigating to the login screen.
                    WowoKit.app.onLogout()
                    findNavController().navigate(MainNavGraphDirections.actionGlobalLoginWayFragment())
                }
                else -> {}
            }
        })
        viewModel.verifyCodeEvent.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    (activity as MainActivity).dismissDialog()
                    smsDialog.show()
                }
                else -> {}
            }
        })

        // Only success is handled, and it shows the bottom bar for any page type. Errors and other
        // states leave the bar as initView set it.
        viewModel.actInfo.observe(this, WResultObserver {
            when (it) {
                is WResult.Success -> {
                    val bean = it.data
                    actBean = bean.actInfo
                    binding.actBottomLayout.visibility = View.VISIBLE
                    binding.tvJoin.setOnClickListener {
                        actBean?.let{
                            // Opens the record screen with true and the loaded activity.
                            findNavController().navigate(MainNavGraphDirections.actionGlobalRecordFragment(true,it))
                        }
                    }
                    binding.tvShare.setOnClickListener {
                        showShareDialog()
                    }
                }
                else -> {}
            }
        })
    }
    /**
     * Stays null until actInfo succeeds; while it is null, the join and share actions do nothing.
     */
    var actBean : ActBean ?= null
    /**
     * Each share target reads its fields from actBean. The WeChat calls take url, picture, title
     * and content, while the QQ calls take title, picture, content and url followed by the
     * activity.
     */
    fun showShareDialog() {
        val shareDialog = ShareDialog(activity)
        shareDialog.setShareListener(object : ShareEventListener {
            override fun shareEvent(shareType: ShareDialog.ShareType) {
                when (shareType) {
                    ShareType.WFriend -> {
                        actBean?.let {
                            WeixinApi.get().shareWebpageToFriendSessionWithUrl(
                                it.shareURL, it.sharePicture,
                                it.shareTitle, it.shareContent
                            )
                        }
                    }

                    ShareType.WTimeLine -> {
                        actBean?.let {
                            WeixinApi.get().shareWebpageToTimeLineWithUrl(
                                it.shareURL, it.sharePicture,
                                it.shareTitle, it.shareContent
                            )
                        }
                    }

                    ShareType.qq -> {
                        actBean?.let {
                            QQApi.instance.shareToQQWithUrl(
                                it.shareTitle, it.sharePicture,
                                it.shareContent, it.shareURL, activity!!,
                                object : IUiListener {
                                    // The QQ callbacks report completion, error and cancellation
                                    // with a toast each.
                                    override fun onComplete(p0: Any?) {
                                        BaseToast.show("分享成功")
                                    }

                                    override fun onError(p0: UiError?) {
                                        BaseToast.show("分享失败")
                                    }

                                    override fun onCancel() {
                                        BaseToast.show("分享取消")

                                    }
                                })
                        }
                    }

                    ShareType.qqZone -> {
                        actBean?.let {
                            // QQ Zone sharing runs on TaskExecutor, while QQ sharing
                            // runs on the calling thread.
                            TaskExecutor.execute {
                                QQApi.instance.shareToQQZoneWithUrlImg(
                                    it.shareTitle, it.sharePicture,
                                    it.shareContent, it.shareURL, activity!!,
                                    object : IUiListener {
                                        override fun onComplete(p0: Any?) {
                                            BaseToast.show("分享成功")
                                        }

                                        override fun onError(p0: UiError?) {
                                            BaseToast.show("分享失败")
                                        }

                                        override fun onCancel() {
                                            BaseToast.show("分享取消")
                                        }
                                    })
                            }
                        }
                    }

                    else -> {}

                }
            }
        })
        // Displays the dialog through the base fragment; the listener above runs when a target is
        // chosen.
        showDialog(shareDialog)
    }

    override fun onDestroy() {
        // The timer is cancelled first, so onTick and onFinish cannot touch the button during
        // teardown.
        countdown?.cancel()
        try {
            with(binding.webView) {
                visibility = View.GONE
                // 取消webview的所有监听
                webViewClient = null
                webChromeClient = null
                destroy()
                (binding.root as ViewGroup).removeAllViews()
            }
        }catch (e:Exception){
            WowoLog.e(e)
        }
        super.onDestroy()
    }
}


/**
 * Values passed as args.type; any value other than 1 or 2 takes the else branch in initView.
 */
const val TYPE_NORMAL_WEB = 0

const val TYPE_CANCELLATION_WEB = 1 //注销账户
const val TYPE_ACT_WEB = 2 //活动
