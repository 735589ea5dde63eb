/*
 * Tracks video compression for PublishFragment. Progress updates become a percentage loading
 * message. Completion dismisses the loading indicator and builds the feed item from destFile's
 * absolute path. All UI work is posted to the UI thread.
 */
package com.talvetra.wowos.publish

import app.camera.callback.ProcessCallback
import com.talvetra.wowos.base.util.task.AccountHelper
import java.io.File

class MakeVideoProcessListener constructor(
    private val fragment: PublishFragment,
    private val destFile: File
) : ProcessCallback {

    /**
     * 视频合成结束
     */
    override fun onProcessFinished() {
        AccountHelper.runOnUiThread {
            fragment.dismissLoading()
            fragment.buildFeedBean( destFile.absolutePath)
        }
    }

    override fun onProcessProgress(progress: Float) {
        // The fraction is scaled and truncated, so 0.456 becomes 45 and the text reads 压缩中45%...
        val p = ((progress * 100).toInt()).toString()
        AccountHelper.runOnUiThread { fragment.showLoadingOrSetText("压缩中${p}%...") }
    }

}
