/*
 * Registers a user on the IO dispatcher and reports the outcome through registerResult. When the
 * head photo path lies under external storage, the photo is uploaded first and the path is
 * replaced by the first returned image id. Analytics events mark the upload's start, success and
 * failure, each tagged with the caller's from value.
 */
package com.talvetra.wowos.ui.login

import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.domain.login.UCRegister
import com.talvetra.wowos.base.task.upload.ImageType
import com.talvetra.wowos.base.task.upload.uploadImageTask
import com.talvetra.wowos.base.util.json.GIOBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WXAggregateViewModel(
    val ucRegister: UCRegister
) : ViewModel() {

    /**
     * Passed directly to ucRegister, so the use case posts the final registration result into this
     * same LiveData.
     */
    private val _registerResult = MutableLiveData<WResult<UserBean>>()
    val registerResult = _registerResult as LiveData<WResult<UserBean>>

    /**
     * 进行注册
     * @param loginParam LoginParam 注册的必要字段
     */
    fun register(loginParam: LoginParam, from: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val headPhotoFile = loginParam.headPhoto
                val rootPath = Environment.getExternalStorageDirectory().absolutePath
                // A head photo on local storage must be uploaded before registering
                if (headPhotoFile.startsWith(rootPath)) {
                    AbstractGrowingIO.getInstance().track("uploadHeadPhoto", GIOBuilder().withAttributeToString("regType", "1")
                        .withAttributeToString("from", from).toJSONObject())
                    val param = UploadParam(listOf(File(loginParam.headPhoto)), ImageType.Type_4)
                    try {
                        val result = uploadImageTask(param)
                        AbstractGrowingIO.getInstance().track("uploadHeadPhotoSuccess", GIOBuilder().withAttributeToString("regType", "1")
                            .withAttributeToString("from", from).toJSONObject())
                        // A successful upload that returns no ids leaves an empty string, which
                        // the empty check below turns into an error.
                        loginParam.headPhoto = result.imgIds.firstOrNull() ?: ""
                    } catch (e: Exception) {
                        AbstractGrowingIO.getInstance().track("uploadHeadPhotoFail", GIOBuilder().withAttributeToString("regType", "1")
                            .withAttributeToString("from", from).withAttributeToString("reason", e.message).toJSONObject())
                        // Clearing the path on failure makes the empty check report an error
                        // instead of registering with a local file path.
                        loginParam.headPhoto = ""
                    }
                }
                // This also rejects a photo that was empty from the start, since such a path is
                // never uploaded.
                if (TextUtils.isEmpty(loginParam.headPhoto)) {
                    // postValue is needed because this runs on an IO thread rather than the main
                    // thread.
                    _registerResult.postValue(WResult.Error(NullPointerException("头像上传失败")))
                    return@withContext
                }
                ucRegister.invoke(loginParam, _registerResult)
            }
        }
    }
}
