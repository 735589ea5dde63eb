/*
 * Updates the profile and custom id off the main thread, exposing three read-only LiveData views
 * over private mutable holders. alterProfile first settles the avatar id. A path under external
 * storage is uploaded, and the first returned image id replaces it. Any other value is kept as an
 * existing id. The AlterProfile use case runs only once a non-empty id exists, while setCustomId
 * stands alone.
 */
package com.talvetra.wowos.profile.model

import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.AlterProfileParam
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.domain.profile.AlterProfile
import com.talvetra.wowos.base.domain.profile.UCSetCustomId
import com.talvetra.wowos.base.task.upload.ImageType
import com.talvetra.wowos.base.task.upload.uploadImageTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileViewModel(val alterProfile: AlterProfile, val ucSetCustomId: UCSetCustomId) : ViewModel() {

    private val _alterProfile = MutableLiveData<WResult<UserBean>>()
    private val _getUserInfo = MutableLiveData<WResult<WowoUserBean>>()
    private val _setCustomIdResult = MutableLiveData<WResult<UserBean>>()

    val alterProfileEvent: LiveData<WResult<UserBean>> get() = _alterProfile
    val getUserInfo: LiveData<WResult<WowoUserBean>> get() = _getUserInfo
    val setCustomIdResult: LiveData<WResult<UserBean>> get() = _setCustomIdResult

    // 修改个人信息
    fun alterProfile(gender: String, nickName: String, signature: String,
                      headPhoto: String, birthDay: String, locate: String,
                      locateName: String, home: String,homeName: String,job: String,school: String) {

        // The IO dispatcher keeps the upload and file access off the main thread, so values here
        // must be sent with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {

            var imgId: String? = headPhoto

            if (imgId != null && imgId.startsWith(Environment.getExternalStorageDirectory().absolutePath)){

                // 1.上传头像
                val file: File = File(headPhoto);
                val uploadParam = UploadParam(listOf(file), ImageType.Type_4)
                val uploadImageBean = uploadImageTask(uploadParam)
                imgId = uploadImageBean.imgIds.firstOrNull()
            }

            // This check catches two cases: an empty headPhoto passed in, and an upload that
            // returned no ids, where firstOrNull gives null. Either way it posts an Error and
            // skips the profile update.
            if (TextUtils.isEmpty(imgId)){
                _alterProfile.postValue(WResult.Error(NullPointerException("头像上传失败")))
                return@launch
            }

            // 2.修改个人信息
            val alterProfileParam = AlterProfileParam(gender, nickName, signature,
                imgId!!,birthDay,locate,locateName,home,homeName,job,school)
            // The holder behind alterProfileEvent is handed over, so observers watch one LiveData
            // for both the upload error above and this step.
            alterProfile.invoke(alterProfileParam, _alterProfile)
        }
    }

    fun setCustomId(customId: String) {
        // Runs on viewModelScope's default dispatcher, unlike alterProfile, because there is no
        // upload step.
        viewModelScope.launch {
            ucSetCustomId.invoke(customId, _setCustomIdResult)
        }
    }
}
