/*
 * Holds the settings screen's state and runs logout, cache clearing, cache sizing and user-config
 * loading in viewModelScope. File work runs on the IO dispatcher. Results reach the screen through
 * LiveData, using postValue from background threads, or through a callback for the cache size.
 * adminLuaPageUrl is lateinit and is set only by a successful getAppConfig, so it must not be read
 * before that.
 */
package com.talvetra.wowos.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserConfigBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.login.UCLogout
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.base.util.storage.WowoDir
import com.talvetra.wowos.ext.Event
import com.talvetra.wowos.base.util.AppContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(private val logout: UCLogout) : ViewModel() {
    private val _clearCacheEvent = MutableLiveData<Event<Unit>>()
    val clearCacheEvent: LiveData<Event<Unit>> = _clearCacheEvent

    private val _logoutEvent = MutableLiveData<WResult<Any>>()
    val logoutEvent: LiveData<WResult<Any>> = _logoutEvent

    val userConfig = MutableLiveData<WResult<UserConfigBean>>()
    lateinit var adminLuaPageUrl: String

    fun logout() {
        // The use case gets _logoutEvent itself and publishes the logout result into it, so this
        // method returns nothing.
        viewModelScope.launch { logout.invoke(WowoKit.getDeviceId(), _logoutEvent) }
    }

    fun clearCaches() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Clears the image library's disk cache
                    com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearDiskCaches()
                    val imageCacheDir =
                        File("${AppContext.getContext().getExternalCacheDir()}" + "//photos")
                    FileUtil.deleteDir(imageCacheDir)
                    val arContentCacheDir = LocalPathUtil.getFeedVideoCache()
                    FileUtil.deleteDir(arContentCacheDir)
                    // The same completion event is also posted in the catch, so observers hear
                    // that clearing finished even when a deletion throws.
                    _clearCacheEvent.postValue(Event(Unit))
                } catch (e: Exception) {
                    _clearCacheEvent.postValue(Event(Unit))
                    WowoLog.e("缓存清理异常", e)
                }

            }
        }
    }

    fun getAppConfig() {
        viewModelScope.launch {
            try {
                WRepository.userConfig().let {
                    // The !! throws when the config or its adminLuaUrl is null, and the catch
                    // turns that into WResult.Error, so Success is posted only with a usable URL.
                    adminLuaPageUrl = it?.adminLuaUrl!!
                    userConfig.postValue(WResult.Success(it))
                }
            } catch (e: Exception) {
                WowoLog.e(e)
                userConfig.postValue(WResult.Error(e))
            }
        }

    }

    fun getCahceSize(callback: (Long) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val imageCacheDir =
                        File("${AppContext.getContext().getExternalCacheDir()}" + "//photos")
                    // Adds three folder sizes: photos cache, GIF directory and profile-GIF
                    // directory. For example, 2 MB + 3 MB + 1 MB reports 6 MB.
                    val cacheSize: Long = FileUtil.getFolderSize(imageCacheDir) +

                    FileUtil.getFolderSize(LocalPathUtil.getGifDir()) +

                    FileUtil.getFolderSize(FileUtil.getDir(WowoDir.imwowo_profileGif))
                    // The callback runs on the main dispatcher so it can update views. After an
                    // exception it is never called.
                    withContext(Dispatchers.Main) {
                        callback(cacheSize)
                    }

                } catch (e: Exception) {
                    WowoLog.e("获取缓存文件大小异常", e)
                }
            }
        }

    }

}
