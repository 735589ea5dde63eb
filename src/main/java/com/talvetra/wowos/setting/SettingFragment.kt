/*
 * Settings screen that binds SettingViewModel to a data-bound layout, sends row clicks either to
 * navigation destinations or to view-model actions, and updates the UI from view-model results.
 * Every other override reads the lateinit dataBinding, so getBindRoot must run before them.
 * Clearing the cache shows a dialog on the host activity that stays up until clearCacheEvent
 * fires. Logout leaves for the splash screen only on success. The admin row is shown only when the
 * loaded config carries a non-empty adminLuaUrl.
 */
package com.talvetra.wowos.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.databinding.SettingDataBinding
import com.talvetra.wowos.ext.EventObserver
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import app.toast.BaseToast
import com.talvetra.wowos.base.util.PathUtil

class SettingFragment : BaseFragment() {
    /**
     * Assigned in getBindRoot; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: SettingDataBinding

    private val viewModel by viewModels<SettingViewModel> { getViewModelFactory() }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = SettingDataBinding.inflate(inflater, container, false)
        dataBinding.viewModel = viewModel
        // Binding to the view's lifecycle stops layout LiveData updates once the view is
        // destroyed.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    override fun initEvent() {
        dataBinding.toolbarBack.setOnClickListener {
            findNavController().navigateUp()
        }

        dataBinding.loginOut.setOnClickListener {
            viewModel.logout()
        }

        // The cast requires the host to be MainActivity, otherwise it throws ClassCastException.
        dataBinding.clearCache.setOnClickListener {
            (activity as MainActivity).showDialog("缓存清理中")
            viewModel.clearCaches()
        }

        dataBinding.privacy.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalPrivacyFragment()
            findNavController().navigate(action)
        }

        dataBinding.privacyProtocol.setOnClickListener {
            jumpToWebview("隐私政策", "https://web.example/privatePolicy.html")
        }

        dataBinding.userProtocol.setOnClickListener {
            jumpToWebview("用户协议", "https://web.example/agreement.php")
        }

        dataBinding.userFeedback.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalChatMainFragment(WowoKit.OFFICIAL_ACCOUNT)
            findNavController().navigate(action)
        }

        dataBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label changes and nothing is stored; for example, progress 5 shows
                // "(临时展示)附近随拍范围 5km".
                dataBinding.seekMessage.text =
                    String.format("(临时展示)附近随拍范围 %dkm", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        dataBinding.admin.setOnClickListener {
            // A null URL, or one PathUtil treats as empty, makes the click do nothing.
            viewModel.adminLuaPageUrl?.let { url ->
                if (!PathUtil.isEmpty(url)) {
                    val action = MainNavGraphDirections.actionGlobalLuaViewFragment(url)
                    findNavController().navigate(action)
                }
            }
        }
    }

    override fun initView() {
        viewModel.getCahceSize {
            // Multiplying by 1.0f forces float division, so sizes under 1 MB are not cut to 0; for
            // example, 1572864 becomes 1572864 / 1024 / 1024 = 1.5, shown as "1.5M".
            dataBinding.cacheSize.text = String.format("%.1fM", it * 1.0f / 1024 / 1024)
        }
        dataBinding.versionMessage.text = "当前版本${BaseDeviceUtils.getVersionName()}  "
    }

    override fun load() {
        viewModel.getAppConfig()
    }

    override fun observeData() {
        // Closes the dialog opened by the clear-cache click and sets the label to 0.0M without
        // measuring the cache again.
        viewModel.clearCacheEvent.observe(this, EventObserver {
            (activity as MainActivity).dismissDialog()
            dataBinding.cacheSize.text = String.format("%.1fM", 0.0)
        })

        viewModel.logoutEvent.observe(this, WResultObserver {
            // Error shows the exception message, Success notifies the app and then opens the
            // splash screen, and any other result is ignored.
            when (it) {
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    WowoKit.app.onLogout()
                    val action = MainNavGraphDirections.actionGlobalSplashFragment()
                    findNavController().navigate(action)
                }
                else -> {}
            }
        })

        viewModel.userConfig.observe(this, WResultObserver {
            // Any result other than Success hides both the admin row and its divider line.
            val visibility = if (it is WResult.Success) {
                if (!PathUtil.isEmpty(it.data?.adminLuaUrl)) {
                    View.VISIBLE
                } else View.GONE
            } else View.GONE
            dataBinding.admin.visibility = visibility
            dataBinding.adminLine.visibility = visibility
        })
    }

    /**
     * Shared by both protocol rows; the title and URL are passed straight to the webview
     * destination.
     */
    private fun jumpToWebview(title: String, url: String) {
        val action = MainNavGraphDirections.actionGlobalWebviewFragment(title,url)
        findNavController().navigate(action)
    }

}
