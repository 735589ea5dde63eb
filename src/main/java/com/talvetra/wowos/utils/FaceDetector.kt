/*
 * Decides whether an image file contains a face, using native detection models stored under the
 * app's external wowosModels directory. hasFace prepares the model files, then reads a JSON config
 * cached in MMKV, and it runs detection only when openFaceAuth is nonzero there. The file is then
 * decoded into an ARGB byte buffer, wrapped in an MMFrame and processed in a single-frame pass. A
 * missing config, a disabled flag, a failed model load or any exception each return true, so in
 * those cases the image counts as having a face.
 */
package com.talvetra.wowos.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.WowoLog
import com.welnotec.MMFrame
import com.welnotec.videoprocessor.VideoInfo
import com.welnotec.videoprocessor.VideoParams
import com.welnotec.videoprocessor.VideoProcessor
import org.json.JSONObject
import resource.download.sdk.core.ResDownloaderSDK
import java.io.File

object FaceDetector {
    fun init() {
    }

    private fun getPath(path: String): String {
        // Resolves a model name to an absolute path inside the wowosModels external files
        // directory of the context held by ResDownloaderSDK.
        return File(ResDownloaderSDK.sContext.getExternalFilesDir("wowosModels"), path).absolutePath
    }

    fun hasFace(filePath: String): Boolean {
        AssetsUtil.preparedModel()
        val initValue = MMKVDefault().decodeString("initConfigValue", "")
        if (TextUtils.isEmpty(initValue)) {
            return true
        }
        try {
            val jsonObject = JSONObject(initValue)
            val openFaceAuth = jsonObject.optInt("openFaceAuth", 0)
            if (openFaceAuth == 0) {
                return true
            }
            val videoProcessor = VideoProcessor()
            val load = videoProcessor.LoadModel(
                getPath("mmcv_android_facedetect_model"),
                getPath("mmcv_android_fa_model")
            )
            if (!load) {
                return true
            }

            //读取图片数据
            val bitmap = BitmapFactory.decodeFile(filePath)
            val srcBuffer = ImageUtil.getArgbByte(bitmap)
            val imageWidthHeight = ImageUtil.getImageWidthHeight(filePath)
            val mmFrame = MMFrame()
            val videoInfo = VideoInfo()
            // The frame format code follows the bitmap config: one value for ARGB_8888 and another
            // for every other config.
            if (bitmap.config == Bitmap.Config.ARGB_8888) {
                mmFrame.format_ = 4
            } else {
                mmFrame.format_ = 27
            }

            mmFrame.data_ptr_ = srcBuffer
            mmFrame.data_len_ = srcBuffer.size
            mmFrame.width_ = imageWidthHeight[0]
            mmFrame.height_ = imageWidthHeight[1]
            // The row stride comes from the decoded bitmap, while width and height are read
            // separately from the file by ImageUtil.
            mmFrame.step_ = bitmap.rowBytes

            val videoParams = VideoParams()
            videoParams.rotate_degree_ = 0
            videoParams.restore_degree_ = 0
            videoParams.eye_classify_switch_ = false
            videoParams.detect_single_frame_ = true
            videoParams.use_npd_ = false
            videoProcessor.ProcessFrame(mmFrame, videoParams, videoInfo)
            // A face counts as found only when faces_attributes_ is non-null and has at least one
            // entry.
            return videoInfo.faces_attributes_?.isNotEmpty() == true
        } catch (e: Exception) {
            WowoLog.e(e)
            return true
        }
    }
}
