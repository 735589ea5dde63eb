/*
 * Hosts the app's navigation graph and sets up app-wide hooks at start. onCreate clears saved
 * fragment state, then init tidies pending publish records and installs a logout handler that
 * opens the login page. A delayed task then replays the launch intent's goto handling, and the
 * shared MainViewModel checks the session and loads config. onDestroy cancels that task by the
 * same hashCode key and restores the default logout handler.
 */
package com.talvetra.wowos.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.BaseActivity
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.util.StatusBarUtil
import com.talvetra.wowos.base.util.notify.BaseNotificationService
import com.talvetra.wowos.base.util.notify.PushPermissCheckUtil
import com.talvetra.wowos.home.model.isSending
import com.talvetra.wowos.home.view.pauseBackgroundTime
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.utils.WPlayerManager
import com.talvetra.wowos.base.util.task.AccountHelper

class MainActivity : BaseActivity(){

    /**
     * Kept only so onDestroy can compare by reference with whatever handler WRepository holds
     * then.
     */
    private var logoutHandler: Any? = null

    @Instrumented
    override fun onNewIntent(intent: Intent?) {
        VdsAgent.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // setIntent is not called here, so the delayed task from noticePostGoto still reads the
        // original launch intent.
        MainNotificationService.handleGotoInMainActivity(this, intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WowoKit.initGIO()
        //去除fragment容器视图重复序列化保存
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        // The saved fragment state must be removed before super.onCreate, which restores fragments
        // from this bundle (the second line is where AndroidX fragments keep it). Pages that take
        // constructor arguments, such as UserChatFragment, can't be restored.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtil.transparencyBar(this);
        init()
        noticePostGoto()
        checkSessionStatus()
    }

    private fun checkSessionStatus() {
        // Scoped to the activity, so fragments that ask the activity's ViewModelProvider get this
        // same instance.
        val viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        // Session check, profile refresh and notification clearing need a logged-in user, while
        // config loads either way.
        if (ObjectBox.isLogin()) {
            viewModel.checkSessionStatus()
            viewModel.getMyInfo()
            BaseNotificationService.removeAllNotification()
        }
        viewModel.initConfig()
    }

    private fun noticePostGoto() {
        // Posted under this activity's hashCode so the cancel in onDestroy can drop it if it has
        // not run yet.
        AccountHelper.post(hashCode(), Runnable {
            MainNotificationService.handleGotoInMainActivity(this@MainActivity, intent)
        }, 500)
    }

    /**
     * 通知Im更新notify相关
     */
    private fun refreshNotify() {
        // If MMKVUser() is null, hasRefresh is null and the flag cannot be saved, so the refresh
        // runs on every resume.
        val hasRefresh = MMKVUser()?.decodeBool("refreshNotifyKey", false)
        if (hasRefresh == true) {
            return
        }

        MMKVUser()?.encode("refreshNotifyKey", true)
        WowoIm.refreshNotify()
    }

    fun init() {
        WRepository.onLogout = {
            WowoKit.app.onLogout()
            AccountHelper.post("") {
                this@MainActivity.findNavController(R.id.nav_host_fragment)
                        .navigate(MainNavGraphDirections.actionGlobalLoginWayFragment())
            }
        }
        logoutHandler = WRepository.onLogout
        val publishBox = ObjectBox.getUserBoxStore().boxFor(
                DBPublishBean::class.java
        )
        val list = publishBox.all
        //删除state为3的记录，其余记录重置state后写回
        publishBox.remove(list?.filter {
            it.state == 3
        })
        val finalList = list?.filter {
            it.state != 3
        }
        // Example: states [0,2,3,1] become [0,0,1] while isSending is true, or [0,0,0] otherwise,
        // and the state-3 record is deleted either way.
        if (isSending) {
            val resetList = finalList?.filter {
                it.state == 2
            }
            resetList?.forEach {
                it.state = 0
            }
            publishBox.put(resetList)
        } else {
            finalList?.forEach {
                it.state = 0
            }
            publishBox.put(finalList)
        }
    }

    override fun onResume() {
        super.onResume()
        PushPermissCheckUtil.checkPushPermiss(this, PushPermissCheckUtil.Type.MODE_MAIN)
        refreshNotify()
    }

    override fun onPause() {
        // Records the pause time in a shared top-level variable that other code reads.
        pauseBackgroundTime = System.currentTimeMillis()
        super.onPause()
    }


    override fun onDestroy() {
        AccountHelper.cancel(hashCode())
        // Reset only if the handler is still this activity's own, since a newer MainActivity may
        // have installed its own; replacing it also drops the lambda's reference to this destroyed
        // activity.
        if (WRepository.onLogout === logoutHandler) {
            WRepository.onLogout = { WowoKit.app.onLogout() }
        }
        dismissDialog()
        WPlayerManager.getInstance().clearAndRelease()
        super.onDestroy()
    }

}
