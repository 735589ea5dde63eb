/*
 * Gates app start: each resume after a stop first requires privacy consent, then asks once for
 * storage and phone-state permissions, then navigates by login state. Consent is stored under
 * "showPrivacy" and the permission prompt under "showPermissionReq" in MMKVDefault. postGoto runs
 * whether permissions are granted or denied; it sends logged-out users, and users without a bound
 * mobile after logging them out, to login, users whose MMKVUser lacks "splashPublish" to the
 * publish guide, and everyone else home. haveStop restricts the flow to once per stop/resume
 * cycle.
 */
package com.talvetra.wowos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.widget.PrivacyDialog

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class SplashFragment : Fragment(), PrivacyDialog.PrivacyClickEvent {

    private var dialog: WCommonDialog? = null

    private var privacyDialog: PrivacyDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_splash, container, false)
    }

    private fun checkPermission(){
        if (!MMKVDefault().decodeBool("showPermissionReq",false)){
            // The flag is set before the request starts, so later launches go straight to postGoto
            // whatever the user answered.
            MMKVDefault().encode("showPermissionReq",true)
            val reqPermission = AndPermission.with(this)
                .runtime()
                .permission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"
                )
            reqPermission.onGranted(Action<List<String>> { postGoto()
                WowoLog.d("权限通过")
                })

            reqPermission.onDenied(Action<List<String>> { postGoto() })

            reqPermission.start()

        }else
            postGoto()
    }

    /**
     * Starts true so the first onResume runs the flow.
     */
    private var haveStop = true

    override fun onResume() {
        super.onResume()
        // Returning while a dialog is visible leaves haveStop true, so the next resume tries
        // again.
        if (haveStop){
            dialog?.let {
                if (it.isShowing)
                    return@onResume
            }
            privacyDialog?.let {
                if (it.isShowing)
                    return@onResume
            }
            haveStop = false
            // False means the privacy dialog is showing; the flow resumes from agreeEvent.
            if(checkPrivacy())
                checkPermission()
        }
    }

    override fun onStop() {
        haveStop = true
        super.onStop()
    }

    private fun checkPrivacy():Boolean{
        MMKVDefault()?.let {
            if (!it.decodeBool("showPrivacy",false)){
                // Requires the fragment to be attached, since context!! throws otherwise.
                privacyDialog = PrivacyDialog(context!!,this)
                privacyDialog?.show()
                return false
            }
        }
        return true
    }

    private fun postGoto(){
        // Navigates only while the fragment still has a context.
        context?.let {
            if (!isSplashLogin()) {
                findNavController().navigate(MainNavGraphDirections.actionGlobalLoginWayFragment())
            } else {
                if (!ObjectBox.tryGetIsBindMobile()) {
                    WowoKit.app.onLogout()
                    findNavController().navigate(MainNavGraphDirections.actionGlobalLoginWayFragment())
                } else {
                    val mmkv = MMKVUser()
                    if (mmkv != null && !mmkv.decodeBool("splashPublish",false))
                        findNavController().navigate(MainNavGraphDirections.actionGlobalPublishGuideFragment())
                    else
                        findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
                }
            }
        }
    }

    private fun isSplashLogin(): Boolean {
        // Missing user data counts as not logged in.
        return ObjectBox.tryGetCurrentUserData()?.isLogin ?: false
    }

    override fun agreeEvent() {
        MMKVDefault()?.encode("showPrivacy",true)
        privacyDialog?.dismiss()
        // Consent is stored before continuing to the permission step, so the dialog is not shown
        // again.
        checkPermission()
    }

    override fun unAgreeEvent() {
        privacyDialog?.dismiss()
        // Declining consent closes the host activity.
        activity?.finish()
    }

    override fun clickEvent(action: NavDirections) {
        privacyDialog?.dismiss()
        // Consent is not stored here, so after returning from the linked screen the stop/resume
        // cycle shows the dialog again.
        findNavController().navigate(action)
    }

}
