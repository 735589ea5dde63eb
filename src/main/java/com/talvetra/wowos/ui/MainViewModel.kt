/*
 * Holds activity-scoped state and startup work for the main screen. LiveData fields carry the
 * unread count, tab switches, feed user and profile events, mostly wrapped in WEvent. The fetch
 * methods run on Dispatchers.IO inside viewModelScope, so they stop when the ViewModel is cleared.
 * initConfig stores the raw server config and copies chosen fields into MMKV keys for other code
 * to read.
 */
package com.talvetra.wowos.ui

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.GlobalSampleEvent
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.im.UCGetFullUserInfoForce
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.WowoLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class MainViewModel : ViewModel() {

    val totalUnreadCount = MutableLiveData<Int>()

    val gotoMainTab = MutableLiveData<WEvent<Int>>()
    val currentFeedUser = MutableLiveData<WEvent<WowoUserBean?>>()
    val slideProfile = MutableLiveData<WEvent<Boolean>>()
    val clearProfile = MutableLiveData<WEvent<Unit>>()

    /**
     * Write access stays private: callers observe through getSelected and change it through
     * select, which uses setValue and so must run on the main thread.
     */
    private val selected = MutableLiveData<GlobalSampleEvent>()

    fun getSelected(): LiveData<GlobalSampleEvent> = selected

    fun select(item: GlobalSampleEvent) {
        selected.value = item
    }

    fun init() {
        // postValue lets this run from any thread, and a null MMKVUser() falls back to 0.
        totalUnreadCount.postValue(
                MMKVUser()?.getInt(
                        "app.total.unread",
                        0
                ) ?: 0
        )
    }

    fun checkSessionStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are only logged, and the caller gets no result or error back.
            try {
                WRepository.checkStatus()
            } catch (throwable: Exception) {
                WowoLog.e(throwable)
            }
        }
    }

    private fun prefetchToBitmap(imgUrl: String) {
        // Warms Fresco's decoded bitmap cache so a later display of this URL can skip download and
        // decode.
        Fresco.getImagePipeline()
                .prefetchToBitmapCache(
                        ImageRequest.fromUri(imgUrl),
                        WowoKit.getapplicationContext()
                )
    }

    fun getMyInfo() {
        val userId = ObjectBox.tryGetCurrentUserId()
        // TextUtils.isEmpty counts null as empty, so userId is non-null past this check.
        if (!TextUtils.isEmpty(userId)) {
            viewModelScope.launch(Dispatchers.IO) {
                val getMyInfoUC =
                    UCGetFullUserInfoForce(WRepository)
                getMyInfoUC.executeNow(userId!!)
            }
        }
    }

    fun initConfig() {
        viewModelScope.launch(Dispatchers.IO) {

            val initConfigValue: String
            try {
                // A failed fetch returns before any MMKV write, so earlier stored config values
                // stay.
                initConfigValue = WRepository.initConfig()
            } catch (throwable: Exception) {
                WowoLog.e(throwable)
                return@launch
            }

            try {
                // The raw string is stored even when empty; if JSON parsing then fails, only this
                // raw copy is updated.
                MMKVDefault().encode("initConfigValue", initConfigValue)
                if (!TextUtils.isEmpty(initConfigValue)) {
                    val jsonObject = JSONObject(initConfigValue)
                    val imgUrl = jsonObject.optString("guideGif")
                    if (!TextUtils.isEmpty(imgUrl)) {
                        //预加载图片
                        prefetchToBitmap(imgUrl)
                    }
                    MMKVDefault().encode(
                            "dnsEnableConfig",
                            jsonObject.optInt("dnsEnable", 0)
                    )
                    MMKVDefault().encode(
                            "sendTextMinLength",
                            jsonObject.optInt("sendTextMinLength", 0)
                    )
                    MMKVDefault().encode("camTips", jsonObject.optString("camTips", ""))

                    // Missing fields overwrite earlier values with 0 or an empty string, so a
                    // config holding only versionName stores latestVersionCode 0 and an empty
                    // latestApkUrl.
                    var versionCode = jsonObject.optInt("versionCode", 0)
                    var versionName = jsonObject.optString("versionName", "")
                    var updateMessage = jsonObject.optString("updateMessage", "")
                    var apkUrl = jsonObject.optString("apkUrl", "")
                    var apkSize = jsonObject.optString("apkSize", "")
                    MMKVDefault().encode("latestVersionCode", versionCode)
                    MMKVDefault().encode("latestVersionName", versionName)
                    MMKVDefault().encode("latestUpdateMsg", updateMessage)
                    MMKVDefault().encode("latestApkUrl", apkUrl)
                    MMKVDefault().encode("latestApkSize", apkSize)
                }
            } catch (throwable: Exception) {
                WowoLog.e(throwable)
            }
        }
    }
}
