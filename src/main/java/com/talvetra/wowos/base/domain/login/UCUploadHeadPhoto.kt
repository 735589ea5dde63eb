/*
 * Uploads one image file as a multipart request. A plain-text type field and a single file part
 * are built, then handed together to the repository's uploadFile.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.domain.guessMimeType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UCUploadHeadPhoto(
    val repository: IRepository
) : UseCase<File, ImageBean>() {
    override suspend fun execute(parameter: File): ImageBean {
        // The type field always carries the fixed string "4" as text/plain.
        val type = "4".toRequestBody("text/plain".toMediaTypeOrNull())
        // The file part's media type comes from guessMimeType applied to the file's absolute path.
        val requestImageBody = parameter.asRequestBody(
            guessMimeType(parameter.absolutePath)
        )
        // The part is always named files[] with filename one.png, whatever the real file is
        // called.
        val part = listOf(MultipartBody.Part.createFormData("files[]", "one.png", requestImageBody))
        return repository.uploadFile(type, part)
    }
}
