/*
 * Decides when to prompt the user to turn on notifications, and opens the system notification
 * settings. checkPushPermiss reads the last prompt time for a screen type from MMKV and checks
 * both the app-wide switch and the message channel. It records the result under
 * "notifacationPermission" and, when disabled, shows a dialog whose confirm button calls
 * gotoSetting. havePushPermission runs the same check and records the result without prompting.
 */
package com.talvetra.wowos.base.util.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.base.util.WowoLog
import com.tencent.mmkv.MMKV

import java.util.Date

object PushPermissCheckUtil {

    public const val MAIN_CHECK_KEY="main_check_key" //首页
    public const val PUBLISH_CHECK_KEY="publish_check_key" //发布页面
    public const val Feed_NEAR_CHECK_KEY="feed_near_check_key" //好友页面


    /**
     * Each constant carries the MMKV key that stores the last prompt time for its screen.
     */
    enum class Type(val type:String){
        MODE_MAIN(MAIN_CHECK_KEY),
        MODE_PUBLISH(PUBLISH_CHECK_KEY),
        MODE_NEAR(Feed_NEAR_CHECK_KEY)
    }

    /**
     * Opens the app's notification settings, using the official extra on Android O and later and
     * the older extras otherwise. If that start throws, it falls back to the app-details screen
     * for the context's package.
     */
    fun gotoSetting(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, WowoKit.getPackageName())
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", WowoKit.getPackageName())
                intent.putExtra("app_uid", context.applicationInfo.uid);
            }
            // A new-task flag is required because callers may pass a non-Activity context;
            // checkPushPermiss passes the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            WowoLog.e(e)
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    fun checkPushPermiss(activity: Activity, type:Type) {
        // The application context is used for the checks and for launching settings. The activity
        // only hosts the dialog.
        val context = WowoKit.app
        val lastTime=MMKV.defaultMMKV().decodeLong(type.type,0L)
        val message=when(type){
            Type.MODE_MAIN-> "不错过精彩内容"
            Type.MODE_PUBLISH->"第一时间收到好友的评论"
            Type.MODE_NEAR->"不错过好友的消息"
        }
        // A stored value of 0L means no prompt has been recorded for this type yet.
        if(lastTime==0L || DateUtil.differentDay(Date(lastTime), Date())>0) {
            val manager = NotificationManagerCompat.from(context)
            val areNotificationsEnabled = manager.areNotificationsEnabled()
            val isChannelEnabled =
                NotificationService.isNotificationChannelEnabled(context, WowoKit.app.NOTIFICATION_CHANNEL_ID_MSG)
            if (areNotificationsEnabled && isChannelEnabled) {
                // No timestamp is written when notifications are enabled, so an enabled state is
                // re-checked on every call.
                MMKV.defaultMMKV().encode("notifacationPermission", true)
            } else {
                MMKV.defaultMMKV().encode("notifacationPermission", false)
                // The time is saved before the dialog is shown, so even a cancelled prompt waits
                // until DateUtil.differentDay reports a positive difference.
                MMKV.defaultMMKV().encode(type.type, System.currentTimeMillis())
                val dialog = WCommonDialog(activity, "开启通知",message)
                dialog.setButtonText("取消", "去开启")
                dialog.setListener(object : WCommonDialog.onClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun sure() {
                        gotoSetting(context)
                        dialog.dismiss()
                    }
                })
                dialog.show()
                VdsAgent.showDialog(dialog)
            }
        }
    }

    /**
     * Checks the same two conditions as checkPushPermiss and stores the outcome, but never shows a
     * prompt.
     */
    fun havePushPermission():Boolean{
        val context = WowoKit.app
        val manager = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = manager.areNotificationsEnabled()
        val isChannelEnabled =
            NotificationService.isNotificationChannelEnabled(context, WowoKit.app.NOTIFICATION_CHANNEL_ID_MSG)
        if(areNotificationsEnabled&&isChannelEnabled){
            MMKV.defaultMMKV().encode("notifacationPermission",true)
            return true
        }
        MMKV.defaultMMKV().encode("notifacationPermission",false)
        return false
    }


}
