/*
 * Uploads a video file in fixed-size blocks and can resume from a stored offset. uploadVideoTask
 * reads the file into an in-memory buffer. Each time the buffer reaches the block size, it records
 * the block position with updateBlockInfo and calls doUploadVideo. doUploadVideo wraps the block
 * and its metadata as multipart parts for WRepository.blockUpload. Any bytes left at end of file
 * go up as a final, shorter block. The last block's result is returned, tagged with the file uuid,
 * or null when nothing was sent or checkValid rejects it.
 */
package com.talvetra.wowos.base.task.upload

import android.text.TextUtils
import com.talvetra.wowos.base.bean.network.UploadResult
import com.talvetra.wowos.base.data.UploadVideo
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.guessMimeType
import com.talvetra.wowos.base.util.WowoLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.talvetra.wowos.base.util.IOUtils
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream

/**
 * Inserts the current millisecond time before the first dot, e.g. "a.b.mp4" at time 1700 becomes
 * "a1700.b.mp4". With no dot the time is appended, and an empty name is returned unchanged.
 */
fun getNewFileName(oldName: String): String {
    if (TextUtils.isEmpty(oldName)) {
        return oldName
    }
    val dotIndex = oldName.indexOf(".")
    val time = System.currentTimeMillis()
    return if (dotIndex < 0) {
        oldName + time
    } else {
        oldName.substring(0, dotIndex) + time + oldName.substring(dotIndex, oldName.length)
    }
}

suspend fun doUploadVideo(
    blocks: ByteArrayOutputStream, uploadVideo: UploadVideo,
): UploadResult {
    // The name is rebuilt on every block call, so each block carries the timestamp of its own
    // call.
    val fileName = getNewFileName(uploadVideo.targetFile.name).toRequestBody("text/plain".toMediaTypeOrNull())
    val blockIndex = uploadVideo.blockIndex.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val blockTotal = uploadVideo.blockTotal.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val targetFileSize = uploadVideo.targetFileLength.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val targetFileUuid = uploadVideo.targetFileUuid.toRequestBody("text/plain".toMediaTypeOrNull())

    val blockOffset = uploadVideo.blockOffset.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val req = MultipartBody.Part.createFormData(
        "files",
        "one.png",
        blocks.toByteArray().toRequestBody(guessMimeType(uploadVideo.targetFile.absolutePath))
    )
    return WRepository.blockUpload(
        fileName,
        blockIndex,
        targetFileSize,
        targetFileUuid,
        blockOffset,
        blockTotal,
        req
    )
}


suspend fun uploadVideoTask(uploadVideoBean: UploadVideo): UploadResult? {
    val targetFile = uploadVideoBean.targetFile
    val srcPos = uploadVideoBean.currentUploadSize
    var result: UploadResult?

    val uuid = uploadVideoBean.targetFileUuid
    val fileLen = targetFile.length()
    val blockSize = getBlockSizeByNetStatus()
    val rawFis = FileInputStream(targetFile)
    val fis = BufferedInputStream(rawFis)
    val fileStream = ByteArrayOutputStream(blockSize)
    var temStream: ByteArrayOutputStream? = fileStream
    try {
        var currentUploadSize = srcPos //已经上传的文件大小
        // Resumes only when the saved offset lies inside the file. If the skip falls short, the
        // raw channel is rewound and counting restarts from zero.
        if (srcPos > 0 && srcPos <= fileLen) {
            val skip = fis.skip(srcPos)
            if (skip < 0 || skip != srcPos) {
                rawFis.channel.position(0)
                currentUploadSize = 0
            }
        } else {
            currentUploadSize = 0
        }
        val buf = ByteArray(2048)
        var len: Int
        while (true) {
            len = fis.read(buf)
            // A non-positive read means end of file and ends the block loop.
            if (len <= 0) {
                break
            }
            temStream!!.write(buf, 0, len)

            len = temStream.size()
            // Keeps filling until blockSize is reached. A block can exceed blockSize by less than
            // one 2048-byte read, and currentUploadSize advances by the real size.
            if (len < blockSize) {
                continue
            }
            uploadVideoBean.updateBlockInfo(currentUploadSize, blockSize.toLong())
            result = doUploadVideo(temStream, uploadVideoBean)
            // When the first block from offset zero already covers the whole file, that result
            // returns at once, skipping uuid tagging and the validity check.
            if (currentUploadSize == 0L && len >= fileLen) {
                WowoLog.i("视频分片上传 不切片上传视频成功,  已上传大小：$len")
                return result
            }
            currentUploadSize += len.toLong()
            WowoLog.i("视频分片上传  已上传大小：$currentUploadSize ----${fileLen}")

            // A fresh buffer per block means the finally clause closes only the latest one.
            temStream.close()
            temStream = ByteArrayOutputStream(blockSize)
        }
        // If the file ends exactly on a block boundary, nothing is left here and result becomes
        // null, even after earlier blocks were sent.
        if (temStream!!.size() > 0) {
            // 上传剩余不足一个分块的数据
            uploadVideoBean.updateBlockInfo(currentUploadSize, blockSize.toLong())
            result = doUploadVideo(temStream, uploadVideoBean)
        } else {
            result = null
        }
    } finally {
        IOUtils.closeQuietly(temStream)
        IOUtils.closeQuietly(fis)
    }

    // The uuid is set before validation, so it is present on any result returned below.
    result?.uuid = uuid

    if (result != null && !result.checkValid()) {
        WowoLog.i("视频分片上传  上传失败")
        return null
    }

    WowoLog.i("视频分片上传  上传成功 -- ${result?.allUrl}")
    return result
}

/**
 * 获取上传视频分块大小
 */
fun getBlockSizeByNetStatus(): Int {
    // Fixed at 1,024,000 bytes, regardless of network. For example, a 2,500,000-byte file goes up
    // as two full blocks and then one block of 452,000 bytes.
    return 1000 * 1024
}
