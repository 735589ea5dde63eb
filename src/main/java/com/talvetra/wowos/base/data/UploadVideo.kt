/*
 * Tracks the block position of a file uploaded in fixed-size blocks, with a random UUID per
 * instance and the file length captured once at construction.
 */
package com.talvetra.wowos.base.data

import java.io.File
import java.util.UUID
import kotlin.math.ceil

class UploadVideo(var targetFile: File = File("")) {
    var targetFileUuid = ""
    var targetFileLength = 0L
    var blockIndex = 0
    var blockTotal = 0
    var blockOffset: Long = 0
    var currentUploadSize = 0L

    init {
        targetFileLength = targetFile.length()
        targetFileUuid = UUID.randomUUID().toString()
        currentUploadSize = 0L
    }

    /**
     * For length 10000, blockSize 4096 and offset 8192, blockIndex is 2 and blockTotal is
     * ceil(2.44) = 3, while a blockSize of 0 throws ArithmeticException.
     */
    fun updateBlockInfo(offset: Long, blockSize: Long) {
        blockIndex = (offset / blockSize).toInt()
        blockTotal = ceil(targetFileLength.toDouble() / blockSize.toDouble()).toInt()
        blockOffset = offset
    }
}
