package com.talvetra.wowos.base

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import android.app.Application
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import app.toast.BaseToast
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.mln.MLNInitializer
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBUserData
import com.talvetra.wowos.base.util.AppContext
import com.talvetra.wowos.base.util.WowoLog
import com.tencent.mmkv.MMKV

/**
 * The app's Application base: starts the process-wide layers in onCreate and keeps the login state
 * of the system store (DBUserData id 2).
 */
abstract class BaseApplication : Application() {

    val SOURCE_LAUNCH = "launch"
    val SOURCE_LOGIN = "login"
    val SOURCE_REGISTER = "register"

    val NOTIFICATION_CHANNEL_ID_DEFAULT = "wowo_default"
    val NOTIFICATION_CHANNEL_ID_MSG = "wowo_msg"

    /** Push, HTTP-DNS and the IM client identify the app by this id. */
    val appId: String = "YOUR_APP_ID"

    val isRunningInMainProcess: Boolean
        get() = WowoKit.isRunningInMainProcess()

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        WowoKit.init(this)
        MMKV.initialize(this)
        BaseToast.init(this)
        ObjectBox.init(this)
        if (!isRunningInMainProcess) {
            return
        }
        MLNInitializer.init(this)
        // Fresco's pipeline and drawee views (recommendations, profile feeds, MainViewModel's prefetch)
        // (Java heap buffers: no native memory chunks)
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        PhotonIMClient.getInstance().init(this, appId)
        initPush()
    }

    open fun initPush() {
    }

    /** Opens the page a goto protocol names; false when it is not handled. */
    open fun globalGotoPage(context: AppCompatActivity, protocolText: String): Boolean {
        return false
    }

    open fun onLogin(source: String) {
        WowoLog.d("onLogin $source")
    }

    open fun onLogout() {
        WowoLog.d("onLogout")
    }

    fun isUserBeanValid(userBean: UserBean): Boolean {
        return !TextUtils.isEmpty(userBean.sessionId) && !TextUtils.isEmpty(userBean.user.wid)
    }

    fun isDBUserBeanValid(userData: DBUserData): Boolean {
        return !TextUtils.isEmpty(userData.sessionId) && !TextUtils.isEmpty(userData.userId)
    }

    /**
     * Saves a user the server has just logged in or registered as the current login, opens that
     * user's store, then runs onLogin.
     */
    fun onNetLoginRegister(userBean: UserBean, source: String) {
        val user = userBean.user
        val userData = ObjectBox.tryGetCurrentUserData() ?: DBUserData(id = 2)
        userData.id = 2
        userData.isLogin = true
        userData.userId = user.wid
        userData.sessionId = userBean.sessionId
        userData.token = userBean.token
        userData.userName = user.nickName
        userData.headPhoto = user.headPhoto
        if (!TextUtils.isEmpty(user.mobile)) {
            userData.lastInputPhoneNum = user.mobile
        }
        userData.userEncryptId = user.userEncryptId
        userData.userBeanJson = WowoKit.moshi.adapter(UserBean::class.java).toJson(userBean)
        userData.isSuperAdmin = user.isSuperAdmin == 1
        userData.systemWid = user.systemWid
        userData.customWid = user.customWid
        ObjectBox.updateUserData(userData)
        ObjectBox.initUserDataBase()
        ObjectBox.updateUserToDB(user)
        WowoKit.setGIOPeopleVariable(user)
        onLogin(source)
    }

    /** Device report to the maker's data service: not part of this build (no service to send to). */
    fun collectDeviceInfo(userId: String, sessionId: String, source: String) {
        WowoLog.d("collectDeviceInfo $userId $source")
    }
}
