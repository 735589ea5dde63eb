/*
 * Sets up the app process: in the main process it starts performance monitoring, the player and
 * the device OAID lookup, then restores the stored session through onLogin. onLogin reads the
 * current user from ObjectBox and hands off to lazyInitIMOrPush. On a background coroutine,
 * lazyInitIMOrPush creates both notification channels and, for a logged-in user, logs in to IM and
 * binds push to the user id. onLogout undoes the IM and push binding, marks the stored user logged
 * out and closes the database. The IMLNApplication overrides route page requests from Lua code to
 * the main activity's navigation.
 */
package com.talvetra.wowos

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.lua.account.helper.AccountHelper
import app.player.CosmosPlayer
import com.bun.miitmdid.core.JLibrary
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.push.PhotonPushManager
import com.galravan.photon.push.PushMessageReceiver
import com.galravan.photon.push.msg.MoMessage
import com.galravan.photon.push.notification.MoNotify
import com.galravan.radar.core.Radar
import com.galravan.radar.core.RadarConfig
import com.galravan.radar.lag.anr.ANRKit
import com.galravan.radar.lag.lag.LagKit
import com.galravan.radar.memory.alert.MemoryAlertKit
import com.galravan.radar.memory.leak.MemoryLeakKit
import com.galravan.radar.pagespeed.PageLaunchTimeKit
import com.talvetra.wowos.base.BaseApplication
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.mln.IMLNApplication
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBUserData
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.utils.WPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XApplication : BaseApplication(), IMLNApplication {
    /**
     * Channels exist only from API 26 (O), so older devices return at once and notifications there
     * need no channel.
     */
    private fun createDefaultChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channelId = NOTIFICATION_CHANNEL_ID_DEFAULT
        val channelName = "默认通知"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notifyManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every login, so an existing channel ends the call; Android keeps a channel's
        // user-visible settings once it is created, and changing values here has no effect on
        // installed channels.
        val notifyChannel = notifyManager.getNotificationChannel(channelId)
        if (notifyChannel != null) {
            return
        }
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.description = "消息推送默认通知类别"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        // Android reads the pattern as off/on pairs starting with off: wait 50 ms, then vibrate
        // 100 ms.
        notificationChannel.vibrationPattern = longArrayOf(50, 100)
        notifyManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Same setup as createDefaultChannel, but IMPORTANCE_HIGH lets new-message notifications pop
     * up as heads-up.
     */
    private fun createMSGChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channelId = NOTIFICATION_CHANNEL_ID_MSG
        val channelName = "互动通知"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notifyManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifyChannel = notifyManager.getNotificationChannel(channelId)
        if (notifyChannel != null) {
            return
        }
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.description = "收到新消息时使用的通知类别"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(50, 100)
        notifyManager.createNotificationChannel(notificationChannel)
    }

    override fun globalGotoPage(context: AppCompatActivity, protocolText: String): Boolean {
        return MainNotificationService.handleGotoInMainActivity(context, protocolText)
    }

    /**
     * Only an AppCompatActivity can be handed to the main-activity handler; any other context
     * returns false so the caller treats the request as not handled.
     */
    override fun gotoNativePage(context: Context, string: String): Boolean {
        if (context is AppCompatActivity) {
            return MainNotificationService.handleGotoInMainActivity(context, string)
        }
        return false
    }

    override fun openNewLuaPage(
        context: Context, action: String, bundle: Bundle?, at: Int, requestCode: Int
    ): Boolean {
        var handled = false
        if (context is AppCompatActivity) {
            // A caller-supplied bundle is changed in place, and any "url" key already in it is
            // overwritten with action.
            val dowB = if (bundle == null) Bundle() else bundle
            dowB.putString("url", action)
            val activity: Activity = context
            // findNavController throws if the activity's layout has no R.id.nav_host_fragment, so
            // this only works from the activity that hosts the nav graph.
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.action_global_luaViewFragment, dowB, WowoKit.navOption)
            handled = true
        }
        return handled
    }

    override fun initPush() {
        PhotonPushManager.getInstance().init(this, appId, object : PushMessageReceiver() {
            override fun getSmallIcon(channelId: String?): Int {
                return R.mipmap.ic_notification
            }

            override fun onCommand(command: Int, res: Int, msg: String) {
                // res 0 is treated as success; any other value only logs the library's message.
                if (res == 0) {//命令调用成功
                    WowoLog.d("Command调用成功 $command")
                } else {
                    //命令调用失败
                    WowoLog.d(msg)
                }
            }

            override fun onNotificationShow(notify: MoNotify): Boolean {
                // Returning true hides the notification. If the title equals the nickname of the
                // user in the open chat (WowoIm.chatWith), that message is already on screen. A
                // null chatWith never matches a non-empty title.
                if (!TextUtils.isEmpty(notify.title) && TextUtils.equals(
                        notify.title,
                        WowoIm.chatWith?.nickName
                    )
                ) {
                    return true//不显示正在的chatwith的通知
                }
                return super.onNotificationShow(notify)
            }

            override fun onNotificationMessageClicked(notify: MoNotify?): Boolean {
                return super.onNotificationMessageClicked(notify)
            }

            override fun onToken(status: Int, token: String, message: String) {
                if (status == 0) {//令牌注册成功
                    WowoLog.d("Token注册成功")
                } else {
                    //令牌注册失败
                    WowoLog.d(message)
                }
            }

            override fun onReceivePassThroughMessage(message: MoMessage?) {
                super.onReceivePassThroughMessage(message)
            }

            // Four vendor push channels report enabled; isMeizuPushOpen reports disabled.
            override fun isHuaweiPushOpen(): Boolean {
                return true
            }

            override fun isOppoPushOpen(): Boolean {
                return true
            }

            override fun isVivoPushOpen(): Boolean {
                return true
            }

            override fun isMiPushOpen(): Boolean {
                return true
            }

            override fun isMeizuPushOpen(): Boolean {
                return false
            }
        })

    }

    override fun onCreate() {
        super.onCreate()
        // Push and other secondary processes also create this Application; they stop after base
        // setup so monitoring, player and login work run in the main process only.
        if (!isRunningInMainProcess) {
            return
        }
        initRadar()
        WPlayerManager.getInstance().init(this)
        // An exception from JLibrary.InitEntry is logged and swallowed so the rest of startup
        // still runs.
        try {
            JLibrary.InitEntry(this)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        setupOAID()
        // SOURCE_LAUNCH restores a saved session at startup through the same path an explicit
        // login uses.
        onLogin(SOURCE_LAUNCH)
    }

    private fun setupOAID() {
        // The OAID is cached under "app.deviceOAID". Only an empty value starts a MiitHelper
        // lookup, whose callback stores the id, so after one success later launches skip the
        // lookup.
        val oaid = MMKVDefault().decodeString("app.deviceOAID", "")
        if (oaid.isEmpty()) {
            MiitHelper(object : MiitHelper.AppIdsUpdater {
                override fun OnIdsAvalid(id: String) {
                    MMKVDefault().encode("app.deviceOAID", id)
                }
            })
        }
    }

    private fun initRadar() {
        val builder = RadarConfig.Builder(this, appId)
            .kits(ANRKit(), LagKit(), PageLaunchTimeKit(), MemoryLeakKit(), MemoryAlertKit())
        // Debug logging and forced ANR and general monitoring are switched on unconditionally,
        // with no check on build type.
        builder.printDebugLog(true)
        builder.forceTurnOnANR(true)
        builder.forceTurnOn(true)
        builder.analyzeLeakForeground(true)//是否分析前台泄漏
        builder.analyzeLagForeground(true)//是否分析前台卡顿

        val config = builder.build()
        Radar.with(config)
    }

    override fun onLogin(source: String) {
        super.onLogin(source)
        val userdata = ObjectBox.tryGetCurrentUserData()
        WowoLog.d("wowopush== login")
        if (userdata != null) {
            // Only a user marked logged in that also passes isDBUserBeanValid gets IM and push;
            // every other case still creates the notification channels.
            if (userdata.isLogin && isDBUserBeanValid(userdata)) {
                lazyInitIMOrPush(true, userdata, source)
                WowoLog.d("wowopush== islogin")
                WowoLog.d("wowoid:${userdata.userId}")
            } else {
                lazyInitIMOrPush(false, null, "")
                WowoLog.d("未登录")
            }

        } else {
            lazyInitIMOrPush(false, null, "")
        }
    }

    private fun lazyInitIMOrPush(isLogin: Boolean, user: DBUserData?, source: String) {
        // Runs on the IO dispatcher so channel creation and the IM and push calls stay off the
        // main thread; the caller returns before any of it finishes.
        GlobalScope.launch(Dispatchers.IO) {
            createDefaultChannel(applicationContext)
            createMSGChannel(applicationContext)
            CosmosPlayer.setIpLookupEnabled(true)
            if (isLogin && user != null) {
                // Attach the user id and log in before connecting, then set the push alias to the
                // same id so pushes reach this user, and finally report device info with the
                // session id.
                PhotonIMClient.getInstance().attachUserId(user.userId)
                PhotonIMClient.getInstance().login(user.userId, user.token, null)
                WowoIm.initAndConnet()
                PhotonPushManager.getInstance().registerWithAlias(user.userId)
                collectDeviceInfo(user.userId, user.sessionId, source)
            }
        }
    }

    override fun onLogout() {
        super.onLogout()
        // All teardown runs in the callback passed to luaEventSender.out.
        AccountHelper.luaEventSender.out("") {
            // Unaliasing comes first and reads the user id while the database is still open.
            PhotonPushManager.getInstance().unAlias(ObjectBox.tryGetCurrentUserId())
            WowoIm.disconnect()
            val userdata = ObjectBox.tryGetCurrentUserData()
            if (userdata != null) {
                // Saving isLogin = false makes the next launch's onLogin take the logged-out
                // branch.
                userdata.isLogin = false
                userdata?.let { ObjectBox.updateUserData(it) }
            }
            // Closed last, because each step above reads from or writes to ObjectBox.
            ObjectBox.closeDataBase()
        }
    }
}
