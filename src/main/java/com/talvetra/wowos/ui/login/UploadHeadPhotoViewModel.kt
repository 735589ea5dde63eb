/*
 * Runs the upload-head-photo step of login. uploadHeadPhoto and register launch use cases in
 * viewModelScope, and those use cases publish their outcome into private MutableLiveData fields,
 * which are exposed read-only as uploadResult and registerResult. The two calls are independent,
 * and nothing here chains an upload into a registration.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.LiveData

import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.login.UCRegister
import com.talvetra.wowos.base.domain.login.UCUploadHeadPhoto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch

class UploadHeadPhotoViewModel(
    val ucUploadHeadPhoto: UCUploadHeadPhoto,
    val ucRegister: UCRegister
) :
    ViewModel() {

    /**
     * Used as register's default argument and read at call time, so changes made before the call
     * are what gets sent.
     */
    var loginParam = LoginParam()

    private val _uploadResult = MutableLiveData<WResult<ImageBean>>()
    val uploadResult: LiveData<WResult<ImageBean>>
        get() = _uploadResult

    private val _registerResult = MutableLiveData<WResult<UserBean>>()
    val registerResult: LiveData<WResult<UserBean>>
        get() = _registerResult

    val doneResult = MutableLiveData<WEvent<Boolean>>()

    init {
        // Seeds a false event, so anything observing doneResult gets a value before any other code
        // sets one.
        doneResult.value = WEvent(false)
    }

    fun register(param: LoginParam = this.loginParam) {
        viewModelScope.launch {
            ucRegister.invoke(param, _registerResult)
        }
    }

    fun uploadHeadPhoto(path: String) {
        viewModelScope.launch {
            val file = File(path)
            // A missing file is skipped: no use case runs and uploadResult receives nothing.
            if (file.exists()) {
                ucUploadHeadPhoto.invoke(file, _uploadResult)
            }
        }
    }
}
