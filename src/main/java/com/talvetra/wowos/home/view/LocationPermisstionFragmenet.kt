/*
 * Asks the user for coarse and fine location access and calls listener.locationPerSuc once both
 * are held. A tap on reqLocation either reports success at once or requests the missing
 * permissions. A denial opens a dialog that can send the user to the app's system settings page,
 * and it sets needReCheck so that the next onResume checks again. Because listener is nullable,
 * every success report is skipped silently when it is null.
 */
package com.talvetra.wowos.home.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.home.listener.InteractiveListener

class LocationPermisstionFragmenet(
    var listener: InteractiveListener?
) : BasePageFragment() {

    /**
     * The dialog's settings button is the only place that sets this, and the end of every onResume
     * clears it, so it lasts only until the user comes back.
     */
    private var needReCheck = false

    override fun getClipView(): View? {
        return view!!.findViewById<FrameLayout>(R.id.fragmentBg)
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_location_req, container, false)
    }

    /**
     * This request code ties requestPermission to onRequestPermissionsResult, and results carrying
     * any other code are ignored.
     */
    val LOCATION_CODE: Int = 10010

    override fun initView() {
        view!!.findViewById<TextView>(R.id.reqLocation).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                val needReqPermissions = PermissionUtil.getInstance().checkSelfPermission(
                    WowoKit.getapplicationContext(),
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
                // An empty list of still-needed permissions counts as granted. Anything else goes
                // to checkPermissions, which queries again rather than reusing this list.
                if (BaseTypeUtils.isListEmpty(needReqPermissions)) {
                    listener?.locationPerSuc()
                } else {
                    checkPermissions()
                }
            }
        })
    }

    private fun checkPermissions() {
        val needReqPermissions = PermissionUtil.getInstance().checkSelfPermission(
            WowoKit.getapplicationContext(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // Only the permissions that are still lacking are requested, after converting the list to
        // an array.
        PermissionUtil.getInstance().requestPermission(
            this,
            needReqPermissions.toTypedArray(), LOCATION_CODE
        )

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        if (requestCode == LOCATION_CODE) {
            // The lists are built from the permissions and grant results that the system returned.
            // An empty result reports success; otherwise the settings dialog below is built.
            val needReqPermissions =
                PermissionUtil.getInstance().verifyPermissions(permissions, grantResults)
            if (BaseTypeUtils.isListEmpty(needReqPermissions)) {
                listener?.locationPerSuc()
            } else {
                val dialog = WCommonDialog(
                    context!!,
                    "权限申请",
                    "去设置页面开启权限，为你推荐附近的视频，并显示出你和朋友的距离"
                )
                dialog.setButtonText(
                    "取消",
                    "去开启"
                )
                dialog.setListener(object : WCommonDialog.onClickListener {
                    override fun cancle() {
                        // Cancel only closes the dialog, and no callback reaches the listener.
                        dialog.dismiss()
                    }

                    override fun sure() {
                        // The flag is set before leaving so that onResume re-checks when the user
                        // returns; it is set even if the settings screen fails to start.
                        needReCheck = true
                        try {
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")


                            intent.data = Uri.fromParts(
                                "package",
                                WowoKit.getPackageName(),
                                null
                            )
                            startActivity(intent)

                        } catch (e: Exception) {
                            // A failure to start the settings activity is only logged, and the
                            // dialog still closes.
                            WowoLog.e(e)
                        }
                        dialog.dismiss()
                    }

                })
                dialog.show()
                VdsAgent.showDialog(dialog)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs only after a settings trip. If permissions are still missing, nothing
        // happens and the user can tap reqLocation again.
        if (needReCheck) {
            val permissions =
                PermissionUtil.getInstance().checkSelfPermission(
                    WowoKit.getapplicationContext(),
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            if (BaseTypeUtils.isListEmpty(permissions)) {
                listener?.locationPerSuc()
            }
        }
        // The flag is cleared on every resume, so a later resume without a settings trip cannot
        // report success again.
        needReCheck = false
    }

    override fun needRemoveParent(): Boolean {
        return true
    }
}
