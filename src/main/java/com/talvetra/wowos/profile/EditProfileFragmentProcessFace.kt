/*
 * Checks the image for a face, then either loads it as the local image or shows a notice asking
 * for a clear photo of the user. Detection runs in the caller's coroutine context, while the
 * result is handled on the main thread because both branches touch views.
 */
package com.talvetra.wowos.profile

import android.content.DialogInterface
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.utils.FaceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 人脸识别
suspend fun EditProfileFragment.processFace(imagePath: String) {
    val hasFace = FaceDetector.hasFace(imagePath)

    withContext(Dispatchers.Main) {
        if (hasFace) {
            loadLocalImage(imagePath)
        } else {
            val dialog =
                MAlertDialog.makeSingleButtonDialog(
                    activity,
                    "为获得更好的社区体验，请上传清晰的本人照片作为头像",
                    DialogInterface.OnClickListener { _, _ -> })
            dialog.setTitle("提示")
            showDialog(dialog)
        }
    }
}
