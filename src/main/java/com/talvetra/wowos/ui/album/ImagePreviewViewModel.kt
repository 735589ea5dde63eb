/*
 * Backs an image preview screen. It exposes an ObjectBox live query for one chat message and
 * forwards like and user-info requests to injected use cases that write their outcome into result
 * and user. It also downloads an image with Glide, passes it through WaterMarkUtil.rotateBitmap
 * and saves it to the gallery, reporting percentage progress on process.
 */
package com.talvetra.wowos.ui.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.LikeUserHeadPhotoParam
import com.talvetra.wowos.base.domain.feed.UCLikeUserHead
import com.talvetra.wowos.base.domain.im.UCGetUserInfoForce
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.utils.WaterMarkUtil
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePreviewViewModel(
    val ucLikeUserHead: UCLikeUserHead,
    val ucGetUserInfoForce: UCGetUserInfoForce
) : ViewModel() {
    /**
     * Built on the first getMessageLiveData call and reused afterwards, so later calls with a
     * different messageId still return the first message's query.
     */
    private var messageLiveData: ObjectBoxLiveData<WMessage>? = null
    val process = MutableLiveData<Int>()

    private val _result = MutableLiveData<WResult<UserBean>>()
    val result: LiveData<WResult<UserBean>> get() = _result

    private val _user = MutableLiveData<WResult<WowoUserBean>>()
    val user: LiveData<WResult<WowoUserBean>> get() = _user

    fun getMessageLiveData(messageId: String): ObjectBoxLiveData<WMessage> {
        if (messageLiveData == null) {
            val box = ObjectBox.userBoxStore.boxFor(WMessage::class.java)
            messageLiveData = ObjectBoxLiveData(box.query().equal(WMessage_.messageId, messageId).build())
        }
        return messageLiveData!!
    }

    fun likeUserHead(params: LikeUserHeadPhotoParam) {
        viewModelScope.launch {
            // The use case receives the private MutableLiveData and posts the outcome into it;
            // observers read it through result.
            ucLikeUserHead.invoke(params, _result)
        }
    }

    fun loadUserInfo(wid: String) {
        viewModelScope.launch {
            ucGetUserInfoForce.invoke(wid, _user)
        }
    }

    fun saveImageToGallery(url: String) {
        // Runs on IO because downloadImgFuture.get() blocks until Glide finishes, and progress
        // uses postValue because this is off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                process.postValue(5)
                val downloadImgFuture = Glide.with(WowoKit.app).asFile().load(url).submit()
                process.postValue(10)
                val cacheFile = downloadImgFuture.get()
                val path = cacheFile.absolutePath
                process.postValue(20)
                val bitmap = WaterMarkUtil.rotateBitmap(path)
                process.postValue(80)
                FileUtil.saveImageToCallery(WowoKit.getapplicationContext(), bitmap)
                process.postValue(100)
                app.toast.BaseToast.show("保存成功")
            } catch (e: Exception) {
                process.postValue(-1)
                app.toast.BaseToast.show("图片保存失败")
            }
        }
    }
}
