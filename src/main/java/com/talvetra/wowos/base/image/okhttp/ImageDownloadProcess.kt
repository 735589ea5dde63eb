/*
 * Listener that receives download progress as an integer value.
 */
package com.talvetra.wowos.base.image.okhttp

interface ImageDownloadProcess {
    fun onProcess(process:Int)
}
