/*
 * Loads a feed configuration for the current user and checks or requests two external-storage
 * permissions. getRegFeedConfig runs ucRegFeedList in viewModelScope, and that use case fills
 * _feedResult, which is read through feedResult. The two permission methods build the same read
 * and write storage list and ask PermissionUtil which of those permissions to report.
 */
package com.talvetra.wowos.ui.login

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.feed.UCRegFeedList
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.permission.PermissionUtil

import kotlinx.coroutines.launch

class PublishGuidViewModel(val ucRegFeedList: UCRegFeedList) : ViewModel() {
    val PERMISSION_CODE = 10025
    /**
     * ALBUM_CODE, 10026, is the request code handed to requestPermission, so any result handling
     * must compare against this same value.
     */
    val ALBUM_CODE = 10026

    private val _feedResult = MutableLiveData<WResult<FeedListBean>>()
    val feedResult: LiveData<WResult<FeedListBean>>
        get() = _feedResult

    fun getRegFeedConfig() {
        viewModelScope.launch {
            // If no current user id is found, the use case is not invoked and _feedResult gets no
            // new value, so observers see nothing.
            ObjectBox.tryGetCurrentUserId()?.also {
                ucRegFeedList.invoke(it, _feedResult)
            }

        }
    }

    fun checkAlbumPermissions(): Boolean {
        val permissions: Array<out String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val checkSelfPermission: MutableList<String> = PermissionUtil.getInstance()
            .checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        // This returns true only when the list from checkSelfPermission is empty according to
        // BaseTypeUtils.isListEmpty.
        return BaseTypeUtils.isListEmpty(checkSelfPermission)
    }

    fun requestAlbumPermissions(fragment: Fragment) {
        val permissions: Array<out String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val checkSelfPermission: MutableList<String> = PermissionUtil.getInstance()
            .checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        // Only the permissions returned by checkSelfPermission are requested. When that list is
        // empty, an empty array is still passed on.
        PermissionUtil.getInstance().requestPermission(
            fragment, checkSelfPermission.toTypedArray(), ALBUM_CODE
        )
    }

}
